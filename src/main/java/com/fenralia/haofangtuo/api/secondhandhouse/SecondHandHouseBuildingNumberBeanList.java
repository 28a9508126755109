/*
 * Describes one building with four string values, a list of unit entries and a list of room
 * strings, and flattens them into an Android Parcel for transfer. writeToParcel and the Parcel
 * constructor share one fixed order: the four strings, then the unit list, then the room list. The
 * getters and setters are declared in a different order, which has no effect on the Parcel layout.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SecondHandHouseBuildingNumberBeanList implements Parcelable {

    private String build_id;
    private String build_name;
    private String build_unit;
    private String room_unit;
    private ArrayList<SecondHandHouseUnitBean> unit;
    private ArrayList<String> room;


    public SecondHandHouseBuildingNumberBeanList() {
    }


    /**
     * Each read must match the write at the same position. readString and createStringArrayList
     * both return null when null was written.
     */
    protected SecondHandHouseBuildingNumberBeanList(Parcel in) {
        build_id = in.readString();
        build_name = in.readString();
        build_unit = in.readString();
        room_unit = in.readString();
        // Unit entries are rebuilt through SecondHandHouseUnitBean.CREATOR, so that class must
        // keep a matching read and write order of its own.
        unit = in.createTypedArrayList(SecondHandHouseUnitBean.CREATOR);
        room = in.createStringArrayList();
    }

    public static final Creator<SecondHandHouseBuildingNumberBeanList> CREATOR = new Creator<SecondHandHouseBuildingNumberBeanList>() {
        @Override
        public SecondHandHouseBuildingNumberBeanList createFromParcel(Parcel in) {
            return new SecondHandHouseBuildingNumberBeanList(in);
        }

        @Override
        public SecondHandHouseBuildingNumberBeanList[] newArray(int size) {
            return new SecondHandHouseBuildingNumberBeanList[size];
        }
    };

    public String getBuild_id() {
        return build_id;
    }

    public void setBuild_id(String build_id) {
        this.build_id = build_id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public ArrayList<SecondHandHouseUnitBean> getUnit() {
        return unit;
    }

    public void setUnit(ArrayList<SecondHandHouseUnitBean> unit) {
        this.unit = unit;
    }

    public ArrayList<String> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<String> room) {
        this.room = room;
    }

    public String getBuild_unit() {
        return build_unit;
    }

    public void setBuild_unit(String build_unit) {
        this.build_unit = build_unit;
    }

    public String getRoom_unit() {
        return room_unit;
    }

    public void setRoom_unit(String room_unit) {
        this.room_unit = room_unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.build_id);
        dest.writeString(this.build_name);
        dest.writeString(this.build_unit);
        dest.writeString(this.room_unit);
        // The typed list is written before the string list. A null in either place is stored as a
        // length of -1 and read back as null.
        dest.writeTypedList(this.unit);
        dest.writeStringList(this.room);
    }
}
