/*
 * Parcelable flag that tells whether an item is collected, mapped from the JSON key is_collect and
 * stored as an int.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @ClassName CollectBean
 */
public class CollectBean extends BaseModel implements Parcelable {
    /**
     * fastjson maps the JSON field is_collect onto isCollect through this annotation, since the
     * two names differ.
     */
    @JSONField(name = "is_collect")
    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public CollectBean() {

    }

    /**
     * The one int read here is the one writeToParcel writes, so both sides must change together if
     * fields are added.
     */
    protected CollectBean(Parcel in) {
        isCollect = in.readInt();
    }

    public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
        @Override
        public CollectBean createFromParcel(Parcel in) {
            return new CollectBean(in);
        }

        @Override
        public CollectBean[] newArray(int size) {
            return new CollectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isCollect);
    }
}
