/*
 * Reason list response made of a total count and an ArrayList of ReasonListBeanListBean items,
 * each pairing an id with a name as the sample above shows. It is parcelled by writing the count
 * and then the typed list, which is rebuilt through the item type's own CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ReasonListBean extends BaseModel implements Parcelable {
    /**
     * total : 2
     * list : [{"id":1,"name":"委托客户撤销委托"},{"id":2,"name":"拿回房源信息"}]
     */

    private int total;
    private ArrayList<ReasonListBeanListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ReasonListBeanListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ReasonListBeanListBean> list) {
        this.list = list;
    }

    public ReasonListBean() {
    }

    protected ReasonListBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList builds each element with ReasonListBeanListBean.CREATOR. A list
        // written as null comes back as null, not as an empty list.
        list = in.createTypedArrayList(ReasonListBeanListBean.CREATOR);
    }

    public static final Creator<ReasonListBean> CREATOR = new Creator<ReasonListBean>() {
        @Override
        public ReasonListBean createFromParcel(Parcel in) {
            return new ReasonListBean(in);
        }

        @Override
        public ReasonListBean[] newArray(int size) {
            return new ReasonListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output. A null list is written as a marker that the constructor reads back as null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
