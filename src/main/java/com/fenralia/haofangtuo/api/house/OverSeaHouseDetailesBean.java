/*
 * Holds the detail record of one overseas property as fastjson parses it, and carries it between
 * Android components as a Parcel. JSONField annotations map snake_case keys such as loupan_id or
 * share_url onto camelCase fields, and unannotated fields keep their own names. The Parcel
 * constructor and writeToParcel walk the same 25 values in the same order, with the nested pics
 * object sent as a Parcelable. CREATOR is how Android rebuilds the object, and the getters and
 * setters only store and return values.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class OverSeaHouseDetailesBean extends BaseModel implements Parcelable {
    /**
     * The int fields loupanId, countryId, cityId, picNum and isCollect stay 0 when the JSON leaves
     * out their keys, because nothing else sets them.
     */
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    private String benefit;
    /**
     * rmbPrice and price are separate strings, and no conversion between them happens here.
     */
    @JSONField(name = "rmb_price")
    private String rmbPrice;
    private String price;
    private String loan;
    private String area;
    private String property;
    private String layout;
    private String decoration;
    @JSONField(name = "prop_type")
    private String propType;
    @JSONField(name = "country_id")
    private int countryId;
    private String country;
    @JSONField(name = "city_id")
    private int cityId;
    private String city;
    private String address;
    private String feature;
    private String desc;
    private String support;
    private String hotline;
    private String tel;
    @JSONField(name = "share_url")
    private String shareUrl;
    /**
     * pics is a nested OverSeaHouseImagesBean, so its own Parcel format is embedded inside this
     * one.
     */
    private OverSeaHouseImagesBean pics;
    /**
     * picNum is held apart from the count and list inside pics, and nothing here keeps them in
     * agreement.
     */
    @JSONField(name = "pic_num")
    private int picNum;
    @JSONField(name = "is_collect")
    private int isCollect;

    public OverSeaHouseDetailesBean() {}

    /**
     * Reads in exactly the order writeToParcel writes. Ints and strings interleave: loupanId, ten
     * strings, countryId, country, cityId, and so on. Moving or adding a field in one method
     * without the other misaligns every later read.
     */
    protected OverSeaHouseDetailesBean(Parcel in) {
        loupanId = in.readInt();
        loupanName = in.readString();
        benefit = in.readString();
        rmbPrice = in.readString();
        price = in.readString();
        loan = in.readString();
        area = in.readString();
        property = in.readString();
        layout = in.readString();
        decoration = in.readString();
        propType = in.readString();
        countryId = in.readInt();
        country = in.readString();
        cityId = in.readInt();
        city = in.readString();
        address = in.readString();
        feature = in.readString();
        desc = in.readString();
        support = in.readString();
        hotline = in.readString();
        tel = in.readString();
        shareUrl = in.readString();
        // readParcelable reads the class name that writeParcelable stored and uses this class
        // loader to find OverSeaHouseImagesBean. A pics that was null when written comes back as
        // null.
        pics = in.readParcelable(OverSeaHouseImagesBean.class.getClassLoader());
        picNum = in.readInt();
        isCollect = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loupanId);
        dest.writeString(loupanName);
        dest.writeString(benefit);
        dest.writeString(rmbPrice);
        dest.writeString(price);
        dest.writeString(loan);
        dest.writeString(area);
        dest.writeString(property);
        dest.writeString(layout);
        dest.writeString(decoration);
        dest.writeString(propType);
        dest.writeInt(countryId);
        dest.writeString(country);
        dest.writeInt(cityId);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(feature);
        dest.writeString(desc);
        dest.writeString(support);
        dest.writeString(hotline);
        dest.writeString(tel);
        dest.writeString(shareUrl);
        // writeParcelable records the class name before the object's own data and writes a null
        // marker when pics is null. This matches readParcelable in the constructor.
        dest.writeParcelable(pics, flags);
        dest.writeInt(picNum);
        dest.writeInt(isCollect);
    }

    /**
     * 0 means the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an object from a Parcel and newArray to allocate
     * typed arrays.
     */
    public static final Creator<OverSeaHouseDetailesBean> CREATOR = new Creator<OverSeaHouseDetailesBean>() {
        @Override
        public OverSeaHouseDetailesBean createFromParcel(Parcel in) {
            return new OverSeaHouseDetailesBean(in);
        }

        @Override
        public OverSeaHouseDetailesBean[] newArray(int size) {
            return new OverSeaHouseDetailesBean[size];
        }
    };

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(String rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getPropType() {
        return propType;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public OverSeaHouseImagesBean getPics() {
        return pics;
    }

    public void setPics(OverSeaHouseImagesBean pics) {
        this.pics = pics;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
