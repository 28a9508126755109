/*
 * Holds a completion value and the list of thaw entries for a funds thaw. fastjson reads it from
 * JSON, and when it is parcelled, each ThawItemBean in the list is written and rebuilt by that
 * class's own parcel methods.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 资金解冻情况信息
 */

public class ThawListBean extends BaseModel implements Parcelable {
    @JSONField(name = "complete_date")
    private long completeDate;
    /**
     * Holds ThawItemBean elements, while SignRegulatoryBean maps the same thaw_list key to
     * ThawBean elements.
     */
    @JSONField(name = "thaw_list")
    private ArrayList<ThawItemBean> thawList;

    public ThawListBean() {
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public ArrayList<ThawItemBean> getThawList() {
        return thawList;
    }

    public void setThawList(ArrayList<ThawItemBean> thawList) {
        this.thawList = thawList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes -1 for a null list, so a null thawList is rebuilt as null rather than
     * as an empty list. The Parcel constructor reads completeDate first and then the list, in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.completeDate);
        dest.writeTypedList(this.thawList);
    }

    protected ThawListBean(Parcel in) {
        this.completeDate = in.readLong();
        // ThawItemBean.CREATOR builds each element, so a change to that class's parcel order also
        // changes how this list is read.
        this.thawList = in.createTypedArrayList(ThawItemBean.CREATOR);
    }

    public static final Creator<ThawListBean> CREATOR = new Creator<ThawListBean>() {
        @Override
        public ThawListBean createFromParcel(Parcel source) {
            return new ThawListBean(source);
        }

        @Override
        public ThawListBean[] newArray(int size) {
            return new ThawListBean[size];
        }
    };
}
