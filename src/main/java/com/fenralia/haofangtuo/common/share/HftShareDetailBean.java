/*
 * Carries nineteen String values for a share detail (place names, building name, link, prices with
 * units, area, property, decoration, layout, sale time, house and rent type, content) and moves
 * them through a Parcel. writeToParcel and the Parcel constructor walk the fields in the same
 * fixed order. That order is the only thing tying a written value back to its field, since no
 * names or counts are written.
 */
package com.fenralia.haofangtuo.common.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftShareDetailBean extends BaseEntity implements Parcelable {

    /**
     * Every field starts as "" so getters on a fresh instance return empty text rather than null.
     * A setter can still store null, and null survives a Parcel round trip because writeString and
     * readString both carry it.
     */
    private String appName = "";
    private String countryName = "";
    private String cityName = "";
    private String region = "";
    private String block = "";
    private String loupanName = "";
    private String shareUrl = "";
    /**
     * Prices and their units are held as separate free-form strings. Nothing here parses or checks
     * them, so any formatting or joining is left to the reader.
     */
    private String totalPrice = "";
    private String totalPriceUnit = "";
    private String price = "";
    private String priceUnit = "";
    private String area = "";
    private String property = "";
    private String decoration = "";
    private String layout = "";
    private String saleTime = "";
    private String houseType = "";
    private String rentType = "";
    private String content = "";

    public String getAppName() {
        return appName;
    }

    /**
     * Setters store the given reference as is, with no trimming, length limit or null check.
     */
    public void setAppName(String appName) {
        this.appName = appName;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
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

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes all nineteen strings in declaration order. The Parcel constructor must read the same
     * count in the same order; for example, dropping region here would load block's value into
     * region on read and shift every later field by one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(countryName);
        parcel.writeString(cityName);
        parcel.writeString(region);
        parcel.writeString(block);
        parcel.writeString(loupanName);
        parcel.writeString(shareUrl);
        parcel.writeString(totalPrice);
        parcel.writeString(totalPriceUnit);
        parcel.writeString(price);
        parcel.writeString(priceUnit);
        parcel.writeString(area);
        parcel.writeString(property);
        parcel.writeString(decoration);
        parcel.writeString(layout);
        parcel.writeString(saleTime);
        parcel.writeString(houseType);
        parcel.writeString(rentType);
        parcel.writeString(content);
    }

    /**
     * Returns 0 since only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets callers build an empty instance and fill it through setters, alongside the Parcel
     * constructor.
     */
    public HftShareDetailBean() {
    }

    /**
     * Replaces the empty-string defaults with whatever was written, including null.
     */
    protected HftShareDetailBean(Parcel parcel) {
        appName = parcel.readString();
        countryName = parcel.readString();
        cityName = parcel.readString();
        region = parcel.readString();
        block = parcel.readString();
        loupanName = parcel.readString();
        shareUrl = parcel.readString();
        totalPrice = parcel.readString();
        totalPriceUnit = parcel.readString();
        price = parcel.readString();
        priceUnit = parcel.readString();
        area = parcel.readString();
        property = parcel.readString();
        decoration = parcel.readString();
        layout = parcel.readString();
        saleTime = parcel.readString();
        houseType = parcel.readString();
        rentType = parcel.readString();
        content = parcel.readString();
    }

    /**
     * ShareBean's readParcelable call uses this to rebuild the nested bean; newArray gives an
     * array of nulls for typed array reads.
     */
    public static final Creator<HftShareDetailBean> CREATOR = new Creator<HftShareDetailBean>() {
        @Override
        public HftShareDetailBean createFromParcel(
                Parcel parcel) {
            return new HftShareDetailBean(parcel);
        }

        @Override
        public HftShareDetailBean[] newArray(int size) {
            return new HftShareDetailBean[size];
        }
    };

}
