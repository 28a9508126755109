/*
 * Response wrapper for the count of projects or estates, carrying one CtrAndLpCountBean in data;
 * the string constructor defers entirely to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 获取楼盘或小区数量返回的bean
 *
 */

public class CtrAndLpCountEntity extends BaseEntity {

    private CtrAndLpCountBean data;

    public CtrAndLpCountEntity() {
        super();
    }

    public CtrAndLpCountEntity(String json_str) {
        super(json_str);
    }

    public CtrAndLpCountBean getData() {
        return data;
    }

    public void setData(CtrAndLpCountBean data) {
        this.data = data;
    }
}
