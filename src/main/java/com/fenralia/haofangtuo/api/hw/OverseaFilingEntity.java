/*
 * Holds one OverseaFillingBean as data beside the BaseEntity fields. Of the three constructors,
 * only the bean constructor fills data; the other two leave it null.
 */
package com.fenralia.haofangtuo.api.hw;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * Description: 海外报备响应实体
 */

public class OverseaFilingEntity extends BaseEntity {

    private OverseaFillingBean data;

    public OverseaFilingEntity() {
    }

    /**
     * Implicitly runs the no-argument BaseEntity constructor and keeps the given bean by
     * reference.
     */
    public OverseaFilingEntity(OverseaFillingBean obj) {
        data = obj;
    }

    public OverseaFilingEntity(String message) {
        super(message);
    }

    public OverseaFillingBean getData() {
        return this.data;
    }

    public void setData(OverseaFillingBean data) {
        this.data = data;
    }
}
