/*
 * Carries one page of secondary-house results as a Parcelable BaseBean. It holds two counts as
 * strings, three integer totals, page and row numbers, and two lists of HftSecondaryHouse.
 * writeToParcel and the Parcel constructor must stay in step: the constructor reads back exactly
 * what writeToParcel wrote, in the same order. Android uses CREATOR to rebuild instances from a
 * Parcel.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HftSecondaryHouseListData extends BaseBean implements Parcelable {

    private String filterCount;

    private String totalCount;

    private int totalnum;

    private int iTotalNum;

    private int total;


    private ArrayList<HftSecondaryHouse> list;

    private ArrayList<HftSecondaryHouse> aList;

    private int iPage;

    private int iRows;


    /**
     * Static accessor that returns the same CREATOR instance defined at the end of the class.
     */
    public static Creator<HftSecondaryHouseListData> getCREATOR() {
        return CREATOR;
    }

    public String getFilterCount() {
        return filterCount;
    }

    public ArrayList<HftSecondaryHouse> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public ArrayList<HftSecondaryHouse> getaList() {
        return aList;
    }

    public int getiPage() {
        return iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public void setList(ArrayList<HftSecondaryHouse> list) {
        this.list = list;
    }


    public void setTotal(int total) {
        this.total = total;
    }


    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setaList(ArrayList<HftSecondaryHouse> aList) {
        this.aList = aList;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    @Override
    public String toString() {
        return "HftSecondaryHouseListResData{" +
                "filterCount='" + filterCount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", totalnum=" + totalnum +
                ", iTotalNum=" + iTotalNum +
                ", total=" + total +
                ", iPage=" + iPage +
                ", iRows=" + iRows +
                ", list=" + list +
                ", aList=" + aList +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor; only strings, ints and
     * typed lists go into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in a fixed order: two strings, five ints, then two lists. Adding or moving a
        // field needs the same change in the Parcel constructor; otherwise later values land in
        // the wrong fields, for example iTotalNum's value ending up in totalnum.
        parcel.writeString(filterCount);
        parcel.writeString(totalCount);
        parcel.writeInt(totalnum);
        parcel.writeInt(iTotalNum);
        parcel.writeInt(total);
        parcel.writeInt(iPage);
        parcel.writeInt(iRows);
        // writeTypedList writes each HftSecondaryHouse through its own writeToParcel and marks a
        // null list, so a null list is read back as null, not as an empty list.
        parcel.writeTypedList(list);
        parcel.writeTypedList(aList);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; it is
     * protected, so outside code creates instances from a Parcel through CREATOR.
     */
    protected HftSecondaryHouseListData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        totalnum = in.readInt();
        iTotalNum = in.readInt();
        total = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        // Both lists are rebuilt with HftSecondaryHouse.CREATOR, so that class must also read its
        // fields in the same order it writes them.
        list = in.createTypedArrayList(HftSecondaryHouse.CREATOR);
        aList = in.createTypedArrayList(HftSecondaryHouse.CREATOR);
    }

    public HftSecondaryHouseListData() {
    }

    /**
     * Recreates instances from a Parcel through the protected constructor; newArray only allocates
     * the array and leaves every slot null.
     */
    public static final Creator<HftSecondaryHouseListData> CREATOR = new Creator<HftSecondaryHouseListData>() {
        @Override
        public HftSecondaryHouseListData createFromParcel(Parcel in) {
            return new HftSecondaryHouseListData(in);
        }

        @Override
        public HftSecondaryHouseListData[] newArray(int size) {
            return new HftSecondaryHouseListData[size];
        }
    };
}
