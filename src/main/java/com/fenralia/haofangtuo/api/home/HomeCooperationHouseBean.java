/*
 * Holds one listing response: filter labels, a list of HftNewHouseListBean items, a city name and
 * id, a total count and an is_open value. fastjson fills the fields from the JSON keys named in
 * the @JSONField annotations. The Parcel constructor and writeToParcel copy the same six fields in
 * the same order.
 */
package com.fenralia.haofangtuo.api.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * 联盟
 */
public class HomeCooperationHouseBean extends BaseModel implements Parcelable {


    /**
     * filter_label : [{"label_name":"别墅","url":""},{"label_name":"一体机","url":""},{"label_name":"游泳馆","url":""}]
     * city_name : 北京
     * total_num : 3
     * city_id : 1
     */

    @JSONField(name = "filter_label")
    private List<FilterLabelBean> filterLabel;
    private List<HftNewHouseListBean> list;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "total_num")
    private int totalNum;
    @JSONField(name = "city_id")
    private int cityId;
    /**
     * Stays 0 when the key is absent, as do totalNum and cityId.
     */
    @JSONField(name = "is_open")
    private int isOpen;

    public HomeCooperationHouseBean() {
    }

    /**
     * Each typed list is rebuilt through its element type's CREATOR, so FilterLabelBean and
     * HftNewHouseListBean must both be Parcelable. Fields are read in the same order writeToParcel
     * writes them.
     */
    protected HomeCooperationHouseBean(Parcel in) {
        filterLabel = in.createTypedArrayList(FilterLabelBean.CREATOR);
        list = in.createTypedArrayList(HftNewHouseListBean.CREATOR);
        cityName = in.readString();
        totalNum = in.readInt();
        cityId = in.readInt();
        isOpen = in.readInt();
    }

    public static final Creator<HomeCooperationHouseBean> CREATOR = new Creator<HomeCooperationHouseBean>() {
        @Override
        public HomeCooperationHouseBean createFromParcel(Parcel in) {
            return new HomeCooperationHouseBean(in);
        }

        @Override
        public HomeCooperationHouseBean[] newArray(int size) {
            return new HomeCooperationHouseBean[size];
        }
    };

    public List<FilterLabelBean> getFilterLabel() {
        return filterLabel;
    }

    public void setFilterLabel(List<FilterLabelBean> filterLabel) {
        this.filterLabel = filterLabel;
    }

    public List<HftNewHouseListBean> getList() {
        return list;
    }

    public void setList(List<HftNewHouseListBean> list) {
        this.list = list;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null, so an absent list stays null after the round trip.
        dest.writeTypedList(filterLabel);
        dest.writeTypedList(list);
        dest.writeString(cityName);
        dest.writeInt(totalNum);
        dest.writeInt(cityId);
        dest.writeInt(isOpen);
    }
}
