/*
 * Parcelable holder for one string key, so a tag can be passed inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must stay in step: each handles exactly one string, in
 * the same order, and CREATOR rebuilds objects through that constructor.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class TagBean extends BaseBean implements Parcelable {
    private String key;

    public TagBean() {
        super();
    }

    /**
     * Only key is restored; no state from BaseBean is written to or read from the parcel.
     */
    protected TagBean(Parcel in) {
        key = in.readString();
    }

    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }
}
