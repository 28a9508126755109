/*
 * Carries one LouPanBean as the data payload of a BaseEntity, with a String constructor that
 * defers entirely to BaseEntity.
 */
package com.fenralia.api.entity.xf;

import com.fenralia.palibrary.entity.BaseEntity;

public class LouPanDetailEntity extends BaseEntity {

	private LouPanBean data;

	public LouPanDetailEntity() {
	}

	public LouPanDetailEntity(String str) {
		super(str);
	}

    public LouPanBean getData() {
		return data;
	}

	public void setData(LouPanBean data) {
        this.data = data;
    }

}
