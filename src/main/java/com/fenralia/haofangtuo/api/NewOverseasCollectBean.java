/*
 * A Parcelable bean for one listing: city and country ids and names, a cover picture, loupanId, a
 * name, a price split into number and unit, a region, a status and a type. Ids, status and type
 * are ints, while the price parts stay strings. Parceling goes through writeValue and readValue,
 * one value per field, in declaration order.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

public class NewOverseasCollectBean implements Parcelable {
    private int cityId;
    private String cityName;
    private int countryId;
    private String countryName;
    private String coverPic;
    private int loupanId;
    private String name;
    /**
     * The price number and unit are kept as separate strings and are never parsed here.
     */
    private String priceNum;
    private String priceUnit;
    private String region;
    private int status;
    private int type;

    public NewOverseasCollectBean() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected NewOverseasCollectBean(Parcel in) {
        // Twelve reads, in the order writeToParcel writes them. A new field needs a write and a
        // read at the same position; otherwise later values shift into the wrong fields and a cast
        // can throw. The Integer casts never see null, because the ints are written from
        // primitives.
        cityId = (Integer) in.readValue(getClass().getClassLoader());
        cityName = (String) in.readValue(getClass().getClassLoader());
        countryId = (Integer) in.readValue(getClass().getClassLoader());
        countryName = (String) in.readValue(getClass().getClassLoader());
        coverPic = (String) in.readValue(getClass().getClassLoader());
        loupanId = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        priceNum = (String) in.readValue(getClass().getClassLoader());
        priceUnit = (String) in.readValue(getClass().getClassLoader());
        region = (String) in.readValue(getClass().getClassLoader());
        status = (Integer) in.readValue(getClass().getClassLoader());
        type = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is auto-boxed to Integer, so writeValue tags it and readValue returns an
        // Integer for the cast.
        dest.writeValue(cityId);
        dest.writeValue(cityName);
        dest.writeValue(countryId);
        dest.writeValue(countryName);
        dest.writeValue(coverPic);
        dest.writeValue(loupanId);
        dest.writeValue(name);
        dest.writeValue(priceNum);
        dest.writeValue(priceUnit);
        dest.writeValue(region);
        dest.writeValue(status);
        dest.writeValue(type);
    }

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the bean, and uses newArray
     * when the bean comes back inside an array.
     */
    public static final Creator<NewOverseasCollectBean> CREATOR = new Creator<NewOverseasCollectBean>() {
        @Override
        public NewOverseasCollectBean createFromParcel(Parcel in) {
            return new NewOverseasCollectBean(in);
        }

        @Override
        public NewOverseasCollectBean[] newArray(int size) {
            return new NewOverseasCollectBean[size];
        }
    };
}
