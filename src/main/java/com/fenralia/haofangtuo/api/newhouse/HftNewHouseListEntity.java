package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * Response wrapper holding an HftNewHouseListData payload; the String constructor forwards the raw
 * result to BaseEntity, and data is set separately through setData.
 */
public class HftNewHouseListEntity extends BaseEntity {
    private HftNewHouseListData data;

    public HftNewHouseListEntity() {
    }

    public HftNewHouseListEntity(String rawResult) {
        super(rawResult);
    }

    public HftNewHouseListData getData() {
        return data;
    }

    public void setData(HftNewHouseListData data) {
        this.data = data;
    }
}
