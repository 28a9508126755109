/*
 * BaseEntity wrapper for a PubPicLimitData payload; data stays null until setData is called, and
 * the message constructor forwards its text to the superclass.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class PubPicLimitEntity extends BaseEntity {
    public PubPicLimitEntity() {

    }

    public PubPicLimitEntity(String message) {
        super(message);
    }

    private PubPicLimitData data;

    public PubPicLimitData getData() {
        return data;
    }

    public void setData(PubPicLimitData data) {
        this.data = data;
    }
}
