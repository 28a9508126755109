/*
 * Pairs a string label with an int val and passes them between Android components as a Parcelable.
 * The parcel stream holds the int first and the string second.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class MoreNewsInfo extends BaseModel implements Parcelable {
    public static final Parcelable.Creator<MoreNewsInfo> CREATOR = new Parcelable.Creator<MoreNewsInfo>() {
        @Override
        public MoreNewsInfo createFromParcel(Parcel parcel) {
            return new MoreNewsInfo(parcel);
        }

        @Override
        public MoreNewsInfo[] newArray(int size) {
            return new MoreNewsInfo[size];
        }
    };
    private String label;
    private int val;

    public MoreNewsInfo() {
    }

    protected MoreNewsInfo(Parcel parcel) {
        // val is read before label, matching writeToParcel; swapping the order on only one side
        // would misalign the int and string reads.
        this.val = parcel.readInt();
        this.label = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.val);
        parcel.writeString(this.label);
    }

    public int getVal() {
        return this.val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
