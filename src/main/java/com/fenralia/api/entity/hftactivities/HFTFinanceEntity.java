/*
 * Response wrapper that adds an HFTFinanceInfo payload, kept in data, to the BaseEntity fields;
 * the json constructor passes the string to BaseEntity.
 */
package com.fenralia.api.entity.hftactivities;

import com.fenralia.palibrary.entity.BaseEntity;

public class HFTFinanceEntity extends BaseEntity {
    private HFTFinanceInfo data;

    public HFTFinanceEntity() {
    }

    public HFTFinanceEntity(String json) {
        super(json);
    }

    public HFTFinanceInfo getData() {
        return data;
    }

    public void setData(HFTFinanceInfo data) {
        this.data = data;
    }
}
