/*
 * BaseEntity wrapper for a SecondHouseDetailBean payload; the no-argument constructor leaves data
 * null, and the other forwards a message to the superclass.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 二手详情
 */
public class TsecondHouseDetailEntity extends BaseEntity {
    public TsecondHouseDetailEntity() {
    }

    public TsecondHouseDetailEntity(String message) {
        super(message);
    }

    private SecondHouseDetailBean data;

    public SecondHouseDetailBean getData() {
        return data;
    }

    public void setData(SecondHouseDetailBean data) {
        this.data = data;
    }

}
