/*
 * Holds one follow-up note with create_time and remark, and can pass through an Android Parcel.
 * Both fields are written with writeValue, which also records nulls, so a null remark comes back
 * null. The Parcel constructor reads them in the same order they were written.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowUpBean implements Parcelable {
    private String create_time;
    private String remark;

    public FollowUpBean() {
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reading in a different order from writeToParcel would swap create_time and remark silently,
     * since both are strings.
     */
    protected FollowUpBean(Parcel in) {
        create_time = (String) in.readValue(getClass().getClassLoader());
        remark = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(create_time);
        dest.writeValue(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowUpBean> CREATOR = new Creator<FollowUpBean>() {
        @Override
        public FollowUpBean createFromParcel(Parcel in) {
            return new FollowUpBean(in);
        }

        @Override
        public FollowUpBean[] newArray(int size) {
            return new FollowUpBean[size];
        }
    };
}
