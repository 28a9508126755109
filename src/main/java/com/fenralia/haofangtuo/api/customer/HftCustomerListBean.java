/*
 * Holds one customer row, made of three ints and four strings, and makes it Parcelable.
 * writeToParcel and the protected Parcel constructor must agree on field order, and CREATOR
 * connects that constructor to Android's unparcelling.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

public class HftCustomerListBean implements Parcelable {
    private int customerId;
    private int isAuth;
    private int level;
    private String mobile;
    private String name;
    private String requireType;
    private String source;

    public HftCustomerListBean() {
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getRequireType() {
        return requireType;
    }

    public void setRequireType(String requireType) {
        this.requireType = requireType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Reads in the exact order writeToParcel writes: three ints, then four strings. Adding a field
     * to one method but not the other shifts every later value.
     */
    protected HftCustomerListBean(Parcel in) {
        // The int fields are written as boxed Integers, so readValue returns non-null Integer
        // objects here and unboxing never throws for data this class wrote.
        customerId = (Integer) in.readValue(getClass().getClassLoader());
        isAuth = (Integer) in.readValue(getClass().getClassLoader());
        level = (Integer) in.readValue(getClass().getClassLoader());
        mobile = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        requireType = (String) in.readValue(getClass().getClassLoader());
        source = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue autoboxes each int and adds a type tag. This costs more bytes than writeInt
        // but matches the readValue calls in the constructor.
        dest.writeValue(customerId);
        dest.writeValue(isAuth);
        dest.writeValue(level);
        dest.writeValue(mobile);
        dest.writeValue(name);
        dest.writeValue(requireType);
        dest.writeValue(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required public static field. createFromParcel delegates to the protected constructor, and
     * newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<HftCustomerListBean> CREATOR = new Creator<HftCustomerListBean>() {
        @Override
        public HftCustomerListBean createFromParcel(Parcel in) {
            return new HftCustomerListBean(in);
        }

        @Override
        public HftCustomerListBean[] newArray(int size) {
            return new HftCustomerListBean[size];
        }
    };
}
