/*
 * Groups four ShikanImageBean limit records (idcard_pic, property_pic, mandate_pic, invest_pic)
 * and parcels them one after another with writeParcelable. It reads them back in the same order
 * using ShikanImageBean's class loader. Both SecondaryShikanPubDataBean and VerificationLimitBean
 * carry it as their pics_set.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ShikanPicsSetDataBean extends BaseModel implements Parcelable {

    private ShikanImageBean idcard_pic;
    private ShikanImageBean property_pic;
    private ShikanImageBean mandate_pic;
    private ShikanImageBean invest_pic;

    public ShikanPicsSetDataBean() {
    }

    public ShikanImageBean getIdcard_pic() {
        return idcard_pic;
    }

    public void setIdcard_pic(ShikanImageBean idcard_pic) {
        this.idcard_pic = idcard_pic;
    }

    public ShikanImageBean getProperty_pic() {
        return property_pic;
    }

    public void setProperty_pic(ShikanImageBean property_pic) {
        this.property_pic = property_pic;
    }

    public ShikanImageBean getMandate_pic() {
        return mandate_pic;
    }

    public void setMandate_pic(ShikanImageBean mandate_pic) {
        this.mandate_pic = mandate_pic;
    }

    public ShikanImageBean getInvest_pic() {
        return invest_pic;
    }

    public void setInvest_pic(ShikanImageBean invest_pic) {
        this.invest_pic = invest_pic;
    }

    /**
     * readParcelable uses the class name stored by writeParcelable, together with this loader, to
     * reach ShikanImageBean.CREATOR. An entry written as null comes back as null, so any of the
     * four may be absent.
     */
    protected ShikanPicsSetDataBean(Parcel in) {
        idcard_pic = in.readParcelable(ShikanImageBean.class.getClassLoader());
        property_pic = in.readParcelable(ShikanImageBean.class.getClassLoader());
        mandate_pic = in.readParcelable(ShikanImageBean.class.getClassLoader());
        invest_pic = in.readParcelable(ShikanImageBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write stores the class name before the fields, and flags pass unchanged into
        // ShikanImageBean.writeToParcel.
        dest.writeParcelable(idcard_pic, flags);
        dest.writeParcelable(property_pic, flags);
        dest.writeParcelable(mandate_pic, flags);
        dest.writeParcelable(invest_pic, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShikanPicsSetDataBean> CREATOR = new Creator<ShikanPicsSetDataBean>() {
        @Override
        public ShikanPicsSetDataBean createFromParcel(Parcel in) {
            return new ShikanPicsSetDataBean(in);
        }

        @Override
        public ShikanPicsSetDataBean[] newArray(int size) {
            return new ShikanPicsSetDataBean[size];
        }
    };
}
