/*
 * Wraps an overseas customer list response: data holds an OverseaCustomerListbean, and the String
 * constructor passes the raw JSON to the BaseEntity constructor.
 */
package com.fenralia.haofangtuo.api.customer.oversea;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 海外客户列表
 */
public class OverseaCustomerListEntity extends BaseEntity {
    private OverseaCustomerListbean data;

    public OverseaCustomerListEntity() {
    }

    public OverseaCustomerListEntity(String jsonData) {
        super(jsonData);
    }

    public OverseaCustomerListbean getData() {
        return data;
    }

    public void setData(OverseaCustomerListbean data) {
        this.data = data;
    }
}
