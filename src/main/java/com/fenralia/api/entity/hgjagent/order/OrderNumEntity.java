/*
 * Response wrapper that adds an OrderNum payload, kept in data, to the BaseEntity fields; this is
 * a separate type from the NumData that NumEntity carries.
 */
package com.fenralia.api.entity.hgjagent.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class OrderNumEntity extends BaseEntity {

    private OrderNum data;

    public OrderNumEntity() {
    }

    public OrderNumEntity(String json) {
        super(json);
    }

    public OrderNum getData() {
        return data;
    }

    public void setData(OrderNum data) {
        this.data = data;
    }

}
