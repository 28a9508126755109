/*
 * Holds one city's open status, numeric id and display name, which fastjson fills from the
 * city_status, city_id and city_name keys, and lets the same values travel between Android
 * components as a Parcelable. writeToParcel writes the three fields in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CityTranslateBean extends BaseModel implements Parcelable {
    
    /**
     *  城市开通状态
     */
    @JSONField(name = "city_status")
    private int iCityStatus;
    
    @JSONField(name = "city_id")
    private int iCityID;
    
    @JSONField(name = "city_name")
    private String sCityName;
    
    public CityTranslateBean() {}
    
    /**
     * Reads status, then id, then name. The order must match writeToParcel exactly, because parcel
     * values carry no field names: swapping the two reads would put the city id into the status
     * field.
     */
    private CityTranslateBean(Parcel in) {
        iCityStatus = in.readInt();
        iCityID = in.readInt();
        sCityName = in.readString();
    }
    
    public int getiCityStatus() {
        return iCityStatus;
    }
    
    public void setiCityStatus(int iCityStatus) {
        this.iCityStatus = iCityStatus;
    }
    public int getiCityID() {
        return iCityID;
    }
    
    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }
    
    public String getsCityName() {
        return sCityName;
    }
    
    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCityStatus);
        dest.writeInt(iCityID);
        dest.writeString(sCityName);
    }
    
    public static Creator<CityTranslateBean> CREATOR = new Creator<CityTranslateBean>() {
        @Override
        public CityTranslateBean createFromParcel(Parcel source) {
            return new CityTranslateBean(source);
        }
        
        @Override
        public CityTranslateBean[] newArray(int size) {
            return new CityTranslateBean[size];
        }
    };
    
    
}
