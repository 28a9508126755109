/*
 * Holds five int values from JSON under the keys cancel, trust, detail, modify and phone. It
 * carries them through a Parcel as five ints in that same order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class manageInfoBean extends BaseModel implements android.os.Parcelable {
    /**
     * Package-private, so classes in this package can read these fields directly as well as
     * through the getters.
     */
    int cancel;
    int trust;
    int detail;
    int modify;
    int phone;

    public manageInfoBean() {
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getTrust() {
        return trust;
    }

    public void setTrust(int trust) {
        this.trust = trust;
    }

    public int getDetail() {
        return detail;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five ints in declaration order. All five share one type, so reordering here or in
     * manageInfoBean(Parcel) would not fail. It would move values between fields instead, for
     * example putting cancel's value into trust.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cancel);
        dest.writeInt(this.trust);
        dest.writeInt(this.detail);
        dest.writeInt(this.modify);
        dest.writeInt(this.phone);
    }

    protected manageInfoBean(Parcel in) {
        this.cancel = in.readInt();
        this.trust = in.readInt();
        this.detail = in.readInt();
        this.modify = in.readInt();
        this.phone = in.readInt();
    }

    public static final Creator<manageInfoBean> CREATOR = new Creator<manageInfoBean>() {
        @Override
        public manageInfoBean createFromParcel(Parcel source) {
            return new manageInfoBean(source);
        }

        @Override
        public manageInfoBean[] newArray(int size) {
            return new manageInfoBean[size];
        }
    };
}
