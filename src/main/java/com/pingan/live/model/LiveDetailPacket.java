/*
 * Models a live-room detail response, mostly kept as the raw strings received. It covers the
 * viewer's identity and status code, room and anchor data, counters, mute and ask settings,
 * red-packet fields and countdown values. A handful of methods turn these strings into decisions.
 * Status-code checks cover the early, deleted and no-permission states, identity checks cover
 * anchor and admin, and one check reads whether the live status is finished. Two countdown readers
 * parse seconds into ints, with -1 as the fallback. The status-code and identity checks call
 * equals on a fixed constant, so a null field reads as false.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.StringUtils;

public class LiveDetailPacket  extends BaseReceivePacket {
    private static final String IDENTITY_ANCHOR = "1";
    private static final String IDENTITY_ADMIN = "2";
    private static final String IDENTITY_WATCHER = "3";

    private static final String STAT_CODE_OK               = "0";
    private static final String STAT_CODE_TIME_EARLY       = "1";
    private static final String STAT_CODE_NO_PERMISION     = "2";
    private static final String STAT_CODE_DELETED          = "-22"; // 房间已被删除

    private String statCode;
    private String identity;           // 身份：1-主播 2-管理员(半媒体) 3-观看者
    private String anchorIn;           // 主播是否在房间 0-不在 1-在 (用于服务器通知观看者和管理员主播状态)
    private String roomId;
    private String roomName;
    private String playbName;          // 直播流名(首播直播流名和录播流名相同为了区分直播流)
    private String userTag;            // 用户标签
    private String userRemark;         // 房间备注
    private String status;             // 直播状态（0:未开始，1:进行中，2:已结束）
    private String roomPic;
    private String maxCount;
    private String anchor;             // 主播id
    private String anchorName;         // 主播名称
    private String anchorPhoto;        // 主播头像
    private String giftAmount;
    private int upCount;               // 点赞数
    private int giftCount;             // 礼物数
    private String nowPerson;
    private String popularity;
    /**
     * Defaults to "999" until setAskPoints replaces it; a null passed in is stored as is.
     */
    private String askPoints = "999";  // 提问金 默认999
    private String questionTitle;      // 提问标题
    private String isMute;
    private String deviceType;         // 升级公告 0-不弹 1-弹
    private String surplusSec;         // 剩余时间，单位秒
    private String startSec;           // 下一次直播倒计时
    private long startTime;
    private String globalMute;         // 全体禁言 0-不禁言 1-禁言

    private String h5ShareType;        // 分享类型 1-目前仅提问房间、投票房间 0-其他
    private String isForbidAsk;        // 1-禁止提问 0-可以提问
    private String quickrpMoney;       // 0-无红包 1-有红包
    private String quickrpCount;       // 红包数
    private String quickrpOpen;        // 红包是否开启 0-不开启 1-开启
    private String singleQuickrpMoney; // 单个红包金额

    public String getAnchorIn() {
        return anchorIn;
    }

    public void setAnchorIn(String anchorIn) {
        this.anchorIn = anchorIn;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPlaybName() {
        return playbName;
    }

    public void setPlaybName(String playbName) {
        this.playbName = playbName;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorPhoto() {
        return anchorPhoto;
    }

    public void setAnchorPhoto(String anchorPhoto) {
        this.anchorPhoto = anchorPhoto;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public String getNowPerson() {
        return nowPerson;
    }

    public void setNowPerson(String nowPerson) {
        this.nowPerson = nowPerson;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getAskPoints() {
        return askPoints;
    }

    public void setAskPoints(String askPoints) {
        this.askPoints = askPoints;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * True only when statCode is exactly "1"; "0", null and other codes give false.
     */
    public boolean isTimeEarly() {
        return STAT_CODE_TIME_EARLY.equals(statCode);
    }

    /**
     * Matches the string "-22" exactly, so a numerically equal form such as "-022" does not count.
     */
    public boolean isDeleted() {
        return STAT_CODE_DELETED.equals(statCode);
    }

    /**
     * True only for statCode "2". This check and the two above compare the same field against
     * different strings, so at most one of them is true at a time.
     */
    public boolean hasNoPermision() {
        return STAT_CODE_NO_PERMISION.equals(statCode);
    }

    /**
     * Only "0" and "1" count as not finished; "2", null, an empty string or any other value
     * returns true. Example: status "3" falls to the last branch and returns true, the same as
     * "2".
     */
    public boolean isFinished () {
        if("0".equals(status)){ // 未开始
            return false;
        }else if("1".equals(status)){ // 进行中
            return false;
        }else if ("2".equals(status)) { // 已结束
            return true;
        }else {
            return true;
        }
    }

    /**
     * True only when identity is "1"; isAdmin checks for "2". A watcher identity, or a null one,
     * gives false from both.
     */
    public boolean isAnchor() {
        return IDENTITY_ANCHOR.equals(identity);
    }

    public boolean isAdmin() {
        return IDENTITY_ADMIN.equals(identity);
    }

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public String getH5ShareType() {
        return h5ShareType;
    }

    public void setH5ShareType(String h5ShareType) {
        this.h5ShareType = h5ShareType;
    }

    public String getIsForbidAsk() {
        return isForbidAsk;
    }

    public void setIsForbidAsk(String isForbidAsk) {
        this.isForbidAsk = isForbidAsk;
    }

    public String getQuickrpMoney() {
        return quickrpMoney;
    }

    public void setQuickrpMoney(String quickrpMoney) {
        this.quickrpMoney = quickrpMoney;
    }

    public String getQuickrpCount() {
        return quickrpCount;
    }

    public void setQuickrpCount(String quickrpCount) {
        this.quickrpCount = quickrpCount;
    }

    public String getQuickrpOpen() {
        return quickrpOpen;
    }

    public void setQuickrpOpen(String quickrpOpen) {
        this.quickrpOpen = quickrpOpen;
    }

    public String getSingleQuickrpMoney() {
        return singleQuickrpMoney;
    }

    public void setSingleQuickrpMoney(String singleQuickrpMoney) {
        this.singleQuickrpMoney = singleQuickrpMoney;
    }

    /**
     * Returns -1 for a null or empty surplusSec without parsing. Otherwise it passes -1 as the
     * fallback to NumberUtils.getIntValue, so -1 is the value that stands for no known remaining
     * time.
     */
    public int getRemainSeconds () {
        if (StringUtils.isEmpty(surplusSec)) {
            return -1;
        }

        return NumberUtils.getIntValue(getSurplusSec(), -1);
    }

    public String getSurplusSec() {
        return surplusSec;
    }

    public void setSurplusSec(String surplusSec) {
        this.surplusSec = surplusSec;
    }

    public String getStartSec() {
        return startSec;
    }

    public void setStartSec(String startSec) {
        this.startSec = startSec;
    }

    /**
     * Same rule as getRemainSeconds, applied to startSec: an empty value gives -1 directly, and -1
     * is the fallback handed to the parser.
     */
    public int getStartSecsInt() {
        if (StringUtils.isEmpty(startSec)) {
            return -1;
        }

        return NumberUtils.getIntValue(getStartSec(), -1);

    }

    public String getGlobalMute() {
        return globalMute;
    }

    public void setGlobalMute(String globalMute) {
        this.globalMute = globalMute;
    }

    /**
     * Always returns 10, whatever the packet holds; no field feeds into it.
     */
    public int getTimeEarlyValue() {
        return 10;
    }
}
