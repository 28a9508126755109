/*
 * Response wrapper whose data is an OrderCenterData: a ListBaseBean of Order items with one added
 * long field, iMinDate. The json constructor passes the string to BaseEntity.
 */
package com.fenralia.api.entity.hgjagent.order;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class OrderCenterEntity extends BaseEntity {

	private OrderCenterData data;

	public OrderCenterEntity() {
	}

	public OrderCenterEntity(String json) {
		super(json);
	}

	public OrderCenterData getData() {
		return data;
	}

	public void setData(OrderCenterData data) {
		this.data = data;
	}

	public static class OrderCenterData extends ListBaseBean<Order> {

		/**
		 * A long, like Order.iWorkTime, rather than the int used by most time-named order fields.
		 */
		private long iMinDate;

		public long getiMinDate() {
			return iMinDate;
		}

		public void setiMinDate(long iMinDate) {
			this.iMinDate = iMinDate;
		}

	}

}
