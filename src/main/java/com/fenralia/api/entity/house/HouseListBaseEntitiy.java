/*
 * Generic BaseEntity wrapper whose payload is one HouseListBaseData page of T items; the String
 * constructor passes its JSON argument to BaseEntity, and toString shows only the data field.
 */
package com.fenralia.api.entity.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * house page base entity
 */

public class HouseListBaseEntitiy<T> extends BaseEntity{

    private HouseListBaseData<T> data;

    public HouseListBaseEntitiy() {
    }

    public HouseListBaseEntitiy(String sJson) {
        super(sJson);
    }

    public HouseListBaseData<T> getData() {
        return data;
    }

    public void setData(HouseListBaseData<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HouseListBaseEntitiy{" +
                "data=" + data +
                '}';
    }
}
