/*
 * Wraps a HouseMsgTagBean as the data of a BaseEntity; the String constructor only hands the
 * response to BaseEntity, and data is assigned through setData.
 */
package com.fenralia.api.entity.housemsg;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * @Description: 获取我的房源未读消息tag
 */
public class HouseMsgTagEntity extends BaseEntity {

    private HouseMsgTagBean data;

    public HouseMsgTagEntity() {
    }

    public HouseMsgTagEntity(String response) {
        super(response);
    }

    public HouseMsgTagBean getData() {
        return data;
    }

    public void setData(HouseMsgTagBean data) {
        this.data = data;
    }
}
