/*
 * Carries one estate's identity and location: city, area, district and estate ids, plus area name,
 * district name, estate name and address. Fastjson fills it through the JSONField keys, and it
 * travels between Android components as a Parcelable. Writing and reading must stay in step:
 * writeToParcel emits four ints and then four strings, and both the CREATOR and the Parcel
 * constructor read them back in that same order. Equality depends only on the estate id and the
 * name.
 */
package com.fenralia.haofangtuo.api.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @Description: 楼盘信息
 */
public class HousingEstateBean extends BaseModel implements Parcelable {

    /**
     * Builds an empty bean and then reads fields in exactly the order writeToParcel writes them,
     * the same sequence the Parcel constructor uses. Adding or reordering a field means changing
     * all three places together, or every later value is read from the wrong position.
     */
    public static Creator<HousingEstateBean> CREATOR =new Creator<HousingEstateBean>() {
        @Override
        public HousingEstateBean createFromParcel(Parcel source) {
            HousingEstateBean bean = new HousingEstateBean();
            bean.cityId = source.readInt();
            bean.areaId = source.readInt();
            bean.districtId = source.readInt();
            bean.loupanId = source.readInt();
            bean.areaName = source.readString();
            bean.districtName = source.readString();
            bean.name = source.readString();
            bean.address = source.readString();
            return bean;
        }

        @Override
        public HousingEstateBean[] newArray(int size) {
            return new HousingEstateBean[size];
        }
    };

    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "area_id")
    private int areaId;
    @JSONField(name = "district_id")
    private int districtId;
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "district_name")
    private String districtName;
    /**
     * This field has no annotation, so it matches the key "name"; the same holds for address
     * below.
     */
    private String name;
    private String address;

    /**
     * The CREATOR above creates instances through this constructor and then assigns the fields
     * directly.
     */
    public HousingEstateBean(){}
    /**
     * Reads the same four ints and four strings, in the same order, as the CREATOR does.
     */
    public HousingEstateBean(Parcel in){
        cityId = in.readInt();
        areaId = in.readInt();
        districtId = in.readInt();
        loupanId = in.readInt();
        areaName = in.readString();
        districtName = in.readString();
        name =in.readString();
        address = in.readString();
    }
    /**
     * Two beans are equal when their estate ids match and their names are equal by String.equals.
     * City, area, district and address are ignored, so two beans with loupanId 12 and name "A" but
     * different addresses compare equal. Any object that is not a HousingEstateBean, including
     * null, yields false.
     */
    @Override
    public boolean equals(Object o){
        if(o instanceof HousingEstateBean){
            HousingEstateBean bean = (HousingEstateBean)o;
            if(loupanId==bean.getLoupanId() && name.equals(bean.getName())) {
                return true;
            }
        }
        return false;
    }
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled data holds only ints and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is cityId, areaId, districtId, loupanId, areaName, districtName, name,
        // address; both readers depend on this sequence.
        dest.writeInt(cityId);
        dest.writeInt(areaId);
        dest.writeInt(districtId);
        dest.writeInt(loupanId);
        dest.writeString(areaName);
        dest.writeString(districtName);
        dest.writeString(name);
        dest.writeString(address);
    }
}
