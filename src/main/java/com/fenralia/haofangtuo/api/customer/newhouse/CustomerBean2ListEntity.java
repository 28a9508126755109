/*
 * Response wrapper for a customer list, whose data is a CustomerListBean2 holding the entries and
 * a total; string construction is left to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 客源列表返回的数据
 *
 */

public class CustomerBean2ListEntity extends BaseEntity {
    private CustomerListBean2 data;

    public CustomerBean2ListEntity() {
        super();
    }

    public CustomerBean2ListEntity(String json_str) {
        super(json_str);
    }

    public CustomerListBean2 getData() {
        return data;
    }

    public void setData(CustomerListBean2 data) {
        this.data = data;
    }
}
