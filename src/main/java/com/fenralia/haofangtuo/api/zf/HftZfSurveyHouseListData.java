/*
 * Holds one page of survey results: an ArrayList of HftZfSurveyBean plus count, paging and
 * latest-update fields, with the JSON key latest_update_time mapped onto a long. isOk lets callers
 * tell a page with entries from an empty or missing one. Parcelling writes two strings, six ints,
 * the long and finally the typed list. The Parcel constructor reads them in that order, rebuilding
 * each list element through HftZfSurveyBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HftZfSurveyHouseListData extends BaseBean implements Parcelable {
    /**
     * The counts come in mixed forms: filterCount and totalCount are strings, while total,
     * total_num and iTotal are ints. None is computed from the list size or from one another here.
     */
    private String filterCount;
    private int total;
    private String totalCount;
    private int total_num;
    private ArrayList<HftZfSurveyBean> aList;
    private int iTotal;
    private int iPage;
    private int iRows;
    private int iPerPage;
    @JSONField(name = "latest_update_time")
    private long iLatestUpdateTime;

    /**
     * The list is read last, after the two strings, six ints and the long. A list written as null
     * comes back null rather than empty, which is why isOk checks for null.
     */
    protected HftZfSurveyHouseListData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        iTotal = in.readInt();
        total = in.readInt();
        total_num = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        iPerPage = in.readInt();
        iLatestUpdateTime = in.readLong();
        aList = in.createTypedArrayList(HftZfSurveyBean.CREATOR);

    }

    public static final Creator<HftZfSurveyHouseListData> CREATOR = new Creator<HftZfSurveyHouseListData>() {
        @Override
        public HftZfSurveyHouseListData createFromParcel(Parcel in) {
            return new HftZfSurveyHouseListData(in);
        }

        @Override
        public HftZfSurveyHouseListData[] newArray(int size) {
            return new HftZfSurveyHouseListData[size];
        }
    };

    public static Creator<HftZfSurveyHouseListData> getCREATOR() {
        return CREATOR;
    }

    /**
     * True only when the list has at least one entry. This returns false when
     * aList is null, for example when the JSON had no list or a null was parcelled.
     */
    public boolean isOk() {

        return aList != null && aList.size() > 0;
    }

    public String getFilterCount() {
        return filterCount;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getiTotal() {
        return iTotal;
    }

    public int getiPage() {
        return iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public int getiPerPage() {
        return iPerPage;
    }

    public long getiLatestUpdateTime() {
        return iLatestUpdateTime;
    }

    public ArrayList<HftZfSurveyBean> getaList() {
        return aList;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setaList(ArrayList<HftZfSurveyBean> aList) {
        this.aList = aList;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public void setiPerPage(int iPerPage) {
        this.iPerPage = iPerPage;
    }

    public void setiLatestUpdateTime(long iLatestUpdateTime) {
        this.iLatestUpdateTime = iLatestUpdateTime;
    }

    public HftZfSurveyHouseListData() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        dest.writeInt(iTotal);
        dest.writeInt(total);
        dest.writeInt(total_num);
        dest.writeInt(iPage);
        dest.writeInt(iRows);
        dest.writeInt(iPerPage);
        dest.writeLong(iLatestUpdateTime);
        // writeTypedList calls writeToParcel on each HftZfSurveyBean in turn, so this layout also
        // depends on that class's own read and write order staying in step.
        dest.writeTypedList(aList);
    }

    @Override
    public String toString() {
        return "HftZfSurveyHouseListData{" +
                "total=" + total +
                ", list=" + aList +
                '}';
    }
}
