/*
 * A subway station filter entry with an id and a station name, parcelled as id then station name.
 * RealSurveySubwayFilterChildrenItem extends it and appends its own fields after these.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 地铁信息 list对象
 */
public class RealSurveySubwayFilterItem extends BaseBean implements Parcelable {
    protected int iAutoID;
    protected String sStationName;

    public int getiAutoID() {
        return iAutoID;
    }

    public String getsStationName() {
        return sStationName;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setsStationName(String sStationName) {
        this.sStationName = sStationName;
    }

    public RealSurveySubwayFilterItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<RealSurveySubwayFilterItem> CREATOR = new Creator<RealSurveySubwayFilterItem>() {
        @Override
        public RealSurveySubwayFilterItem createFromParcel(Parcel source) {
            RealSurveySubwayFilterItem result = new RealSurveySubwayFilterItem();
            // Same order as writeToParcel: the int id, then the station name.
            result.setiAutoID(source.readInt());
            result.setsStationName(source.readString());
            return result;
        }

        @Override
        public RealSurveySubwayFilterItem[] newArray(int size) {
            return new RealSurveySubwayFilterItem[size];
        }
    };

    /**
     * The subclass calls this first and writes its fields after, so this order fixes where its
     * data starts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iAutoID);
        dest.writeString(sStationName);
    }

    /**
     * Shows the station name as the item's text; null if none was set.
     */
    @Override
    public String toString() {
        return sStationName;
    }
}
