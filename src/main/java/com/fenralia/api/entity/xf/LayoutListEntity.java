/*
 * Holds a ListBaseBean of LayoutBean items as the data payload of a BaseEntity; the String
 * constructor passes its argument straight to BaseEntity and leaves data unset.
 */
package com.fenralia.api.entity.xf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.xf.LayoutBean;

public class LayoutListEntity extends BaseEntity {

	private ListBaseBean<LayoutBean> data;

	public LayoutListEntity() {
	}

	public LayoutListEntity(String data) {
		super(data);
	}

	public ListBaseBean<LayoutBean> getData() {
		return data;
	}

    public void setData(ListBaseBean<LayoutBean> data) {
		this.data = data;
	}
}
