/*
 * Holds the text fields that HftShareBusiness reads to compose share content, and carries them
 * between Android components as a Parcelable. Every field starts as an empty string, so getters
 * return "" until a setter or a parcel read stores something else. writeToParcel and the Parcel
 * constructor move all nineteen fields in one fixed order, which must stay identical on both sides
 * or values land in the wrong fields. CREATOR is the factory Android uses to rebuild instances
 * from a parcel.
 */
package com.fenralia.palibrary.contentshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * @Description: 分享链接的数据bean
 */
public class HftShareDetailBean extends BaseBean implements Parcelable {

    /**
     * Setters store whatever they receive, including null, and a null then shows up as the text
     * "null" wherever HftShareBusiness concatenates it.
     */
    private String appName = "", countryName = "", cityName = "", region = "", block = "",
            loupanName = "", shareUrl = "", totalPrice = "", totalPriceUnit = "",
            price = "", priceUnit = "", area = "", property = "", decoration = "",
            layout = "", saleTime = "", house_type = "", rentType = "", content = "";

    public HftShareDetailBean() {
        super();
    }

    public String getAppName() {
        return appName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegion() {
        return region;
    }

    public String getBlock() {
        return block;
    }

    public String getLoupanName() {
        return loupanName;
    }

    /**
     * HftShareBusiness prefers this link over the bean's web URL when it is non-empty, and appends
     * it to SMS text.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Used as the second-hand total and, for oversea sources, as the number inside the approximate
     * price; an empty value gives the pending-price wording there.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    /**
     * For new houses an empty price switches the text to the pending-price wording; otherwise
     * priceUnit is appended directly after it.
     */
    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getArea() {
        return area;
    }

    public String getProperty() {
        return property;
    }

    public String getDecoration() {
        return decoration;
    }

    /**
     * Only new-house text skips this field when it is empty; second-hand text always includes it
     * with a separator.
     */
    public String getLayout() {
        return layout;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getRentType() {
        return rentType;
    }

    public String getContent() {
        return content;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Zero flags, because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * This order is the parcel layout: one string per field, matching the read order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.countryName);
        dest.writeString(this.cityName);
        dest.writeString(this.region);
        dest.writeString(this.block);
        dest.writeString(this.loupanName);
        dest.writeString(this.shareUrl);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalPriceUnit);
        dest.writeString(this.price);
        dest.writeString(this.priceUnit);
        dest.writeString(this.area);
        dest.writeString(this.property);
        dest.writeString(this.decoration);
        dest.writeString(this.layout);
        dest.writeString(this.saleTime);
        dest.writeString(this.house_type);
        dest.writeString(this.rentType);
        dest.writeString(this.content);
    }

    /**
     * Reads the fields back in write order; a null written by writeToParcel is read back as null
     * rather than as the empty default.
     */
    protected HftShareDetailBean(Parcel in) {
        this.appName = in.readString();
        this.countryName = in.readString();
        this.cityName = in.readString();
        this.region = in.readString();
        this.block = in.readString();
        this.loupanName = in.readString();
        this.shareUrl = in.readString();
        this.totalPrice = in.readString();
        this.totalPriceUnit = in.readString();
        this.price = in.readString();
        this.priceUnit = in.readString();
        this.area = in.readString();
        this.property = in.readString();
        this.decoration = in.readString();
        this.layout = in.readString();
        this.saleTime = in.readString();
        this.house_type = in.readString();
        this.rentType = in.readString();
        this.content = in.readString();
    }

    /**
     * The Parcelable contract has Android look up this public static field by name to create
     * instances.
     */
    public static final Creator<HftShareDetailBean> CREATOR = new Creator<HftShareDetailBean>() {
        public HftShareDetailBean createFromParcel(Parcel source) {
            return new HftShareDetailBean(source);
        }

        // Returns an array of nulls of the requested size for the platform to fill.
        public HftShareDetailBean[] newArray(int size) {
            return new HftShareDetailBean[size];
        }
    };
}
