/*
 * Holds a house ID with community and city names, and can be sent through an Android Parcel.
 * writeToParcel writes houseID, commName and cityName in that order, and the Parcel constructor
 * reads them back in the same order. CREATOR builds instances through that constructor, and
 * newArray supplies typed arrays for bulk unparceling.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class CitySelectHouseBean extends BaseBean implements Parcelable {

    /**
     * As an int this defaults to 0 when never set, and that 0 is parceled like any other value.
     */
    private int houseID;
    private String commName;
    private String cityName;

    public CitySelectHouseBean() {
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setHouseID(int houseID) {
        this.houseID = houseID;
    }

    public String getCommName() {
        return commName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHouseID() {
        return houseID;
    }


    @Override
    public int describeContents() {
        // 0 means the parceled form holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * The int must be read first, because writeToParcel writes houseID before the two strings; the
     * first string read is then commName and the second is cityName.
     */
    protected CitySelectHouseBean(Parcel in) {
        houseID = in.readInt();
        commName = in.readString();
        cityName = in.readString();
    }
    /** 序列化过程：写入顺序须与Parcel构造方法中的读取顺序一致 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseID);
        dest.writeString(commName);
        dest.writeString(cityName);
    }

    /** 反序列化：必须实现Parcelable.Creator接口，并且对象名必须为CREATOR。
     * Parcel数据来源上面writeToParcel方法，读取的顺序需要跟它一致 */
    public static final Parcelable.Creator<CitySelectHouseBean> CREATOR = new Parcelable.Creator<CitySelectHouseBean>() {
        @Override
        public CitySelectHouseBean createFromParcel(Parcel in) {
            return new CitySelectHouseBean(in);
        }

        @Override
        public CitySelectHouseBean[] newArray(int size) {
            return new CitySelectHouseBean[size];
        }
    };
}
