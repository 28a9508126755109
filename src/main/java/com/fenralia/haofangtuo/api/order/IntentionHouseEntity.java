/*
 * Response wrapper holding an IntentionHouseData payload; the raw result goes to BaseEntity, and
 * toString prints only the payload.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class IntentionHouseEntity extends BaseEntity {
    private IntentionHouseData data;

    public IntentionHouseEntity() {
    }

    public IntentionHouseEntity(String rawResult) {
        super(rawResult);
    }

    public IntentionHouseData getData() {
        return data;
    }

    public void setData(IntentionHouseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IntentionHouseEntity{" +
                "data=" + data +
                '}';
    }
}
