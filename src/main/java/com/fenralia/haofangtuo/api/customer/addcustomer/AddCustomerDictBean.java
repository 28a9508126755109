/*
 * Carries three lists of DictItem choices used by the add-customer form: customer status, purchase
 * restriction and level. Each list is written to a Parcel as a typed list and rebuilt with
 * DictItem's CREATOR, so the order of the three lists must stay the same on both sides. No JSON
 * key names are declared here, unlike the neighbouring beans.
 */
package com.fenralia.haofangtuo.api.customer.addcustomer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class AddCustomerDictBean extends BaseModel implements Parcelable {
    private ArrayList<DictItem> aCustomerStatus; // 客户状态
    private ArrayList<DictItem> aPurchasing; // 限购
    private ArrayList<DictItem> aLevel; // 等级

    public AddCustomerDictBean() {
    }

    /**
     * The lists are rebuilt in the same order writeTypedList wrote them. A null list is written as
     * a -1 length, and createTypedArrayList returns null for it rather than an empty list.
     */
    protected AddCustomerDictBean(Parcel in) {
        aCustomerStatus = in.createTypedArrayList(DictItem.CREATOR);
        aPurchasing = in.createTypedArrayList(DictItem.CREATOR);
        aLevel = in.createTypedArrayList(DictItem.CREATOR);
    }

    public static final Creator<AddCustomerDictBean> CREATOR = new Creator<AddCustomerDictBean>() {
        @Override
        public AddCustomerDictBean createFromParcel(Parcel in) {
            return new AddCustomerDictBean(in);
        }

        @Override
        public AddCustomerDictBean[] newArray(int size) {
            return new AddCustomerDictBean[size];
        }
    };

    public ArrayList<DictItem> getaCustomerStatus() {
        return aCustomerStatus;
    }

    public void setaCustomerStatus(ArrayList<DictItem> aCustomerStatus) {
        this.aCustomerStatus = aCustomerStatus;
    }

    public ArrayList<DictItem> getaPurchasing() {
        return aPurchasing;
    }

    public void setaPurchasing(ArrayList<DictItem> aPurchasing) {
        this.aPurchasing = aPurchasing;
    }

    public ArrayList<DictItem> getaLevel() {
        return aLevel;
    }

    public void setaLevel(ArrayList<DictItem> aLevel) {
        this.aLevel = aLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written with its own length prefix followed by its DictItem entries, so
        // this order must mirror the constructor.
        dest.writeTypedList(aCustomerStatus);
        dest.writeTypedList(aPurchasing);
        dest.writeTypedList(aLevel);
    }
}
