/*
 * Response wrapper whose payload is a SuggestHouseData; the String constructor hands the raw
 * result to BaseEntity, and data is assigned separately through setData.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseEntity;

public class SuggestKeywordHouseEntity extends BaseEntity {

    private SuggestHouseData data;

    public SuggestKeywordHouseEntity() {
    }

    public SuggestKeywordHouseEntity(String rawResult) {
        super(rawResult);
    }

    public SuggestHouseData getData() {
        return data;
    }

    public void setData(SuggestHouseData data) {
        this.data = data;
    }
}
