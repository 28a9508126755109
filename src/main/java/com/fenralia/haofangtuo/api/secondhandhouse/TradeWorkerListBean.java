/*
 * Holds one worker entry: an int id and two strings, bound to the JSON keys take_user_id,
 * take_user_name and take_user_mobile. It moves across a Parcel by writing the int first and then
 * the two strings.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class TradeWorkerListBean  extends BaseModel implements android.os.Parcelable {

    @JSONField(name = "take_user_id")
    private int takeUserId;
    @JSONField(name = "take_user_name")
    private String takeUserName;
    @JSONField(name = "take_user_mobile")
    private String takeUserMobile;

    public int getTakeUserId() {
        return takeUserId;
    }

    public void setTakeUserId(int takeUserId) {
        this.takeUserId = takeUserId;
    }

    public String getTakeUserName() {
        return takeUserName;
    }

    public void setTakeUserName(String takeUserName) {
        this.takeUserName = takeUserName;
    }

    public String getTakeUserMobile() {
        return takeUserMobile;
    }

    public void setTakeUserMobile(String takeUserMobile) {
        this.takeUserMobile = takeUserMobile;
    }

    public TradeWorkerListBean() {
    }

    /**
     * The order int, name, mobile is the format TradeWorkerListBean(Parcel) reads. Swapping the
     * two writeString calls would swap name and mobile on the receiving side without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.takeUserId);
        dest.writeString(this.takeUserName);
        dest.writeString(this.takeUserMobile);
    }

    /**
     * Reads back in writeToParcel order. A name or mobile written as a null string is read back as
     * null.
     */
    protected TradeWorkerListBean(Parcel in) {
        this.takeUserId = in.readInt();
        this.takeUserName = in.readString();
        this.takeUserMobile = in.readString();
    }

    public static final Parcelable.Creator<TradeWorkerListBean> CREATOR = new Parcelable.Creator<TradeWorkerListBean>() {
        @Override
        public TradeWorkerListBean createFromParcel(Parcel source) {
            return new TradeWorkerListBean(source);
        }

        @Override
        public TradeWorkerListBean[] newArray(int size) {
            return new TradeWorkerListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
