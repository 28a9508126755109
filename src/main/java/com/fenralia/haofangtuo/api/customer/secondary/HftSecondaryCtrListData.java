/*
 * Holds one page of hftSecondaryCtrBean items with paging fields and counts, and can travel as a
 * Parcel. writeToParcel and the Parcel constructor share one sequence that differs from the
 * declaration order: filterCount, totalCount, total, iPage, iRows, then a marker byte and the
 * list. The marker keeps a null list apart from an empty one.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HftSecondaryCtrListData extends BaseBean implements Parcelable {
    private int iRows;
    private int iPage;

    private int total;
    /**
     * filterCount and totalCount are Strings, while total is an int; none of the three is derived
     * from the others or from the list.
     */
    private String filterCount;
    private String totalCount;
    private ArrayList<hftSecondaryCtrBean> list;

    public HftSecondaryCtrListData() {
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public ArrayList<hftSecondaryCtrBean> getList() {
        return list;
    }

    public void setList(ArrayList<hftSecondaryCtrBean> list) {
        this.list = list;
    }

    /**
     * toString prints only list and total; the paging fields and the String counts are left out.
     */
    @Override
    public String toString() {
        return "HftSecondaryCtrListData{" +
                "list=" + list +
                ", total=" + total +
                '}';
    }

    /**
     * Reads in the exact sequence that writeToParcel writes, so the two methods must change
     * together.
     */
    protected HftSecondaryCtrListData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        total = in.readInt();
        iPage = in.readInt();
        iRows = in.readInt();
        // A marker of 0x01 means a list follows. An empty list therefore comes back as an empty
        // ArrayList, and a 0x00 marker gives null.
        if (in.readByte() == 0x01) {
            list = new ArrayList<hftSecondaryCtrBean>();
            // readList appends into the new list and uses hftSecondaryCtrBean's class loader to
            // resolve each element's class.
            in.readList(list, hftSecondaryCtrBean.class.getClassLoader());
        } else {
            list = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        dest.writeInt(total);
        dest.writeInt(iPage);
        dest.writeInt(iRows);
        // Example: a null list writes only 0x00, while a list of size 0 writes 0x01 and then
        // writeList with a count of zero.
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each element through Parcel.writeValue, so each element must be a
            // type that writeValue supports.
            dest.writeList(list);
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<HftSecondaryCtrListData> CREATOR = new Creator<HftSecondaryCtrListData>() {
        @Override
        public HftSecondaryCtrListData createFromParcel(Parcel in) {
            return new HftSecondaryCtrListData(in);
        }

        @Override
        public HftSecondaryCtrListData[] newArray(int size) {
            return new HftSecondaryCtrListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
