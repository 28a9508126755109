/*
 * Holds one tracking record (its own id, a customer_housing_id, a process status, a description,
 * and create and update time strings) and makes it Parcelable. The Parcel layout is two ints
 * followed by four Strings, and writeToParcel and the Parcel constructor that CREATOR calls both
 * use that same order.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 房源跟踪bean
 */
public class HftSecondaryCtrResTrackBean extends BaseBean implements Parcelable {

    private int id;
    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int customer_housing_id;
    /**
     * Kept as a free String, so its allowed values are not checked here.
     */
    private String process_status;
    private String follow_desc;
    private String create_time;
    private String update_time;

    public HftSecondaryCtrResTrackBean() {
    }

    /**
     * Reads id, customer_housing_id, process_status, follow_desc, create_time and update_time,
     * which must stay the order writeToParcel writes them in.
     */
    protected HftSecondaryCtrResTrackBean(Parcel in) {
        id = in.readInt();
        customer_housing_id = in.readInt();
        process_status = in.readString();
        follow_desc = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    public static final Creator<HftSecondaryCtrResTrackBean> CREATOR = new Creator<HftSecondaryCtrResTrackBean>() {
        @Override
        public HftSecondaryCtrResTrackBean createFromParcel(Parcel in) {
            return new HftSecondaryCtrResTrackBean(in);
        }

        @Override
        public HftSecondaryCtrResTrackBean[] newArray(int size) {
            return new HftSecondaryCtrResTrackBean[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance as the public field.
     */
    public static Creator<HftSecondaryCtrResTrackBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getCustomer_housing_id() {
        return customer_housing_id;
    }

    public String getFollow_desc() {
        return follow_desc;
    }

    public int getId() {
        return id;
    }

    public String getProcess_status() {
        return process_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCustomer_housing_id(int customer_housing_id) {
        this.customer_housing_id = customer_housing_id;
    }

    public void setFollow_desc(String follow_desc) {
        this.follow_desc = follow_desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProcess_status(String process_status) {
        this.process_status = process_status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Add any new field to both this method and the Parcel constructor at the same position, or
     * later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customer_housing_id);
        dest.writeString(process_status);
        dest.writeString(follow_desc);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }
}
