/*
 * Describes one unit of a building: its id, name, unitUnit string and a list of room strings, and
 * is parcelable for passing between screens. The room list is written first and read first, ahead
 * of the three strings.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class SecondHandHouseUnitBean implements Parcelable {
    /**
     * room may be null; writeValue then writes a null marker and the constructor reads back null,
     * not an empty list.
     */
    private ArrayList<String> room;
    private String unitId;
    private String unitName;
    private String unitUnit;

    public SecondHandHouseUnitBean() {
    }

    public ArrayList<String> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<String> room) {
        this.room = room;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitUnit() {
        return unitUnit;
    }

    public void setUnitUnit(String unitUnit) {
        this.unitUnit = unitUnit;
    }

    protected SecondHandHouseUnitBean(Parcel in) {
        // readValue rebuilds a list written by writeValue as an ArrayList, which the raw cast
        // relies on; each String element is restored in order.
        room = (ArrayList) in.readValue(getClass().getClassLoader());
        unitId = (String) in.readValue(getClass().getClassLoader());
        unitName = (String) in.readValue(getClass().getClassLoader());
        unitUnit = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor: room, unitId, unitName, unitUnit.
        dest.writeValue(room);
        dest.writeValue(unitId);
        dest.writeValue(unitName);
        dest.writeValue(unitUnit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecondHandHouseUnitBean> CREATOR = new Creator<SecondHandHouseUnitBean>() {
        @Override
        public SecondHandHouseUnitBean createFromParcel(Parcel in) {
            return new SecondHandHouseUnitBean(in);
        }

        @Override
        public SecondHandHouseUnitBean[] newArray(int size) {
            return new SecondHandHouseUnitBean[size];
        }
    };
}
