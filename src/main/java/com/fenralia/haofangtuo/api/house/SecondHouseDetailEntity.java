/*
 * Carries one SecondHandHouseDetailBean as data on top of BaseEntity. Both the no-argument and the
 * message constructors leave data null until setData is called.
 */
package com.fenralia.haofangtuo.api.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 二手房详情响应实体
 */

public class SecondHouseDetailEntity extends BaseEntity {

    private SecondHandHouseDetailBean data;

    public SecondHouseDetailEntity() {
    }

    public SecondHouseDetailEntity(String message) {
        super(message);
    }

    public SecondHandHouseDetailBean getData() {
        return data;
    }

    public void setData(SecondHandHouseDetailBean data) {
        this.data = data;
    }
}
