/*
 * Response wrapper carrying a NewHouseBaoBeiBean in data, built empty or from a JSON string that
 * is handed to BaseEntity without any field being set here.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

public class HouseBaoBeiEntity extends BaseEntity {
    private NewHouseBaoBeiBean data;

    public HouseBaoBeiEntity() {
        super();
    }

    public HouseBaoBeiEntity(String json_str) {
        super(json_str);
    }

    public NewHouseBaoBeiBean getData() {
        return data;
    }

    public void setData(NewHouseBaoBeiBean data) {
        this.data = data;
    }
}
