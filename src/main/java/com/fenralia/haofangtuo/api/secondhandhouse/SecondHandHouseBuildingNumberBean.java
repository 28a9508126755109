/*
 * Wraps a switch value and a list of building entries, and passes both through an Android Parcel.
 * writeToParcel writes the int and then the list, and the Parcel constructor reads them back in
 * that same order. Each list element is flattened by its own writeToParcel and rebuilt through its
 * CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondHandHouseBuildingNumberBean extends BaseModel implements Parcelable {

    private int loupan_framework_switch;
    /**
     * The field is public as well as exposed by a getter and setter, so callers can replace it
     * directly. The setter stores the reference it is given without copying it.
     */
    public ArrayList<SecondHandHouseBuildingNumberBeanList> build;

    public SecondHandHouseBuildingNumberBean() {
    }

    public int getLoupan_framework_switch() {
        return loupan_framework_switch;
    }

    public void setLoupan_framework_switch(int loupan_framework_switch) {
        this.loupan_framework_switch = loupan_framework_switch;
    }


    public ArrayList<SecondHandHouseBuildingNumberBeanList> getBuild() {
        return build;
    }

    public void setBuild(ArrayList<SecondHandHouseBuildingNumberBeanList> build) {
        this.build = build;
    }


    protected SecondHandHouseBuildingNumberBean(Parcel in) {
        loupan_framework_switch = in.readInt();
        build = in.createTypedArrayList(SecondHandHouseBuildingNumberBeanList.CREATOR);
    }

    public static final Creator<SecondHandHouseBuildingNumberBean> CREATOR = new Creator<SecondHandHouseBuildingNumberBean>() {
        @Override
        public SecondHandHouseBuildingNumberBean createFromParcel(Parcel in) {
            return new SecondHandHouseBuildingNumberBean(in);
        }

        @Override
        public SecondHandHouseBuildingNumberBean[] newArray(int size) {
            return new SecondHandHouseBuildingNumberBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.loupan_framework_switch);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.build);
    }
}
