/*
 * Holds one page of the customer list response: the server total, the rows, and per-sub-tab counts
 * for the xf and esf tabs. fastjson maps those counts from the JSON keys xf_subtab and esf_subtab.
 * The object can be sent through a Parcel, and the Parcel constructor reads the fields back in the
 * exact order writeToParcel writes them.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.api.customer.HftListCustomerBean;
import com.fenralia.haofangtuo.api.customer.HftListCustomerEsfNumBean;
import com.fenralia.haofangtuo.api.customer.HftListCustomerXfNumBean;

import java.util.ArrayList;

/**
 * 客户管理列表数据
 */
public class HftCustomerManagerListData extends BaseModel implements Parcelable {

    /**
     * Count of every matching row on the server, not the size of list. The fragment compares the
     * two to decide whether more pages exist.
     */
    private int total; // 总条数
    private ArrayList<HftListCustomerBean> list; // 客户列表
    @JSONField(name = "xf_subtab")
    private HftListCustomerXfNumBean xfSubTab;
    @JSONField(name = "esf_subtab")
    private HftListCustomerEsfNumBean esfSubTab;

    public HftCustomerManagerListData() {
    }

    /**
     * Must read total, xfSubTab, esfSubTab and then list, mirroring writeToParcel. Reordering
     * either side misreads every field after the change.
     */
    protected HftCustomerManagerListData(Parcel in) {
        total = in.readInt();
        xfSubTab = in.readParcelable(HftListCustomerXfNumBean.class.getClassLoader());
        esfSubTab = in.readParcelable(HftListCustomerEsfNumBean.class.getClassLoader());
        list = in.createTypedArrayList(HftListCustomerBean.CREATOR);
    }

    public static final Creator<HftCustomerManagerListData> CREATOR = new Creator<HftCustomerManagerListData>() {
        @Override
        public HftCustomerManagerListData createFromParcel(Parcel in) {
            return new HftCustomerManagerListData(in);
        }

        @Override
        public HftCustomerManagerListData[] newArray(int size) {
            return new HftCustomerManagerListData[size];
        }
    };

    public static Parcelable.Creator<HftCustomerManagerListData> getCREATOR() {
        return CREATOR;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public HftListCustomerXfNumBean getXfSubTab() {
        return xfSubTab;
    }

    public void setXfSubTab(HftListCustomerXfNumBean xfSubTab) {
        this.xfSubTab = xfSubTab;
    }

    public HftListCustomerEsfNumBean getEsfSubTab() {
        return esfSubTab;
    }

    public void setEsfSubTab(HftListCustomerEsfNumBean esfSubTab) {
        this.esfSubTab = esfSubTab;
    }

    public ArrayList<HftListCustomerBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftListCustomerBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // Null sub-tab objects are allowed: writeParcelable writes a null marker, which
        // readParcelable turns back into null.
        dest.writeParcelable(this.xfSubTab, 0);
        dest.writeParcelable(this.esfSubTab, 0);
        dest.writeTypedList(this.list);
    }

    @Override
    public String toString() {
        // Prints only total and list; the sub-tab counts are left out.
        return "HftSecondaryHouseListResData{" +
                ", total_num=" + total +
                ", list=" + list +
                '}';
    }
}
