/*
 * Pairs the BaseEntity fields with one RobHouseDetailBean payload in data. The message constructor
 * hands its text to BaseEntity and leaves data null.
 */
package com.fenralia.haofangtuo.api.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 抢房详情响应实体
 */

public class RobHouseDetailEntity extends BaseEntity {

    private RobHouseDetailBean data;

    public RobHouseDetailEntity() {
    }

    public RobHouseDetailEntity(String message) {
        super(message);
    }

    public RobHouseDetailBean getData() {
        return data;
    }

    public void setData(RobHouseDetailBean data) {
        this.data = data;
    }
}
