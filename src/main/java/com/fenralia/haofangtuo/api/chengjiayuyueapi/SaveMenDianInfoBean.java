/*
 * Carries the details of a store appointment with its order and city ids, and passes them between
 * Android components as a Parcelable. It has no JSON annotations, so any JSON mapping relies on
 * the property names the snake_case accessors expose. writeToParcel and the Parcel constructor
 * flatten and rebuild the nine values in one shared order.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存门店信息
 */
public class SaveMenDianInfoBean implements Parcelable {
    /**
     * Both ids are int, so they travel through the Parcel as writeInt values rather than strings.
     */
    private int order_id;//	.	order_id长整型(必填)	房源ID
    private String door_id;//	.	door_id字符串(必填)	门店ID
    private String door_name;//	.	door_name字符串(必填)	门店名称
    private String door_address;//	.	door_address字符串(必填)	门店所在地址
    private String door_phone;//	.	door_phone字符串(必填)	门店预约电话
    private String door_date;//	.	door_date字符串(必填)	门店预约日期
    private String door_time;//	.	door_time字符串(必填)	门店预约时间
    private int city_id;//	.	city_id长整型(必填)	城市ID
    private String city_name;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getDoor_id() {
        return door_id;
    }

    public void setDoor_id(String door_id) {
        this.door_id = door_id;
    }

    public String getDoor_name() {
        return door_name;
    }

    public void setDoor_name(String door_name) {
        this.door_name = door_name;
    }

    public String getDoor_address() {
        return door_address;
    }

    public void setDoor_address(String door_address) {
        this.door_address = door_address;
    }

    public String getDoor_phone() {
        return door_phone;
    }

    public void setDoor_phone(String door_phone) {
        this.door_phone = door_phone;
    }

    public String getDoor_date() {
        return door_date;
    }

    public void setDoor_date(String door_date) {
        this.door_date = door_date;
    }

    public String getDoor_time() {
        return door_time;
    }

    public void setDoor_time(String door_time) {
        this.door_time = door_time;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * The public no-argument constructor lets a parser or caller create an empty instance and fill
     * it with setters; all strings start null and both ids start at 0.
     */
    public SaveMenDianInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is order_id, the six door strings, city_id, then city_name, and the
        // constructor below reads in the same order. A new field must go at the same position in
        // both methods; otherwise every later value shifts, and city_id, for example, would be
        // read from a string's bytes.
        dest.writeInt(this.order_id);
        dest.writeString(this.door_id);
        dest.writeString(this.door_name);
        dest.writeString(this.door_address);
        dest.writeString(this.door_phone);
        dest.writeString(this.door_date);
        dest.writeString(this.door_time);
        dest.writeInt(this.city_id);
        dest.writeString(this.city_name);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; strings written there as null
     * come back as null.
     */
    protected SaveMenDianInfoBean(Parcel in) {
        this.order_id = in.readInt();
        this.door_id = in.readString();
        this.door_name = in.readString();
        this.door_address = in.readString();
        this.door_phone = in.readString();
        this.door_date = in.readString();
        this.door_time = in.readString();
        this.city_id = in.readInt();
        this.city_name = in.readString();
    }

    public static final Parcelable.Creator<SaveMenDianInfoBean> CREATOR = new Parcelable.Creator<SaveMenDianInfoBean>() {
        @Override
        public SaveMenDianInfoBean createFromParcel(Parcel source) {
            return new SaveMenDianInfoBean(source);
        }

        @Override
        public SaveMenDianInfoBean[] newArray(int size) {
            return new SaveMenDianInfoBean[size];
        }
    };
}
