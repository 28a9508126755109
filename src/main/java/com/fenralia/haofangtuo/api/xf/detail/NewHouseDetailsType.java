/*
 * Holds a property's phone numbers and a list of NewHousePicBean items, bound from JSON by
 * fastjson with manage_phone mapped onto managePhone, and lets Android move it through a Parcel.
 * writeToParcel writes phone, managePhone and then the typed list, and the Parcel constructor
 * reads them back in that order, so both must change together.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @desc: 楼盘电话联系
 */

public class NewHouseDetailsType extends BaseModel implements Parcelable {

    private String phone;
    @JSONField(name = "manage_phone")
    private String managePhone;
    private ArrayList<NewHousePicBean> list;

    public NewHouseDetailsType() {
    }

    protected NewHouseDetailsType(Parcel in) {
        phone = in.readString();
        managePhone = in.readString();
        // Rebuilds the list with NewHousePicBean.CREATOR; a null list written as -1 comes back as
        // null, not empty.
        list = in.createTypedArrayList(NewHousePicBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(managePhone);
        dest.writeTypedList(list);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getManagePhone() {
        return managePhone;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this record.
     */
    public ArrayList<NewHousePicBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewHousePicBean> list) {
        this.list = list;
    }

    public static final Creator<NewHouseDetailsType> CREATOR = new Creator<NewHouseDetailsType>() {
        @Override
        public NewHouseDetailsType createFromParcel(Parcel in) {
            return new NewHouseDetailsType(in);
        }

        @Override
        public NewHouseDetailsType[] newArray(int size) {
            return new NewHouseDetailsType[size];
        }
    };
}
