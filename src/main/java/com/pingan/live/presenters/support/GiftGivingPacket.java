/*
 * Response packet for the gift-giving request, extending BaseReceivePacket with a status code, the
 * total gift count after giving, and points, all kept as strings with plain accessors.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseReceivePacket;

public class GiftGivingPacket extends BaseReceivePacket {
    private String statCode;
    /**
     * 赠送礼物成功后总赠送数
     */
    private String gCount;
    private String points;

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public String getgCount() {
        return gCount;
    }

    public void setgCount(String gCount) {
        this.gCount = gCount;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
