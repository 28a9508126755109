/*
 * Wraps a PushSettingData on top of BaseEntity. The String constructor passes its argument only to
 * the superclass and does not set data itself.
 */
package com.fenralia.haofangtuo.api.configdata;

import com.fenralia.palibrary.entity.BaseEntity;

public class PushSettingEntity extends BaseEntity {
    private PushSettingData data;
    public PushSettingEntity() {
    }
    public PushSettingEntity(String strJson) {
        super(strJson);
    }
    public PushSettingData getData() {
        return data;
    }
    public void setData(PushSettingData data) {
        this.data = data;
    }
    /**
     * PushSettingData does not override toString, so this prints its default class-and-hash text,
     * or "null" when no data is set.
     */
    @Override
    public String toString() {
        return "PushSettingEntity{" +
                "data=" + data +
                '}';
    }
}
