/*
 * Models a property a customer can be reported to: its id, name, city and district, a report
 * status code with its display name, and a notice text with its colour. fastjson maps the
 * snake_case keys onto the fields by annotation. The Parcelable code copies all ten fields to and
 * from a parcel in one fixed order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 报备楼盘
 */
public class NewHouseReportLouPanBean extends BaseModel implements Parcelable {

    /**
     * loupanId and districtId are kept as strings while cityId is an int, so the parcel code uses
     * writeString for the first two and writeInt for cityId. Changing a field's type means
     * changing both parcel methods.
     */
    @JSONField(name = "loupan_id")
    private String loupanId;
    @JSONField(name = "comm_name")
    private String commName;
    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "district_id")
    private String districtId;
    @JSONField(name = "district_name")
    private String districtName;
    @JSONField(name = "report_status")
    private int reportStatus;
    /**
     * notice has no annotation, so fastjson binds it by its own name through getNotice and
     * setNotice.
     */
    private String notice;
    @JSONField(name = "notice_color")
    private String noticeColor;
    /**
     * Filled from the report_status_name key; the accessors use the reportStatusame spelling as it
     * stands.
     */
    @JSONField(name = "report_status_name")
    private String reportStatusame;

    public NewHouseReportLouPanBean() {
    }

    public String getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(String loupanId) {
        this.loupanId = loupanId;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeColor() {
        return noticeColor;
    }

    public void setNoticeColor(String noticeColor) {
        this.noticeColor = noticeColor;
    }

    public String getReportStatusame() {
        return reportStatusame;
    }

    public void setReportStatusame(String reportStatusame) {
        this.reportStatusame = reportStatusame;
    }

    /**
     * Reads string, string, int, three strings, int, then three strings, matching writeToParcel
     * step for step. readString returns null where null was written, so absent names survive the
     * round trip.
     */
    protected NewHouseReportLouPanBean(Parcel in) {
        loupanId = in.readString();
        commName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        districtId = in.readString();
        districtName = in.readString();
        reportStatus = in.readInt();
        notice = in.readString();
        noticeColor = in.readString();
        reportStatusame = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loupanId);
        dest.writeString(commName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(districtId);
        dest.writeString(districtName);
        dest.writeInt(reportStatus);
        dest.writeString(notice);
        dest.writeString(noticeColor);
        dest.writeString(reportStatusame);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling; without it the class cannot be read back
     * from a parcel.
     */
    public static final Parcelable.Creator<NewHouseReportLouPanBean> CREATOR = new Parcelable.Creator<NewHouseReportLouPanBean>() {
        @Override
        public NewHouseReportLouPanBean createFromParcel(Parcel in) {
            return new NewHouseReportLouPanBean(in);
        }

        @Override
        public NewHouseReportLouPanBean[] newArray(int size) {
            return new NewHouseReportLouPanBean[size];
        }
    };
}
