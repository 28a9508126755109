/*
 * Carries a customer's name and mobile number, a loupan name and an ordered list of flow steps.
 * The JSONField annotations let fastjson bind snake_case JSON keys onto the camelCase public
 * fields. Parcelling ignores those names and relies only on the order of reads and writes. The
 * list is parcelled with writeTypedList, so each OrderFlowModel is written by its own
 * writeToParcel and rebuilt through OrderFlowModel.CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class HwBaobeiDetailBean extends BaseModel implements Parcelable {

    @JSONField(name = "customer_name")
    public String customerName;
    @JSONField(name = "customer_mobile")
    public String customerMobile;
    @JSONField(name = "loupan_name")
    public String loupanName;
    @JSONField(name = "order_flow")
    public List<OrderFlowModel> orderFlow;

    public HwBaobeiDetailBean() {
    }

    /**
     * Reads the three strings, then the list, in the order writeToParcel writes them.
     * writeTypedList records a null list as a length of -1, so it is read back as null rather than
     * as an empty list.
     */
    protected HwBaobeiDetailBean(Parcel in) {
        customerName = in.readString();
        customerMobile = in.readString();
        loupanName = in.readString();
        orderFlow = in.createTypedArrayList(OrderFlowModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeString(loupanName);
        dest.writeTypedList(orderFlow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HwBaobeiDetailBean> CREATOR = new Creator<HwBaobeiDetailBean>() {
        @Override
        public HwBaobeiDetailBean createFromParcel(Parcel in) {
            return new HwBaobeiDetailBean(in);
        }

        @Override
        public HwBaobeiDetailBean[] newArray(int size) {
            return new HwBaobeiDetailBean[size];
        }
    };

    /**
     * One step of the order flow. flow_title, flow_status and flow_date are bound from JSON by
     * name. iStep has no JSONField name but is still written and read in the parcel, so a value
     * set on it survives a parcel round trip.
     */
    public static class OrderFlowModel extends BaseModel implements Parcelable {
        @JSONField(name = "flow_title")
        public String flowTitle;
        @JSONField(name = "flow_status")
        public int flowStatus;
        @JSONField(name = "flow_date")
        public String flowDate;
        public int iStep;

        public OrderFlowModel() {

        }

        /**
         * Reads flowTitle, flowStatus, flowDate, iStep, matching writeToParcel; the ints and
         * strings alternate, so misordering them would misread every field.
         */
        protected OrderFlowModel(Parcel in) {
            flowTitle = in.readString();
            flowStatus = in.readInt();
            flowDate = in.readString();
            iStep = in.readInt();
        }

        public static final Creator<OrderFlowModel> CREATOR = new Creator<OrderFlowModel>() {
            @Override
            public OrderFlowModel createFromParcel(Parcel in) {
                return new OrderFlowModel(in);
            }

            @Override
            public OrderFlowModel[] newArray(int size) {
                return new OrderFlowModel[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flowTitle);
            dest.writeInt(flowStatus);
            dest.writeString(flowDate);
            dest.writeInt(iStep);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
