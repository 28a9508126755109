/*
 * Holds a recommendation summary: a total, a month, three counts, a link URL, a share URL and a
 * list of per-customer entries. The annotations map snake_case JSON keys onto the camelCase
 * fields. The class can be parceled together with its list through MyRecommendsInfo.CREATOR. The
 * parcel order differs from the declaration order, because total and list come before month.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/*
 * 推荐信息数据
 * */
public class MyRecommendsData extends BaseBean implements Parcelable {
    private int total;
    private String month;
    /**
     * Only these five fields are annotated; total, month and list are left without annotations.
     */
    @JSONField(name = "customer_count")
    private int customerCount;
    @JSONField(name = "online_rent_count")
    private int onlineRentCount;
    @JSONField(name = "trade_rent_count")
    private int tradeRentCount;
    @JSONField(name = "link_url")
    private String linkUrl;
    @JSONField(name = "share_url")
    private String shareUrl;

    private ArrayList<MyRecommendsInfo> list;

    public MyRecommendsData() {
    }


    /**
     * Reads total, the list, month, the three counts and then the two URLs. createTypedArrayList
     * returns null when a null list was written, so a missing list stays distinct from an empty
     * one.
     */
    protected MyRecommendsData(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(MyRecommendsInfo.CREATOR);
        month = in.readString();
        customerCount = in.readInt();
        onlineRentCount = in.readInt();
        tradeRentCount = in.readInt();
        linkUrl = in.readString();
        shareUrl = in.readString();
    }

    /**
     * The framework uses this to rebuild instances; newArray hands back an array of nulls.
     */
    public static final Creator<MyRecommendsData> CREATOR = new Creator<MyRecommendsData>() {
        @Override
        public MyRecommendsData createFromParcel(Parcel in) {
            return new MyRecommendsData(in);
        }

        @Override
        public MyRecommendsData[] newArray(int size) {
            return new MyRecommendsData[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<MyRecommendsInfo> getList() {
        return list;
    }

    public void setList(ArrayList<MyRecommendsInfo> list) {
        this.list = list;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public int getOnlineRentCount() {
        return onlineRentCount;
    }

    public void setOnlineRentCount(int onlineRentCount) {
        this.onlineRentCount = onlineRentCount;
    }

    public int getTradeRentCount() {
        return tradeRentCount;
    }

    public void setTradeRentCount(int tradeRentCount) {
        this.tradeRentCount = tradeRentCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        // writeTypedList writes the size and then each item through its own writeToParcel. So
        // MyRecommendsInfo's field order also shapes this stream, and every read after the list
        // depends on it.
        dest.writeTypedList(list);
        dest.writeString(month);
        dest.writeInt(customerCount);
        dest.writeInt(onlineRentCount);
        dest.writeInt(tradeRentCount);
        dest.writeString(linkUrl);
        dest.writeString(shareUrl);
    }
}
