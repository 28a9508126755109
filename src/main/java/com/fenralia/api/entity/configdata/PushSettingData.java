/*
 * Holds one PushSettingInfo, which carries the push-setting item list, through a plain getter and
 * setter.
 */
package com.fenralia.api.entity.configdata;

public class PushSettingData {

	private PushSettingInfo pushsettings;

	public PushSettingInfo getPushsettings() {
		return pushsettings;
	}

	public void setPushsettings(PushSettingInfo pushsettings) {
		this.pushsettings = pushsettings;
	}
	

}
