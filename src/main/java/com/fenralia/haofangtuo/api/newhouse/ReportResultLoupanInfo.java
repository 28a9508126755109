/*
 * Holds one project's report outcome as parsed by fastjson from snake_case keys, and flattens it
 * into a Parcel so it can pass between Android components. The parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them. CREATOR is the entry point the platform
 * uses to rebuild instances.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReportResultLoupanInfo extends BaseModel implements Parcelable {

    @JSONField(name = "loupan_id")
    private int loupanId;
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
    /**
     * Has no JSONField annotation, so fastjson binds it by its own property name, notice.
     */
    private String notice;
    @JSONField(name = "notice_color")
    private String noticeColor;
    @JSONField(name = "report_status")
    private int reportStatus;

    public ReportResultLoupanInfo() {
    }

    /**
     * Reads the nine values in the same sequence writeToParcel emits them. Parcel has no field
     * tags, so reordering or adding a field on one side only shifts every later read; for example,
     * swapping cityId and cityName would read a string slot as an int.
     */
    protected ReportResultLoupanInfo(Parcel in) {
        loupanId = in.readInt();
        commName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        // districtId is carried as a string, unlike the integer loupanId and cityId, so it uses
        // readString to match the writeString below.
        districtId = in.readString();
        districtName = in.readString();
        notice = in.readString();
        noticeColor = in.readString();
        reportStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loupanId);
        dest.writeString(commName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(districtId);
        dest.writeString(districtName);
        dest.writeString(notice);
        dest.writeString(noticeColor);
        dest.writeInt(reportStatus);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray only allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ReportResultLoupanInfo> CREATOR = new Parcelable.Creator<ReportResultLoupanInfo>() {
        @Override
        public ReportResultLoupanInfo createFromParcel(Parcel source) {
            return new ReportResultLoupanInfo(source);
        }

        @Override
        public ReportResultLoupanInfo[] newArray(int size) {
            return new ReportResultLoupanInfo[size];
        }
    };

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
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

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }
}
