/*
 * Response wrapper carrying an HftNewHouseIntentionFillingBean payload; the raw result string goes
 * to the BaseEntity constructor, and the payload stays null until setData is called.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftNewHouseIntentionFillingEntity extends BaseEntity {
    private HftNewHouseIntentionFillingBean data;

    public HftNewHouseIntentionFillingEntity() {
    }

    public HftNewHouseIntentionFillingEntity(String rawResult) {
        super(rawResult);
    }

    public HftNewHouseIntentionFillingBean getData() {
        return data;
    }

    public void setData(HftNewHouseIntentionFillingBean data) {
        this.data = data;
    }
}
