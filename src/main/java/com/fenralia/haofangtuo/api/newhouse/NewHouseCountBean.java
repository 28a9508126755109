/*
 * Pairs a title string with an integer count. fastjson maps the JSON keys title and count onto the
 * prefixed fields. Parcelable support writes the title and then the count, and the Parcel
 * constructor reads them back in that same two-step order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseCountBean extends BaseModel implements Parcelable {
    @JSONField(name="title")
    private String sTitle;
    @JSONField(name="count")
    private int iCount;

    /**
     * Leaves sTitle null and iCount 0 until the setters fill them.
     */
    public NewHouseCountBean(){

    }
    /**
     * Reads the string before the int to mirror writeToParcel. Swapping the order on only one side
     * would make readInt consume the string's length prefix as the count.
     */
    protected NewHouseCountBean(Parcel in) {
        sTitle = in.readString();
        iCount = in.readInt();
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getiCount() {
        return iCount;
    }

    public void setiCount(int iCount) {
        this.iCount = iCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sTitle);
        dest.writeInt(iCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewHouseCountBean> CREATOR = new Creator<NewHouseCountBean>() {
        @Override
        public NewHouseCountBean createFromParcel(Parcel in) {
            return new NewHouseCountBean(in);
        }

        @Override
        public NewHouseCountBean[] newArray(int size) {
            return new NewHouseCountBean[size];
        }
    };
}
