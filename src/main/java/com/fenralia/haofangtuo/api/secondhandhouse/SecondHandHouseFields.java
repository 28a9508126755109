/*
 * Bundles five nested records, survey, trust, equity, house description and the esf base bean,
 * into one object that can be mapped from JSON and passed through an Android Parcel. writeToParcel
 * writes each nested record with writeParcelable, which stores the record's class name ahead of
 * its own writeToParcel output. The Parcel constructor reads the records back in the same order
 * with readParcelable.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondHandHouseFields extends BaseModel implements Parcelable {


    SecondHandHouseSurvey survey;
    SecondHandHouseTrust trust;
    SecondHandHouseEquity equity;
    /**
     * fastjson maps the JSON key house_desc onto this field, because the key and the field name
     * differ.
     */
    @JSONField(name = "house_desc")
    SecondHandHouseHouseDesc houseDesc;
    SecondHandHouseBaseBean esf;

    public SecondHandHouseFields() {
    }


    protected SecondHandHouseFields(Parcel in) {
        // Each read passes the nested class's loader so that the class named in the Parcel can be
        // found. A record written as null comes back as null.
        survey = in.readParcelable(SecondHandHouseSurvey.class.getClassLoader());
        trust = in.readParcelable(SecondHandHouseTrust.class.getClassLoader());
        equity = in.readParcelable(SecondHandHouseEquity.class.getClassLoader());
        houseDesc = in.readParcelable(SecondHandHouseHouseDesc.class.getClassLoader());
        esf = in.readParcelable(SecondHandHouseBaseBean.class.getClassLoader());
    }

    public static final Creator<SecondHandHouseFields> CREATOR = new Creator<SecondHandHouseFields>() {
        @Override
        public SecondHandHouseFields createFromParcel(Parcel in) {
            return new SecondHandHouseFields(in);
        }

        @Override
        public SecondHandHouseFields[] newArray(int size) {
            return new SecondHandHouseFields[size];
        }
    };

    public static Creator<SecondHandHouseFields> getCREATOR() {
        return CREATOR;
    }

    public SecondHandHouseTrust getTrust() {
        return trust;
    }

    public void setTrust(SecondHandHouseTrust trust) {
        this.trust = trust;
    }

    public SecondHandHouseSurvey getSurvey() {
        return survey;
    }

    public void setSurvey(SecondHandHouseSurvey survey) {
        this.survey = survey;
    }

    public SecondHandHouseEquity getEquity() {
        return equity;
    }

    public void setEquity(SecondHandHouseEquity equity) {
        this.equity = equity;
    }

    public SecondHandHouseHouseDesc getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(SecondHandHouseHouseDesc houseDesc) {
        this.houseDesc = houseDesc;
    }

    public SecondHandHouseBaseBean getEsf() {
        return esf;
    }

    public void setEsf(SecondHandHouseBaseBean esf) {
        this.esf = esf;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor: survey, trust, equity, houseDesc, esf. The
        // flags are passed on to each nested writeToParcel.
        dest.writeParcelable(this.survey, flags);
        dest.writeParcelable(this.trust, flags);
        dest.writeParcelable(this.equity, flags);
        dest.writeParcelable(this.houseDesc, flags);
        dest.writeParcelable(this.esf, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
