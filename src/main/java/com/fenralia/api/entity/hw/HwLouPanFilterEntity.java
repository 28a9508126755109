/*
 * Response wrapper for a property filter query. It extends BaseEntity and carries one
 * HwLouPanFilterBean holding the filter options the server returns. The nested bean keeps three
 * separately typed FilterBean groups, so callers read price, type and country options without
 * casting.
 */
package com.fenralia.api.entity.hw;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.PriceFilterItem;

/**
 * 楼盘筛选查询返回实体类
 */
public class HwLouPanFilterEntity extends BaseEntity {

	private HwLouPanFilterBean data;

    public HwLouPanFilterEntity() {
        super();
    }

    /**
     * Passes the message up to BaseEntity and leaves data null, so a caller must check getData
     * before reading the filter groups.
     */
    public HwLouPanFilterEntity(String message) {
        super(message);
    }

    public HwLouPanFilterBean getData() {
        return data;
    }

    public void setData(HwLouPanFilterBean data) {
        this.data = data;
    }

	/**
	 * 返回的筛选条件
	 */
	public static class HwLouPanFilterBean {

		private FilterBean<PriceFilterItem> price_range;// 价格
		private FilterBean<BaseFilterItem> prop_type;// 类型
		private FilterBean<GroupFilterItem> aCountry;// 国家

		public FilterBean<PriceFilterItem> getPrice_range() {
			return price_range;
		}

		public FilterBean<BaseFilterItem> getProp_type() {
			return prop_type;
		}

		public FilterBean<GroupFilterItem> getaCountry() {
			return aCountry;
		}

		public void setPrice_range(FilterBean<PriceFilterItem> price_range) {
			this.price_range = price_range;
		}

		public void setProp_type(FilterBean<BaseFilterItem> prop_type) {
			this.prop_type = prop_type;
		}

		public void setaCountry(FilterBean<GroupFilterItem> aCountry) {
			this.aCountry = aCountry;
		}

	}
}
