/*
 * Holds four lists of BaseFilterItem, each bound by fastjson to a snake_case JSON key, and parcels
 * them as four typed lists. writeToParcel writes reportStatus, seeStatus, transStatus and seeModel
 * in that order, and the Parcel constructor reads them back in the same order through
 * BaseFilterItem.CREATOR. NewHouseReportListFilterData holds one of these as its status field.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseReportListStatusFilterData extends BaseModel implements Parcelable {

    /**
     * The annotations map the camelCase fields to the keys report_status, see_status, trans_status
     * and see_model, while the getters and setters keep the camelCase names.
     */
    @JSONField(name = "report_status")
    private ArrayList<BaseFilterItem> reportStatus;
    @JSONField(name = "see_status")
    private ArrayList<BaseFilterItem> seeStatus;
    @JSONField(name = "trans_status")
    private ArrayList<BaseFilterItem> transStatus;
    @JSONField(name = "see_model")
    private ArrayList<BaseFilterItem> seeModel;

    public NewHouseReportListStatusFilterData() {
    }

    /**
     * All four lists share one element type, so swapping two reads would not fail; instead one
     * list's items would silently land in another, for example see statuses appearing as report
     * statuses.
     */
    protected NewHouseReportListStatusFilterData(Parcel in) {
        reportStatus = in.createTypedArrayList(BaseFilterItem.CREATOR);
        seeStatus = in.createTypedArrayList(BaseFilterItem.CREATOR);
        transStatus = in.createTypedArrayList(BaseFilterItem.CREATOR);
        seeModel = in.createTypedArrayList(BaseFilterItem.CREATOR);
    }

    public static final Creator<NewHouseReportListStatusFilterData> CREATOR = new Creator<NewHouseReportListStatusFilterData>() {
        @Override
        public NewHouseReportListStatusFilterData createFromParcel(Parcel in) {
            return new NewHouseReportListStatusFilterData(in);
        }

        @Override
        public NewHouseReportListStatusFilterData[] newArray(int size) {
            return new NewHouseReportListStatusFilterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList writes -1 for a null list and its size otherwise, so each of the four
        // lists keeps its own null or empty state independently of the others.
        parcel.writeTypedList(reportStatus);
        parcel.writeTypedList(seeStatus);
        parcel.writeTypedList(transStatus);
        parcel.writeTypedList(seeModel);
    }

    public ArrayList<BaseFilterItem> getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(ArrayList<BaseFilterItem> reportStatus) {
        this.reportStatus = reportStatus;
    }

    public ArrayList<BaseFilterItem> getSeeStatus() {
        return seeStatus;
    }

    public void setSeeStatus(ArrayList<BaseFilterItem> seeStatus) {
        this.seeStatus = seeStatus;
    }

    public ArrayList<BaseFilterItem> getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(ArrayList<BaseFilterItem> transStatus) {
        this.transStatus = transStatus;
    }

    public ArrayList<BaseFilterItem> getSeeModel() {
        return seeModel;
    }

    public void setSeeModel(ArrayList<BaseFilterItem> seeModel) {
        this.seeModel = seeModel;
    }

}
