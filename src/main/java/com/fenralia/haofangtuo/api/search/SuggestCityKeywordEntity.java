/*
 * BaseEntity wrapper for a SuggestCityData payload; it is built empty or with a message passed to
 * the superclass, and the payload is filled later through setData.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.palibrary.entity.BaseEntity;

public class SuggestCityKeywordEntity extends BaseEntity {
    private SuggestCityData data;

    public SuggestCityKeywordEntity() {
    }

    public SuggestCityKeywordEntity(String message) {
        super(message);
    }

    public SuggestCityData getData() {
        return data;
    }

    public void setData(SuggestCityData data) {
        this.data = data;
    }
}
