/*
 * Carries the counters, button flags, link addresses and per-status counts for the customer home
 * page. fastjson sets the values through setters annotated with snake_case keys. The object
 * travels between Android components as a Parcel. The nested xfStatusCount list is parceled
 * through ReportStatusBean.CREATOR, so that class needs its own matching writer and reader.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 客户首页数据
 */

public class HftCustomerHomePageData extends BaseModel implements Parcelable {
    private int esfCount;           //二手房报备数量
    private int hwCount;            //海外报备数量
    private int authorizeButton;    //授权按钮
    private int hwButton;           //海外文字按钮
    /**
     * A null list is allowed. writeTypedList records it as absent, and createTypedArrayList gives
     * null back when the object is rebuilt.
     */
    private ArrayList<ReportStatusBean> xfStatusCount;  //新房各状态报备数量
    private String esfReportIntentionEditUrl;  //二手房报备意向编辑页地址
    private String esfReportListUrl; //二手房报备列表链接

    public HftCustomerHomePageData() {

    }

    /**
     * The JSON keys sit only on the setters, so they control parsing; the getters have no
     * annotation.
     */
    public int getEsfCount() {
        return esfCount;
    }

    @JSONField(name = "esf_count")
    public void setEsfCount(int esfCount) {
        this.esfCount = esfCount;
    }

    public int getHwCount() {
        return hwCount;
    }

    @JSONField(name = "hw_count")
    public void setHwCount(int hwCount) {
        this.hwCount = hwCount;
    }

    public int getAuthorizeButton() {
        return authorizeButton;
    }

    @JSONField(name = "authorize_button")
    public void setAuthorizeButton(int authorizeButton) {
        this.authorizeButton = authorizeButton;
    }

    public int getHwButton() {
        return hwButton;
    }

    @JSONField(name = "hw_button")
    public void setHwButton(int hwButton) {
        this.hwButton = hwButton;
    }

    public String getEsfReportIntentionEditUrl() {
        return esfReportIntentionEditUrl;
    }

    @JSONField(name = "esf_report_intention_edit_url")
    public void setEsfReportIntentionEditUrl(String esfReportIntentionEditUrl) {
        this.esfReportIntentionEditUrl = esfReportIntentionEditUrl;
    }

    public String getEsfReportListUrl() {
        return esfReportListUrl;
    }

    @JSONField(name = "esf_report_list_url")
    public void setEsfReportListUrl(String esfReportListUrl) {
        this.esfReportListUrl = esfReportListUrl;
    }

    public ArrayList<ReportStatusBean> getXfStatusCount() {
        return xfStatusCount;
    }

    @JSONField(name = "xf_status_count")
    public void setXfStatusCount(ArrayList<ReportStatusBean> xfStatusCount) {
        this.xfStatusCount = xfStatusCount;
    }

    /**
     * Reads the four ints, then esfReportIntentionEditUrl, then the list, then esfReportListUrl,
     * mirroring writeToParcel. Because the list sits between the two URLs, a new field must be
     * added at the same position in both methods.
     */
    protected HftCustomerHomePageData(Parcel in) {
        esfCount = in.readInt();
        hwCount = in.readInt();
        authorizeButton = in.readInt();
        hwButton = in.readInt();
        esfReportIntentionEditUrl = in.readString();
        xfStatusCount = in.createTypedArrayList(ReportStatusBean.CREATOR);
        esfReportListUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(esfCount);
        dest.writeInt(hwCount);
        dest.writeInt(authorizeButton);
        dest.writeInt(hwButton);
        dest.writeString(esfReportIntentionEditUrl);
        // Writes a length, then each element's own writeToParcel output. ReportStatusBean.CREATOR
        // reads them back when the object is rebuilt.
        dest.writeTypedList(xfStatusCount);
        dest.writeString(esfReportListUrl);
    }

    /**
     * Android uses this public static field to unparcel the object. newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<HftCustomerHomePageData> CREATOR = new Parcelable.Creator<HftCustomerHomePageData>() {
        @Override
        public HftCustomerHomePageData createFromParcel(Parcel in) {
            return new HftCustomerHomePageData(in);
        }

        @Override
        public HftCustomerHomePageData[] newArray(int size) {
            return new HftCustomerHomePageData[size];
        }
    };
}
