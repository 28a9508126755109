/*
 * Extends BaseEntity with a FangShiListDataBean payload, so a paged FangShiBean list arrives as
 * getData().getaList(), and the constructors only forward to BaseEntity.
 */
package com.fenralia.api.entity.fangshijilu;

import com.fenralia.palibrary.entity.BaseEntity;

public class FangShiListEntity extends BaseEntity {
	private FangShiListDataBean data;
	public FangShiListEntity(String msg){
		super(msg);
	}
	public FangShiListEntity(){
		super();
	}

	public FangShiListDataBean getData() {
		return data;
	}

	public void setData(FangShiListDataBean data) {
		this.data = data;
	}
	

}
