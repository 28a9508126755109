/*
 * Wraps a set of filter options under a single data field on top of BaseEntity, with one
 * FilterBean per criterion. Six criteria hold BaseFilterItem entries. The other two, region and
 * subway, hold GroupFilterItem entries. The classes only get and set values: nothing is checked,
 * and any criterion left unset stays null.
 */
package com.fenralia.api.entity.house;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;

public class OldHouseListFilterEntity extends BaseEntity {

    /**
     * Starts null, and getData returns null until setData assigns a bean.
     */
    private OldHouseListFilterBean data;

    public OldHouseListFilterEntity() {
    }

    /**
     * Hands src to the BaseEntity constructor. This class does not set data from it.
     */
    public OldHouseListFilterEntity(String src) {
        super(src);
    }

    public OldHouseListFilterBean getData() {
        return data;
    }

    public void setData(OldHouseListFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer OldHouseListFilterEntity, as the public
     * no-arg constructor allows. Every field starts null.
     */
    public static class OldHouseListFilterBean {
        private FilterBean<BaseFilterItem> acreage;
        private FilterBean<BaseFilterItem> esfFloor;
        private FilterBean<BaseFilterItem> esfHouseType;
        private FilterBean<BaseFilterItem> esfPrice;
        private FilterBean<BaseFilterItem> esfRoomType;
        private FilterBean<BaseFilterItem> houseYear;
        /**
         * region and subway are typed with GroupFilterItem rather than BaseFilterItem. Changing
         * the type parameter here changes what getRegion, getSubway and their setters accept and
         * return.
         */
        private FilterBean<GroupFilterItem> region;
        private FilterBean<GroupFilterItem> subway;

        public OldHouseListFilterBean() {
        }

        public FilterBean<BaseFilterItem> getAcreage() {
            return acreage;
        }

        public FilterBean<BaseFilterItem> getEsfFloor() {
            return esfFloor;
        }

        public FilterBean<BaseFilterItem> getEsfHouseType() {
            return esfHouseType;
        }

        public FilterBean<BaseFilterItem> getEsfPrice() {
            return esfPrice;
        }

        public FilterBean<BaseFilterItem> getEsfRoomType() {
            return esfRoomType;
        }

        public FilterBean<BaseFilterItem> getHouseYear() {
            return houseYear;
        }

        public FilterBean<GroupFilterItem> getRegion() {
            return region;
        }

        public FilterBean<GroupFilterItem> getSubway() {
            return subway;
        }

        public void setAcreage(FilterBean<BaseFilterItem> acreage) {
            this.acreage = acreage;
        }

        public void setEsfFloor(FilterBean<BaseFilterItem> esfFloor) {
            this.esfFloor = esfFloor;
        }

        public void setEsfHouseType(FilterBean<BaseFilterItem> esfHouseType) {
            this.esfHouseType = esfHouseType;
        }

        public void setEsfPrice(FilterBean<BaseFilterItem> esfPrice) {
            this.esfPrice = esfPrice;
        }

        public void setEsfRoomType(FilterBean<BaseFilterItem> esfRoomType) {
            this.esfRoomType = esfRoomType;
        }

        public void setHouseYear(FilterBean<BaseFilterItem> houseYear) {
            this.houseYear = houseYear;
        }

        public void setRegion(FilterBean<GroupFilterItem> region) {
            this.region = region;
        }

        public void setSubway(FilterBean<GroupFilterItem> subway) {
            this.subway = subway;
        }

    }

}
