/*
 * Carries a single server message string, read from JSON and passable between components as a
 * Parcelable whose only parcel content is msg.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class PublicResultBean extends BaseModel implements Parcelable {

    public PublicResultBean() {

    }

    /**
     * Reads back the one string that writeToParcel writes. A null msg survives the round trip as
     * null.
     */
    protected PublicResultBean(Parcel in) {
        this.msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
    }

    public static final Creator<PublicResultBean> CREATOR = new Creator<PublicResultBean>() {
        @Override
        public PublicResultBean createFromParcel(Parcel source) {
            return new PublicResultBean(source);
        }

        @Override
        public PublicResultBean[] newArray(int size) {
            return new PublicResultBean[size];
        }
    };

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
