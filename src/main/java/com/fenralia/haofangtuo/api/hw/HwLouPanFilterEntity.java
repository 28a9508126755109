/*
 * Carries a HwLouPanFilterBean as the data payload of a BaseEntity. The nested bean groups three
 * FilterBean sets, each typed by the kind of item it holds. Callers read data first and then each
 * set through its getter, and every part stays null until it is set.
 */
package com.fenralia.haofangtuo.api.hw;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.PriceFilterItem;

/**
 * 海外楼盘筛选项响应实体
 */

public class HwLouPanFilterEntity extends BaseEntity {

    public HwLouPanFilterEntity() {
    }

    public HwLouPanFilterEntity(String message) {
        super(message);
    }

    /**
     * Declared after the constructors but set by neither of them, so it starts as null.
     */
    private HwLouPanFilterBean data;

    public HwLouPanFilterBean getData() {
        return data;
    }

    public void setData(HwLouPanFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer HwLouPanFilterEntity instance. Its
     * three fields differ only in the item type given to FilterBean, so price_range yields
     * PriceFilterItem entries, prop_type yields BaseFilterItem entries and aCountry yields
     * GroupFilterItem entries.
     */
    public static class HwLouPanFilterBean {
        private FilterBean<PriceFilterItem> price_range;
        private FilterBean<BaseFilterItem> prop_type;
        private FilterBean<GroupFilterItem> aCountry;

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
