/*
 * Keeps the state of a rent-house search form: eight numeric filter values, a string for each
 * filter except regiongroupid, and a nearby flag. A new form starts with every filter at a default
 * and is changed through plain setters. It is carried between components as a Parcel, and
 * writeToParcel and the Parcel constructor must walk the fields in one fixed order.
 */
package com.fenralia.haofangtuo.business.house.homesearch.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class SearchRentHouseFormParam extends BaseBean implements Parcelable {
    private int region;
    private int regiongroupid;
    private int rentprice;
    private int layout;
    private int renttype;
    private int design;
    private int housetype;
    private int floor;
    private String text_region;
    private String text_rentprice;
    private String text_layout;
    private String text_renttype;
    private String text_design;
    private String text_housetype;
    private String text_floor;
    private boolean isNearby;

    /**
     * Every numeric filter starts at -1000 and every text at an empty string, not null; a default
     * form therefore parcels as eight -1000 ints, seven empty strings and a 0 for the flag.
     */
    public SearchRentHouseFormParam() {
        region = -1000;
        regiongroupid = -1000;
        rentprice = -1000;
        layout = -1000;
        renttype = -1000;
        design = -1000;
        housetype = -1000;
        floor = -1000;
        text_region = "";
        text_rentprice = "";
        text_layout = "";
        text_renttype = "";
        text_design = "";
        text_housetype = "";
        text_floor = "";
        isNearby = false;
    }

    /**
     * Reads in the exact sequence writeToParcel writes: the eight ints, then the seven strings,
     * then the flag. The constructor is public, so callers can also build an instance directly
     * from a Parcel positioned at the start of such a record.
     */
    public SearchRentHouseFormParam(Parcel in) {
        region = in.readInt();
        regiongroupid = in.readInt();
        rentprice = in.readInt();
        layout = in.readInt();
        renttype = in.readInt();
        design = in.readInt();
        housetype = in.readInt();
        floor = in.readInt();
        text_region = in.readString();
        text_rentprice = in.readString();
        text_layout = in.readString();
        text_renttype = in.readString();
        text_design = in.readString();
        text_housetype = in.readString();
        text_floor = in.readString();
        // The flag travels as an int: writeToParcel sends 1 for true and 0 for false, and only 1
        // reads back as true, so any other value becomes false.
        isNearby = in.readInt() == 1;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getDesign() {
        return design;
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

    public int getRegion() {
        return region;
    }

    public int getRegiongroupid() {
        return regiongroupid;
    }

    public int getRentprice() {
        return rentprice;
    }

    public int getRenttype() {
        return renttype;
    }

    public String getText_design() {
        return text_design;
    }

    public String getText_floor() {
        return text_floor;
    }

    public String getText_housetype() {
        return text_housetype;
    }

    public String getText_layout() {
        return text_layout;
    }

    public String getText_region() {
        return text_region;
    }

    public String getText_rentprice() {
        return text_rentprice;
    }

    public String getText_renttype() {
        return text_renttype;
    }

    public boolean isNearby() {
        return isNearby;
    }

    public void setDesign(int design) {
        this.design = design;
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

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRegiongroupid(int regiongroupid) {
        this.regiongroupid = regiongroupid;
    }

    public void setRentprice(int rentprice) {
        this.rentprice = rentprice;
    }

    public void setRenttype(int renttype) {
        this.renttype = renttype;
    }

    public void setText_design(String text_design) {
        this.text_design = text_design;
    }

    public void setText_floor(String text_floor) {
        this.text_floor = text_floor;
    }

    public void setText_housetype(String text_housetype) {
        this.text_housetype = text_housetype;
    }

    public void setText_layout(String text_layout) {
        this.text_layout = text_layout;
    }

    public void setText_region(String text_region) {
        this.text_region = text_region;
    }

    public void setText_rentprice(String text_rentprice) {
        this.text_rentprice = text_rentprice;
    }

    public void setText_renttype(String text_renttype) {
        this.text_renttype = text_renttype;
    }

    /**
     * The order here is the wire format, and nothing is tagged. A new field must go in the same
     * position in this method and in the Parcel constructor, or every later read shifts. For
     * example, writing floor before housetype while still reading housetype first would swap those
     * two values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(region);
        dest.writeInt(regiongroupid);
        dest.writeInt(rentprice);
        dest.writeInt(layout);
        dest.writeInt(renttype);
        dest.writeInt(design);
        dest.writeInt(housetype);
        dest.writeInt(floor);
        // The setters accept null strings; Parcel.writeString stores null and readString returns
        // it, so a null text survives the round trip instead of turning into an empty string.
        dest.writeString(text_region);
        dest.writeString(text_rentprice);
        dest.writeString(text_layout);
        dest.writeString(text_renttype);
        dest.writeString(text_design);
        dest.writeString(text_housetype);
        dest.writeString(text_floor);
        dest.writeInt(isNearby ? 1 : 0);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and typed arrays of
     * them, from a Parcel.
     */
    public static final Creator<SearchRentHouseFormParam> CREATOR = new Creator<SearchRentHouseFormParam>() {
        @Override
        public SearchRentHouseFormParam createFromParcel(Parcel in) {
            return new SearchRentHouseFormParam(in);
        }

        @Override
        public SearchRentHouseFormParam[] newArray(int size) {
            return new SearchRentHouseFormParam[size];
        }
    };
}
