/*
 * Carries a check result made of an integer status, a house count and a raw list of house ids.
 * fastjson's JSONField maps the underscored JSON keys house_num and house_id onto the camel-case
 * fields, and the accessors expose those same underscored names.
 */
package com.fenralia.haofangtuo.business.daikan;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class SelectedHouseCheckResultInfo extends BaseBean {
	private int status;
	@JSONField(name = "house_num")
	private int houseNum;
	@JSONField(name = "house_id")
	private ArrayList houseId;

	public ArrayList getHouse_id() {
		return houseId;
	}

	public int getHouse_num() {
		return houseNum;
	}

	public int getStatus() {
		return status;
	}

	public void setHouse_id(ArrayList houseId) {
		this.houseId = houseId;
	}

	public void setHouse_num(int houseNum) {
		this.houseNum = houseNum;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
