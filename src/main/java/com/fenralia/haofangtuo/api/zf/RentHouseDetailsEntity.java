/*
 * Wraps one RentHouseDetailBean as the payload of a BaseEntity; the String constructor forwards to
 * BaseEntity and leaves data null until setData.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class RentHouseDetailsEntity extends BaseEntity {
    private RentHouseDetailBean data;

    public RentHouseDetailsEntity() {
    }

    public RentHouseDetailsEntity(String str) {
        super(str);
    }

    public RentHouseDetailBean getData() {
        return data;
    }

    public void setData(RentHouseDetailBean data) {
        this.data = data;
    }
}
