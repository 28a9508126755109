/*
 * Groups the main page search response: three int has-more values and three suggestion lists of
 * loupan, customer and order beans. JSON keys come from @JSONField on the setters. The whole
 * object, lists included, travels as a Parcelable, and each list element is written and rebuilt
 * through its own bean's CREATOR. Reads in the Parcel constructor follow writeToParcel step for
 * step.
 */
package com.fenralia.haofangtuo.api.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MainPageSearchListBean extends BaseModel implements Parcelable {
    private int loupanHasMore;
    private int customerHasMore;
    private int reportHasMore;
    private ArrayList<MainPageSearchLoupanBean> loupanSuggest;
    private ArrayList<MainPageSearchCustomerBean> customerSuggest;
    private ArrayList<MainPageSearchOrderBean> orderSuggest;

    public MainPageSearchListBean() {
    }

    public int getLoupanHasMore() {
        return loupanHasMore;
    }

    @JSONField(name = "loupan_has_more")
    public void setLoupanHasMore(int loupanHasMore) {
        this.loupanHasMore = loupanHasMore;
    }

    public int getCustomerHasMore() {
        return customerHasMore;
    }

    @JSONField(name = "customer_has_more")
    public void setCustomerHasMore(int customerHasMore) {
        this.customerHasMore = customerHasMore;
    }

    public int getReportHasMore() {
        return reportHasMore;
    }

    /**
     * Bound to the key report_has_more, while the list kept beside it is bound to order_suggest.
     */
    @JSONField(name = "report_has_more")
    public void setReportHasMore(int reportHasMore) {
        this.reportHasMore = reportHasMore;
    }

    /**
     * Returns the stored list itself, so callers that add or remove items change this bean's
     * contents.
     */
    public ArrayList<MainPageSearchLoupanBean> getLoupanSuggest() {
        return loupanSuggest;
    }

    @JSONField(name = "loupan_suggest")
    public void setLoupanSuggest(ArrayList<MainPageSearchLoupanBean> loupanSuggest) {
        this.loupanSuggest = loupanSuggest;
    }

    public ArrayList<MainPageSearchCustomerBean> getCustomerSuggest() {
        return customerSuggest;
    }

    @JSONField(name = "customer_suggest")
    public void setCustomerSuggest(ArrayList<MainPageSearchCustomerBean> customerSuggest) {
        this.customerSuggest = customerSuggest;
    }

    public ArrayList<MainPageSearchOrderBean> getOrderSuggest() {
        return orderSuggest;
    }

    @JSONField(name = "order_suggest")
    public void setOrderSuggest(ArrayList<MainPageSearchOrderBean> orderSuggest) {
        this.orderSuggest = orderSuggest;
    }

    /**
     * Reads the three ints first, then the three lists in loupan, customer, order order, matching
     * writeToParcel. A null list was written as a length of -1 and comes back as null, so null and
     * empty lists stay distinct.
     */
    protected MainPageSearchListBean(Parcel in) {
        loupanHasMore = in.readInt();
        customerHasMore = in.readInt();
        reportHasMore = in.readInt();
        loupanSuggest = in.createTypedArrayList(MainPageSearchLoupanBean.CREATOR);
        customerSuggest = in.createTypedArrayList(MainPageSearchCustomerBean.CREATOR);
        orderSuggest = in.createTypedArrayList(MainPageSearchOrderBean.CREATOR);
    }

    public static final Creator<MainPageSearchListBean> CREATOR = new Creator<MainPageSearchListBean>() {
        @Override
        public MainPageSearchListBean createFromParcel(Parcel in) {
            return new MainPageSearchListBean(in);
        }

        @Override
        public MainPageSearchListBean[] newArray(int size) {
            return new MainPageSearchListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loupanHasMore);
        dest.writeInt(customerHasMore);
        dest.writeInt(reportHasMore);
        // writeTypedList writes each element with its own writeToParcel. Every bean in these lists
        // must therefore itself be Parcelable, with a CREATOR that the read side uses.
        dest.writeTypedList(loupanSuggest);
        dest.writeTypedList(customerSuggest);
        dest.writeTypedList(orderSuggest);
    }

}
