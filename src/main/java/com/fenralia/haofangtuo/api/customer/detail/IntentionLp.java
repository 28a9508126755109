package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 境外客源_意向楼盘实体
 */

public class IntentionLp extends BaseModel implements Parcelable {
    @JSONField(name = "lp_id")
    private int iLpID; //楼盘id
    @JSONField(name = "lp_name")
    private String sLpName; //楼盘名称
    private int iCountryID;  //国家id
    private String sCountry; //国家名称
    private int iCityID;  //城市id
    private String sCity; //城市名称
    /**
     * This list is filled from the lp_flow JSON key, and it is carried through the parcel.
     */
    @JSONField(name = "lp_flow")
    private ArrayList<LpFlow> lpFlow;

    /**
     * The six scalar fields and lpFlow are read, in the same order writeToParcel writes them.
     */
    private IntentionLp(Parcel in) {
        iLpID = in.readInt();
        sLpName = in.readString();
        iCountryID = in.readInt();
        sCountry = in.readString();
        iCityID = in.readInt();
        sCity = in.readString();
        lpFlow = in.readArrayList(LpFlow.class.getClassLoader());
    }

    /**
     * Needed by fastjson to create an instance before filling it from JSON.
     */
    public IntentionLp() {

    }

    public int getiLpID() {
        return iLpID;
    }

    public void setiLpID(int iLpID) {
        this.iLpID = iLpID;
    }

    public String getsLpName() {
        return sLpName;
    }

    public void setsLpName(String sLpName) {
        this.sLpName = sLpName;
    }

    public int getiCountryID() {
        return iCountryID;
    }

    public void setiCountryID(int iCountryID) {
        this.iCountryID = iCountryID;
    }

    public String getsCountry() {
        return sCountry;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public ArrayList<LpFlow> getLpFlow() {
        return lpFlow;
    }

    public void setLpFlow(ArrayList<LpFlow> lpFlow) {
        this.lpFlow = lpFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, country id, country, city id, city and lpFlow. The Parcel constructor reads them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(iLpID);
        parcel.writeString(sLpName);
        parcel.writeInt(iCountryID);
        parcel.writeString(sCountry);
        parcel.writeInt(iCityID);
        parcel.writeString(sCity);
        parcel.writeList(lpFlow);
    }

    public static final Creator<IntentionLp> CREATOR = new Creator<IntentionLp>() {
        @Override
        public IntentionLp createFromParcel(Parcel in) {
            return new IntentionLp(in);
        }

        @Override
        public IntentionLp[] newArray(int size) {
            return new IntentionLp[size];
        }
    };
}
