/*
 * Response wrapper whose data field holds a single SecondaryCustomerBean; both constructors only
 * delegate to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondaryCustomerEntity extends BaseEntity{
    private SecondaryCustomerBean data;

    public SecondaryCustomerEntity() {
        super();
    }

    public SecondaryCustomerEntity(String jsonData) {
        super(jsonData);
    }

    public SecondaryCustomerBean getData() {
        return data;
    }

    public void setData(SecondaryCustomerBean data) {
        this.data = data;
    }
}
