/*
 * Holds the list of PushSettingItem entries. The field is declared after its accessors and stays
 * null until it is set.
 */
package com.fenralia.api.entity.configdata;

import java.util.List;

public class PushSettingInfo{

	public List<PushSettingItem> getPushSettingsList() {
		return pushSettingsList;
	}

	public void setPushSettingsList(List<PushSettingItem> pushSettingsList) {
		this.pushSettingsList = pushSettingsList;
	}

	private List<PushSettingItem> pushSettingsList;

}
