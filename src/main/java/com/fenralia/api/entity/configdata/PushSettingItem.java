/*
 * Describes one push setting as an int type code paired with a name string, both plain mutable
 * fields.
 */
package com.fenralia.api.entity.configdata;

public class PushSettingItem {

	private int iType;

	public int getiType() {
		return iType;
	}

	public String getsPushName() {
		return sPushName;
	}

	public void setiType(int iType) {
		this.iType = iType;
	}

	public void setsPushName(String sPushName) {
		this.sPushName = sPushName;
	}

	private String sPushName;
	
}
