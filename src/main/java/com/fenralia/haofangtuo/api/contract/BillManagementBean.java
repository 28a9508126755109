/*
 * Carries one billing record as a Parcelable, so it can pass between Android components: order
 * step and status, several price amounts held as strings, a payment time and start and end dates.
 * The Parcel constructor and writeToParcel handle the same nine fields in the same order, and
 * Android uses CREATOR to rebuild instances from a Parcel.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class BillManagementBean extends BaseBean implements Parcelable {

    private String order_step;
    /**
     * The only numeric field; amounts and dates are kept as strings exactly as set, with no
     * parsing or formatting here.
     */
    private int order_status;
    private String price;
    private String fyc_price;
    private String deposit_price;
    private String count_price;
    private String pay_time;
    private String start_date;
    private String end_date;

    /**
     * Leaves every string null and order_status 0, for callers that fill the bean through setters.
     */
    public BillManagementBean() {
    }

    public String getCount_price() {
        return count_price;
    }

    public void setCount_price(String count_price) {
        this.count_price = count_price;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(String deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getFyc_price() {
        return fyc_price;
    }

    public void setFyc_price(String fyc_price) {
        this.fyc_price = fyc_price;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_step() {
        return order_step;
    }

    public void setOrder_step(String order_step) {
        this.order_step = order_step;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side, or adding
     * a field to only one side, shifts every later value onto the wrong field.
     */
    protected BillManagementBean(Parcel in) {
        order_step = in.readString();
        order_status = in.readInt();
        price = in.readString();
        fyc_price = in.readString();
        deposit_price = in.readString();
        count_price = in.readString();
        pay_time = in.readString();
        start_date = in.readString();
        end_date = in.readString();
    }

    public static final Parcelable.Creator<BillManagementBean> CREATOR = new Parcelable.Creator<BillManagementBean>() {
        @Override
        public BillManagementBean createFromParcel(Parcel in) {
            return new BillManagementBean(in);
        }

        @Override
        public BillManagementBean[] newArray(int size) {
            return new BillManagementBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written as null and comes back as null from readString, so unset fields
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_step);
        dest.writeInt(order_status);
        dest.writeString(price);
        dest.writeString(fyc_price);
        dest.writeString(deposit_price);
        dest.writeString(count_price);
        dest.writeString(pay_time);
        dest.writeString(start_date);
        dest.writeString(end_date);
    }
}
