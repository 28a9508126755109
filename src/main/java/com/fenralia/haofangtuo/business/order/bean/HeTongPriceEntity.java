/*
 * Wraps one HeTongPriceBean in a private data field, built either from JSON text through
 * BaseEntity or empty with data null.
 */
package com.fenralia.haofangtuo.business.order.bean;

import com.fenralia.palibrary.entity.BaseEntity;

public class HeTongPriceEntity extends BaseEntity {

    private HeTongPriceBean data;

    public HeTongPriceEntity(String json) {
        super(json);
    }

    public HeTongPriceEntity() {
    }

    public HeTongPriceBean getData() {
        return data;
    }

    public void setData(HeTongPriceBean data) {
        this.data = data;
    }
}
