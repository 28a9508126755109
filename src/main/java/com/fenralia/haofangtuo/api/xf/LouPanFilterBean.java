/*
 * Holds the set of filter options for a property listing, one field per filter dimension, each
 * exposed through a plain getter and setter with no logic of its own. city, region and subway hold
 * a FilterBean of GroupFilterItem, xfPrice holds a single PriceFilterItem, and the remaining
 * dimensions hold a FilterBean of BaseFilterItem. Every field starts null and stays null until its
 * setter is called.
 */
package com.fenralia.haofangtuo.api.xf;

import com.fenralia.haofangtuo.api.ListFilterBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.PriceFilterItem;

/**
 * 楼盘筛选参数
 */
public class LouPanFilterBean extends ListFilterBean {

    //房源标签
    private FilterBean<BaseFilterItem> tag;
    //认购进度
    private FilterBean<BaseFilterItem> subscibe;
    /**
     * 筛选-城市列表
     */
    private FilterBean<GroupFilterItem> city;
    /**
     * 筛选-区域
     */
    private FilterBean<GroupFilterItem> region;
    /**
     * 新房价格
     */
    private PriceFilterItem xfPrice;
    /**
     * 地铁
     */
    private FilterBean<GroupFilterItem> subway;
    /**
     * 筛选-户型
     */
    private FilterBean<BaseFilterItem> layout;

    /**
     * 物业类型
     */
    private FilterBean<BaseFilterItem> houseType;

    /**
     * 支持优惠
     */
    private FilterBean<BaseFilterItem> youhuiType;

    /**
     * eTag and xfCoop follow the same plain FilterBean of BaseFilterItem pattern as tag and
     * layout.
     */
    private FilterBean<BaseFilterItem> eTag;

    private FilterBean<BaseFilterItem> xfCoop;

    /**
     * Getters return the stored FilterBean itself, so a caller that changes the returned object
     * changes this filter set too.
     */
    public FilterBean<BaseFilterItem> getXfCoop() {
        return xfCoop;
    }

    public void setXfCoop(FilterBean<BaseFilterItem> xfCoop) {
        this.xfCoop = xfCoop;
    }

    /**
     * The accessor names geteTag and seteTag keep the field's lowercase first letter right after
     * get and set.
     */
    public FilterBean<BaseFilterItem> geteTag() {
        return eTag;
    }

    public void seteTag(FilterBean<BaseFilterItem> eTag) {
        this.eTag = eTag;
    }

    public FilterBean<GroupFilterItem> getRegion() {
        return region;
    }

    public void setRegion(FilterBean<GroupFilterItem> region) {
        this.region = region;
    }

    /**
     * Price is the one dimension held as a single PriceFilterItem rather than wrapped in a
     * FilterBean.
     */
    public PriceFilterItem getXfPrice() {
        return xfPrice;
    }

    public void setXfPrice(PriceFilterItem xfPrice) {
        this.xfPrice = xfPrice;
    }

    public FilterBean<GroupFilterItem> getSubway() {
        return subway;
    }

    public void setSubway(FilterBean<GroupFilterItem> subway) {
        this.subway = subway;
    }

    public FilterBean<BaseFilterItem> getLayout() {
        return layout;
    }

    public void setLayout(FilterBean<BaseFilterItem> layout) {
        this.layout = layout;
    }

    public FilterBean<BaseFilterItem> getHouseType() {
        return houseType;
    }

    public void setHouseType(FilterBean<BaseFilterItem> houseType) {
        this.houseType = houseType;
    }

    public FilterBean<BaseFilterItem> getYouhuiType() {
        return youhuiType;
    }

    public void setYouhuiType(FilterBean<BaseFilterItem> youhuiType) {
        this.youhuiType = youhuiType;
    }

    public FilterBean<GroupFilterItem> getCity() {
        return city;
    }

    public void setCity(FilterBean<GroupFilterItem> city) {
        this.city = city;
    }

    public FilterBean<BaseFilterItem> getSubscibe() {
        return subscibe;
    }

    public void setSubscibe(FilterBean<BaseFilterItem> subscibe) {
        this.subscibe = subscibe;
    }

    public FilterBean<BaseFilterItem> getTag() {
        return tag;
    }

    public void setTag(FilterBean<BaseFilterItem> tag) {
        this.tag = tag;
    }
}
