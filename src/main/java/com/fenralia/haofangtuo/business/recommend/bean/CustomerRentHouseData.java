/*
 * Holds one page of rent-entrust houses together with the total record count reported by the list
 * request. The fragment compares total with the number of houses it holds to decide whether more
 * pages can load. When parcelled, total is written first and then the list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.fenralia.haofangtuo.business.recommend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CustomerRentHouseData extends BaseModel implements Parcelable {
    /**
     * 总记录数
     */
    private int total;

    /**
     * 房源列表
     */
    private ArrayList<CustomerRentHouseInfo> list;

    public CustomerRentHouseData() {
    }

    /**
     * 总记录数
     */
    public int getTotal() {
        return total;
    }

    /**
     * 总记录数
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 房源列表
     */
    public ArrayList<CustomerRentHouseInfo> getList() {
        return list;
    }

    /**
     * 房源列表
     */
    public void setList(ArrayList<CustomerRentHouseInfo> list) {
        this.list = list;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray only allocates the
     * array and fills nothing.
     */
    public static final Parcelable.Creator<CustomerRentHouseData> CREATOR = new Parcelable.Creator<CustomerRentHouseData>() {
        @Override
        public CustomerRentHouseData createFromParcel(Parcel in) {
            return new CustomerRentHouseData(in);
        }

        @Override
        public CustomerRentHouseData[] newArray(int size) {
            return new CustomerRentHouseData[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList writes a -1 marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(list);
    }

    /**
     * The reads must mirror writeToParcel exactly, int first and then the typed list, or every
     * later field is misread.
     */
    protected CustomerRentHouseData(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(CustomerRentHouseInfo.CREATOR);
    }
}
