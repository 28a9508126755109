/*
 * Holds one buying request the user published: its id, title, intent text, publish time, status,
 * and the scan, IM and phone counters. JSONField maps the snake_case keys to the fields.
 * Parcelable writes and reads the eight fields in one fixed order, so the bean can pass between
 * Android components and sit inside MyPublishRequestListBean.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class MyPublishRequestBean extends BaseModel implements Parcelable {

    @JSONField(name = "want_buy_id")
    private int wantBuyId;
    @JSONField(name = "want_buy_title")
    private String wantBuyTitle;
    @JSONField(name = "want_buy_intent")
    private String wantBuyIntent;
    @JSONField(name = "publish_time")
    private String publishTime;
    /**
     * Counters parsed as ints; a key absent from the JSON leaves the field at 0.
     */
    @JSONField(name = "scan_num")
    private int scanNum;
    @JSONField(name = "im_num")
    private int imNum;
    @JSONField(name = "phone_num")
    private int phoneNum;
    /**
     * Has no annotation, so it is read from the key status; no values are interpreted in this
     * class.
     */
    private int status;

    public MyPublishRequestBean() {
    }

    /**
     * Must read in the order writeToParcel writes: id, title, intent, publish time, the three
     * counters, then status. Changing one method without the other shifts every later value.
     */
    protected MyPublishRequestBean(Parcel in) {
        wantBuyId = in.readInt();
        wantBuyTitle = in.readString();
        wantBuyIntent = in.readString();
        publishTime = in.readString();
        scanNum = in.readInt();
        imNum = in.readInt();
        phoneNum = in.readInt();
        status = in.readInt();
    }

    /**
     * Mirror of the Parcel constructor; the four strings may be null and are written as such.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wantBuyId);
        dest.writeString(wantBuyTitle);
        dest.writeString(wantBuyIntent);
        dest.writeString(publishTime);
        dest.writeInt(scanNum);
        dest.writeInt(imNum);
        dest.writeInt(phoneNum);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Also used by MyPublishRequestListBean to rebuild each entry of its typed list.
     */
    public static final Creator<MyPublishRequestBean> CREATOR = new Creator<MyPublishRequestBean>() {
        @Override
        public MyPublishRequestBean createFromParcel(Parcel in) {
            return new MyPublishRequestBean(in);
        }

        @Override
        public MyPublishRequestBean[] newArray(int size) {
            return new MyPublishRequestBean[size];
        }
    };

    /**
     * The accessors below store and return the fields unchanged.
     */
    public int getWantBuyId() {
        return wantBuyId;
    }

    public void setWantBuyId(int wantBuyId) {
        this.wantBuyId = wantBuyId;
    }

    public String getWantBuyTitle() {
        return wantBuyTitle;
    }

    public void setWantBuyTitle(String wantBuyTitle) {
        this.wantBuyTitle = wantBuyTitle;
    }

    public String getWantBuyIntent() {
        return wantBuyIntent;
    }

    public void setWantBuyIntent(String wantBuyIntent) {
        this.wantBuyIntent = wantBuyIntent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public int getImNum() {
        return imNum;
    }

    public void setImNum(int imNum) {
        this.imNum = imNum;
    }

    public int getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(int phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
