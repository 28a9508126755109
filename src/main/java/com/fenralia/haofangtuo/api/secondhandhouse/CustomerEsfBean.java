/*
 * Models a paged customer list: total plus a list of ListModel records, each mapped from
 * snake_case JSON keys to camelCase fields by fastjson's JSONField names. Both levels are
 * Parcelable. The outer writeToParcel writes total and then the list as typed Parcelables, and
 * reading it back delegates each element to ListModel.CREATOR, so the outer and inner field orders
 * must each match their own write methods.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class CustomerEsfBean extends BaseModel implements Parcelable {

    /**
     * total is a separate count from list and is not derived from list.size() anywhere here.
     */
    public int total;
    public List<ListModel> list;

    public static class ListModel extends BaseModel implements Parcelable {

        /**
         * The name attribute binds the JSON key customer_id to this camelCase field during
         * fastjson serialization and parsing.
         */
        @JSONField(name = "customer_id")
        public int customerId;
        @JSONField(name = "customer_name")
        public String customerName;
        @JSONField(name = "customer_mobile")
        public String customerMobile;
        @JSONField(name = "customer_intentions")
        public String customerIntentions;
        @JSONField(name = "report_status")
        public int reportStatus;
        @JSONField(name = "status_name")
        public String statusName;
        @JSONField(name = "update_time")
        public String updateTime;

        public ListModel() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is customerId, customerName, customerMobile, customerIntentions,
            // reportStatus, statusName, updateTime; the constructor below reads in exactly this
            // order.
            dest.writeInt(this.customerId);
            dest.writeString(this.customerName);
            dest.writeString(this.customerMobile);
            dest.writeString(this.customerIntentions);
            dest.writeInt(this.reportStatus);
            dest.writeString(this.statusName);
            dest.writeString(this.updateTime);
        }

        protected ListModel(Parcel in) {
            this.customerId = in.readInt();
            this.customerName = in.readString();
            this.customerMobile = in.readString();
            this.customerIntentions = in.readString();
            this.reportStatus = in.readInt();
            this.statusName = in.readString();
            this.updateTime = in.readString();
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

    public CustomerEsfBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.list);
    }

    protected CustomerEsfBean(Parcel in) {
        this.total = in.readInt();
        // Reading total before the list mirrors writeToParcel. The result is an ArrayList stored
        // as List, and a list written as null reads back as null.
        this.list = in.createTypedArrayList(ListModel.CREATOR);
    }

    public static final Creator<CustomerEsfBean> CREATOR = new Creator<CustomerEsfBean>() {
        @Override
        public CustomerEsfBean createFromParcel(Parcel source) {
            return new CustomerEsfBean(source);
        }

        @Override
        public CustomerEsfBean[] newArray(int size) {
            return new CustomerEsfBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
