/*
 * Wraps a response whose data is a ListBaseBean of plain strings; the String constructor passes
 * the response text to BaseEntity, and the class adds only the data accessors.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class ZtImageListEntity extends BaseEntity {

	/**
	 * urls
	 */
	private ListBaseBean<String> data;

	public ZtImageListEntity() {
	}

	public ZtImageListEntity(String responeJson) {
		super(responeJson);
	}

	public ListBaseBean<String> getData() {
		return data;
	}

	public void setData(ListBaseBean<String> data) {
		this.data = data;
	}
}
