/*
 * Holds one page of HftZfHouse results together with the iTotalNum, iPage and iRows paging values
 * and two count strings, extends BaseBean, and moves through a Parcel. writeToParcel writes the
 * two strings, the three paging ints, then a presence byte and the list. The Parcel constructor
 * via CREATOR reads in that same sequence. total and total_num are set only through their setters
 * and are not part of the parcel. isOk lets callers tell a page that has houses from a null or
 * empty one.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HftZfHouseListData<T> extends BaseBean implements Parcelable{
    private ArrayList<HftZfHouse> list;
    private String filterCount;
    private String totalCount;

    public HftZfHouseListData() {
    }

    protected HftZfHouseListData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        // These three ints are declared lower in the class. Reading them after the strings and
        // before the flag byte matches the order in writeToParcel.
        iTotalNum = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        // a leading byte marks whether the house list was written
        if (in.readByte() == 0x01) {
            list = new ArrayList<HftZfHouse>();
            // Elements are read with HftZfHouse's class loader so each stored value's type can be
            // found when that item is rebuilt.
            in.readList(list, HftZfHouse.class.getClassLoader());
        } else {
            list = null;
        }
    }

    public static final Creator<HftZfHouseListData> CREATOR = new Creator<HftZfHouseListData>() {
        @Override
        public HftZfHouseListData createFromParcel(Parcel in) {
            return new HftZfHouseListData(in);
        }

        @Override
        public HftZfHouseListData[] newArray(int size) {
            return new HftZfHouseListData[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance as the field.
     */
    public static Creator<HftZfHouseListData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "HftZfHouseListData{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    public ArrayList<HftZfHouse> getList() {
        return list;
    }

    public void setList(ArrayList<HftZfHouse> list) {
        this.list = list;
    }

    /**
     * False for a null list (e.g. after a zero flag on unparcel); true only when at least one
     * house is present.
     */
    public boolean isOk() {
        return list != null && list.size() > 0;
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

    private int iTotalNum;
    private int iPage;
    private int iRows;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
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

    /**
     * Filled only through setTotal. Neither writeToParcel nor the Parcel constructor touches total
     * or total_num, so both hold 0 on an unparcelled copy, and toString shows that 0.
     */
    private int total;
    private int total_num;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        dest.writeInt(iTotalNum);
        dest.writeInt(iPage);
        dest.writeInt(iRows);
        // A null list writes only 0x00. An empty list writes 0x01 and a zero-length list, so isOk
        // returns false for both on the receiving side.
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(list);
        }
    }
}
