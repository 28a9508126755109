/*
 * Carries a customer's id, name, mobile and two time strings together with a list of
 * SeeCustomerHouseInfor entries, and parcels the whole tree. writeToParcel writes the five scalar
 * fields and then the housings list, and each house entry writes its own tracks list of
 * SeeCustomerFollow. The Parcel constructor, reached through CREATOR, reads everything back in the
 * same order, so the field order here and in both nested classes must stay in step.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class SeeCustomerBean extends BaseBean implements Parcelable {

    private int ctr_id;
    private String ctr_name;
    private String ctr_mobile;
    /**
     * Both time fields are strings, so they are parceled with writeString and keep whatever text
     * the caller set, null included.
     */
    private String create_time;
    private String update_time;

    private ArrayList<SeeCustomerHouseInfor> housings;

    public SeeCustomerBean() {
    }

    /**
     * Reads ctr_id first and then the four strings, mirroring writeToParcel; reordering only one
     * side would silently swap or shift values.
     */
    protected SeeCustomerBean(Parcel in) {
        ctr_id = in.readInt();
        ctr_name = in.readString();
        ctr_mobile = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        // Recreates each house entry through SeeCustomerHouseInfor.CREATOR; a null housings list
        // comes back as null, not as an empty list.
        housings = in.createTypedArrayList(SeeCustomerHouseInfor.CREATOR);
    }

    public static final Creator<SeeCustomerBean> CREATOR = new Creator<SeeCustomerBean>() {
        @Override
        public SeeCustomerBean createFromParcel(Parcel in) {
            return new SeeCustomerBean(in);
        }

        @Override
        public SeeCustomerBean[] newArray(int size) {
            return new SeeCustomerBean[size];
        }
    };

    public String getCreate_time() {
        return create_time;
    }

    public int getCtr_id() {
        return ctr_id;
    }

    public String getCtr_mobile() {
        return ctr_mobile;
    }

    public String getCtr_name() {
        return ctr_name;
    }

    /**
     * Returns the live list rather than a copy, so edits through it change what the next
     * writeToParcel writes.
     */
    public ArrayList<SeeCustomerHouseInfor> getHousings() {
        return housings;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCtr_id(int ctr_id) {
        this.ctr_id = ctr_id;
    }

    public void setCtr_mobile(String ctr_mobile) {
        this.ctr_mobile = ctr_mobile;
    }

    public void setCtr_name(String ctr_name) {
        this.ctr_name = ctr_name;
    }

    public void setHousings(ArrayList<SeeCustomerHouseInfor> housings) {
        this.housings = housings;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ctr_id);
        dest.writeString(ctr_name);
        dest.writeString(ctr_mobile);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeTypedList(housings);
    }
}
