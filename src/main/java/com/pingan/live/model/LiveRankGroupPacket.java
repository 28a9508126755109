/*
 * Lists the groups a host ranking can be shown for, each as an id and a display name in the order
 * the server sent them. This is the same orgId and orgName pair that a ranking page carries.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

/**
 * The groups the host ranking can be shown for.
 */
public class LiveRankGroupPacket extends BaseReceivePacket {
    private List<GroupInfo> arr;

    public List<GroupInfo> getArr() { return arr; }
    public void setArr(List<GroupInfo> arr) { this.arr = arr; }

    public static class GroupInfo {
        private String orgId;
        private String orgName;

        public String getOrgId() { return orgId; }
        public void setOrgId(String orgId) { this.orgId = orgId; }
        public String getOrgName() { return orgName; }
        public void setOrgName(String orgName) { this.orgName = orgName; }
    }
}
