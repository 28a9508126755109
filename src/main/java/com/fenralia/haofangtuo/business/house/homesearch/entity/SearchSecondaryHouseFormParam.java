/*
 * Keeps the state of a secondary-house search form: eight numeric filters, a string for each
 * filter except regiongroupid, and a nearby flag. The filters are region, regiongroupid, price,
 * layout, area, buildyear, housetype and floor. A form is built with defaults, edited through
 * setters and copied across component boundaries as a Parcel. The field order shared by
 * writeToParcel and the Parcel constructor is the only contract between the two ends.
 */
package com.fenralia.haofangtuo.business.house.homesearch.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class SearchSecondaryHouseFormParam extends BaseBean implements Parcelable {
    private int region;
    private int regiongroupid;
    private int price;
    private int layout;
    private int area;
    private int buildyear;
    private int housetype;
    private int floor;
    private String text_region;
    private String text_price;
    /**
     * test_layout is the string paired with layout; its getter and setter use the same name, and
     * it sits third among the strings in the parcel.
     */
    private String test_layout;
    private String text_area;
    private String text_buildyear;
    private String text_housetype;
    private String text_floor;
    private boolean isNearby;

    /**
     * Every int filter defaults to -1000 and every string to "" instead of null, so a default
     * instance writes eight -1000 ints, seven empty strings and 0 for the flag.
     */
    public SearchSecondaryHouseFormParam() {
        region = -1000;
        regiongroupid = -1000;
        price = -1000;
        layout = -1000;
        area = -1000;
        buildyear = -1000;
        housetype = -1000;
        floor = -1000;
        text_region = "";
        text_price = "";
        test_layout = "";
        text_area = "";
        text_buildyear = "";
        text_housetype = "";
        text_floor = "";
        isNearby = false;
    }

    /**
     * Mirrors writeToParcel slot for slot. A mismatch raises no error: if layout and area were
     * read in swapped order, each would quietly receive the other's value.
     */
    public SearchSecondaryHouseFormParam(Parcel in) {
        region = in.readInt();
        regiongroupid = in.readInt();
        price = in.readInt();
        layout = in.readInt();
        area = in.readInt();
        buildyear = in.readInt();
        housetype = in.readInt();
        floor = in.readInt();
        text_region = in.readString();
        text_price = in.readString();
        test_layout = in.readString();
        text_area = in.readString();
        text_buildyear = in.readString();
        text_housetype = in.readString();
        text_floor = in.readString();
        // Only an int of exactly 1 becomes true, matching the 1 or 0 that writeToParcel writes for
        // the flag.
        isNearby = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArea() {
        return area;
    }

    public int getBuildyear() {
        return buildyear;
    }

    public int getFloor() {
        return floor;
    }

    public int getHousetype() {
        return housetype;
    }

    public int getLayout() {
        return layout;
    }

    public int getPrice() {
        return price;
    }

    public int getRegion() {
        return region;
    }

    public int getRegiongroupid() {
        return regiongroupid;
    }

    public String getTest_layout() {
        return test_layout;
    }

    public String getText_area() {
        return text_area;
    }

    public String getText_buildyear() {
        return text_buildyear;
    }

    public String getText_floor() {
        return text_floor;
    }

    public String getText_housetype() {
        return text_housetype;
    }

    public String getText_price() {
        return text_price;
    }

    public String getText_region() {
        return text_region;
    }

    public boolean isNearby() {
        return isNearby;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setBuildyear(int buildyear) {
        this.buildyear = buildyear;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setHousetype(int housetype) {
        this.housetype = housetype;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setNearby(boolean isNearby) {
        this.isNearby = isNearby;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRegiongroupid(int regiongroupid) {
        this.regiongroupid = regiongroupid;
    }

    public void setTest_layout(String test_layout) {
        this.test_layout = test_layout;
    }

    public void setText_area(String text_area) {
        this.text_area = text_area;
    }

    public void setText_buildyear(String text_buildyear) {
        this.text_buildyear = text_buildyear;
    }

    public void setText_floor(String text_floor) {
        this.text_floor = text_floor;
    }

    public void setText_housetype(String text_housetype) {
        this.text_housetype = text_housetype;
    }

    public void setText_price(String text_price) {
        this.text_price = text_price;
    }

    public void setText_region(String text_region) {
        this.text_region = text_region;
    }

    /**
     * Writes the ints first, then the strings, then the flag as 1 or 0. A new field must be placed
     * at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(region);
        dest.writeInt(regiongroupid);
        dest.writeInt(price);
        dest.writeInt(layout);
        dest.writeInt(area);
        dest.writeInt(buildyear);
        dest.writeInt(housetype);
        dest.writeInt(floor);
        // writeString accepts null, so a text set to null through a setter is written as null and
        // read back as null rather than as an empty string.
        dest.writeString(text_region);
        dest.writeString(text_price);
        dest.writeString(test_layout);
        dest.writeString(text_area);
        dest.writeString(text_buildyear);
        dest.writeString(text_housetype);
        dest.writeString(text_floor);
        dest.writeInt(isNearby ? 1 : 0);
    }

    /**
     * The Parcelable mechanism finds this public static CREATOR by name; newArray lets typed
     * arrays of these forms be unparcelled.
     */
    public static final Creator<SearchSecondaryHouseFormParam> CREATOR = new Creator<SearchSecondaryHouseFormParam>() {
        @Override
        public SearchSecondaryHouseFormParam createFromParcel(Parcel in) {
            return new SearchSecondaryHouseFormParam(in);
        }

        @Override
        public SearchSecondaryHouseFormParam[] newArray(int size) {
            return new SearchSecondaryHouseFormParam[size];
        }
    };


}
