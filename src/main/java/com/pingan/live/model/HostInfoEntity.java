/*
 * Serializable record for one anchor entry, used as the element type of the anchor list in
 * BackDetailPacket. It holds anchor data such as id, name, photo, organization, online seconds,
 * queue order and apply time. It also holds flags for room presence, current live anchor,
 * countdown, red-point display and queue entries. Every member is a plain field with a getter and
 * setter; nothing is computed or checked.
 */
package com.pingan.live.model;

import java.io.Serializable;

public class HostInfoEntity implements Serializable {
    private int overtime;
    /**
     * Kept as given; this class applies no unit or range to it.
     */
    private long when;
    private boolean isCurrentLiveAnchor;
    /**
     * Starts at 0 and changes only through setSeconds; no method here counts it down.
     */
    private int seconds = 0;
    /**
     * Starts false; like the other flags here, only its setter changes it.
     */
    private boolean stopCountDown = false;
    private boolean isApplyData = false;//是否是排队数据

    public boolean isApplyData() {
        return isApplyData;
    }

    public void setApplyData(boolean applyData) {
        isApplyData = applyData;
    }

    public boolean isStopCountDown() {
        return stopCountDown;
    }

    public void setStopCountDown(boolean stopCountDown) {
        this.stopCountDown = stopCountDown;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public int getOvertime() {
        return overtime;
    }

    public void setOvertime(int overtime) {
        this.overtime = overtime;
    }

    /**
     * 是否在房间内
     */
    private boolean isInRoom;

    public boolean isInRoom() {
        return isInRoom;
    }

    public void setInRoom(boolean inRoom) {
        isInRoom = inRoom;
    }

    public boolean isCurrentLiveAnchor() {
        return isCurrentLiveAnchor;
    }

    public void setCurrentLiveAnchor(boolean currentLiveAnchor) {
        isCurrentLiveAnchor = currentLiveAnchor;
    }

    /**
     * Queue order and apply time stay raw strings. Nothing is parsed here, so any ordering by them
     * is left to the caller.
     */
    private String orderNum;
    private String anchorOrgName;
    private String applyTime; // 申请时间

    private boolean showRedPoint; // 小红点 默认不显示
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAnchorOrgName() {
        return anchorOrgName;
    }

    public void setAnchorOrgName(String anchorOrgName) {
        this.anchorOrgName = anchorOrgName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    private String anchorId;
    /**
     * Zero until set; it is stored as a long, unlike the int seconds field above.
     */
    private long onLineSeconds;
    private String anchorPhoto;
    private String anchorName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public long getOnLineSeconds() {
        return onLineSeconds;
    }

    public void setOnLineSeconds(long onLineSeconds) {
        this.onLineSeconds = onLineSeconds;
    }

    public String getAnchorPhoto() {
        return anchorPhoto;
    }

    public void setAnchorPhoto(String anchorPhoto) {
        this.anchorPhoto = anchorPhoto;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
}
