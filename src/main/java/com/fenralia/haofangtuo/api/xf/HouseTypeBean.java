/*
 * Holds one floor-plan entry of a property, filled by fastjson from JSON and passed between
 * Android components as a Parcelable. fastjson binds the snake_case keys to the fields marked with
 * @JSONField and the rest by name. writeToParcel flattens the nine fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 楼盘详情-户型列表
 *
 */

public class HouseTypeBean implements Parcelable {

    private int id;
    private String name;
    /**
     * fastjson fills iTypeID from the JSON key type_id, and iRoomCnt below from room_cnt; a
     * missing key leaves the int at 0.
     */
    @JSONField(name = "type_id")
    private int iTypeID;
    @JSONField(name = "room_cnt")
    private int iRoomCnt;
    private String url;
    @JSONField(name = "room_info")
    private String roomInfo;
    /**
     * area and price are kept as raw strings, so any units or formatting in the JSON value pass
     * through unchanged.
     */
    private String area;
    private int main;
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getiTypeID() {
        return iTypeID;
    }

    public void setiTypeID(int iTypeID) {
        this.iTypeID = iTypeID;
    }

    public int getiRoomCnt() {
        return iRoomCnt;
    }

    public void setiRoomCnt(int iRoomCnt) {
        this.iRoomCnt = iRoomCnt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, iTypeID, iRoomCnt, url, roomInfo, area, main, price must match
        // the reads in the Parcel constructor; swapping two writes of the same type would silently
        // put values in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.iTypeID);
        dest.writeInt(this.iRoomCnt);
        dest.writeString(this.url);
        dest.writeString(this.roomInfo);
        dest.writeString(this.area);
        dest.writeInt(this.main);
        dest.writeString(this.price);
    }

    public HouseTypeBean() {
    }

    protected HouseTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.iTypeID = in.readInt();
        this.iRoomCnt = in.readInt();
        this.url = in.readString();
        this.roomInfo = in.readString();
        this.area = in.readString();
        this.main = in.readInt();
        this.price = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild HouseTypeBean objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<HouseTypeBean> CREATOR = new Parcelable.Creator<HouseTypeBean>() {
        @Override
        public HouseTypeBean createFromParcel(Parcel source) {
            return new HouseTypeBean(source);
        }

        @Override
        public HouseTypeBean[] newArray(int size) {
            return new HouseTypeBean[size];
        }
    };
}
