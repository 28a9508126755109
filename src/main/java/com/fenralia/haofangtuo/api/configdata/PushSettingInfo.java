/*
 * Carries the list of PushSettingItem entries. The getter returns the stored list itself and
 * returns null until the setter has been called.
 */
package com.fenralia.haofangtuo.api.configdata;

import java.util.List;

public class PushSettingInfo {
    private List<PushSettingItem> pushSettingsList;

    public List<PushSettingItem> getPushSettingsList() {
        return pushSettingsList;
    }

    public void setPushSettingsList(List<PushSettingItem> pushSettingsList) {
        this.pushSettingsList = pushSettingsList;
    }
}
