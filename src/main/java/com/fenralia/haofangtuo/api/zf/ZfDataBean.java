/*
 * Carries one rental listing record that fastjson fills from JSON and that Android can pass
 * between components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order. That order starts with house_id rather than following the declaration
 * order. The four PubImageBean lists and the nested ZfLandLoardData are each written with their
 * own Parcelable code, so this class relies on PubImageBean.CREATOR and ZfLandLoardData.CREATOR
 * matching their writers.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.PubImageBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * 租房发布 获取房源信息
 *
 */
public class ZfDataBean extends BaseBean implements Parcelable {

    private String back_reason;
    private int is_delegate;
    private String loupan_name;
    private String loudong;
    private String danyuan;
    private String fanghao;
    private int house_id;
    private ArrayList<PubImageBean> indoor_pics;
    private ArrayList<PubImageBean> house_pics;
    private ArrayList<PubImageBean> plot_pics;
    /**
     * cert_pics is filled from the JSON key property_bills_pics, so the Java name can change
     * without affecting parsing, but the annotation value must match the key in the JSON.
     */
    @JSONField(name = "property_bills_pics")
    private ArrayList<PubImageBean> cert_pics;
    private ZfLandLoardData landlord_info;

    /**
     * Leaves every field at its default: null for the strings, lists and landlord_info, and 0 for
     * the two ints.
     */
    public ZfDataBean() {
    }
    /**
     * Reads in exactly the order writeToParcel writes. Inserting or moving a field on one side
     * only shifts every later value, for example making back_reason read bytes that were written
     * as is_delegate.
     */
    protected ZfDataBean(Parcel in) {
        house_id = in.readInt();
        back_reason = in.readString();
        is_delegate = in.readInt();
        loupan_name = in.readString();
        loudong = in.readString();
        danyuan = in.readString();
        fanghao = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a list that was
        // never set stays null after the round trip instead of becoming empty.
        indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        cert_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        // Passing ZfLandLoardData's class loader lets readParcelable locate that class's CREATOR,
        // and a null landlord_info written by writeParcelable comes back as null.
        landlord_info = in.readParcelable(ZfLandLoardData.class.getClassLoader());
    }


    /**
     * Android uses this CREATOR to rebuild instances, and arrays of them through newArray, when
     * the bean is read back from a Parcel such as Intent extras.
     */
    public static final Creator<ZfDataBean> CREATOR = new Creator<ZfDataBean>() {
        @Override
        public ZfDataBean createFromParcel(Parcel in) {
            return new ZfDataBean(in);
        }

        @Override
        public ZfDataBean[] newArray(int size) {
            return new ZfDataBean[size];
        }
    };

    public String getBack_reason() {
        return back_reason;
    }

    public ArrayList<PubImageBean> getCert_pics() {
        return cert_pics;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public String getFanghao() {
        return fanghao;
    }

    public int getHouse_id() {
        return house_id;
    }

    public ArrayList<PubImageBean> getHouse_pics() {
        return house_pics;
    }

    public ArrayList<PubImageBean> getIndoor_pics() {
        return indoor_pics;
    }

    public int getIs_delegate() {
        return is_delegate;
    }

    public ZfLandLoardData getLandlord_info() {
        return landlord_info;
    }

    public String getLoudong() {
        return loudong;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public void setBack_reason(String back_reason) {
        this.back_reason = back_reason;
    }

    public void setCert_pics(ArrayList<PubImageBean> cert_pics) {
        this.cert_pics = cert_pics;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    public void setFanghao(String fanghao) {
        this.fanghao = fanghao;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
        this.house_pics = house_pics;
    }

    public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public void setIs_delegate(int is_delegate) {
        this.is_delegate = is_delegate;
    }

    public void setLandlord_info(ZfLandLoardData landlord_info) {
        this.landlord_info = landlord_info;
    }

    public void setLoudong(String loudong) {
        this.loudong = loudong;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(house_id);
        dest.writeString(back_reason);
        dest.writeInt(is_delegate);
        dest.writeString(loupan_name);
        dest.writeString(loudong);
        dest.writeString(danyuan);
        dest.writeString(fanghao);
        dest.writeTypedList(indoor_pics);
        dest.writeTypedList(house_pics);
        dest.writeTypedList(plot_pics);
        dest.writeTypedList(cert_pics);
        // The same flags are passed on, so the nested landlord data is written under the flags
        // this bean received.
        dest.writeParcelable(landlord_info, flags);
    }
}
