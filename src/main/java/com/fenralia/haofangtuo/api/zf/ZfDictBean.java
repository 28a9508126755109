/*
 * Holds one entry of the rental data dictionary: an int code taken from the JSON key code_id and
 * its text taken from the key name. The entry is parcelled as the int first and then the string.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 租房数据词典条目
 *
 */
public class ZfDictBean extends BaseModel implements Parcelable {

    @JSONField(name = "code_id")
    private int iID;
    @JSONField(name = "name")
    private String sValue;

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    /**
     * fastjson needs this public no-arg constructor to create the object before it sets the two
     * fields.
     */
    public ZfDictBean() {
    }

    public static final Creator<ZfDictBean> CREATOR = new Creator<ZfDictBean>() {
        @Override
        public ZfDictBean createFromParcel(Parcel in) {
            return new ZfDictBean(in);
        }

        @Override
        public ZfDictBean[] newArray(int size) {
            return new ZfDictBean[size];
        }
    };

    /**
     * Reads the fields in writeToParcel's order: readInt for the code, then readString for the
     * text.
     */
    protected ZfDictBean(Parcel in) {
        iID = in.readInt();
        sValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iID);
        dest.writeString(sValue);
    }
}
