/*
 * Response wrapper whose payload is an OrderBaseInfoBean; the raw result is passed to BaseEntity,
 * and data is assigned separately through setData.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class OrderBaseInfoEntity extends BaseEntity {
    private OrderBaseInfoBean data;

    public OrderBaseInfoEntity() {
    }

    public OrderBaseInfoEntity(String rawResult) {
        super(rawResult);
    }

    public OrderBaseInfoBean getData() {
        return data;
    }

    public void setData(OrderBaseInfoBean data) {
        this.data = data;
    }
}
