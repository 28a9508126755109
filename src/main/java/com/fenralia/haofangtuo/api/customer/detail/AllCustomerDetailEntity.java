/*
 * Response wrapper for the customer source detail, holding an AllCustomerDetailBean in data;
 * construction from a JSON string is delegated to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 客源模块，客源详情返回的数据
 *
 */

public class AllCustomerDetailEntity extends BaseEntity {
    private AllCustomerDetailBean data;

    public AllCustomerDetailEntity() {
        super();
    }

    public AllCustomerDetailEntity(String json_str) {
        super(json_str);
    }

    public AllCustomerDetailBean getData() {
        return data;
    }

    public void setData(AllCustomerDetailBean data) {
        this.data = data;
    }
}
