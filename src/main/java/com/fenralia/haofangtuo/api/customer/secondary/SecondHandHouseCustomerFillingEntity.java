/*
 * Wraps a SecondHandHouseCustomerFillingBean as the data of a BaseEntity. It is built empty, with
 * data, or with an error message that goes to the BaseEntity constructor and leaves data null.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondHandHouseCustomerFillingEntity extends BaseEntity {
    private SecondHandHouseCustomerFillingBean data;

    public SecondHandHouseCustomerFillingEntity() {
    }

    public SecondHandHouseCustomerFillingBean getData() {
        return data;
    }

    public void setData(SecondHandHouseCustomerFillingBean data) {
        this.data = data;
    }

    public SecondHandHouseCustomerFillingEntity(SecondHandHouseCustomerFillingBean data){
        this.data = data;
    }

    public SecondHandHouseCustomerFillingEntity(String msgErr) {
        super(msgErr);
    }
}
