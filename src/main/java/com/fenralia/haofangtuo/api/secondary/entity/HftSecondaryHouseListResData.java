/*
 * Wraps one page of secondary-house results, together with several count fields and a tab-count
 * object, and moves it through a Parcel. writeToParcel writes the scalar fields first, then
 * tab_total through writeValue, then the two house lists through writeTypedList. The Parcel
 * constructor reads them back in that same order and rebuilds each list element with
 * HftSecondaryHouseRes.CREATOR. Because decoding is positional, the two methods must change
 * together.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftSecondaryHouseListResData extends BaseModel implements Parcelable {
    private String filterCount;
    private String totalCount;
    private int totalnum;
    private int iTotalNum;
    private int total;
    private int iPage;
    private int iRows;
    private int online;
    private HftSecondaryManageTabNumData tab_total;
    /**
     * list and aList share an element type but are parcelled independently, and either one may be
     * null.
     */
    private ArrayList<HftSecondaryHouseRes> list;
    private ArrayList<HftSecondaryHouseRes> aList;

    /**
     * Leaves both lists and tab_total null, the String counts null and every int count at 0.
     */
    public HftSecondaryHouseListResData() {
    }

    protected HftSecondaryHouseListResData(Parcel in) {
        this.filterCount = in.readString();
        this.totalCount = in.readString();
        this.totalnum = in.readInt();
        this.iTotalNum = in.readInt();
        this.total = in.readInt();
        this.iPage = in.readInt();
        this.iRows = in.readInt();
        this.online = in.readInt();
        // readValue decodes the type marker written by writeValue and uses this class loader to
        // find the nested type; a null tab_total comes back as null.
        this.tab_total = (HftSecondaryManageTabNumData) in.readValue(HftSecondaryManageTabNumData.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null; otherwise it
        // builds a new ArrayList by calling the element CREATOR once per entry, and list must be
        // read before aList because that is the order they were written.
        this.list = in.createTypedArrayList(HftSecondaryHouseRes.CREATOR);
        this.aList = in.createTypedArrayList(HftSecondaryHouseRes.CREATOR);
    }

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<HftSecondaryHouseListResData> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<HftSecondaryHouseListResData> CREATOR = new Creator<HftSecondaryHouseListResData>() {
        @Override
        public HftSecondaryHouseListResData createFromParcel(Parcel in) {
            return new HftSecondaryHouseListResData(in);
        }

        @Override
        public HftSecondaryHouseListResData[] newArray(int size) {
            return new HftSecondaryHouseListResData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filterCount);
        dest.writeString(this.totalCount);
        dest.writeInt(this.totalnum);
        dest.writeInt(this.iTotalNum);
        dest.writeInt(this.total);
        dest.writeInt(this.iPage);
        dest.writeInt(this.iRows);
        dest.writeInt(this.online);
        // writeValue prefixes the object with a type tag, which lets the constructor's readValue
        // restore it without knowing its type in advance.
        dest.writeValue(this.tab_total);
        // writeTypedList writes the element count followed by each element's own writeToParcel
        // output, with no class names, so reading it back needs the matching CREATOR.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.aList);
    }

    public String getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * object.
     */
    public ArrayList<HftSecondaryHouseRes> getList() {
        return list;
    }

    public void setList(ArrayList<HftSecondaryHouseRes> list) {
        this.list = list;
    }

    public ArrayList<HftSecondaryHouseRes> getaList() {
        return aList;
    }

    public void setaList(ArrayList<HftSecondaryHouseRes> aList) {
        this.aList = aList;
    }

    public HftSecondaryManageTabNumData getTab_total() {
        return tab_total;
    }

    public void setTab_total(HftSecondaryManageTabNumData tab_total) {
        this.tab_total = tab_total;
    }

    @Override
    public String toString() {
        // The debug string prints both lists through ArrayList's toString, which calls each
        // element's toString in turn.
        return "HftSecondaryHouseListResData{" +
                "filterCount='" + filterCount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", totalnum=" + totalnum +
                ", iTotalNum=" + iTotalNum +
                ", total=" + total +
                ", iPage=" + iPage +
                ", iRows=" + iRows +
                ", online=" + online +
                ", list=" + list +
                ", aList=" + aList +
                '}';
    }
}
