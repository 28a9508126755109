/*
 * Holds a commission detail response. data wraps a brokerage part with amount, bank and status
 * fields, and an order part with customer and property fields. fastjson fills the fields, using
 * each @JSONField name for the snake_case keys and the plain field name where no annotation is
 * set. All five classes implement Parcelable, but only the brokerage and order parts write and
 * read their fields. The outer class and DataBean write nothing, so a copy rebuilt from a Parcel
 * has data null, and a rebuilt DataBean has both parts null.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CommisionDetailsBean extends BaseModel implements Parcelable {

    /**
     * Container for the two detail parts; either stays null when the response omits its key.
     */
    public static class DataBean extends BaseModel implements Parcelable {

        private BrokerageDetailBean brokerageDetail;
        private OrderDetailBean orderDetail;

        public DataBean() {
        }

        public BrokerageDetailBean getBrokerageDetail() {
            return brokerageDetail;
        }

        public void setBrokerageDetail(BrokerageDetailBean brokerageDetail) {
            this.brokerageDetail = brokerageDetail;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(OrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * Reads nothing, the mirror of writeToParcel below. Any field added to the parcel must be
         * written there and read here in the same order.
         */
        protected DataBean(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }


        /**
         * Parcel looks up this static field by the name CREATOR to rebuild DataBean objects.
         * newArray only allocates, so each slot starts null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Amounts, bank data and status text are all kept as the strings received, so any
         * arithmetic on an amount needs parsing first.
         */
        public static class BrokerageDetailBean extends BaseModel implements Parcelable {
            @JSONField(name = "brokerage_id")
            private int brokerageId;
            @JSONField(name = "final_reward_amount")
            private String finalRewardAmount;
            @JSONField(name = "final_tax_amount")
            private String finalTaxAmount;
            @JSONField(name = "not_broker_reason")
            private int notBrokerReason;
            @JSONField(name = "bank_name")
            private String bankName;
            @JSONField(name = "bank_account")
            private String bankAccount;
            private int status;
            private String memo;
            @JSONField(name = "update_time")
            private String updateTime;
            @JSONField(name = "final_amount")
            private String finalAmount;
            @JSONField(name = "status_name")
            private String statusName;
            @JSONField(name = "status_color")
            private String statusColor;
            private String reason;

            public BrokerageDetailBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: one int, four strings, two ints,
             * then six strings. notBrokerReason is read right after status, not in field
             * declaration order. Moving either side alone shifts every later value into the wrong
             * field.
             */
            protected BrokerageDetailBean(Parcel in) {
                brokerageId = in.readInt();
                finalRewardAmount = in.readString();
                finalTaxAmount = in.readString();
                bankName = in.readString();
                bankAccount = in.readString();
                status = in.readInt();
                notBrokerReason = in.readInt();
                memo = in.readString();
                updateTime = in.readString();
                finalAmount = in.readString();
                statusName = in.readString();
                statusColor = in.readString();
                reason = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Adding a field means writing it here and reading it at the same position in the
             * Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(brokerageId);
                dest.writeString(finalRewardAmount);
                dest.writeString(finalTaxAmount);
                dest.writeString(bankName);
                dest.writeString(bankAccount);
                dest.writeInt(status);
                dest.writeInt(notBrokerReason);
                dest.writeString(memo);
                dest.writeString(updateTime);
                dest.writeString(finalAmount);
                dest.writeString(statusName);
                dest.writeString(statusColor);
                dest.writeString(reason);
            }

            /**
             * Used when this part travels in a Parcel, for example as an Intent extra, to rebuild
             * it on the receiving side.
             */
            public static final Creator<BrokerageDetailBean> CREATOR = new Creator<BrokerageDetailBean>() {
                @Override
                public BrokerageDetailBean createFromParcel(Parcel in) {
                    return new BrokerageDetailBean(in);
                }

                @Override
                public BrokerageDetailBean[] newArray(int size) {
                    return new BrokerageDetailBean[size];
                }
            };

            public int getBrokerageId() {
                return brokerageId;
            }

            public void setBrokerageId(int brokerageId) {
                this.brokerageId = brokerageId;
            }

            public String getFinalRewardAmount() {
                return finalRewardAmount;
            }

            public void setFinalRewardAmount(String finalRewardAmount) {
                this.finalRewardAmount = finalRewardAmount;
            }

            public String getFinalTaxAmount() {
                return finalTaxAmount;
            }

            public void setFinalTaxAmount(String finalTaxAmount) {
                this.finalTaxAmount = finalTaxAmount;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getNotBrokerReason() {
                return notBrokerReason;
            }

            public void setNotBrokerReason(int notBrokerReason) {
                this.notBrokerReason = notBrokerReason;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getFinalAmount() {
                return finalAmount;
            }

            public void setFinalAmount(String finalAmount) {
                this.finalAmount = finalAmount;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getStatusColor() {
                return statusColor;
            }

            public void setStatusColor(String statusColor) {
                this.statusColor = statusColor;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }

        /**
         * Order side of the detail: order number, customer name and mobile, property id and name,
         * total and address, all stored as strings.
         */
        public static class OrderDetailBean extends BaseModel implements Parcelable {
            @JSONField(name = "order_no")
            private String orderNo;
            @JSONField(name = "cust_name")
            private String custName;
            @JSONField(name = "cust_mobile")
            private String custMobile;
            /**
             * Stored as a String, so comparing it with int loupan ids needs a conversion.
             */
            @JSONField(name = "loupan_id")
            private String loupanId;
            @JSONField(name = "loupan_name")
            private String loupanName;
            @JSONField(name = "total_money")
            private String totalMoney;
            /**
             * Has no annotation, so it maps from the address key.
             */
            private String address;

            public OrderDetailBean() {
            }

            /**
             * Reads seven strings in declaration order, matching writeToParcel below.
             */
            protected OrderDetailBean(Parcel in) {
                orderNo = in.readString();
                custName = in.readString();
                custMobile = in.readString();
                loupanId = in.readString();
                loupanName = in.readString();
                totalMoney = in.readString();
                address = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order of these writes must match the Parcel constructor field for field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(orderNo);
                dest.writeString(custName);
                dest.writeString(custMobile);
                dest.writeString(loupanId);
                dest.writeString(loupanName);
                dest.writeString(totalMoney);
                dest.writeString(address);
            }

            /**
             * Rebuilds OrderDetailBean through the protected Parcel constructor; newArray gives an
             * array of nulls.
             */
            public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
                @Override
                public OrderDetailBean createFromParcel(Parcel in) {
                    return new OrderDetailBean(in);
                }

                @Override
                public OrderDetailBean[] newArray(int size) {
                    return new OrderDetailBean[size];
                }
            };

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCustName() {
                return custName;
            }

            public void setCustName(String custName) {
                this.custName = custName;
            }

            public String getCustMobile() {
                return custMobile;
            }

            public void setCustMobile(String custMobile) {
                this.custMobile = custMobile;
            }

            public String getLoupanId() {
                return loupanId;
            }

            public void setLoupanId(String loupanId) {
                this.loupanId = loupanId;
            }

            public String getLoupanName() {
                return loupanName;
            }

            public void setLoupanName(String loupanName) {
                this.loupanName = loupanName;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }


    }

    /**
     * Null until set or parsed, so a caller reading getData().getBrokerageDetail() has to check
     * each level.
     */
    private DataBean data;

    public CommisionDetailsBean() {

    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reads nothing because writeToParcel writes nothing, and the two must change together.
     */
    protected CommisionDetailsBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    /**
     * Parcel finds this field by the name CREATOR; a class without it cannot be unparcelled.
     */
    public static final Creator<CommisionDetailsBean> CREATOR = new Creator<CommisionDetailsBean>() {
        @Override
        public CommisionDetailsBean createFromParcel(Parcel in) {
            return new CommisionDetailsBean(in);
        }

        @Override
        public CommisionDetailsBean[] newArray(int size) {
            return new CommisionDetailsBean[size];
        }
    };
}
