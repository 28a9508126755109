/*
 * Same shape as HeTongPriceEntity and also holds a HeTongPriceBean, with a JSON-text constructor
 * via BaseEntity, an empty constructor, and data accessors.
 */
package com.fenralia.haofangtuo.business.order.bean;

import com.fenralia.palibrary.entity.BaseEntity;

public class ModifyPriceEntity extends BaseEntity {

    private HeTongPriceBean data;

    public ModifyPriceEntity(String json) {
        super(json);
    }

    public ModifyPriceEntity() {
    }

    public HeTongPriceBean getData() {
        return data;
    }

    public void setData(HeTongPriceBean data) {
        this.data = data;
    }
}
