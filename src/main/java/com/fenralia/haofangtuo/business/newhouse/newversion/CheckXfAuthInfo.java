/*
 * Holds a single int flag, mapped from the JSON key "is_zj", and makes it Parcelable. The one
 * field is written in writeToParcel and read back in the Parcel constructor, so this class has no
 * ordering risk.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CheckXfAuthInfo extends BaseModel implements Parcelable {


    @JSONField(name = "is_zj")
    private int isZj;

    public int getIsZj() {
        return isZj;
    }

    public void setIsZj(int isZj) {
        this.isZj = isZj;
    }

    public CheckXfAuthInfo() {
    }

    /**
     * Reads the same single int that writeToParcel writes. A second field would have to be added
     * in the same order in both methods.
     */
    protected CheckXfAuthInfo(Parcel in) {
        this.isZj = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isZj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckXfAuthInfo> CREATOR = new Creator<CheckXfAuthInfo>() {
        @Override
        public CheckXfAuthInfo createFromParcel(Parcel source) {
            return new CheckXfAuthInfo(source);
        }

        @Override
        public CheckXfAuthInfo[] newArray(int size) {
            return new CheckXfAuthInfo[size];
        }
    };
}
