/*
 * Generic response wrapper whose data is a CustomerListBaseData<T>. The String constructor passes
 * the JSON to BaseEntity, and toString prints the nested data through its own toString.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 客户列表基类
 */
public class CustomerListBaseEntity<T> extends BaseEntity {

    private CustomerListBaseData<T> data;

    public CustomerListBaseEntity() {
    }

    public CustomerListBaseEntity(String jsonData) {
        super(jsonData);
    }

    public CustomerListBaseData<T> getData() {

        return data;
    }

    public void setData(CustomerListBaseData<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CustomerListBaseEntity{" +
                "data=" + data +
                '}';
    }
}
