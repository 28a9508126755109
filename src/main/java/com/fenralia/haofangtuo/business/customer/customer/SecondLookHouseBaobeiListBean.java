/*
 * JSON model wrapping a list of transaction-flow entries, mapped from the "transaction_flow" key
 * through fastjson's JSONField. Each TransactionFlowBean carries a flow name and a flow time as
 * strings and parcels them as two strings, read back in the same order. Both classes expose a
 * static CREATOR, which Android's Parcelable contract requires for recreating instances from a
 * Parcel.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class SecondLookHouseBaobeiListBean extends BaseModel implements Parcelable {

    /**
     * JSONField binds the snake_case JSON key to this camelCase field for both parsing and
     * serialization.
     */
    @JSONField(name = "transaction_flow")
    private List<TransactionFlowBean> transactionFlow;

    public List<TransactionFlowBean> getTransactionFlow() {
        return transactionFlow;
    }

    public void setTransactionFlow(List<TransactionFlowBean> transactionFlow) {
        this.transactionFlow = transactionFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected SecondLookHouseBaobeiListBean(Parcel in) {
    }

    /**
     * The public no-argument constructor serves JSON parsing and plain code; the Parcel
     * constructor is reached only through CREATOR.
     */
    public SecondLookHouseBaobeiListBean() {
    }

    public static final Creator<SecondLookHouseBaobeiListBean> CREATOR = new Creator<SecondLookHouseBaobeiListBean>() {
        @Override
        public SecondLookHouseBaobeiListBean createFromParcel(Parcel in) {
            return new SecondLookHouseBaobeiListBean(in);
        }

        @Override
        public SecondLookHouseBaobeiListBean[] newArray(int size) {
            return new SecondLookHouseBaobeiListBean[size];
        }
    };

    /**
     * Nested static type, so entries can be created and parcelled without an outer instance.
     */
    public static class TransactionFlowBean implements Parcelable{

        /**
         * Both keys are snake_case in the JSON and are mapped onto the camelCase fields.
         */
        @JSONField(name = "flow_name")
        private String flowName;
        @JSONField(name = "flow_time")
        private String flowTime;

        public TransactionFlowBean() {
        }

        /**
         * Reads must follow writeToParcel's order, flowName then flowTime; reordering either side
         * would swap the two values.
         */
        protected TransactionFlowBean(Parcel in) {
            flowName = in.readString();
            flowTime = in.readString();
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getFlowTime() {
            return flowTime;
        }

        public void setFlowTime(String flowTime) {
            this.flowTime = flowTime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flowName);
            dest.writeString(flowTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel to rebuild entries, including when a list of them is read with a
         * typed-list call.
         */
        public static final Creator<TransactionFlowBean> CREATOR = new Creator<TransactionFlowBean>() {
            @Override
            public TransactionFlowBean createFromParcel(Parcel in) {
                return new TransactionFlowBean(in);
            }

            @Override
            public TransactionFlowBean[] newArray(int size) {
                return new TransactionFlowBean[size];
            }
        };
    }
}
