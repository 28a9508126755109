/*
 * Wraps a single list of OwnerBean entries so it can be parcelled as one object. The parcel holds
 * only that list, written with writeTypedList and rebuilt through OwnerBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MobileBean extends BaseModel implements Parcelable{

    private ArrayList<OwnerBean> list;

    public MobileBean() {

    }

    /**
     * A list written as null comes back as null, and an empty list comes back as an empty
     * ArrayList.
     */
    protected MobileBean(Parcel in) {
        list = in.createTypedArrayList(OwnerBean.CREATOR);
    }

    public static final Creator<MobileBean> CREATOR = new Creator<MobileBean>() {
        @Override
        public MobileBean createFromParcel(Parcel in) {
            return new MobileBean(in);
        }

        @Override
        public MobileBean[] newArray(int size) {
            return new MobileBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<OwnerBean> getList() {
        return list;
    }

    public void setList(ArrayList<OwnerBean> list) {
        this.list = list;
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
