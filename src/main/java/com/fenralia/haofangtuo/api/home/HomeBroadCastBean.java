/*
 * Wraps a list of strings named result on top of BaseModel, and copies only that list to and from
 * an Android Parcel.
 */
package com.fenralia.haofangtuo.api.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class HomeBroadCastBean extends BaseModel implements Parcelable{

    List<String> result;

    public HomeBroadCastBean() {
    }

    /**
     * createStringArrayList returns null when writeStringList was given null, so a null result
     * survives the round trip; anything held in BaseModel is not read here.
     */
    protected HomeBroadCastBean(Parcel in) {
        result = in.createStringArrayList();
    }

    public static final Creator<HomeBroadCastBean> CREATOR = new Creator<HomeBroadCastBean>() {
        @Override
        public HomeBroadCastBean createFromParcel(Parcel in) {
            return new HomeBroadCastBean(in);
        }

        @Override
        public HomeBroadCastBean[] newArray(int size) {
            return new HomeBroadCastBean[size];
        }
    };

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only result, which is the single value the Parcel constructor reads back.
        dest.writeStringList(result);
    }
}
