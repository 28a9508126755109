/*
 * Response wrapper whose data field holds a SeeCustomerBean; the String constructor passes the
 * JSON to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 经纪人带客看房
 */
public class SeeCustomerEntity extends BaseEntity {
    private SeeCustomerBean data;

    public SeeCustomerEntity() {
    }

    public SeeCustomerEntity(String jsonData) {
        super(jsonData);
    }

    public SeeCustomerBean getData() {
        return data;
    }

    public void setData(SeeCustomerBean data) {
        this.data = data;
    }
}
