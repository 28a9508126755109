/*
 * Wraps a HouseMsgNumBean as the data of a BaseEntity; the String constructor passes the response
 * to BaseEntity and sets no field here, and data is assigned through setData.
 */
package com.fenralia.api.entity.housemsg;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * @Description: 用户未读消息数
 */
public class HouseMsgNumEntity extends BaseEntity {
    private HouseMsgNumBean data;

    public HouseMsgNumEntity() {
    }

    public HouseMsgNumEntity(String response) {
        super(response);
    }

    public HouseMsgNumBean getData() {
        return data;
    }

    public void setData(HouseMsgNumBean data) {
        this.data = data;
    }
}
