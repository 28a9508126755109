/*
 * Wraps a CreateStandardBean as the data payload of a BaseEntity; the string constructor hands the
 * raw response to BaseEntity, and in this class data changes only through setData.
 */
package com.fenralia.api.entity.mortgage;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 解析标准按揭 生成订单 Entity
 */
public class CreateStandardOrderEntity extends BaseEntity {

    private CreateStandardBean data;

    public CreateStandardOrderEntity() {
    }

    public CreateStandardOrderEntity(String responseString) {
        super(responseString);
    }

    public CreateStandardBean getData() {
        return data;
    }

    public void setData(CreateStandardBean data) {
        this.data = data;
    }

}
