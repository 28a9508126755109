/*
 * Response packet for like and share requests, carrying the server's current like count as an int.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseReceivePacket;

public class HeartPacket extends BaseReceivePacket {
    /**
     * 后台当前点赞次数
     */
    int upNum;

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }
}
