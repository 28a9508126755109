/*
 * Wraps a HwLouPanDetailBean as a BaseEntity's data; the String constructor passes the response to
 * BaseEntity, and data is assigned through setData.
 */
package com.fenralia.api.entity.hw;

import com.fenralia.palibrary.entity.BaseEntity;

public class HwLouPanDetailBeanEntity extends BaseEntity {

    private HwLouPanDetailBean data;

    public HwLouPanDetailBeanEntity() {
    }

    public HwLouPanDetailBeanEntity(String response) {
        super(response);
    }

    public HwLouPanDetailBean getData() {
        return data;
    }

    public void setData(HwLouPanDetailBean data) {
        this.data = data;
    }
}
