/*
 * Groups a MandateDetailsBean, a list of OwnerBean entries and a fail_reason string, and parcels
 * them in that order. The fields are package-private, so classes in this package can use them
 * directly as well as through the getters.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MandateDetails extends BaseModel implements Parcelable {
    MandateDetailsBean trust;
    ArrayList<OwnerBean> list;
    String fail_reason;

    public MandateDetailsBean getTrust() {
        return trust;
    }

    public void setTrust(MandateDetailsBean trust) {
        this.trust = trust;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public ArrayList<OwnerBean> getList() {
        return list;
    }

    public void setList(ArrayList<OwnerBean> list) {
        this.list = list;
    }

    public MandateDetails() {
    }

    /**
     * Reads the nested bean with MandateDetailsBean's class loader, so readParcelable can find its
     * CREATOR from the class name that writeParcelable stored. The owner list is rebuilt through
     * OwnerBean.CREATOR. These reads must stay in the order writeToParcel uses.
     */
    protected MandateDetails(Parcel in) {
        trust = in.readParcelable(MandateDetailsBean.class.getClassLoader());
        list = in.createTypedArrayList(OwnerBean.CREATOR);
        fail_reason = in.readString();
    }

    /**
     * A null trust or list is recorded as null and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.trust, flags);
        dest.writeTypedList(this.list);
        dest.writeString(this.fail_reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MandateDetails> CREATOR = new Creator<MandateDetails>() {
        @Override
        public MandateDetails createFromParcel(Parcel source) {
            return new MandateDetails(source);
        }

        @Override
        public MandateDetails[] newArray(int size) {
            return new MandateDetails[size];
        }
    };
}
