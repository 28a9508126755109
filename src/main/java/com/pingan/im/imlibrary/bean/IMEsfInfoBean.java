/*
 * Carries one listing's fields between components as a Parcelable: writeToParcel writes the ten
 * strings and then the int, and the Parcel constructor reads them back in the same order. CREATOR
 * is what Android uses to rebuild instances and arrays from a parcel. All fields except
 * resourceType are strings and may be null.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二手房消息（IMEsfMsgBean）中的一套房源
 */
public class IMEsfInfoBean implements Parcelable {
    private String houseID;
    private String title;
    private String imgUrl;
    private String area;
    private String houseType;
    private String roomNo;
    private String currentFloor;
    private String totalFloor;
    private String totalPrice;
    private String totalPriceUnit;
    private int resourceType;

    /**
     * Lets the bean be built empty and then filled through the setters.
     */
    public IMEsfInfoBean() {
    }

    public String getHouseID() { return houseID; }
    public void setHouseID(String houseID) { this.houseID = houseID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getHouseType() { return houseType; }
    public void setHouseType(String houseType) { this.houseType = houseType; }
    public String getRoomNo() { return roomNo; }
    public void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public String getCurrentFloor() { return currentFloor; }
    public void setCurrentFloor(String currentFloor) { this.currentFloor = currentFloor; }
    public String getTotalFloor() { return totalFloor; }
    public void setTotalFloor(String totalFloor) { this.totalFloor = totalFloor; }
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
    public String getTotalPriceUnit() { return totalPriceUnit; }
    public void setTotalPriceUnit(String totalPriceUnit) { this.totalPriceUnit = totalPriceUnit; }
    public int getResourceType() { return resourceType; }
    public void setResourceType(int resourceType) { this.resourceType = resourceType; }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only makes every later field read the wrong value.
     */
    protected IMEsfInfoBean(Parcel in) {
        // A null written with writeString reads back as null, so null fields survive the round
        // trip.
        houseID = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        area = in.readString();
        houseType = in.readString();
        roomNo = in.readString();
        currentFloor = in.readString();
        totalFloor = in.readString();
        totalPrice = in.readString();
        totalPriceUnit = in.readString();
        // Read last with readInt because it is written last as an int.
        resourceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(houseID);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(area);
        dest.writeString(houseType);
        dest.writeString(roomNo);
        dest.writeString(currentFloor);
        dest.writeString(totalFloor);
        dest.writeString(totalPrice);
        dest.writeString(totalPriceUnit);
        dest.writeInt(resourceType);
    }

    @Override
    public int describeContents() {
        // 0: the bean holds no file descriptors.
        return 0;
    }

    /**
     * Public, static and named CREATOR so Android can find it when unparcelling; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<IMEsfInfoBean> CREATOR = new Creator<IMEsfInfoBean>() {
        @Override
        public IMEsfInfoBean createFromParcel(Parcel in) {
            return new IMEsfInfoBean(in);
        }

        @Override
        public IMEsfInfoBean[] newArray(int size) {
            // Returns an array of nulls of the given size, used when a parcel holds an array of
            // these beans.
            return new IMEsfInfoBean[size];
        }
    };
}
