/*
 * Response wrapper for second-hand house follow-up information, holding a
 * SecondHouseGenjinInfoBean in data; the JSON constructor forwards its string to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.house;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondHouseGenjinInfoEntity extends BaseEntity {
    private SecondHouseGenjinInfoBean data;

    public SecondHouseGenjinInfoEntity() {
        super();
    }

    public SecondHouseGenjinInfoEntity(String json_str) {
        super(json_str);
    }

    public SecondHouseGenjinInfoBean getData() {
        return data;
    }

    public void setData(SecondHouseGenjinInfoBean data) {
        this.data = data;
    }
}
