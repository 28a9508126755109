/*
 * Holds one page of collected second-hand listings, a total count plus the listing items, and
 * carries them between Android components as a Parcelable; writeToParcel and the Parcel
 * constructor have to keep the same field order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class EsfCollectionBean extends BaseModel implements Parcelable{

    private int total;
    private List<EsfCollectionListBean> list;

    public EsfCollectionBean() {
    }

    protected EsfCollectionBean(Parcel in) {
        total = in.readInt();
        // createTypedArrayList uses the item CREATOR to rebuild each element. A list that
        // writeTypedList wrote as null comes back as null, not as an empty list.
        list = in.createTypedArrayList(EsfCollectionListBean.CREATOR);
    }

    public static final Creator<EsfCollectionBean> CREATOR = new Creator<EsfCollectionBean>() {

        @Override
        public EsfCollectionBean createFromParcel(Parcel in) {
            return new EsfCollectionBean(in);
        }

        @Override
        public EsfCollectionBean[] newArray(int size) {
            return new EsfCollectionBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EsfCollectionListBean> getList() {
        return list;
    }

    public void setList(List<EsfCollectionListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written before the list because the constructor reads total first; a Parcel keeps only
        // positions, not field names.
        parcel.writeInt(total);
        parcel.writeTypedList(list);
    }


}
