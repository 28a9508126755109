/*
 * Holds one filter group: an int code_id, a name and a list of HouseManagerFilterChildren,
 * parcelled as int, string, then typed list. HouseManagerFilter carries a list of these, so its
 * parcel layout nests this one.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HouseManagerFilterList implements Parcelable {
    private int code_id;
    private String name;
    private ArrayList<HouseManagerFilterChildren> children;

    /**
     * Reads code_id, name and children in the order writeToParcel writes them. children are
     * rebuilt through HouseManagerFilterChildren.CREATOR and stay null if a null list was written.
     */
    protected HouseManagerFilterList(Parcel in) {
        code_id = in.readInt();
        name = in.readString();
        children = in.createTypedArrayList(HouseManagerFilterChildren.CREATOR);
    }

    public static final Creator<HouseManagerFilterList> CREATOR = new Creator<HouseManagerFilterList>() {
        @Override
        public HouseManagerFilterList createFromParcel(Parcel in) {
            return new HouseManagerFilterList(in);
        }

        @Override
        public HouseManagerFilterList[] newArray(int size) {
            return new HouseManagerFilterList[size];
        }
    };

    public HouseManagerFilterList() {

    }

    public int getCode_id() {
        return code_id;
    }

    public void setCode_id(int code_id) {
        this.code_id = code_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<HouseManagerFilterChildren> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<HouseManagerFilterChildren> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code_id);
        dest.writeString(name);
        // The child list goes last, so any new scalar field must be placed at the same point in
        // both this method and the Parcel constructor.
        dest.writeTypedList(children);
    }
}
