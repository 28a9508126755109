/*
 * Adds a single HftZfHouseOpData payload to BaseEntity; the String constructor only forwards to
 * BaseEntity, so data stays null until setData.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftZfHouseOpEntity extends BaseEntity {
    private HftZfHouseOpData data;

    public HftZfHouseOpEntity() {
    }

    public HftZfHouseOpEntity(String str) {
        super(str);
    }

    public HftZfHouseOpData getData() {
        return this.data;
    }

    public void setData(HftZfHouseOpData data) {
        this.data = data;
    }
}
