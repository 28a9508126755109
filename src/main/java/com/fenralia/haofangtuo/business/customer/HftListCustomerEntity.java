/*
 * Holds a customer list response: the base entity fields plus a data payload, which stays null
 * until setData is called.
 */
package com.fenralia.haofangtuo.business.customer;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftListCustomerEntity extends BaseEntity {
    private HftCustomerListData data;

    public HftListCustomerEntity() {
    }

    public HftListCustomerEntity(String info) {
        super(info);
    }

    public HftCustomerListData getData() {
        return data;
    }

    public void setData(HftCustomerListData data) {
        this.data = data;
    }
}
