/*
 * Address value holding a city id and name, an area id and name, a free-text detail line and an
 * address id, which can be sent between Android components as a Parcelable. It can be built empty
 * and filled through setters, or built in one call through the six-argument constructor.
 * writeToParcel and the Parcel constructor handle the three ints and three strings in one shared
 * interleaved order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewAdressBean extends BaseModel implements Parcelable {
    public static final Creator<NewAdressBean> CREATOR = new Creator<NewAdressBean>() {
        @Override
        public NewAdressBean createFromParcel(Parcel in) {
            return new NewAdressBean(in);
        }

        @Override
        public NewAdressBean[] newArray(int size) {
            return new NewAdressBean[size];
        }
    };
    private int cityId;
    /**
     * Capitalised field name, reached only through getAddressId and setAddressId.
     */
    private int AddressId;
    private String cityName;
    private int areaId;
    private String areaName;
    private String adressDetail;

    public NewAdressBean() {
    }

    /**
     * Assigns each argument directly, with no checks; ids left at zero or names passed as null are
     * stored as given.
     */
    public NewAdressBean(int cityId, int addressId, String cityName, int areaId, String areaName, String adressDetail) {
        this.cityId = cityId;
        AddressId = addressId;
        this.cityName = cityName;
        this.areaId = areaId;
        this.areaName = areaName;
        this.adressDetail = adressDetail;
    }

    /**
     * Reads in the order cityId, AddressId, cityName, areaId, areaName, adressDetail. Because int
     * and string reads are interleaved, any change of order must be made in writeToParcel as well,
     * or later fields are decoded from the wrong bytes.
     */
    protected NewAdressBean(Parcel in) {
        cityId = in.readInt();
        AddressId = in.readInt();
        cityName = in.readString();
        areaId = in.readInt();
        areaName = in.readString();
        adressDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the Parcel constructor field for field.
        dest.writeInt(cityId);
        dest.writeInt(AddressId);
        dest.writeString(cityName);
        dest.writeInt(areaId);
        dest.writeString(areaName);
        dest.writeString(adressDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAdressDetail() {
        return adressDetail;
    }

    public void setAdressDetail(String adressDetail) {
        this.adressDetail = adressDetail;
    }

    public int getAddressId() {
        return AddressId;
    }

    public void setAddressId(int addressId) {
        AddressId = addressId;
    }
}
