/*
 * Holds a single PushSettingInfo and is the object returned by PushSettingEntity.getData().
 */
package com.fenralia.haofangtuo.api.configdata;

public class PushSettingData {
    private PushSettingInfo pushsettings;

    public PushSettingInfo getPushsettings() {
        return pushsettings;
    }

    public void setPushsettings(PushSettingInfo pushsettings) {
        this.pushsettings = pushsettings;
    }
}
