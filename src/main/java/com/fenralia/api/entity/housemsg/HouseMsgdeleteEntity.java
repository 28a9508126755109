/*
 * Wraps a HouseMsgdeleteBean as a BaseEntity's data; the String constructor passes the response to
 * BaseEntity, and data is assigned through setData.
 */
package com.fenralia.api.entity.housemsg;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * @Description: 批量编辑房源信息
 */
public class HouseMsgdeleteEntity extends BaseEntity {

    private HouseMsgdeleteBean data;

    public HouseMsgdeleteEntity() {
    }

    public HouseMsgdeleteEntity(String response) {
        super(response);
    }

    public HouseMsgdeleteBean getData() {
        return data;
    }

    public void setData(HouseMsgdeleteBean data) {
        this.data = data;
    }
}
