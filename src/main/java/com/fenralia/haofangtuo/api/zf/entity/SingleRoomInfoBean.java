/*
 * Holds one room's details as ten strings and copies them through an Android Parcel.
 * ExtendInfoBean parcels its room list with writeList, which writes each instance through
 * writeToParcel here and rebuilds it through CREATOR.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class SingleRoomInfoBean extends BaseBean implements Parcelable {

    private String roomid;//房间编号
    private String type;//房间类型
    private String space;//房间面积
    /**
     * price and space are Strings here, unlike the int price in RentHouseDetailBean, so no numeric
     * range or format is enforced.
     */
    private String price;//房间价格
    private String direction;//朝向
    private String window;//是否带窗
    private String bathroom;//独立卫浴
    /**
     * These three display strings are stored apart from type, direction, window and bathroom, and
     * nothing here derives one from another.
     */
    private String sType;//房间类型的中文显示
    private String sDirection;//朝向的中文显示
    private String desc;//是否带窗、独立卫浴的中文显示

    public static final Creator<SingleRoomInfoBean> CREATOR = new Creator<SingleRoomInfoBean>() {
        @Override
        public SingleRoomInfoBean createFromParcel(Parcel source) {
            return new SingleRoomInfoBean(source);
        }

        @Override
        public SingleRoomInfoBean[] newArray(int size) {
            return new SingleRoomInfoBean[size];
        }
    };

    /**
     * Private, so other classes cannot call it. Outside this class, instances come from CREATOR or
     * from the protected Parcel constructor, which code in the same package or in subclasses can
     * reach.
     */
    private SingleRoomInfoBean() {
    }

    /**
     * Ten readString calls in the exact order writeToParcel uses. Every field is a String, so a
     * wrong order would not fail; it would silently swap values such as direction and window.
     */
    protected SingleRoomInfoBean(Parcel in) {
        this.roomid = in.readString();
        this.type = in.readString();
        this.space = in.readString();
        this.price = in.readString();
        this.direction = in.readString();
        this.window = in.readString();
        this.bathroom = in.readString();
        this.sType = in.readString();
        this.sDirection = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomid);
        dest.writeString(this.type);
        dest.writeString(this.space);
        dest.writeString(this.price);
        dest.writeString(this.direction);
        dest.writeString(this.window);
        dest.writeString(this.bathroom);
        dest.writeString(this.sType);
        dest.writeString(this.sDirection);
        dest.writeString(this.desc);
    }

    /**
     * Getters and setters pass plain references with no checks. Setting null is allowed, and
     * writeString carries it through a parcel as null.
     */
    public String getBathroom() {
        return bathroom;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirection() {
        return direction;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getSpace() {
        return space;
    }

    public String getType() {
        return type;
    }

    public String getWindow() {
        return window;
    }

    public String getsDirection() {
        return sDirection;
    }

    public String getsType() {
        return sType;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public void setsDirection(String sDirection) {
        this.sDirection = sDirection;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }
}
