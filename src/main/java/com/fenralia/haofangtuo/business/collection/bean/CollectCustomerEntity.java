/*
 * Wraps one CollectCustomerData page in the field data, on top of BaseEntity.
 */
package com.fenralia.haofangtuo.business.collection.bean;

import com.fenralia.palibrary.entity.BaseEntity;

public class CollectCustomerEntity extends BaseEntity {
    private CollectCustomerData data;

    public CollectCustomerEntity() {
    }

    /**
     * Passes the JSON text to BaseEntity. This constructor does not set data itself.
     */
    public CollectCustomerEntity(String jsonStr) {
        super(jsonStr);
    }

    public void setData(CollectCustomerData data) {
        this.data = data;
    }

    public CollectCustomerData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CollectCustomerEntity{" +
                "data=" + data +
                '}';
    }
}
