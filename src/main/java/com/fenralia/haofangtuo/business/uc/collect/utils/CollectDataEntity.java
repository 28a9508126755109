/*
 * Holds one row of the collectdata table as mapped by the @Table annotation: an int dataId, a long
 * timeMils, a String payload and an Integer type, read and written only through plain getters and
 * setters.
 */
package com.fenralia.haofangtuo.business.uc.collect.utils;

import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.haofangtuo.api.BaseDbEntity;

@Table(name = "collectdata")
public class CollectDataEntity extends BaseDbEntity {

    private int dataId;
    private long timeMils;
    private String data;
    /**
     * Boxed, so a row can hold no type at all, while the primitive dataId and timeMils default to
     * 0.
     */
    private Integer type;

    public String getData() {
        return data;
    }

    public int getDataId() {
        return dataId;
    }

    public long getTimeMils() {
        return timeMils;
    }

    public Integer getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
