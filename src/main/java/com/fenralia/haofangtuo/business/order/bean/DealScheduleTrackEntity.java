/*
 * Holds a DealScheduleTrackBean in data; the String constructor passes its JSON text to
 * BaseEntity, while the no-argument one leaves data null until setData is called.
 */
package com.fenralia.haofangtuo.business.order.bean;

import com.fenralia.palibrary.entity.BaseEntity;

public class DealScheduleTrackEntity extends BaseEntity {
    DealScheduleTrackBean data;

    public DealScheduleTrackEntity(String json) {
        super(json);
    }

    public DealScheduleTrackEntity() {
    }


    public DealScheduleTrackBean getData() {
        return data;
    }

    public void setData(DealScheduleTrackBean data) {
        this.data = data;
    }
}
