/*
 * Response wrapper for a customer detail, typed by HwCustomerDetailBean in data; its JSON
 * constructor passes the string to BaseEntity and assigns nothing itself.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import com.fenralia.palibrary.entity.BaseEntity;

public class HhCustomerDetailEntity extends BaseEntity {

    private HwCustomerDetailBean data;

    public HhCustomerDetailEntity() {
        super();
    }

    public HhCustomerDetailEntity(String json_str) {
        super(json_str);
    }

    public HwCustomerDetailBean getData() {
        return data;
    }

    public void setData(HwCustomerDetailBean data) {
        this.data = data;
    }
}
