/*
 * Models a paged customer list in which each ListModel record also carries a loupan name and id
 * and a dk_id, with fastjson's JSONField names mapping the snake_case JSON keys onto camelCase
 * fields. Parceling works on two levels: the outer object writes total and then list as typed
 * Parcelables, and each element is written and restored by ListModel's own writeToParcel and
 * Parcel constructor through its CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class CustomerHWBean extends BaseModel implements Parcelable {

    /**
     * total is carried independently of list and never recomputed from it here.
     */
    public int total;
    public List<ListModel> list;

    public static class ListModel extends BaseModel implements Parcelable {

        @JSONField(name = "customer_name")
        public String customerName;
        @JSONField(name = "customer_id")
        public int customerId;
        @JSONField(name = "customer_mobile")
        public String customerMobile;
        @JSONField(name = "current_status")
        public int currentStatus;
        @JSONField(name = "status_name")
        public String statusName;
        @JSONField(name = "loupan_name")
        public String loupanName;
        @JSONField(name = "loupan_id")
        public int loupanId;
        @JSONField(name = "update_time")
        public String updateTime;
        @JSONField(name = "dk_id")
        public int dkId;

        public ListModel() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write sequence fixes the Parcel layout: customerName comes before customerId,
            // and four ints are interleaved among five strings.
            dest.writeString(this.customerName);
            dest.writeInt(this.customerId);
            dest.writeString(this.customerMobile);
            dest.writeInt(this.currentStatus);
            dest.writeString(this.statusName);
            dest.writeString(this.loupanName);
            dest.writeInt(this.loupanId);
            dest.writeString(this.updateTime);
            dest.writeInt(this.dkId);
        }

        protected ListModel(Parcel in) {
            // Reads start with customerName as a string to mirror the write; reading customerId
            // first would consume the string's bytes as an int and misalign every later field.
            this.customerName = in.readString();
            this.customerId = in.readInt();
            this.customerMobile = in.readString();
            this.currentStatus = in.readInt();
            this.statusName = in.readString();
            this.loupanName = in.readString();
            this.loupanId = in.readInt();
            this.updateTime = in.readString();
            this.dkId = in.readInt();
        }

        public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
            @Override
            public ListModel createFromParcel(Parcel source) {
                return new ListModel(source);
            }

            @Override
            public ListModel[] newArray(int size) {
                return new ListModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public CustomerHWBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    protected CustomerHWBean(Parcel in) {
        this.total = in.readInt();
        // Each element is rebuilt through ListModel.CREATOR; a null list written by writeTypedList
        // comes back as null rather than empty.
        this.list = in.createTypedArrayList(ListModel.CREATOR);
    }

    public static final Parcelable.Creator<CustomerHWBean> CREATOR = new Parcelable.Creator<CustomerHWBean>() {
        @Override
        public CustomerHWBean createFromParcel(Parcel source) {
            return new CustomerHWBean(source);
        }

        @Override
        public CustomerHWBean[] newArray(int size) {
            return new CustomerHWBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
