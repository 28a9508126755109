/*
 * Response wrapper carrying a CustomerStatus in data; the JSON-string constructor only forwards to
 * BaseEntity and sets no field itself.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;

public class CustomerStatusEntity extends BaseEntity {
    private CustomerStatus data;

    public CustomerStatusEntity() {
        super();
    }

    public CustomerStatusEntity(String json_str) {
        super(json_str);
    }

    public CustomerStatus getData() {
        return data;
    }

    public void setData(CustomerStatus data) {
        this.data = data;
    }
}
