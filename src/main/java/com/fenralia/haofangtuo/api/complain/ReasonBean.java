/*
 * Holds one complaint reason, an id and a description, mapped from the JSON keys complain_id and
 * complain_desc. It is flattened as id then description and rebuilt in that order by the protected
 * constructor, which CREATOR calls.
 */
package com.fenralia.haofangtuo.api.complain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReasonBean extends BaseModel implements Parcelable {

    @JSONField(name = "complain_id")
    private int    iId;
    @JSONField(name = "complain_desc")
    private String sComplainDesc;

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getsComplainDesc() {
        return sComplainDesc;
    }

    public void setsComplainDesc(String sComplainDesc) {
        this.sComplainDesc = sComplainDesc;
    }

    public ReasonBean() {}

    /**
     * Must read the int before the string to match writeToParcel. HouseComplainReasonBean depends
     * on this order through CREATOR when rebuilding its list.
     */
    protected ReasonBean(Parcel in) {
        iId = in.readInt();
        sComplainDesc = in.readString();
    }

    public static final Creator<ReasonBean> CREATOR = new Creator<ReasonBean>() {
        @Override
        public ReasonBean createFromParcel(Parcel in) {
            return new ReasonBean(in);
        }

        @Override
        public ReasonBean[] newArray(int size) {
            return new ReasonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(sComplainDesc);
    }
}
