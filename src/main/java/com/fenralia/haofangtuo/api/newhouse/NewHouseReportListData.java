/*
 * Wraps a total count and a list of NewHouseReportListBean rows, parcelled as one int followed by
 * a typed list. Each row is rebuilt through NewHouseReportListBean.CREATOR, so it passes through
 * that bean's own Parcel constructor.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseReportListData extends BaseModel implements Parcelable{

    /**
     * Stored apart from list, and nothing here keeps it equal to list.size().
     */
    private int total;
    private ArrayList<NewHouseReportListBean> list;

    public NewHouseReportListData() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<NewHouseReportListBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewHouseReportListBean> list) {
        this.list = list;
    }

    protected NewHouseReportListData(Parcel in) {
        total = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list stays null after the round trip.
        list = in.createTypedArrayList(NewHouseReportListBean.CREATOR);
    }

    public static final Creator<NewHouseReportListData> CREATOR = new Creator<NewHouseReportListData>() {
        @Override
        public NewHouseReportListData createFromParcel(Parcel in) {
            return new NewHouseReportListData(in);
        }

        @Override
        public NewHouseReportListData[] newArray(int size) {
            return new NewHouseReportListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(total);
        // Written after total, matching the read order in the Parcel constructor.
        parcel.writeTypedList(list);
    }
}
