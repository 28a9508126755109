/*
 * Extends BaseEntity with a PushSettingData payload, so callers reach the items through
 * getData().getPushsettings().getPushSettingsList(), and any step may be null.
 */
package com.fenralia.api.entity.configdata;

import com.fenralia.palibrary.entity.BaseEntity;

public class PushSettingEntity extends BaseEntity {
    private PushSettingData data;

    public PushSettingEntity() {
        super();
    }

    public PushSettingEntity(String msg) {
        super(msg);
    }

    public PushSettingData getData() {
        return data;
    }

    public void setData(PushSettingData data) {
        this.data = data;
    }

    /**
     * PushSettingData has no toString override, so the payload prints in Object's class-and-hash
     * form.
     */
    @Override
    public String toString() {
        return "PushSettingEntity{" +
                "data=" + data +
                '}';
    }
}
