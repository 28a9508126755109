/*
 * BaseEntity wrapper for a SuggestData payload; data stays null until setData is called, and the
 * message constructor hands its text to the superclass.
 */
package com.fenralia.haofangtuo.api.search;

import com.fenralia.palibrary.entity.BaseEntity;

public class SuggestKeywordEntity extends BaseEntity {
    private SuggestData data;

    public SuggestKeywordEntity() {
    }

    public SuggestKeywordEntity(String message) {
        super(message);
    }

    public SuggestData getData() {
        return data;
    }

    public void setData(SuggestData data) {
        this.data = data;
    }
}
