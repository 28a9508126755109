package com.fenralia.haofangtuo.business.customer.customer.mviews;

/**
 * Plain holder for one int event type, which is zero when it is not set.
 */
public class CustomerEvent {
    private int type;

    public CustomerEvent() {
    }

    public CustomerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
