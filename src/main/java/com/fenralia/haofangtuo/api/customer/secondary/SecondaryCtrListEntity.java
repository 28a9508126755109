/*
 * Response wrapper whose data is a generic ListBaseBean typed to SecondaryCustomerBean; the String
 * constructor passes the JSON to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * 二手房我的客户
 */
public class SecondaryCtrListEntity extends BaseEntity {

    private ListBaseBean<SecondaryCustomerBean> data;

    public SecondaryCtrListEntity() {
    }

    public SecondaryCtrListEntity(String jsonData) {
        super(jsonData);
    }

    public ListBaseBean<SecondaryCustomerBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<SecondaryCustomerBean> data) {
        this.data = data;
    }
}
