/*
 * Holds ten string fields that travel inside ShareBean through a Parcel. The parcel constructor
 * and writeToParcel handle them in one fixed order, from appName to content. A new field therefore
 * has to go at the same position in both, or every field after it is read into the wrong member.
 */
package com.fenralia.palibrary.contentshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class ShareDetailBean extends BaseBean implements Parcelable {
    /**
     * An object built with the no-argument constructor starts with every field as an empty string,
     * so the getters return empty strings rather than null until a setter stores another value.
     */
    private String appName = "";
    private String name = "";
    private String url = "";
    private String price = "";
    private String unit = "";
    private String region = "";
    private String layout = "";
    private String house_type = "";
    private String rentType = "";
    private String content = "";

    /**
     * Used when ShareBean calls readParcelable with this class's loader.
     */
    public static final Creator<ShareDetailBean> CREATOR = new Creator<ShareDetailBean>() {
        @Override
        public ShareDetailBean createFromParcel(Parcel in) {
            return new ShareDetailBean(in);
        }

        @Override
        public ShareDetailBean[] newArray(int size) {
            return new ShareDetailBean[size];
        }
    };

    public ShareDetailBean() {

    }

    /**
     * Reads the ten strings in the order they are written. A null written by writeString comes
     * back as null, so the empty-string starting values do not survive a null round trip.
     */
    public ShareDetailBean(Parcel in) {
        appName = in.readString();
        name = in.readString();
        url = in.readString();
        price = in.readString();
        unit = in.readString();
        region = in.readString();
        layout = in.readString();
        house_type = in.readString();
        rentType = in.readString();
        content = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public String getContent() {
        return content;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getLayout() {
        return layout;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRegion() {
        return region;
    }

    public String getRentType() {
        return rentType;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(price);
        dest.writeString(unit);
        dest.writeString(region);
        dest.writeString(layout);
        dest.writeString(house_type);
        dest.writeString(rentType);
        dest.writeString(content);
    }
}
