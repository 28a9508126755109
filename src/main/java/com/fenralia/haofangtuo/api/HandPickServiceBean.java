/*
 * Wraps one list of item beans; the getter returns and the setter stores the same list reference,
 * which stays null until set.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HandPickServiceBean extends BaseBean {
	public ArrayList<HandPickServiceItemBean> getCollections() {
		return collections;
	}

	public void setCollections(ArrayList<HandPickServiceItemBean> collections) {
		this.collections = collections;
	}

	private ArrayList<HandPickServiceItemBean> collections;
}
