/*
 * Holds a building-number choice as id, name and unit strings, and is parcelable so it can travel
 * in an Intent or Bundle. Fields are written and read back in the order id, name, unit.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnSecondHandHouseBuildingNumberBean implements Parcelable {
    private String id;
    private String name;
    private String unit;

    public ReturnSecondHandHouseBuildingNumberBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Each readValue consumes the type tag that writeValue wrote before the value; all three
     * fields are strings, so swapping two lines silently hands one field's text to another.
     */
    protected ReturnSecondHandHouseBuildingNumberBean(Parcel in) {
        id = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        unit = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReturnSecondHandHouseBuildingNumberBean> CREATOR = new Creator<ReturnSecondHandHouseBuildingNumberBean>() {
        @Override
        public ReturnSecondHandHouseBuildingNumberBean createFromParcel(Parcel in) {
            return new ReturnSecondHandHouseBuildingNumberBean(in);
        }

        @Override
        public ReturnSecondHandHouseBuildingNumberBean[] newArray(int size) {
            return new ReturnSecondHandHouseBuildingNumberBean[size];
        }
    };
}
