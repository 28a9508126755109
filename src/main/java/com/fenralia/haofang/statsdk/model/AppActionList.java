/*
 * Holds a list of AppAction records through a getter and setter.
 */
package com.fenralia.haofang.statsdk.model;

import java.util.List;

public class AppActionList {
	private List<AppAction> list;

	public List<AppAction> getList() {
		return list;
	}

	public void setList(List<AppAction> list) {
		this.list = list;
	}

}
