/*
 * Carries three strings, desc, mobile and name, and is Parcelable so it can be put into an Intent
 * or Bundle. The Parcel constructor reads the three values back in exactly the order writeToParcel
 * writes them, and CREATOR ties the two together for the framework.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractBean implements Parcelable {
    private String desc;
    private String mobile;
    private String name;

    public ContractBean() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected ContractBean(Parcel in) {
        // The order must match writeToParcel: desc, mobile, name. All three are strings, so
        // swapping two reads would silently exchange their values instead of failing.
        desc = (String) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(desc);
        dest.writeValue(mobile);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContractBean> CREATOR = new Creator<ContractBean>() {
        @Override
        public ContractBean createFromParcel(Parcel in) {
            return new ContractBean(in);
        }

        @Override
        public ContractBean[] newArray(int size) {
            return new ContractBean[size];
        }
    };
}
