/*
 * Wraps an HFTAdvertiseData payload in a BaseEntity; the String constructor only passes its JSON
 * argument up to BaseEntity, and data is filled through setData.
 */
package com.fenralia.api.entity.house;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.house.HFTAdvertiseData;

@SuppressWarnings("serial")
public class HFTAdvertiseEntity extends BaseEntity {

	private HFTAdvertiseData data;
	
	
	public HFTAdvertiseEntity(){
		
	}
	
	public HFTAdvertiseEntity(String sJson) {
		super(sJson);
	}


	public HFTAdvertiseData getData() {
		return data;
	}


	public void setData(HFTAdvertiseData data) {
		this.data = data;
	}

}
