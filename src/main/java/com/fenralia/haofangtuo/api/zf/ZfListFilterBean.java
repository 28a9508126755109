/*
 * Groups eight filter lists, each a FilterBean. Six take BaseFilterItem entries, and two, region
 * and subway, take GroupFilterItem entries. Every getter returns the stored reference and every
 * setter replaces it, so a group that was never set stays null and callers must check before use.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.palibrary.entity.BaseBean;

public class ZfListFilterBean extends BaseBean {
    private FilterBean<BaseFilterItem> decorate;
    private FilterBean<BaseFilterItem> zfFloor;
    private FilterBean<BaseFilterItem> zfHouseType;
    private FilterBean<BaseFilterItem> rentType;
    private FilterBean<BaseFilterItem> zfPrice;
    private FilterBean<BaseFilterItem> zfRoomType;
    /**
     * Java generics are invariant, so a FilterBean<GroupFilterItem> cannot be passed to the six
     * BaseFilterItem setters even if GroupFilterItem extends BaseFilterItem.
     */
    private FilterBean<GroupFilterItem> region;
    private FilterBean<GroupFilterItem> subway;

    public FilterBean<BaseFilterItem> getDecorate() {
        return decorate;
    }

    public FilterBean<BaseFilterItem> getZfFloor() {
        return zfFloor;
    }

    public FilterBean<BaseFilterItem> getZfHouseType() {
        return zfHouseType;
    }

    public FilterBean<BaseFilterItem> getRentType() {
        return rentType;
    }

    public FilterBean<BaseFilterItem> getZfPrice() {
        return zfPrice;
    }

    public FilterBean<BaseFilterItem> getZfRoomType() {
        return zfRoomType;
    }

    public FilterBean<GroupFilterItem> getRegion() {
        return region;
    }

    public FilterBean<GroupFilterItem> getSubway() {
        return subway;
    }

    /**
     * Setters store the caller's FilterBean itself, so later changes the caller makes to it show
     * through the getters.
     */
    public void setDecorate(FilterBean<BaseFilterItem> decorate) {
        this.decorate = decorate;
    }

    public void setZfFloor(FilterBean<BaseFilterItem> zfFloor) {
        this.zfFloor = zfFloor;
    }

    public void setZfHouseType(FilterBean<BaseFilterItem> zfHouseType) {
        this.zfHouseType = zfHouseType;
    }

    public void setRentType(FilterBean<BaseFilterItem> rentType) {
        this.rentType = rentType;
    }

    public void setZfPrice(FilterBean<BaseFilterItem> zfPrice) {
        this.zfPrice = zfPrice;
    }

    public void setZfRoomType(FilterBean<BaseFilterItem> zfRoomType) {
        this.zfRoomType = zfRoomType;
    }

    public void setRegion(FilterBean<GroupFilterItem> region) {
        this.region = region;
    }

    public void setSubway(FilterBean<GroupFilterItem> subway) {
        this.subway = subway;
    }
}
