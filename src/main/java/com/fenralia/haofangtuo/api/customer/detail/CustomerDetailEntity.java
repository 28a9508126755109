/*
 * Response wrapper for customer detail whose data is typed as NewHouseCustomerDetailBean from the
 * newhouse package rather than a bean of this detail package; the string constructor forwards to
 * BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerDetailBean;

/**
 *
 * 客源详情返回的数据
 *
 */

public class CustomerDetailEntity extends BaseEntity {
    private NewHouseCustomerDetailBean data;

    public CustomerDetailEntity() {
        super();
    }

    public CustomerDetailEntity(String json_str) {
        super(json_str);
    }

    public NewHouseCustomerDetailBean getData() {
        return data;
    }

    public void setData(NewHouseCustomerDetailBean data) {
        this.data = data;
    }
}
