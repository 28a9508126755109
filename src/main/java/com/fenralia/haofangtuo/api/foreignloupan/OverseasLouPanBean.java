/*
 * Models one listing read from JSON, with fields named after the keys they read, and moves it
 * between Android components as a Parcelable. Annotated fields take keys such as "house_id" and
 * "touchweb_url", while image, area, proptype, property, address and layout match their keys by
 * name. It reads every key HftForeignLoupanBean binds, plus "proptype". writeToParcel and the
 * protected Parcel constructor, reached through CREATOR, share one fixed order of twenty values.
 */
package com.fenralia.haofangtuo.api.foreignloupan;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 全球地产-楼盘model
 */
public class OverseasLouPanBean extends BaseModel implements Parcelable {

    /**
     * Declared ahead of the fields but used only when a Parcel is unpacked: createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<OverseasLouPanBean> CREATOR = new Creator<OverseasLouPanBean>() {
        @Override
        public OverseasLouPanBean createFromParcel(Parcel in) {
            return new OverseasLouPanBean(in);
        }

        @Override
        public OverseasLouPanBean[] newArray(int size) {
            return new OverseasLouPanBean[size];
        }
    };

    /**
     * Stays 0 when the key is missing, which a caller cannot tell apart from an id of 0.
     */
    @JSONField(name = "house_id")
    private int houseId;
    private String image;
    @JSONField(name = "house_name")
    private String houseName;
    @JSONField(name = "country_name")
    private String countryName;
    @JSONField(name = "city_name")
    private String cityName;
    private String area;
    /**
     * The price values and their units are kept as the Strings received, with no numeric parsing
     * in this class.
     */
    @JSONField(name = "rmb_price_id")
    private String rmbPriceId;
    @JSONField(name = "rmb_price_unit")
    private String rmbPriceUnit;
    @JSONField(name = "price_id")
    private String priceId;
    @JSONField(name = "price_unit")
    private String priceUnit;
    /**
     * proptype is filled from the "proptype" key by name; the numeric proptypeId comes separately
     * from "proptype_id".
     */
    private String proptype;
    private String property;
    @JSONField(name = "tag_id")
    private int tagId;
    @JSONField(name = "tag_content")
    private String tagContent;
    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "country_id")
    private int countryId;
    @JSONField(name = "proptype_id")
    private int proptypeId;
    private String address;
    private String layout;
    @JSONField(name = "touchweb_url")
    private String touchwebUrl;

    public OverseasLouPanBean() {
    }

    /**
     * Reads one int, twelve Strings ending with tagContent, the four ints tagId, cityId, countryId
     * and proptypeId, then three Strings. This differs from the field declaration order, where
     * tagId comes before tagContent, but it matches writeToParcel, and that match is what keeps
     * each value in its own field.
     */
    protected OverseasLouPanBean(Parcel in) {
        houseId = in.readInt();
        image = in.readString();
        houseName = in.readString();
        countryName = in.readString();
        cityName = in.readString();
        area = in.readString();
        rmbPriceId = in.readString();
        rmbPriceUnit = in.readString();
        priceId = in.readString();
        priceUnit = in.readString();
        proptype = in.readString();
        property = in.readString();
        // Read before tagId to mirror writeToParcel; swapping these two lines would read String
        // data as an int and shift every later value.
        tagContent = in.readString();
        tagId = in.readInt();
        cityId = in.readInt();
        countryId = in.readInt();
        proptypeId = in.readInt();
        address = in.readString();
        layout = in.readString();
        touchwebUrl = in.readString();
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRmbPriceId() {
        return rmbPriceId;
    }

    public void setRmbPriceId(String rmbPriceId) {
        this.rmbPriceId = rmbPriceId;
    }

    public String getRmbPriceUnit() {
        return rmbPriceUnit;
    }

    public void setRmbPriceUnit(String rmbPriceUnit) {
        this.rmbPriceUnit = rmbPriceUnit;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getProptype() {
        return proptype;
    }

    public void setProptype(String proptype) {
        this.proptype = proptype;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getProptypeId() {
        return proptypeId;
    }

    public void setProptypeId(int proptypeId) {
        this.proptypeId = proptypeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getTouchwebUrl() {
        return touchwebUrl;
    }

    public void setTouchwebUrl(String touchwebUrl) {
        this.touchwebUrl = touchwebUrl;
    }

    /**
     * 0 means the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseId);
        dest.writeString(image);
        dest.writeString(houseName);
        dest.writeString(countryName);
        dest.writeString(cityName);
        dest.writeString(area);
        dest.writeString(rmbPriceId);
        dest.writeString(rmbPriceUnit);
        dest.writeString(priceId);
        dest.writeString(priceUnit);
        dest.writeString(proptype);
        dest.writeString(property);
        // Written ahead of tagId, matching the read order in the Parcel constructor.
        dest.writeString(tagContent);
        dest.writeInt(tagId);
        dest.writeInt(cityId);
        dest.writeInt(countryId);
        dest.writeInt(proptypeId);
        dest.writeString(address);
        dest.writeString(layout);
        dest.writeString(touchwebUrl);
    }
}
