/*
 * Holds the follow-up information for one second-hand property: its name and id, the latest
 * status, a time stamp, the follow-up records and the progress steps. It is filled from JSON
 * through the @JSONField keys and passed between components as a Parcelable. Its two typed lists
 * are parcelled through the CREATORs of SecondHouseGenjinInfoListBean and
 * CustomerProgressListBean.
 */
package com.fenralia.haofangtuo.api.customer.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondHouseGenjinInfoBean extends BaseModel implements Parcelable {

    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "loupan_id")
    private String loupanId;
    /**
     * Declared before timeStamp but parcelled after it; the parcel order comes from writeToParcel,
     * not from field declaration order.
     */
    @JSONField(name = "lastest_status")
    private String lastestStatus;
    @JSONField(name = "time_stamp")
    private String timeStamp;
    @JSONField(name = "record_update")
    private ArrayList<SecondHouseGenjinInfoListBean> recordUpdate;
    @JSONField(name = "order_flow")
    private ArrayList<CustomerProgressListBean> orderFlow;

    public SecondHouseGenjinInfoBean() {
    }


    /**
     * Reads timeStamp before lastestStatus because writeToParcel writes them in that order. Both
     * are strings, so changing only one side would swap their values without any error.
     */
    protected SecondHouseGenjinInfoBean(Parcel in) {
        loupanName = in.readString();
        loupanId = in.readString();
        timeStamp = in.readString();
        lastestStatus = in.readString();
        // The two lists are read in write order, record updates first, and each list is built by
        // its element type's CREATOR.
        recordUpdate = in.createTypedArrayList(SecondHouseGenjinInfoListBean.CREATOR);
        orderFlow = in.createTypedArrayList(CustomerProgressListBean.CREATOR);
    }

    public static final Creator<SecondHouseGenjinInfoBean> CREATOR = new Creator<SecondHouseGenjinInfoBean>() {
        @Override
        public SecondHouseGenjinInfoBean createFromParcel(Parcel in) {
            return new SecondHouseGenjinInfoBean(in);
        }

        @Override
        public SecondHouseGenjinInfoBean[] newArray(int size) {
            return new SecondHouseGenjinInfoBean[size];
        }
    };

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(String loupanId) {
        this.loupanId = loupanId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getLastestStatus() {
        return lastestStatus;
    }

    public void setLastestStatus(String lastestStatus) {
        this.lastestStatus = lastestStatus;
    }

    public ArrayList<SecondHouseGenjinInfoListBean> getRecordUpdate() {
        return recordUpdate;
    }

    public void setRecordUpdate(ArrayList<SecondHouseGenjinInfoListBean> recordUpdate) {
        this.recordUpdate = recordUpdate;
    }

    public ArrayList<CustomerProgressListBean> getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(ArrayList<CustomerProgressListBean> orderFlow) {
        this.orderFlow = orderFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loupanName);
        dest.writeString(loupanId);
        dest.writeString(timeStamp);
        dest.writeString(lastestStatus);
        dest.writeTypedList(recordUpdate);
        dest.writeTypedList(orderFlow);
    }
}
