/*
 * Response wrapper whose payload is an HftNewHouseSelectedIntentionBean; the raw result string
 * goes to the BaseEntity constructor, while the payload is assigned afterwards through setData.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftNewHouseSelectedIntentionEntity extends BaseEntity {
    private HftNewHouseSelectedIntentionBean data;

    public HftNewHouseSelectedIntentionEntity() {
    }

    public HftNewHouseSelectedIntentionEntity(String rawResult) {
        super(rawResult);
    }

    public HftNewHouseSelectedIntentionBean getData() {
        return data;
    }

    public void setData(HftNewHouseSelectedIntentionBean data) {
        this.data = data;
    }
}
