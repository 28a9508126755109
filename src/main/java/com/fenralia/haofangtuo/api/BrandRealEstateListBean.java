/*
 * Parcelable page of BrandRealEstateBean entries with a total count, so a result list can be
 * written to an Android Parcel and rebuilt from it.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @ClassName BrandRealEstateListBean
 */
public class BrandRealEstateListBean extends BaseModel implements Parcelable {
    private int total;
    private ArrayList<BrandRealEstateBean> list;

    public BrandRealEstateListBean() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them: total first, then the list rebuilt
     * with BrandRealEstateBean.CREATOR; changing one order without the other mixes up both values.
     */
    protected BrandRealEstateListBean(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(BrandRealEstateBean.CREATOR);
    }

    /**
     * CREATOR is the static field the Parcel mechanism looks up to rebuild instances; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<BrandRealEstateListBean> CREATOR = new Creator<BrandRealEstateListBean>() {
        @Override
        public BrandRealEstateListBean createFromParcel(Parcel in) {
            return new BrandRealEstateListBean(in);
        }

        @Override
        public BrandRealEstateListBean[] newArray(int size) {
            return new BrandRealEstateListBean[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<BrandRealEstateBean> getList() {
        return list;
    }

    public void setList(ArrayList<BrandRealEstateBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep the write order total then list to match the Parcel constructor; a null list is written
     * as such and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(list);
    }
}
