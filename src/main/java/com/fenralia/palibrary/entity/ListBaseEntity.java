/*
 * Pairs the code-and-message envelope of BaseEntity with a ListBaseBean payload of type T. The
 * msg-only constructor leaves the code at the local error value.
 */
package com.fenralia.palibrary.entity;

import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * entity的基类
 * 
 */
public class ListBaseEntity<T> extends BaseEntity {
	ListBaseBean<T> data;
	public ListBaseEntity() {
		super();
	}

	public ListBaseEntity( String msg) {
		super(msg);
	}

	public ListBaseBean<T> getData() {
		return data;
	}

	public void setData(ListBaseBean<T> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ListBaseEntity{" +
				"data=" + data +
				'}';
	}

}
