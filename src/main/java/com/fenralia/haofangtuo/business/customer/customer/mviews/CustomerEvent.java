package com.fenralia.haofangtuo.business.customer.customer.mviews;

/**
 * Plain holder for one int offset, which is zero when it is not set.
 */
public class CustomerEvent {
    private int offset;

    public CustomerEvent() {
    }

    public CustomerEvent(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
