/*
 * Response wrapper that carries the option sets for filtering the rental list. Each of the eight
 * filters is a FilterBean: region and subway hold GroupFilterItem entries, while decorate,
 * zfRoomType, rentType, zfHouseType, zfPrice and zfFloor hold BaseFilterItem entries.
 */
package com.fenralia.api.entity.zf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;

public class ZfListFilterEntity extends BaseEntity {
	private ZfListFilterBean data;

	public ZfListFilterEntity() {
		super();
	}

	public ZfListFilterEntity(String error) {
		super(error);
	}

	public ZfListFilterBean getData() {
		return data;
	}

	public void setData(ZfListFilterBean data) {
		this.data = data;
	}


	/**
	 * Each filter field is null until it is set, so a filter absent from the payload shows up as
	 * null and not as an empty FilterBean. The two item types are not interchangeable here: a
	 * FilterBean<GroupFilterItem> cannot be passed to a setter that takes
	 * FilterBean<BaseFilterItem>.
	 */
	public static class ZfListFilterBean {
		private FilterBean<GroupFilterItem> region;
		private FilterBean<GroupFilterItem> subway;
		private FilterBean<BaseFilterItem> decorate;
		private FilterBean<BaseFilterItem> zfRoomType;
		private FilterBean<BaseFilterItem> rentType;
		private FilterBean<BaseFilterItem> zfHouseType;
		private FilterBean<BaseFilterItem> zfPrice;

		/**
		 * Typed like the other BaseFilterItem filters, with its own getter and setter.
		 */
		private FilterBean<BaseFilterItem> zfFloor;

		public FilterBean<BaseFilterItem> getDecorate() {
			return decorate;
		}

		public FilterBean<GroupFilterItem> getRegion() {
			return region;
		}

		public FilterBean<BaseFilterItem> getRentType() {
			return rentType;
		}

		public FilterBean<GroupFilterItem> getSubway() {
			return subway;
		}

		public FilterBean<BaseFilterItem> getZfFloor() {
			return zfFloor;
		}

		public FilterBean<BaseFilterItem> getZfHouseType() {
			return zfHouseType;
		}

		public FilterBean<BaseFilterItem> getZfPrice() {
			return zfPrice;
		}

		public FilterBean<BaseFilterItem> getZfRoomType() {
			return zfRoomType;
		}

		public void setDecorate(FilterBean<BaseFilterItem> decorate) {
			this.decorate = decorate;
		}

		public void setRegion(FilterBean<GroupFilterItem> region) {
			this.region = region;
		}

		public void setRentType(FilterBean<BaseFilterItem> rentType) {
			this.rentType = rentType;
		}

		public void setSubway(FilterBean<GroupFilterItem> subway) {
			this.subway = subway;
		}

		public void setZfFloor(FilterBean<BaseFilterItem> zfFloor) {
			this.zfFloor = zfFloor;
		}

		public void setZfHouseType(FilterBean<BaseFilterItem> zfHouseType) {
			this.zfHouseType = zfHouseType;
		}

		public void setZfPrice(FilterBean<BaseFilterItem> zfPrice) {
			this.zfPrice = zfPrice;
		}

		public void setZfRoomType(FilterBean<BaseFilterItem> zfRoomType) {
			this.zfRoomType = zfRoomType;
		}
	}
}
