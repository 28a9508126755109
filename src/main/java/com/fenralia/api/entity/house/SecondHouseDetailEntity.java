/*
 * Wraps one SecondHandHouseDetailBean in the field data on top of BaseEntity. The String
 * constructor hands its JSON to the superclass, and data is read or replaced through the
 * accessors.
 */
package com.fenralia.api.entity.house;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondHouseDetailEntity extends BaseEntity {

	private SecondHandHouseDetailBean data;

	public SecondHouseDetailEntity() {

	}

	public SecondHouseDetailEntity(String json) {
		super(json);
	}


	/**
	 * @return the data
	 */
	public SecondHandHouseDetailBean getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(SecondHandHouseDetailBean data) {
		this.data = data;
	}

}
