/*
 * Holds one page of HftZfOnlineHouseBean items with eight int counters (paging values, totals,
 * online_total, check_total and offline_total) and two count strings, extends BaseBean, and moves
 * through a Parcel. writeToParcel emits the two strings, the eight ints in a fixed order, and then
 * the list as a typed list. The Parcel constructor called via CREATOR reads the same sequence and
 * rebuilds each item through HftZfOnlineHouseBean.CREATOR. The typed-list form encodes null
 * itself, and total and total_num do travel through the parcel here. isOk reports whether any item
 * is present.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class HftZfOnlineHouseListData<T> extends BaseBean implements Parcelable {


    private int iTotalNum;
    private int total;
    private int total_num;
    private int iPage;
    private int iRows;
    /**
     * Nothing in this class derives these three counters from list. They hold only what a setter
     * or the parcel supplied.
     */
    private int online_total;
    private int check_total;
    private int offline_total;

    private ArrayList<HftZfOnlineHouseBean> list;
    private String filterCount;
    private String totalCount;

    public int getOnline_total() {
        return online_total;
    }

    public void setOnline_total(int online_total) {
        this.online_total = online_total;
    }

    public int getCheck_total() {
        return check_total;
    }

    public void setCheck_total(int check_total) {
        this.check_total = check_total;
    }

    public int getOffline_total() {
        return offline_total;
    }

    public void setOffline_total(int offline_total) {
        this.offline_total = offline_total;
    }

    /**
     * Returns the CREATOR declared at the end of the class. That field is static final, so it is
     * set before any call can reach this method.
     */
    public static Creator<HftZfOnlineHouseListData> getCREATOR() {
        return CREATOR;
    }

    public HftZfOnlineHouseListData() {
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

    public ArrayList<HftZfOnlineHouseBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftZfOnlineHouseBean> list) {
        this.list = list;
    }

    /**
     * False if list is null; true only when at least one item is present.
     */
    public boolean isOk() {
        return list != null && list.size() > 0;
    }

    @Override
    public String toString() {
        // Prints only total and the list. The list text comes from ArrayList.toString, which calls
        // each HftZfOnlineHouseBean's own toString.
        return "HftZfOnlineHouseListData{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filterCount);
        dest.writeString(this.totalCount);
        // The constructor reads the eight ints back in exactly this order. If, for example, total
        // and total_num were swapped on one side only, each would receive the other's value.
        dest.writeInt(this.iTotalNum);
        dest.writeInt(this.total);
        dest.writeInt(this.total_num);
        dest.writeInt(this.iPage);
        dest.writeInt(this.iRows);
        dest.writeInt(this.online_total);
        dest.writeInt(this.check_total);
        dest.writeInt(this.offline_total);
        // writeTypedList writes the size, or -1 for a null list, and then each item's
        // writeToParcel output without a class name. The reader must therefore supply the item
        // type's CREATOR.
        dest.writeTypedList(this.list);
    }

    protected HftZfOnlineHouseListData(Parcel in) {
        this.filterCount = in.readString();
        this.totalCount = in.readString();
        this.iTotalNum = in.readInt();
        this.total = in.readInt();
        this.total_num = in.readInt();
        this.iPage = in.readInt();
        this.iRows = in.readInt();
        this.online_total = in.readInt();
        this.check_total = in.readInt();
        this.offline_total = in.readInt();
        // createTypedArrayList returns null when it reads -1 and otherwise builds each element
        // with the given CREATOR, so a null list stays null and an empty list stays empty. This
        // read must come after the ten scalar reads, matching the write order.
        this.list = in.createTypedArrayList(HftZfOnlineHouseBean.CREATOR);
    }

    public static final Creator<HftZfOnlineHouseListData> CREATOR = new Creator<HftZfOnlineHouseListData>() {
        @Override
        public HftZfOnlineHouseListData createFromParcel(Parcel source) {
            return new HftZfOnlineHouseListData(source);
        }

        @Override
        public HftZfOnlineHouseListData[] newArray(int size) {
            return new HftZfOnlineHouseListData[size];
        }
    };
}
