/*
 * Carries a date, an int status, an int step, a subtitle and a title, and makes them Parcelable.
 * writeToParcel stores the five values as tagged values in field order, and the Parcel constructor
 * reads them back in the same order, unboxing the two ints. CREATOR lets the framework rebuild
 * single entries and arrays.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

public class MyIncomeOrderTrackInfo implements Parcelable {
    private String date;
    private int status;
    /**
     * step and status are kept apart. Nothing here derives one from the other or limits their
     * range, so any int is accepted.
     */
    private int step;
    private String subTitle;
    private String title;

    public MyIncomeOrderTrackInfo() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected MyIncomeOrderTrackInfo(Parcel in) {
        date = (String) in.readValue(getClass().getClassLoader());
        // The Integer casts rely on the second and third slots holding the boxed ints written by
        // writeToParcel. Reordering either side would put a String there and throw
        // ClassCastException.
        status = (Integer) in.readValue(getClass().getClassLoader());
        step = (Integer) in.readValue(getClass().getClassLoader());
        subTitle = (String) in.readValue(getClass().getClassLoader());
        title = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeValue(status);
        dest.writeValue(step);
        dest.writeValue(subTitle);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyIncomeOrderTrackInfo> CREATOR = new Creator<MyIncomeOrderTrackInfo>() {
        @Override
        public MyIncomeOrderTrackInfo createFromParcel(Parcel in) {
            return new MyIncomeOrderTrackInfo(in);
        }

        @Override
        public MyIncomeOrderTrackInfo[] newArray(int size) {
            return new MyIncomeOrderTrackInfo[size];
        }
    };
}
