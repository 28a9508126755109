/*
 * BaseEntity wrapper for the HftSecondaryHouseOpData returned by a secondary-house operation; it
 * is built empty or with a message for the superclass.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftSecondaryHouseOpEntity extends BaseEntity {
    public HftSecondaryHouseOpEntity() {
    }

    public HftSecondaryHouseOpEntity(String message) {
        super(message);
    }

    private HftSecondaryHouseOpData data;

    public HftSecondaryHouseOpData getData() {
        return data;
    }

    public void setData(HftSecondaryHouseOpData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the payload; the message and any other state held by BaseEntity are left
        // out.
        return "HftSecondaryHouseOpEntity{" +
                "data=" + data +
                '}';
    }
}
