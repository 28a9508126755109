/*
 * Holds one list row and copies it through an Android Parcel. The row has two names, an int status
 * with a time string, a phone string and an int customer id. RentGenJinListData parcels its rows
 * through this class's CREATOR, so every row in that list uses the layout defined here.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class RentGenJinListBean extends BaseBean implements Parcelable {

    private String loupan_name;//楼盘名称
    private String custom_name;//客户名称
    /**
     * house_status is an int and status_time is a String, and nothing here ties the two together.
     * Setting one leaves the other as it was.
     */
    private int house_status;
    private String status_time;
    private String custom_phone;
    private int custom_id;

    public static final Creator<RentGenJinListBean> CREATOR = new Creator<RentGenJinListBean>() {
        @Override
        public RentGenJinListBean createFromParcel(Parcel source) {
            return new RentGenJinListBean(source);
        }

        @Override
        public RentGenJinListBean[] newArray(int size) {
            return new RentGenJinListBean[size];
        }
    };

    public RentGenJinListBean() {
    }

    /**
     * The layout is string, string, int, string, string, int, and each read must mirror
     * writeToParcel exactly. Parcel keeps no field names, so a misplaced readInt would shift every
     * later value.
     */
    protected RentGenJinListBean(Parcel in) {
        this.loupan_name = in.readString();
        this.custom_name = in.readString();
        this.house_status = in.readInt();
        this.status_time = in.readString();
        this.custom_phone = in.readString();
        this.custom_id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loupan_name);
        dest.writeString(this.custom_name);
        dest.writeInt(this.house_status);
        dest.writeString(this.status_time);
        dest.writeString(this.custom_phone);
        // A new field must go at the same position in this method and in the Parcel constructor,
        // for example after custom_id at the end of each.
        dest.writeInt(this.custom_id);
    }

    public int getCustom_id() {
        return custom_id;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getCustom_phone() {
        return custom_phone;
    }

    public int getHouse_status() {
        return house_status;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public String getStatus_time() {
        return status_time;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setCustom_phone(String custom_phone) {
        this.custom_phone = custom_phone;
    }

    public void setHouse_status(int house_status) {
        this.house_status = house_status;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setStatus_time(String status_time) {
        this.status_time = status_time;
    }
}
