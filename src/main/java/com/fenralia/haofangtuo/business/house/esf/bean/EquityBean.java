/*
 * Holds one contact entry, made up of a name, a phone number and the relation to the owner as the
 * field comment lists them. The entry is decoded from equity_* JSON keys and copied through a
 * Parcel in that fixed order. EquityInfoDetail keeps a list of these and parcels them with this
 * class's CREATOR.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EquityBean extends BaseModel implements Parcelable {
    /**
     * equity_name : 联系人
     * equity_phone : 联系电话
     * equity_relation : 与产权人关系
     */
    @JSONField(name = "equity_name")
    private String equityName;
    @JSONField(name = "equity_phone")
    private String equityPhone;
    @JSONField(name = "equity_relation")
    private String equityRelation;

    public EquityBean() {
    }

    /**
     * Reads the three Strings in the order writeToParcel writes them, and any of them may come
     * back null.
     */
    protected EquityBean(Parcel in) {
        equityName = in.readString();
        equityPhone = in.readString();
        equityRelation = in.readString();
    }

    /**
     * EquityInfoDetail passes this CREATOR to createTypedArrayList, so it is also how each list
     * element is rebuilt.
     */
    public static final Creator<EquityBean> CREATOR = new Creator<EquityBean>() {
        @Override
        public EquityBean createFromParcel(Parcel in) {
            return new EquityBean(in);
        }

        @Override
        public EquityBean[] newArray(int size) {
            return new EquityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equityName);
        dest.writeString(equityPhone);
        dest.writeString(equityRelation);
    }

    public String getEquityName() {
        return equityName;
    }

    public void setEquityName(String equityName) {
        this.equityName = equityName;
    }

    public String getEquityPhone() {
        return equityPhone;
    }

    public void setEquityPhone(String equityPhone) {
        this.equityPhone = equityPhone;
    }

    public String getEquityRelation() {
        return equityRelation;
    }

    public void setEquityRelation(String equityRelation) {
        this.equityRelation = equityRelation;
    }


}
