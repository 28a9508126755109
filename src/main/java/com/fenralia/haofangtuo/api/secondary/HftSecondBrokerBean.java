/*
 * Carries one broker's id, name, mobile, company info and thumbnail URL for a house detail screen,
 * and passes it between Android components as a Parcelable. writeToParcel writes the five fields
 * in a fixed order. The private Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must change together.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Function: 房源详情经纪人信息
 *
 */

public class HftSecondBrokerBean extends BaseModel implements Parcelable {

    /**
     * broker_name : 经纪人姓名
     */
    private int broker_id;
    /**
     * All four strings start as null and stay null unless a setter, or a Parcel carrying values,
     * fills them.
     */
    private String broker_name;
    private String broker_mobile;
    private String broker_company_info;
    private String broker_thumb_url;

    public HftSecondBrokerBean() {

    }

    /**
     * Fills only id and name; mobile, company info and thumbnail URL stay null.
     */
    public HftSecondBrokerBean(int broker_id, String broker_name) {
        this.broker_id = broker_id;
        this.broker_name = broker_name;
    }

    /**
     * Reads one int, then four strings, in the order writeToParcel writes them; adding or moving a
     * field means changing both, or later values land in the wrong fields.
     */
    private HftSecondBrokerBean(Parcel in) {
        broker_id = in.readInt();
        broker_name = in.readString();
        broker_mobile = in.readString();
        broker_company_info = in.readString();
        broker_thumb_url = in.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild brokers from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<HftSecondBrokerBean> CREATOR = new Creator<HftSecondBrokerBean>() {
        @Override
        public HftSecondBrokerBean createFromParcel(Parcel in) {
            return new HftSecondBrokerBean(in);
        }

        @Override
        public HftSecondBrokerBean[] newArray(int size) {
            return new HftSecondBrokerBean[size];
        }
    };

    public int getBroker_id() {
        return broker_id;
    }

    public void setBroker_id(int broker_id) {
        this.broker_id = broker_id;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    public String getBroker_mobile() {
        return broker_mobile;
    }

    public void setBroker_mobile(String broker_mobile) {
        this.broker_mobile = broker_mobile;
    }

    public String getBroker_company_info() {
        return broker_company_info;
    }

    public void setBroker_company_info(String broker_company_info) {
        this.broker_company_info = broker_company_info;
    }

    public String getBroker_thumb_url() {
        return broker_thumb_url;
    }

    public void setBroker_thumb_url(String broker_thumb_url) {
        this.broker_thumb_url = broker_thumb_url;
    }

    @Override
    public String toString() {
        return "HftSecondBrokerBean{" +
                "broker_id=" + broker_id +
                ", broker_name='" + broker_name + '\'' +
                ", broker_mobile='" + broker_mobile + '\'' +
                ", broker_company_info='" + broker_company_info + '\'' +
                ", broker_thumb_url='" + broker_thumb_url + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; null strings are written as null markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(broker_id);
        dest.writeString(broker_name);
        dest.writeString(broker_mobile);
        dest.writeString(broker_company_info);
        dest.writeString(broker_thumb_url);
    }
}
