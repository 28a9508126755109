/*
 * Carries a HeTongDealYuYueBean in data; the JSON constructor defers to BaseEntity, and the empty
 * one leaves data null until setData is called.
 */
package com.fenralia.haofangtuo.business.order.bean;

import com.fenralia.palibrary.entity.BaseEntity;

public class HeTongDealYuYueEntity extends BaseEntity {

    HeTongDealYuYueBean data;

    public HeTongDealYuYueEntity(String json) {
        super(json);
    }

    public HeTongDealYuYueEntity() {
    }

    public HeTongDealYuYueBean getData() {
        return data;
    }

    public void setData(HeTongDealYuYueBean data) {
        this.data = data;
    }
}
