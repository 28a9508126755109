/*
 * Response wrapper for the new-house customer list, with a NewHouseCustomerListBean in data; it
 * can be built empty or from a JSON string given to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 新房客源列表返回的数据
 *
 */

public class NewHouseCustomerListEntity extends BaseEntity {
    private NewHouseCustomerListBean data;

    public NewHouseCustomerListEntity() {
        super();
    }


    public NewHouseCustomerListEntity(String json_str) {
        super(json_str);
    }

    public NewHouseCustomerListBean getData() {
        return data;
    }

    public void setData(NewHouseCustomerListBean data) {
        this.data = data;
    }
}
