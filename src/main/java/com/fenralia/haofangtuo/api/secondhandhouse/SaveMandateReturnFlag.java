/*
 * Holds a single string flag and passes it between Android components as a Parcelable, with one
 * string written and read.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SaveMandateReturnFlag extends BaseModel implements Parcelable {

    /**
     * Package-private, so classes in this package can read and write it directly as well as
     * through the accessors. It may be null, and a null value survives the parcel round trip.
     */
    String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public SaveMandateReturnFlag() {
    }

    protected SaveMandateReturnFlag(Parcel in) {
        flag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaveMandateReturnFlag> CREATOR = new Creator<SaveMandateReturnFlag>() {
        @Override
        public SaveMandateReturnFlag createFromParcel(Parcel in) {
            return new SaveMandateReturnFlag(in);
        }

        @Override
        public SaveMandateReturnFlag[] newArray(int size) {
            return new SaveMandateReturnFlag[size];
        }
    };
}
