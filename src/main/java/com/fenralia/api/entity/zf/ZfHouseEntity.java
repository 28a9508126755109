/*
 * Response wrapper whose payload is a HouseZfDetailBean rather than a ZfHouseBean; the String
 * constructor passes the error to BaseEntity.
 */
package com.fenralia.api.entity.zf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.api.entity.house.HouseZfDetailBean;

public class ZfHouseEntity extends BaseEntity {
	private HouseZfDetailBean data;

	public ZfHouseEntity() {
		super();
	}

	public ZfHouseEntity(String error) {
		super(error);
	}

	public HouseZfDetailBean getData() {
		return data;
	}


	public void setData(HouseZfDetailBean data) {
		this.data = data;
	}
}
