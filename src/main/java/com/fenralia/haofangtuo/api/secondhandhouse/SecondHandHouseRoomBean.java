/*
 * Holds a room's id and name, both strings, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the id and then the name, and CREATOR rebuilds the bean by
 * reading them back in that order through the protected constructor.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondHandHouseRoomBean implements Parcelable {

    private String room_id;
    private String room_name;

    public SecondHandHouseRoomBean() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Room_id goes first; the Parcel constructor must read in this same order.
        dest.writeString(this.room_id);
        dest.writeString(this.room_name);
    }

    /**
     * Either string may come back null if it was null when written.
     */
    protected SecondHandHouseRoomBean(Parcel in) {
        this.room_id = in.readString();
        this.room_name = in.readString();
    }

    public static final Creator<SecondHandHouseRoomBean> CREATOR = new Creator<SecondHandHouseRoomBean>() {
        @Override
        public SecondHandHouseRoomBean createFromParcel(Parcel source) {
            return new SecondHandHouseRoomBean(source);
        }

        @Override
        public SecondHandHouseRoomBean[] newArray(int size) {
            return new SecondHandHouseRoomBean[size];
        }
    };
}
