/*
 * Holds four integer flags keyed has_xf, has_esf, has_hw and has_zf. The class comment ties these
 * to disabled want-to-buy and want-to-rent fields. They come in from JSON through fastjson and
 * move between components as a Parcelable, and the Parcel constructor and writeToParcel use the
 * same order.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Function: 求购求租禁用字段
 */
public class RequirementTypeBean extends BaseModel implements Parcelable {

    /**
     * Plain ints that the class never interprets. A key absent from the JSON leaves its field at
     * 0.
     */
    @JSONField(name = "has_xf")
    private int hasXf;
    @JSONField(name = "has_esf")
    private int hasEsf;
    @JSONField(name = "has_hw")
    private int hasHw;
    @JSONField(name = "has_zf")
    private int hasZf;

    public RequirementTypeBean() {

    }

    /**
     * The order must stay hasXf, hasEsf, hasHw, hasZf to match writeToParcel. The four values
     * travel as unnamed ints, so a swap goes unnoticed and exchanges the flags.
     */
    protected RequirementTypeBean(Parcel in) {
        hasXf = in.readInt();
        hasEsf = in.readInt();
        hasHw = in.readInt();
        hasZf = in.readInt();
    }

    public int getHasXf() {
        return hasXf;
    }

    public void setHasXf(int hasXf) {
        this.hasXf = hasXf;
    }

    public int getHasEsf() {
        return hasEsf;
    }

    public void setHasEsf(int hasEsf) {
        this.hasEsf = hasEsf;
    }

    public int getHasHw() {
        return hasHw;
    }

    public void setHasHw(int hasHw) {
        this.hasHw = hasHw;
    }

    public int getHasZf() {
        return hasZf;
    }

    public void setHasZf(int hasZf) {
        this.hasZf = hasZf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(hasXf);
        parcel.writeInt(hasEsf);
        parcel.writeInt(hasHw);
        parcel.writeInt(hasZf);
    }

    public static final Creator<RequirementTypeBean> CREATOR = new Creator<RequirementTypeBean>() {
        @Override
        public RequirementTypeBean createFromParcel(Parcel in) {
            return new RequirementTypeBean(in);
        }

        @Override
        public RequirementTypeBean[] newArray(int size) {
            return new RequirementTypeBean[size];
        }
    };
}
