/*
 * Response packet for the gift list request, exposing its list field arr through getGiftArr and
 * setGiftArr.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

public class GiftListPacket extends BaseReceivePacket {
    private List<GiftItem> arr;

    public List<GiftItem> getGiftArr() {
        return arr;
    }

    public void setGiftArr(List<GiftItem> giftArr) {
        this.arr = giftArr;
    }
}
