/*
 * Carries one int that is set at construction and has no setter, so every receiver reads the same
 * value.
 */
package com.fenralia.haofangtuo.business.customer.customer;

/**
 * 客户详情页事件：type 4 表示需要重新加载客户信息。
 */
public class CustomerDetailEvent {
    private int type;

    public CustomerDetailEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
