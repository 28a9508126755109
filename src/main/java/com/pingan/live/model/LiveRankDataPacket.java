/*
 * Holds one page of a group's host ranking: the group's id and name, then the ranked members, each
 * with id, name, group, photo, rank and score. Every value is a string exactly as the server sent
 * it, so rank and score must be parsed before they are compared or summed.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

/**
 * One page of the host ranking of a group.
 */
public class LiveRankDataPacket extends BaseReceivePacket {
    private String orgId;
    private String orgName;
    /**
     * Members of this page in the order the server sent them; the page number itself is not
     * carried here.
     */
    private List<MemberInfo> arr;

    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getOrgName() { return orgName; }
    public void setOrgName(String orgName) { this.orgName = orgName; }
    public List<MemberInfo> getArr() { return arr; }
    public void setArr(List<MemberInfo> arr) { this.arr = arr; }

    public static class MemberInfo {
        private String userId;
        private String userName;
        private String orgName;
        private String photo;
        /**
         * Rank and score stay text, so a caller that sorts by them must parse them first: as
         * strings "10" sorts before "9".
         */
        private String rank;
        private String score;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getOrgName() { return orgName; }
        public void setOrgName(String orgName) { this.orgName = orgName; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
        public String getRank() { return rank; }
        public void setRank(String rank) { this.rank = rank; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
    }
}
