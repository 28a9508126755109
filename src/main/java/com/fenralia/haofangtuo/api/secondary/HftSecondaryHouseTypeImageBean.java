/*
 * Holds a floor-plan image list response: a total count and a list of
 * HftSecondaryHouseTypeImageDetailBean rows. fastjson maps the JSON keys total and rows onto these
 * fields through annotations, and the object is carried between Android components as a Parcelable
 * whose write and read orders match.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 户型图列表
 *
 */

public class HftSecondaryHouseTypeImageBean extends BaseModel implements Parcelable {

    /**
     * iTotalNum is stored as received and is never checked against the size of aImageList.
     */
    @JSONField(name = "total")
    private int iTotalNum;//相对应的户型图图片总数

    @JSONField(name = "rows")
    private ArrayList<HftSecondaryHouseTypeImageDetailBean> aImageList;//相对应的户型图图片列表

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<HftSecondaryHouseTypeImageDetailBean> getaImageList() {
        return aImageList;
    }

    public void setaImageList(ArrayList<HftSecondaryHouseTypeImageDetailBean> aImageList) {
        this.aImageList = aImageList;
    }

    public HftSecondaryHouseTypeImageBean(){}

    protected HftSecondaryHouseTypeImageBean(Parcel in) {
        iTotalNum = in.readInt();
        // Rebuilds each row through the detail class's CREATOR; a list written as null comes back
        // as null rather than empty.
        aImageList = in.createTypedArrayList(HftSecondaryHouseTypeImageDetailBean.CREATOR);
    }

    public static final Creator<HftSecondaryHouseTypeImageBean> CREATOR = new Creator<HftSecondaryHouseTypeImageBean>() {
        @Override
        public HftSecondaryHouseTypeImageBean createFromParcel(Parcel in) {
            return new HftSecondaryHouseTypeImageBean(in);
        }

        @Override
        public HftSecondaryHouseTypeImageBean[] newArray(int size) {
            return new HftSecondaryHouseTypeImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotalNum);
        // Must stay after writeInt to match the read order in the Parcel constructor.
        dest.writeTypedList(aImageList);
    }
}
