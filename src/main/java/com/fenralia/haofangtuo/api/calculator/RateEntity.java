/*
 * Wraps a RateInfo as the data payload of a BaseEntity. The String constructor hands the JSON text
 * to BaseEntity.
 */
package com.fenralia.haofangtuo.api.calculator;

import com.fenralia.palibrary.entity.BaseEntity;

public class RateEntity extends BaseEntity {
	private RateInfo data;

	public RateEntity() {
		super();
	}

	public RateEntity(String json) {
		super(json);
	}

	public RateInfo getData() {
		return data;
	}

	public void setData(RateInfo data) {
		this.data = data;
	}
}
