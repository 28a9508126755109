/*
 * Wraps a list of NewHouseDynamicBean entries together with six int paging fields. The fastjson
 * annotations set each JSON key to the same name as its field. Parceling writes the six ints first
 * and the list last. The Parcel constructor reads them back in that order and uses
 * NewHouseDynamicBean.CREATOR to rebuild each list element.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseDynamicListBean extends BaseModel implements Parcelable {
    @JSONField(name="iTotal")
    private int iTotal;
    @JSONField(name="iPerPage")
    private int iPerPage;
    @JSONField(name="iCurrentPage")
    private int iCurrentPage;
    @JSONField(name="iLastPage")
    private int iLastPage;
    @JSONField(name="iFrom")
    private int iFrom;
    @JSONField(name="iTo")
    private int iTo;
    /**
     * Declared as ArrayList rather than List because createTypedArrayList in the Parcel
     * constructor returns an ArrayList that is assigned here directly.
     */
    @JSONField(name="aList")
    private ArrayList<NewHouseDynamicBean> aList;
    /**
     * Leaves the six counters at 0 and aList null until the setters or fastjson fill them.
     */
    public NewHouseDynamicListBean(){

    }

    /**
     * The six readInt calls come before createTypedArrayList because writeToParcel writes the list
     * last. Reading the list earlier would take iTotal as the list length.
     */
    protected NewHouseDynamicListBean(Parcel in) {
        iTotal = in.readInt();
        iPerPage = in.readInt();
        iCurrentPage = in.readInt();
        iLastPage = in.readInt();
        iFrom = in.readInt();
        iTo = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so aList can be
        // null after unparceling as well as on a fresh bean.
        aList = in.createTypedArrayList(NewHouseDynamicBean.CREATOR);
    }

    public static final Creator<NewHouseDynamicListBean> CREATOR = new Creator<NewHouseDynamicListBean>() {
        @Override
        public NewHouseDynamicListBean createFromParcel(Parcel in) {
            return new NewHouseDynamicListBean(in);
        }

        @Override
        public NewHouseDynamicListBean[] newArray(int size) {
            return new NewHouseDynamicListBean[size];
        }
    };

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiPerPage() {
        return iPerPage;
    }

    public void setiPerPage(int iPerPage) {
        this.iPerPage = iPerPage;
    }

    public int getiCurrentPage() {
        return iCurrentPage;
    }

    public void setiCurrentPage(int iCurrentPage) {
        this.iCurrentPage = iCurrentPage;
    }

    public int getiLastPage() {
        return iLastPage;
    }

    public void setiLastPage(int iLastPage) {
        this.iLastPage = iLastPage;
    }

    public int getiFrom() {
        return iFrom;
    }

    public void setiFrom(int iFrom) {
        this.iFrom = iFrom;
    }

    public int getiTo() {
        return iTo;
    }

    public void setiTo(int iTo) {
        this.iTo = iTo;
    }

    public ArrayList<NewHouseDynamicBean> getaList() {
        return aList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * through this bean and in what writeToParcel writes.
     */
    public void setaList(ArrayList<NewHouseDynamicBean> aList) {
        this.aList = aList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotal);
        dest.writeInt(iPerPage);
        dest.writeInt(iCurrentPage);
        dest.writeInt(iLastPage);
        dest.writeInt(iFrom);
        dest.writeInt(iTo);
        // Writes a length prefix and then each element through NewHouseDynamicBean.writeToParcel.
        // A null aList is written as a null marker that the Parcel constructor turns back into
        // null.
        dest.writeTypedList(aList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
