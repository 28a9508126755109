/*
 * Wraps one RobHouseDetailBean under a data field on top of BaseEntity. data stays null until
 * setData assigns it, and the String constructor only passes src on to BaseEntity.
 */
package com.fenralia.api.entity.house;

import com.fenralia.palibrary.entity.BaseEntity;

public class RobHouseDetailEntity extends BaseEntity {

    private RobHouseDetailBean data;

    public RobHouseDetailEntity() {
    }

    public RobHouseDetailEntity(String src) {
        super(src);
    }

    public RobHouseDetailBean getData() {
        return data;
    }

    public void setData(RobHouseDetailBean data) {
        this.data = data;
    }
}
