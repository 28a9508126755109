/*
 * Holds the filter options for LouPan listings as the data of a BaseEntity. The nested
 * LouPanFilterBean groups six FilterBean fields: region and subway use GroupFilterItem entries,
 * xfPrice uses PriceFilterItem, and youhuiType, houseType and layout use plain BaseFilterItem. The
 * outer entity only exposes that bean through getData and setData.
 */
package com.fenralia.api.entity.xf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.PriceFilterItem;

public class LouPanFilterEntity extends BaseEntity{
    private LouPanFilterBean data;
    public LouPanFilterEntity(){}

    /**
     * Passes the string to BaseEntity only; this constructor itself does not assign data, so data
     * stays null until setData is called.
     */
    public LouPanFilterEntity(String data) {
        super(data);
    }

    public LouPanFilterBean getData() {
        return data;
    }

    public void setData(LouPanFilterBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no defaults: every FilterBean field is null until its setter runs, so
     * callers must handle a missing group.
     */
    public static class LouPanFilterBean {
        /**
         * Region and subway share the GroupFilterItem element type, unlike the flat filters below,
         * which hold BaseFilterItem or PriceFilterItem entries.
         */
        private FilterBean<GroupFilterItem> region;
        private FilterBean<GroupFilterItem> subway;
        private FilterBean<PriceFilterItem> xfPrice;
        private FilterBean<BaseFilterItem> youhuiType;
        private FilterBean<BaseFilterItem> houseType;
        private FilterBean<BaseFilterItem> layout;

        public FilterBean<BaseFilterItem> getHouseType() {
            return houseType;
        }

        public FilterBean<BaseFilterItem> getLayout() {
            return layout;
        }

        public FilterBean<GroupFilterItem> getRegion() {
            return region;
        }

        public FilterBean<GroupFilterItem> getSubway() {
            return subway;
        }

        public FilterBean<PriceFilterItem> getXfPrice() {
            return xfPrice;
        }

        public FilterBean<BaseFilterItem> getYouhuiType() {
            return youhuiType;
        }

        public void setHouseType(FilterBean<BaseFilterItem> houseType) {
            this.houseType = houseType;
        }

        public void setLayout(FilterBean<BaseFilterItem> layout) {
            this.layout = layout;
        }

        public void setRegion(FilterBean<GroupFilterItem> region) {
            this.region = region;
        }

        public void setSubway(FilterBean<GroupFilterItem> subway) {
            this.subway = subway;
        }

        public void setXfPrice(FilterBean<PriceFilterItem> xfPrice) {
            this.xfPrice = xfPrice;
        }

        public void setYouhuiType(FilterBean<BaseFilterItem> youhuiType) {
            this.youhuiType = youhuiType;
        }
    }

}
