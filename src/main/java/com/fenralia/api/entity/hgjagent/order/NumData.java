/*
 * Serializable pair of int counters, confirmNum and fulfillNum, carried as the data payload of
 * NumEntity; both read 0 until set.
 */
package com.fenralia.api.entity.hgjagent.order;

import java.io.Serializable;

public class NumData implements Serializable {
    private static final long serialVersionUID = -7568140883299191419L;
    private int confirmNum;
    private int fulfillNum;

    public int getConfirmNum() {
        return confirmNum;
    }

    public int getFulfillNum() {
        return fulfillNum;
    }

    public void setConfirmNum(int confirmNum) {
        this.confirmNum = confirmNum;
    }

    public void setFulfillNum(int fulfillNum) {
        this.fulfillNum = fulfillNum;
    }
}
