/*
 * A pair of month id and month name read from JSON through @JSONField keys and carried through a
 * Parcel. PayMethodBean keeps a list of these under duration.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class DurationBean extends BaseModel implements Parcelable {

    /**
     * Filled from the JSON key "month_id". If the key is absent the value stays at 0.
     */
    @JSONField(name = "month_id")
    private int monthId;

    @JSONField(name = "month_name")
    private String monthName;

    public DurationBean(){}

    public int getMonthId() {
        return monthId;
    }

    public void setMonthId(int monthId) {
        this.monthId = monthId;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int is written first and the String second. The Parcel constructor must read them in
     * that same order, or the int slot would be read as text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.monthId);
        dest.writeString(this.monthName);
    }

    protected DurationBean(Parcel in) {
        this.monthId = in.readInt();
        this.monthName = in.readString();
    }

    /**
     * PayMethodBean passes this CREATOR to createTypedArrayList to rebuild its duration list
     * element by element.
     */
    public static final Creator<DurationBean> CREATOR = new Creator<DurationBean>() {
        @Override
        public DurationBean createFromParcel(Parcel source) {
            return new DurationBean(source);
        }

        @Override
        public DurationBean[] newArray(int size) {
            return new DurationBean[size];
        }
    };
}
