/*
 * Models a user's profile response, with identity and contact fields, ranking and wealth values,
 * activity counts and follow state, all kept as strings. Most getters return the stored value
 * unchanged. The five count getters for follows, fans, score, likes and gifts pass through
 * formatNumStr, so a missing count reads as "0". getOrgName turns a missing name into "". Setters
 * always store the raw value, so a field may still hold null or an empty string while its getter
 * reports "0" or "".
 */
package com.pingan.live.model;

import android.text.TextUtils;

import com.pingan.jar.http.BaseReceivePacket;

/**
 * [个人主页信息 - 主播信息]
 */
public class LiveHostInfo extends BaseReceivePacket {


    private String name;             // 姓名
    private String nickName;            // 昵称
    private String sex;                 // 性别
    private String sign;                // 个性签名
    private String userName;           // 用户名
    private String weChatID;           // 微信 ID
    private String companyId;          // 所在公司 ID
    private String phoneNum;           // 电话号码
    private String userImg;            // 用户头像
    private String rank;               // 排行
    private String gold;               // 财富值
    private String grade;              // 等级
    private String gradeIcon;          // 等级图标
    private String isFree;             // 是否免费
    private String hideName;           // 是否隐藏姓名
    private String hideRank;           // 是否隐藏排行
    private String isWlt;              // 是否参与授课过 0-未参与 1-参与
    private String userJID;            // 聊天的JID
    private String isIm;               // 是否需要登陆融云 0-否，1-是
    private String publishNum;         // 发帖数量
    private String publishDiscussNum;  // 发起讨论数量
    private String publishCourseNum;   // 发起课程数量
    private String followCount;        // 关注数
    private String fansCount;          // 粉丝数
    private String isFollow;           // 是否被关注 0-未关注/失败 1-已关注/成功
    private String upCount;            // 点赞数
    /**
     * Starts as "", but setOrgName can still store null; getOrgName maps both back to "".
     */
    private String orgName = "";           // 所属机构
    private String giftCount;          // 礼物总数
    private String score;              // 已赢得积分
    private String personType;         // 用户类别 1-普通用户 2-主播 3-管理员 4-跳转活动 5-h5页 6-查看涨粉详情

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeIcon() {
        return gradeIcon;
    }

    public void setGradeIcon(String gradeIcon) {
        this.gradeIcon = gradeIcon;
    }

    public String getHideName() {
        return hideName;
    }

    public void setHideName(String hideName) {
        this.hideName = hideName;
    }

    public String getHideRank() {
        return hideRank;
    }

    public void setHideRank(String hideRank) {
        this.hideRank = hideRank;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIsIm() {
        return isIm;
    }

    public void setIsIm(String isIm) {
        this.isIm = isIm;
    }

    public String getIsWlt() {
        return isWlt;
    }

    public void setIsWlt(String isWlt) {
        this.isWlt = isWlt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPublishCourseNum() {
        return publishCourseNum;
    }

    public void setPublishCourseNum(String publishCourseNum) {
        this.publishCourseNum = publishCourseNum;
    }

    public String getPublishDiscussNum() {
        return publishDiscussNum;
    }

    public void setPublishDiscussNum(String publishDiscussNum) {
        this.publishDiscussNum = publishDiscussNum;
    }

    /**
     * Returned raw, unlike the counts handled by formatNumStr, so it can be null.
     */
    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserJID() {
        return userJID;
    }

    public void setUserJID(String userJID) {
        this.userJID = userJID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWeChatID() {
        return weChatID;
    }

    public void setWeChatID(String weChatID) {
        this.weChatID = weChatID;
    }

    /**
     * Routed through formatNumStr: null or "" reads as "0", while any other text, even
     * non-numeric, comes back unchanged.
     */
    public String getFollowCount() {
        return formatNumStr(followCount);
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFansCount() {
        return formatNumStr(fansCount);
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Returned raw with no fallback, so an absent value stays null rather than "0".
     */
    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getScore() {
        return formatNumStr(score);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUpCount() {
        return formatNumStr(upCount);
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getGiftCount() {
        return formatNumStr(giftCount);
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Relies on Android TextUtils.isEmpty, which is true only for null or zero length; a string of
     * spaces passes through. Examples: null gives "0", "" gives "0", and "15" gives "15".
     */
    private String formatNumStr(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }

        return num;
    }

    /**
     * Never returns null: both null and "" give "".
     */
    public String getOrgName() {
        if (TextUtils.isEmpty(orgName)) {
            return "";
        }

        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
