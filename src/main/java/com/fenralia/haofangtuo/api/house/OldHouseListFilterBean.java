/*
 * Groups the filter options for a house list, as fastjson fills them. Each category is a
 * FilterBean of items, alongside a DictBean and two single range items. Region and subway hold
 * GroupFilterItem entries while the other categories hold BaseFilterItem, so code that reads them
 * must expect both item types. The class only stores and returns what the parser or a setter put
 * in. Nothing is computed here, and a category the JSON leaves out stays null.
 */
package com.fenralia.haofangtuo.api.house;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.AcreageFilterItem;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.EsfPriceFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.categroybar.DictBean;

public class OldHouseListFilterBean extends BaseModel {

    /**
     * Unlike the other fields, dict has a type from the category bar widget package rather than
     * the pub filter package.
     */
    private DictBean dict;
    /**
     * 区县数据
     */
    private FilterBean<GroupFilterItem> region;
    /**
     * 地铁
     */
    private FilterBean<GroupFilterItem> subway;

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
     * 房龄
     */
    private FilterBean<BaseFilterItem> houseYear;

    /**
     * 房屋特点
     */
    private FilterBean<BaseFilterItem> esfHouseType;

    /**
     * 楼层
     */
    private FilterBean<BaseFilterItem> esfFloor;

    /**
     * 我关注的
     */
    @JSONField(name = "my_followed_village")
    private FilterBean<BaseFilterItem> myFollowedVillage;

    /**
     * 面积范围
     */
    private AcreageFilterItem acreageRange;

    /**
     * 总价范围
     */
    private EsfPriceFilterItem esfPriceRange;

    public DictBean getDict() {
        return dict;
    }

    public void setDict(DictBean dict) {
        this.dict = dict;
    }

    /**
     * Region entries are GroupFilterItem, unlike the region of QGHouseListFilterBean, which holds
     * BaseFilterItem.
     */
    public FilterBean<GroupFilterItem> getRegion() {
        return region;
    }

    public void setRegion(FilterBean<GroupFilterItem> region) {
        this.region = region;
    }

    /**
     * Subway also holds GroupFilterItem entries, so it can be read the same way as region.
     */
    public FilterBean<GroupFilterItem> getSubway() {
        return subway;
    }

    public void setSubway(FilterBean<GroupFilterItem> subway) {
        this.subway = subway;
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

    public FilterBean<BaseFilterItem> getHouseYear() {
        return houseYear;
    }

    public void setHouseYear(FilterBean<BaseFilterItem> houseYear) {
        this.houseYear = houseYear;
    }

    public FilterBean<BaseFilterItem> getEsfHouseType() {
        return esfHouseType;
    }

    public void setEsfHouseType(FilterBean<BaseFilterItem> esfHouseType) {
        this.esfHouseType = esfHouseType;
    }

    public FilterBean<BaseFilterItem> getEsfFloor() {
        return esfFloor;
    }

    public void setEsfFloor(FilterBean<BaseFilterItem> esfFloor) {
        this.esfFloor = esfFloor;
    }

    /**
     * esfPriceRange and acreageRange are single items rather than FilterBean lists. They are kept
     * apart from the esfPrice and acreage option lists.
     */
    public EsfPriceFilterItem getEsfPriceRange() {
        return esfPriceRange;
    }

    public void setEsfPriceRange(EsfPriceFilterItem esfPriceRange) {
        this.esfPriceRange = esfPriceRange;
    }

    public AcreageFilterItem getAcreageRange() {
        return acreageRange;
    }

    public void setAcreageRange(AcreageFilterItem acreageRange) {
        this.acreageRange = acreageRange;
    }

    /**
     * fastjson reads and writes this value under the key my_followed_village because of the
     * annotation on the field. The other fields here use fastjson's default naming.
     */
    public FilterBean<BaseFilterItem> getMyFollowedVillage() {
        return myFollowedVillage;
    }

    public void setMyFollowedVillage(FilterBean<BaseFilterItem> myFollowedVillage) {
        this.myFollowedVillage = myFollowedVillage;
    }
}
