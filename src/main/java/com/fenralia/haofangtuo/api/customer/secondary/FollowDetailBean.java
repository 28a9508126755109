/*
 * Holds one follow-up record (a description, a long time value and an int step id) and parcels
 * them in that order as string, long and int.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class FollowDetailBean extends BaseBean implements Parcelable {

    private String follow_up_desc;
    /**
     * Stored as a long and parcelled with writeLong and readLong, so the full 64-bit value
     * survives a round trip.
     */
    private long follow_up_time;
    private int follow_up_step_id;

    public FollowDetailBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: string, long, int; a mismatch would
     * misread the time and step id rather than fail.
     */
    protected FollowDetailBean(Parcel in) {
        follow_up_desc = in.readString();
        follow_up_time = in.readLong();
        follow_up_step_id = in.readInt();
    }

    public static final Creator<FollowDetailBean> CREATOR = new Creator<FollowDetailBean>() {
        @Override
        public FollowDetailBean createFromParcel(Parcel in) {
            return new FollowDetailBean(in);
        }

        @Override
        public FollowDetailBean[] newArray(int size) {
            return new FollowDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFollow_up_desc() {
        return follow_up_desc;
    }

    public int getFollow_up_step_id() {
        return follow_up_step_id;
    }

    public long getFollow_up_time() {
        return follow_up_time;
    }

    public void setFollow_up_desc(String follow_up_desc) {
        this.follow_up_desc = follow_up_desc;
    }

    public void setFollow_up_step_id(int follow_up_step_id) {
        this.follow_up_step_id = follow_up_step_id;
    }

    public void setFollow_up_time(int follow_up_time) {
        this.follow_up_time = follow_up_time;
    }

    /**
     * Writes desc, time and step id in the order the Parcel constructor reads them; add any new
     * field at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(follow_up_desc);
        dest.writeLong(follow_up_time);
        dest.writeInt(follow_up_step_id);
    }
}
