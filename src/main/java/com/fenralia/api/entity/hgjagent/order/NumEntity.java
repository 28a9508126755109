/*
 * Response wrapper that adds a NumData payload, kept in data, to the BaseEntity fields; the json
 * constructor passes the string to BaseEntity.
 */
package com.fenralia.api.entity.hgjagent.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class NumEntity extends BaseEntity {

    private NumData data;

    public NumEntity() {
    }

    public NumEntity(String json) {
        super(json);
    }

    public NumData getData() {
        return data;
    }

    public void setData(NumData data) {
        this.data = data;
    }
}
