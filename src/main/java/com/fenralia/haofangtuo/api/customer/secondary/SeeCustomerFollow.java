/*
 * Holds one follow-up record (an id with a description, a status and two time strings) and parcels
 * it as the innermost element of the SeeCustomerBean tree, where SeeCustomerHouseInfor writes
 * these records as its tracks list. It has no nested lists, so writeToParcel and the Parcel
 * constructor each handle exactly five values in the same order.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class SeeCustomerFollow extends BaseBean implements Parcelable {

    private int id;
    private String follow_desc;
    private String process_status;
    private String create_time;
    private String update_time;

    public SeeCustomerFollow() {
    }

    /**
     * Reads id first and then the four strings, matching writeToParcel. Swapping follow_desc and
     * process_status in only one of the two methods would raise no error, but because both are
     * strings it would silently exchange their values.
     */
    protected SeeCustomerFollow(Parcel in) {
        id = in.readInt();
        follow_desc = in.readString();
        process_status = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    /**
     * SeeCustomerHouseInfor passes this CREATOR to createTypedArrayList to rebuild its tracks, one
     * call per element.
     */
    public static final Creator<SeeCustomerFollow> CREATOR = new Creator<SeeCustomerFollow>() {
        @Override
        public SeeCustomerFollow createFromParcel(Parcel in) {
            return new SeeCustomerFollow(in);
        }

        @Override
        public SeeCustomerFollow[] newArray(int size) {
            return new SeeCustomerFollow[size];
        }
    };

    public String getCreate_time() {
        return create_time;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(follow_desc);
        dest.writeString(process_status);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }
}
