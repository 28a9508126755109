/*
 * Holds one complaint chat entry: the time, the description text and an integer type. JSON fills
 * it through @JSONField for the two strings and by default naming for type. It is flattened to a
 * Parcel as time, description, type, and the protected constructor reads them back in that order.
 */
package com.fenralia.haofangtuo.api.complain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ComplainChatBean extends BaseModel implements Parcelable {

    @JSONField(name = "complain_time")
    String sComplainTime;
    @JSONField(name = "complain_desc")
    String sComplainDesc;
    int type;

    public ComplainChatBean() {}

    /**
     * Reads time, description and type in writeToParcel's order; changing either side alone
     * misaligns the values.
     */
    protected ComplainChatBean(Parcel in) {
        sComplainTime = in.readString();
        sComplainDesc = in.readString();
        type = in.readInt();
    }

    public String getsComplainTime() {
        return sComplainTime;
    }

    public void setsComplainTime(String sComplainTime) {
        this.sComplainTime = sComplainTime;
    }

    public String getsComplainDesc() {
        return sComplainDesc;
    }

    public void setsComplainDesc(String sComplainDesc) {
        this.sComplainDesc = sComplainDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sComplainTime);
        dest.writeString(sComplainDesc);
        dest.writeInt(type);
    }

    public static final Creator<ComplainChatBean> CREATOR = new Creator<ComplainChatBean>() {
        @Override
        public ComplainChatBean createFromParcel(Parcel in) {
            return new ComplainChatBean(in);
        }

        @Override
        public ComplainChatBean[] newArray(int size) {
            return new ComplainChatBean[size];
        }
    };
}
