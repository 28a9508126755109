/*
 * Holds one agent's contact record (company, store, mobile, name and id, all strings) and carries
 * it between Android components as a Parcelable: writeToParcel writes the five fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ManagerBean implements Parcelable {
    private String company_name;
    private String store_name;
    private String user_mobile;
    private String user_name;
    private String user_id;

    public ManagerBean() {
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping a line in either
     * list shifts every later value into the wrong field. readValue turns a null written by
     * writeValue back into null, so fields that were never set stay unset.
     */
    protected ManagerBean(Parcel in) {
        company_name = (String) in.readValue(getClass().getClassLoader());
        store_name = (String) in.readValue(getClass().getClassLoader());
        user_mobile = (String) in.readValue(getClass().getClassLoader());
        user_name = (String) in.readValue(getClass().getClassLoader());
        user_id = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(company_name);
        dest.writeValue(store_name);
        dest.writeValue(user_mobile);
        dest.writeValue(user_name);
        dest.writeValue(user_id);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks this factory up by the field name CREATOR when it unparcels, so the name and
     * the static final modifiers must stay.
     */
    public static final Creator<ManagerBean> CREATOR = new Creator<ManagerBean>() {
        @Override
        public ManagerBean createFromParcel(Parcel in) {
            return new ManagerBean(in);
        }

        @Override
        public ManagerBean[] newArray(int size) {
            return new ManagerBean[size];
        }
    };
}
