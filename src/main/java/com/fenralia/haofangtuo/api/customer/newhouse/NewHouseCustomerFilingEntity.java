/*
 * Response wrapper for new-house customer filing, holding a NewHouseCustomerFillingBean in data.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 新房客源备案返回的数据
 *
 */

public class NewHouseCustomerFilingEntity extends BaseEntity {
    private NewHouseCustomerFillingBean data;

    public NewHouseCustomerFilingEntity() {
        super();
    }

    /**
     * Wraps an existing bean using the superclass no-argument constructor implicitly; no JSON
     * string is involved, so only data is set.
     */
    public NewHouseCustomerFilingEntity(NewHouseCustomerFillingBean data) {
        this.data = data;
    }

    public NewHouseCustomerFilingEntity(String json_str) {
        super(json_str);
    }

    public NewHouseCustomerFillingBean getData() {
        return data;
    }

    public void setData(NewHouseCustomerFillingBean data) {
        this.data = data;
    }
}
