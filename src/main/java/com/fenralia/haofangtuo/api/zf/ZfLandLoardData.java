/*
 * Holds a landlord's name, mobile and cert_num strings and carries them through a Parcel.
 * ZfDataBean embeds an instance as landlord_info through writeParcelable. The Parcel constructor
 * and writeToParcel both use the order name, mobile, cert_num and must stay aligned.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 租房 业主信息
 *
 */
public class ZfLandLoardData extends BaseBean implements Parcelable {

    private String landlord_name;
    private String landlord_mobile;
    private String cert_num;

    /**
     * The public no-argument constructor leaves all three strings null.
     */
    public ZfLandLoardData(){}
    protected ZfLandLoardData(Parcel in) {
        landlord_name = in.readString();
        landlord_mobile = in.readString();
        cert_num = in.readString();
    }


    /**
     * ZfDataBean's readParcelable call reaches this CREATOR through ZfLandLoardData's class
     * loader.
     */
    public static final Creator<ZfLandLoardData> CREATOR = new Creator<ZfLandLoardData>() {
        @Override
        public ZfLandLoardData createFromParcel(Parcel in) {
            return new ZfLandLoardData(in);
        }

        @Override
        public ZfLandLoardData[] newArray(int size) {
            return new ZfLandLoardData[size];
        }
    };

    public String getCert_num() {
        return cert_num;
    }

    public String getLandlord_mobile() {
        return landlord_mobile;
    }

    public String getLandlord_name() {
        return landlord_name;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public void setLandlord_mobile(String landlord_mobile) {
        this.landlord_mobile = landlord_mobile;
    }

    public void setLandlord_name(String landlord_name) {
        this.landlord_name = landlord_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(landlord_name);
        dest.writeString(landlord_mobile);
        dest.writeString(cert_num);
    }
}
