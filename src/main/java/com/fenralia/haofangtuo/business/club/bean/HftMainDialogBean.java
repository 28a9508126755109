/*
 * Holds a list of HftDialogListBean entries and can be written to and read back from a Parcel; the
 * list is its only state.
 */
package com.fenralia.haofangtuo.business.club.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftMainDialogBean extends BaseModel implements Parcelable {

    private ArrayList<HftDialogListBean> list;

    public HftMainDialogBean() {
    }

    /**
     * Allocates the list first because readList fills an existing list rather than creating one;
     * the HftDialogListBean class loader lets the elements be rebuilt.
     */
    protected HftMainDialogBean(Parcel in) {
        this.list = new ArrayList<>();
        in.readList(this.list, HftDialogListBean.class.getClassLoader());
    }

    public ArrayList<HftDialogListBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftDialogListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay matched with the read in the parcel constructor.
        dest.writeList(this.list);
    }

    public static final Creator<HftMainDialogBean> CREATOR = new Creator<HftMainDialogBean>() {
        @Override
        public HftMainDialogBean createFromParcel(Parcel in) {
            return new HftMainDialogBean(in);
        }

        @Override
        public HftMainDialogBean[] newArray(int size) {
            return new HftMainDialogBean[size];
        }
    };
}
