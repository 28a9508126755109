/*
 * BaseEntity wrapper for one page of secondary-house list data; data stays null until setData is
 * called.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftSecondaryHouseListEntity extends BaseEntity {
	private HftSecondaryHouseListData data;

	public HftSecondaryHouseListEntity() {
	}

	public HftSecondaryHouseListEntity(String message) {
		super(message);
	}

	public HftSecondaryHouseListData getData() {
		return data;
	}

	public void setData(HftSecondaryHouseListData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Prints only the payload, which in turn lists its own counts, paging values and both
		// lists.
		return "HftSecondaryHouseListResEntity{" +
				"data=" + data +
				'}';
	}
}
