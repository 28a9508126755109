/*
 * Response wrapper for adding a viewing note; the payload sits in the public data field, reachable
 * directly or through getData and setData.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 客户模块，添加看房纪要返回的数据
 *
 */

public class AddLookHouseNotesEntity extends BaseEntity {
    public AddLookHouseNotesBean data;

    public AddLookHouseNotesEntity() {
        super();
    }

    /**
     * Implicitly runs the superclass no-argument constructor, so only data is filled here.
     */
    public AddLookHouseNotesEntity(AddLookHouseNotesBean data) {
        this.data = data;
    }

    public AddLookHouseNotesEntity(String json_str) {
        super(json_str);
    }

    public AddLookHouseNotesBean getData() {
        return data;
    }

    public void setData(AddLookHouseNotesBean data) {
        this.data = data;
    }
}
