/*
 * Response wrapper that adds a single Order payload, kept in data, to the BaseEntity fields; the
 * json constructor passes the string to BaseEntity.
 */
package com.fenralia.api.entity.hgjagent.order;

import com.fenralia.palibrary.entity.BaseEntity;

public class OrderDetailEntity extends BaseEntity {

	private Order data;

	public OrderDetailEntity() {
	}

	public OrderDetailEntity(String json) {
		super(json);
	}

	public Order getData() {
		return data;
	}

	public void setData(Order data) {
		this.data = data;
	}

}
