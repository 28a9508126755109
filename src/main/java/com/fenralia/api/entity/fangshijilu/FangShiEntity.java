/*
 * Extends BaseEntity with a single FangShiBean payload exposed through getData and setData, and
 * both constructors only forward to BaseEntity.
 */
package com.fenralia.api.entity.fangshijilu;

import com.fenralia.palibrary.entity.BaseEntity;

public class FangShiEntity extends BaseEntity {
	private FangShiBean data;
	public FangShiEntity(String msg){
		super(msg);
	}
	public FangShiEntity(){
		super();
	}

	public FangShiBean getData() {
		return data;
	}

	public void setData(FangShiBean data) {
		this.data = data;
	}

}
