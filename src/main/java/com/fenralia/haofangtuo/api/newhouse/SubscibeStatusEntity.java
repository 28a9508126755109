/*
 * Response wrapper carrying a SubscibeStatusBean payload; the String constructor passes the raw
 * result to BaseEntity, and setData supplies the payload.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

public class SubscibeStatusEntity extends BaseEntity {
    private SubscibeStatusBean data;

    public SubscibeStatusEntity() {
    }

    public SubscibeStatusEntity(String rawResult) {
        super(rawResult);
    }

    public SubscibeStatusBean getData() {
        return data;
    }

    public void setData(SubscibeStatusBean data) {
        this.data = data;
    }
}
