/*
 * Wraps one page of listing results: fastjson reads "totalnum" into iTotalNum and the "list" array
 * into HftForeignLoupanBean entries, each parsed through that class's annotated setters.
 */
package com.fenralia.haofangtuo.api.foreignloupan;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @描述 全球地产-楼盘 列表数据 数据
 */
public class HftForeignLoupanListBean extends BaseModel {
	
	@JSONField(name = "totalnum")
	private int iTotalNum;
	
	private ArrayList<HftForeignLoupanBean> list;

	public int getiTotalNum() {
		return iTotalNum;
	}

	public void setiTotalNum(int iTotalNum) {
		this.iTotalNum = iTotalNum;
	}

	public ArrayList<HftForeignLoupanBean> getList() {
		return list;
	}

	public void setList(ArrayList<HftForeignLoupanBean> list) {
		this.list = list;
	}
}
