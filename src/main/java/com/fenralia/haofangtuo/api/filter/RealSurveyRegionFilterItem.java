/*
 * A region filter entry with an id and a name, parcelled as id then name. RealSurveyFilterItem
 * extends it and appends its children after these two fields.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 区域筛选 数据item
 */
public class RealSurveyRegionFilterItem extends BaseBean implements Parcelable {
    protected int iAutoID;
    protected String sName;

    public int getiAutoID() {
        return iAutoID;
    }

    public String getsName() {
        return sName;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public RealSurveyRegionFilterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the int, then the string, in the same order writeToParcel writes them.
     */
    public static Creator<RealSurveyRegionFilterItem> CREATOR = new Creator<RealSurveyRegionFilterItem>() {
        @Override
        public RealSurveyRegionFilterItem createFromParcel(Parcel source) {
            RealSurveyRegionFilterItem result = new RealSurveyRegionFilterItem();
            result.setiAutoID(source.readInt());
            result.setsName(source.readString());
            return result;
        }

        @Override
        public RealSurveyRegionFilterItem[] newArray(int size) {
            return new RealSurveyRegionFilterItem[size];
        }
    };

    /**
     * Subclasses call this first and write their own fields after, so changing this order breaks
     * their readers too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iAutoID);
        dest.writeString(sName);
    }

    /**
     * Shows the name as the item's text; null if no name was set.
     */
    @Override
    public String toString() {
        return sName;
    }
}
