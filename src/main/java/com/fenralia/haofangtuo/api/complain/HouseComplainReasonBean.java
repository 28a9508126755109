/*
 * Wraps the list of complaint reasons taken from the JSON key "complain_list" and passes it
 * through a Parcel as one typed list of ReasonBean.
 */
package com.fenralia.haofangtuo.api.complain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HouseComplainReasonBean extends BaseModel implements Parcelable {

    @JSONField(name = "complain_list")
    private ArrayList<ReasonBean> list;

    public ArrayList<ReasonBean> getList() {
        return list;
    }

    public void setList(ArrayList<ReasonBean> list) {
        this.list = list;
    }

    public HouseComplainReasonBean() {}


    protected HouseComplainReasonBean(Parcel in) {
        // Pairs with writeTypedList below: entries are rebuilt with ReasonBean.CREATOR, and a null
        // list comes back as null.
        list = in.createTypedArrayList(ReasonBean.CREATOR);
    }

    public static final Creator<HouseComplainReasonBean> CREATOR = new Creator<HouseComplainReasonBean>() {
        @Override
        public HouseComplainReasonBean createFromParcel(Parcel in) {
            return new HouseComplainReasonBean(in);
        }

        @Override
        public HouseComplainReasonBean[] newArray(int size) {
            return new HouseComplainReasonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
