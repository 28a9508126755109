/*
 * Carries one address entry of three strings (adress, area, city) and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserverAdressListBean implements Parcelable {
    private String adress;
    private String area;
    private String city;

    public ReserverAdressListBean() {
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; readValue returns null for a
     * null string that was written, so unset fields survive the round trip.
     */
    protected ReserverAdressListBean(Parcel in) {
        adress = (String) in.readValue(getClass().getClassLoader());
        area = (String) in.readValue(getClass().getClassLoader());
        city = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(adress);
        dest.writeValue(area);
        dest.writeValue(city);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by reflection to rebuild instances, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<ReserverAdressListBean> CREATOR = new Creator<ReserverAdressListBean>() {
        @Override
        public ReserverAdressListBean createFromParcel(Parcel in) {
            return new ReserverAdressListBean(in);
        }

        @Override
        public ReserverAdressListBean[] newArray(int size) {
            return new ReserverAdressListBean[size];
        }
    };
}
