/*
 * Response wrapper for a customer progress order, carrying a CustomerProgressOrderBean in data;
 * the string constructor leaves all work to BaseEntity and does not assign data itself.
 */
package com.fenralia.haofangtuo.api.customer.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 客源进度订单返回的Bean
 *
 */

public class CustomerProgressOrderEntity extends BaseEntity {

    private CustomerProgressOrderBean data;

    public CustomerProgressOrderEntity() {
        super();
    }

    public CustomerProgressOrderEntity(String json_str) {
        super(json_str);
    }

    public CustomerProgressOrderBean getData() {
        return data;
    }

    public void setData(CustomerProgressOrderBean data) {
        this.data = data;
    }
}
