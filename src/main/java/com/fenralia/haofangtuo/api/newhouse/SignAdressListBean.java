/*
 * Holds a can_sign flag and a list of AddressInfo entries parsed by fastjson, and parcels them as
 * one int followed by a typed list. Unlike its neighbours it does not extend BaseModel, so it
 * implements Parcelable directly.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SignAdressListBean implements Parcelable {

    @JSONField(name = "can_sign")
    private int canSign;
    private List<AddressInfo> list;

    public SignAdressListBean() {
    }

    protected SignAdressListBean(Parcel in) {
        canSign = in.readInt();
        // The list is rebuilt through AddressInfo.CREATOR from the count and elements that
        // writeTypedList wrote; a null list round-trips as null.
        list = in.createTypedArrayList(AddressInfo.CREATOR);
    }

    public static final Creator<SignAdressListBean> CREATOR = new Creator<SignAdressListBean>() {
        @Override
        public SignAdressListBean createFromParcel(Parcel in) {
            return new SignAdressListBean(in);
        }

        @Override
        public SignAdressListBean[] newArray(int size) {
            return new SignAdressListBean[size];
        }
    };

    public int getCanSign() {
        return canSign;
    }

    public void setCanSign(int canSign) {
        this.canSign = canSign;
    }

    public List<AddressInfo> getList() {
        return list;
    }

    public void setList(List<AddressInfo> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canSign);
        // Order must match the constructor: the int first, then the list.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
