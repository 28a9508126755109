/*
 * Holds IM settings that fastjson fills from JSON: an integer under "choose_house_num" and two
 * strings under "recommend_house_empty" and "search_house_empty", each read and written through a
 * plain getter and setter.
 */
package com.fenralia.haofangtuo.business.im.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ImConfigBean extends BaseModel {

	/**
	 * Stays 0 when the JSON lacks this key.
	 */
	@JSONField(name = "choose_house_num")
	private int    chooseHouseNum;

	@JSONField(name = "recommend_house_empty")
	private String recommendHouseEmpty;

	@JSONField(name = "search_house_empty")
	private String searchousempty;

	public int getChooseHouseNum() {

		return chooseHouseNum;
	}

	public void setChooseHouseNum(int chooseHouseNum) {

		this.chooseHouseNum = chooseHouseNum;
	}

	public String getRecommendHouseEmpty() {

		return recommendHouseEmpty;
	}

	public void setRecommendHouseEmpty(String recommendHouseEmpty) {

		this.recommendHouseEmpty = recommendHouseEmpty;
	}

	public String getSearchousempty() {

		return searchousempty;
	}

	public void setSearchousempty(String searchousempty) {

		this.searchousempty = searchousempty;
	}

}
