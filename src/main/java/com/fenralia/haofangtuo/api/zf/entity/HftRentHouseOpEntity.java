/*
 * Response wrapper that pairs the status fields inherited from the library BaseEntity with one
 * HftRentHouseOpData payload; the payload stays null until setData is called, including after the
 * error constructor.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftRentHouseOpEntity extends BaseEntity{

    private HftRentHouseOpData data;

    public HftRentHouseOpEntity() {
        super();
    }

    public HftRentHouseOpEntity(String errorMsg) {
        super(errorMsg);
    }

    public HftRentHouseOpData getData() {
        return data;
    }

    public void setData(HftRentHouseOpData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HftRentHouseOpEntity{" +
                "data=" + data +
                ";code" + code + ";}";
    }

}
