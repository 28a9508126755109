/*
 * Holds an id, a title, six free-text sections and a status int for a listing, and flattens them
 * into a Parcel so they can be passed between Android components. The Parcel constructor reads the
 * nine values in the same order that writeToParcel writes them. CREATOR wraps that constructor for
 * the framework, and the getters and setters read and replace the fields directly, with no checks.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 房源补充描述
 */
public class SecondHandHouseSuppleDescriptionBean extends BaseModel implements Parcelable {
    /**
     * 0 when the bean comes from the no-arg constructor and is never set; it is the first int in
     * the parcel.
     */
    private int job_id;
    private String title;

    private String core_point;
    private String apart_intr;
    private String sell_motive;
    private String tax_state;
    private String community_intr;//小区简介
    private String traffic_travel;//交通出行

    /**
     * The second and last int in the parcel, written after all seven strings, so its position
     * depends on how many strings precede it.
     */
    private int house_desc_status;


    public SecondHandHouseSuppleDescriptionBean() {
    }

    /**
     * Order must match writeToParcel exactly: one int, seven strings, one int. A string written as
     * null by writeString comes back as null, not as an empty string.
     */
    protected SecondHandHouseSuppleDescriptionBean(Parcel in) {
        job_id = in.readInt();
        title = in.readString();
        core_point = in.readString();
        apart_intr = in.readString();
        sell_motive = in.readString();
        tax_state = in.readString();
        community_intr = in.readString();
        traffic_travel = in.readString();
        house_desc_status = in.readInt();

    }

    /**
     * Lets the framework rebuild instances from a Parcel; newArray returns an array filled with
     * nulls.
     */
    public static final Creator<SecondHandHouseSuppleDescriptionBean> CREATOR = new Creator<SecondHandHouseSuppleDescriptionBean>() {
        @Override
        public SecondHandHouseSuppleDescriptionBean createFromParcel(Parcel in) {
            return new SecondHandHouseSuppleDescriptionBean(in);
        }

        @Override
        public SecondHandHouseSuppleDescriptionBean[] newArray(int size) {
            return new SecondHandHouseSuppleDescriptionBean[size];
        }
    };


    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCore_point() {
        return core_point;
    }

    public void setCore_point(String core_point) {
        this.core_point = core_point;
    }

    public String getApart_intr() {
        return apart_intr;
    }

    public void setApart_intr(String apart_intr) {
        this.apart_intr = apart_intr;
    }

    public String getSell_motive() {
        return sell_motive;
    }

    public void setSell_motive(String sell_motive) {
        this.sell_motive = sell_motive;
    }

    public String getTax_state() {
        return tax_state;
    }

    public void setTax_state(String tax_state) {
        this.tax_state = tax_state;
    }

    public String getCommunity_intr() {
        return community_intr;
    }

    public void setCommunity_intr(String community_intr) {
        this.community_intr = community_intr;
    }

    public String getTraffic_travel() {
        return traffic_travel;
    }

    public void setTraffic_travel(String traffic_travel) {
        this.traffic_travel = traffic_travel;
    }

    public int getHouse_desc_status() {
        return house_desc_status;
    }

    public void setHouse_desc_status(int house_desc_status) {
        this.house_desc_status = house_desc_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same nine values the Parcel constructor reads, in the same order; a new field
     * must be added to both methods at the matching position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(job_id);
        dest.writeString(title);
        dest.writeString(core_point);
        dest.writeString(apart_intr);
        dest.writeString(sell_motive);
        dest.writeString(tax_state);
        dest.writeString(community_intr);
        dest.writeString(traffic_travel);
        dest.writeInt(house_desc_status);
    }
}
