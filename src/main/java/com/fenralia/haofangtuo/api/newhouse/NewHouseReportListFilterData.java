/*
 * Groups the report-list filter options: a list of BaseFilterItem under loupan and a nested
 * NewHouseReportListStatusFilterData under status. It is parcelled as the typed list first and the
 * nested bean second, and the Parcel constructor reads them back in that same order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseReportListFilterData extends BaseModel implements Parcelable {

    private ArrayList<BaseFilterItem> loupan;
    /**
     * May be null; writeParcelable writes a null marker for it and readParcelable returns null, so
     * a missing status stays missing after parcelling.
     */
    private NewHouseReportListStatusFilterData status;

    public NewHouseReportListFilterData() {
    }

    public ArrayList<BaseFilterItem> getLoupan() {
        return loupan;
    }

    public void setLoupan(ArrayList<BaseFilterItem> loupan) {
        this.loupan = loupan;
    }

    public NewHouseReportListStatusFilterData getStatus() {
        return status;
    }

    public void setStatus(NewHouseReportListStatusFilterData status) {
        this.status = status;
    }

    protected NewHouseReportListFilterData(Parcel in) {
        // Each item is rebuilt through BaseFilterItem.CREATOR; a list written as null comes back
        // as null rather than empty.
        loupan = in.createTypedArrayList(BaseFilterItem.CREATOR);
        status = in.readParcelable(NewHouseReportListStatusFilterData.class.getClassLoader());
    }

    public static final Creator<NewHouseReportListFilterData> CREATOR = new Creator<NewHouseReportListFilterData>() {
        @Override
        public NewHouseReportListFilterData createFromParcel(Parcel in) {
            return new NewHouseReportListFilterData(in);
        }

        @Override
        public NewHouseReportListFilterData[] newArray(int size) {
            return new NewHouseReportListFilterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The list must be written before the nested bean because the Parcel constructor reads it
        // first.
        parcel.writeTypedList(loupan);
        parcel.writeParcelable(status, flags);
    }
}
