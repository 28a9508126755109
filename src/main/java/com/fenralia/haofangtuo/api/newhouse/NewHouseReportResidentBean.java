/*
 * Carries a name, a phone and an int wechatId and makes them Parcelable. writeToParcel stores each
 * value with writeValue, which tags its type, and the Parcel constructor reads them back in the
 * same order, casting each Object to its field type.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseReportResidentBean implements Parcelable {
    private String name;
    private String phone;
    private int wechatId;

    public NewHouseReportResidentBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getWechatId() {
        return wechatId;
    }

    public void setWechatId(int wechatId) {
        this.wechatId = wechatId;
    }

    protected NewHouseReportResidentBean(Parcel in) {
        name = (String) in.readValue(getClass().getClassLoader());
        phone = (String) in.readValue(getClass().getClassLoader());
        // writeValue boxed the int as an Integer, so this cast unboxes it. A parcel read in a
        // different order would put a String in this slot and throw ClassCastException, or a
        // NullPointerException if the slot held a null string.
        wechatId = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(phone);
        dest.writeValue(wechatId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewHouseReportResidentBean> CREATOR = new Creator<NewHouseReportResidentBean>() {
        @Override
        public NewHouseReportResidentBean createFromParcel(Parcel in) {
            return new NewHouseReportResidentBean(in);
        }

        @Override
        public NewHouseReportResidentBean[] newArray(int size) {
            return new NewHouseReportResidentBean[size];
        }
    };
}
