/*
 * Bundles a list of ContractManageBean summaries with a total count into one Parcelable object.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ContractManageListBean extends BaseBean implements Parcelable {

    private ArrayList<ContractManageBean> list;
    /**
     * Set independently of list; nothing here ties it to list.size().
     */
    private int total;

    public ContractManageListBean() {
    }

    public ArrayList<ContractManageBean> getList() {
        return list;
    }

    public void setList(ArrayList<ContractManageBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * List first, then total, the reverse of BillManagementListBean; it must match writeToParcel
     * below, and a null list round-trips as null, not empty.
     */
    protected ContractManageListBean(Parcel in) {
        list = in.createTypedArrayList(ContractManageBean.CREATOR);
        total = in.readInt();
    }

    /**
     * Rebuilds the wrapper from a Parcel; each element is rebuilt through
     * ContractManageBean.CREATOR.
     */
    public static final Creator<ContractManageListBean> CREATOR = new Creator<ContractManageListBean>() {
        @Override
        public ContractManageListBean createFromParcel(Parcel in) {
            return new ContractManageListBean(in);
        }

        @Override
        public ContractManageListBean[] newArray(int size) {
            return new ContractManageListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(total);
    }
}
