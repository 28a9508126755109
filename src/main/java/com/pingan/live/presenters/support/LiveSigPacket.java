/*
 * Holds a list of user signature items; unlike the other packets here it extends no base class.
 */
package com.pingan.live.presenters.support;

import java.util.List;

public class LiveSigPacket {
    private List<LiveSigItem> arr;

    public List<LiveSigItem> getSigArr() {
        return arr;
    }

    public void setSigArr(List<LiveSigItem> sigItems) {
        this.arr = sigItems;
    }
}
