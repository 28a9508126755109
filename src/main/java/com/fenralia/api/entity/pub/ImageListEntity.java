/*
 * Wraps a response whose data is a ListBaseBean of HousePicItemBean; the String constructor passes
 * the response text to BaseEntity, and the class adds only the data accessors.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * 楼盘图片列表
 */
public class ImageListEntity extends BaseEntity{

	private ListBaseBean<HousePicItemBean> data;

	public ImageListEntity() {
	}

	public ImageListEntity(String responeJson) {
		super(responeJson);
	}

	public ListBaseBean<HousePicItemBean> getData() {
		return data;
	}

	public void setData(ListBaseBean<HousePicItemBean> data) {
		this.data = data;
	}
}
