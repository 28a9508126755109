/*
 * Wraps a list of SignInbean sign-up records so the whole list can be parcelled as one object.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SignInListData extends BaseModel implements Parcelable {

    private ArrayList<SignInbean> list;

    public ArrayList<SignInbean> getList() {
        return list;
    }

    public void setList(ArrayList<SignInbean> list) {
        this.list = list;
    }
    public SignInListData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as typed entries, each SignInbean parcelling itself; a null list is
        // written as absent and read back as null.
        dest.writeTypedList(this.list);
    }

    protected SignInListData(Parcel in) {
        // Rebuilds each entry with SignInbean.CREATOR, so the element type here must match what
        // writeToParcel wrote.
        this.list = in.createTypedArrayList(SignInbean.CREATOR);
    }

    public static final Parcelable.Creator<SignInListData> CREATOR = new Parcelable.Creator<SignInListData>() {
        @Override
        public SignInListData createFromParcel(Parcel source) {
            return new SignInListData(source);
        }

        @Override
        public SignInListData[] newArray(int size) {
            return new SignInListData[size];
        }
    };
}
