/*
 * Response wrapper holding a CustomerRequirementDetailInfo payload, with a toString that prints
 * the inherited code and msg fields alongside the data.
 */
package com.fenralia.haofangtuo.api.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class CustomerRequirementDetailEntity extends BaseEntity {
    private CustomerRequirementDetailInfo data;

    public CustomerRequirementDetailEntity() {
    }

    public CustomerRequirementDetailEntity(String rawResult) {
        super(rawResult);
    }

    public CustomerRequirementDetailInfo getData() {
        return data;
    }

    public void setData(CustomerRequirementDetailInfo data) {
        this.data = data;
    }

    /**
     * code and msg are inherited from BaseEntity; the data part relies on the payload's own
     * toString, and a null payload prints as "null".
     */
    @Override
    public String toString() {
        return "CustomerRequirementDetailEntity{" +
                "code=>" + code +
                " | msg=>" +  msg +
                " | data=> " +  data + "}";
    }
}
