/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance rebuilt through CREATOR is a fresh empty object. Adding a field means
 * adding a matching write and read at the same position on both sides.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatInfoBean implements Parcelable {

    public WechatInfoBean() {
    }

    protected WechatInfoBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WechatInfoBean> CREATOR = new Creator<WechatInfoBean>() {
        @Override
        public WechatInfoBean createFromParcel(Parcel in) {
            return new WechatInfoBean(in);
        }

        @Override
        public WechatInfoBean[] newArray(int size) {
            return new WechatInfoBean[size];
        }
    };
}
