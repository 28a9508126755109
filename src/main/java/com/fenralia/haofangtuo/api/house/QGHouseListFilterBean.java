/*
 * Holds six filter categories for a house list, each a FilterBean of BaseFilterItem, filled by the
 * JSON parser and handed out through plain getters and setters. It mirrors part of
 * OldHouseListFilterBean but has fewer categories. There is no subway, dict, range, house-year or
 * floor field, and region here holds BaseFilterItem rather than GroupFilterItem.
 */
package com.fenralia.haofangtuo.api.house;

import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class QGHouseListFilterBean extends BaseModel {

    /**
     * 区县数据
     */
    private FilterBean<BaseFilterItem> region;
    /**
     * 价格
     */
    private FilterBean<BaseFilterItem> esfPrice;
    /**
     * 户型, 卧室数量
     */
    private FilterBean<BaseFilterItem> esfRoomType;

    /**
     * 面积
     */
    private FilterBean<BaseFilterItem> acreage;

    /**
     * 房屋特点
     */
    private FilterBean<BaseFilterItem> esfHouseType;

    /**
     * 我关注的
     */
    private FilterBean<BaseFilterItem> esfFollowed;

    public FilterBean<BaseFilterItem> getRegion() {
        return region;
    }

    public void setRegion(FilterBean<BaseFilterItem> region) {
        this.region = region;
    }

    public FilterBean<BaseFilterItem> getEsfPrice() {
        return esfPrice;
    }

    public void setEsfPrice(FilterBean<BaseFilterItem> esfPrice) {
        this.esfPrice = esfPrice;
    }

    public FilterBean<BaseFilterItem> getEsfRoomType() {
        return esfRoomType;
    }

    public void setEsfRoomType(FilterBean<BaseFilterItem> esfRoomType) {
        this.esfRoomType = esfRoomType;
    }

    public FilterBean<BaseFilterItem> getAcreage() {
        return acreage;
    }

    public void setAcreage(FilterBean<BaseFilterItem> acreage) {
        this.acreage = acreage;
    }

    public FilterBean<BaseFilterItem> getEsfHouseType() {
        return esfHouseType;
    }

    public void setEsfHouseType(FilterBean<BaseFilterItem> esfHouseType) {
        this.esfHouseType = esfHouseType;
    }

    /**
     * The accessors are spelled getEsffollowed and setEsffollowed, which differ in case from the
     * esfFollowed field, and callers must use these names. Unlike myFollowedVillage in
     * OldHouseListFilterBean, this field carries no JSONField key.
     */
    public FilterBean<BaseFilterItem> getEsffollowed() {
        return esfFollowed;
    }

    public void setEsffollowed(FilterBean<BaseFilterItem> esfFollowed) {
        this.esfFollowed = esfFollowed;
    }
}
