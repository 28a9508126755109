/*
 * Wraps the list of report flow steps that fastjson fills from the flow_list key, through the
 * annotated getter and setter, and parcels it as one typed list. writeTypedList and
 * createTypedArrayList use each SecondaryRecHouseReportRecorderBean's own Parcel methods.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondaryRecHouseReportRecorderData extends BaseModel implements Parcelable {
    private ArrayList<SecondaryRecHouseReportRecorderBean> list;

    public SecondaryRecHouseReportRecorderData(){}

    /**
     * writeTypedList writes a null list as a length of -1, and createTypedArrayList reads that
     * back as null; an empty list comes back empty.
     */
    protected SecondaryRecHouseReportRecorderData(Parcel in) {
        list = in.createTypedArrayList(SecondaryRecHouseReportRecorderBean.CREATOR);
    }

    public static final Creator<SecondaryRecHouseReportRecorderData> CREATOR = new Creator<SecondaryRecHouseReportRecorderData>() {
        @Override
        public SecondaryRecHouseReportRecorderData createFromParcel(Parcel in) {
            return new SecondaryRecHouseReportRecorderData(in);
        }

        @Override
        public SecondaryRecHouseReportRecorderData[] newArray(int size) {
            return new SecondaryRecHouseReportRecorderData[size];
        }
    };

    /**
     * A static accessor that returns the same CREATOR instance.
     */
    public static Creator<SecondaryRecHouseReportRecorderData> getCREATOR() {
        return CREATOR;
    }

    @JSONField(name = "flow_list")
    public ArrayList<SecondaryRecHouseReportRecorderBean> getList() {
        return list;
    }

    @JSONField(name = "flow_list")
    public void setList(ArrayList<SecondaryRecHouseReportRecorderBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    /**
     * With no list set, this produces SecondaryRecHouseReportRecorderData{, list=null}; otherwise
     * it uses ArrayList's own toString.
     */
    @Override
    public String toString() {
        return "SecondaryRecHouseReportRecorderData{" +
                ", list=" + list +
                '}';
    }
}
