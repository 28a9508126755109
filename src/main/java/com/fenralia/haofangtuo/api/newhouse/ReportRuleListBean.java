/*
 * Groups report rule settings from the server: ten text values for time and day limits with their
 * start, end and color strings, plus a list of ReportRuleBean entries under report_rule. fastjson
 * fills the fields from snake_case keys. writeToParcel and the parcel constructor copy the same
 * eleven values in one fixed order, and the nested list is carried element by element through
 * ReportRuleBean's own CREATOR.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class ReportRuleListBean extends BaseModel implements Parcelable {

    @JSONField(name = "tq_time")
    private String tqTime;
    @JSONField(name = "tq_times")
    private String tqTimes;
    @JSONField(name = "tq_day")
    private String tqDay;
    @JSONField(name = "tq_days")
    private String tqDays;
    @JSONField(name = "tq_time_start")
    private String tqTimeStart;
    @JSONField(name = "tq_time_end")
    private String tqTimeEnd;
    @JSONField(name = "tq_time_color")
    private String tqTimeColor;
    @JSONField(name = "tq_days_start")
    private String tqDaysStart;
    @JSONField(name = "tq_days_end")
    private String tqDaysEnd;
    @JSONField(name = "tq_days_color")
    private String tqDaysColor;
    /**
     * May be null when the key is absent, and the parcel round trip keeps that null rather than
     * turning it into an empty list.
     */
    @JSONField(name = "report_rule")
    private List<ReportRuleBean> reportRule;

    public ReportRuleListBean(){}

    /**
     * Reads in the order writeToParcel writes: ten strings, then the typed list. Because all ten
     * strings are adjacent, a swap on one side would not fail but would silently put each value
     * into the wrong field, for example tqTimeStart receiving tqTimeEnd's text.
     */
    protected ReportRuleListBean(Parcel in) {
        tqTime = in.readString();
        tqTimes = in.readString();
        tqDay = in.readString();
        tqDays = in.readString();
        tqTimeStart = in.readString();
        tqTimeEnd = in.readString();
        tqTimeColor = in.readString();
        tqDaysStart = in.readString();
        tqDaysEnd = in.readString();
        tqDaysColor = in.readString();
        // createTypedArrayList reads the element count written by writeTypedList and builds each
        // element with ReportRuleBean.CREATOR; a count of -1 yields null.
        reportRule = in.createTypedArrayList(ReportRuleBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tqTime);
        dest.writeString(tqTimes);
        dest.writeString(tqDay);
        dest.writeString(tqDays);
        dest.writeString(tqTimeStart);
        dest.writeString(tqTimeEnd);
        dest.writeString(tqTimeColor);
        dest.writeString(tqDaysStart);
        dest.writeString(tqDaysEnd);
        dest.writeString(tqDaysColor);
        // Writes a count followed by each element's own parcel data, or -1 for a null list, so
        // ReportRuleBean must itself write and read its fields symmetrically.
        dest.writeTypedList(reportRule);
    }

    /**
     * Platform hook for rebuilding instances; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<ReportRuleListBean> CREATOR = new Creator<ReportRuleListBean>() {
        @Override
        public ReportRuleListBean createFromParcel(Parcel in) {
            return new ReportRuleListBean(in);
        }

        @Override
        public ReportRuleListBean[] newArray(int size) {
            return new ReportRuleListBean[size];
        }
    };

    public String getTqTime() {
        return tqTime;
    }

    public void setTqTime(String tqTime) {
        this.tqTime = tqTime;
    }

    public String getTqTimes() {
        return tqTimes;
    }

    public void setTqTimes(String tqTimes) {
        this.tqTimes = tqTimes;
    }

    public String getTqDay() {
        return tqDay;
    }

    public void setTqDay(String tqDay) {
        this.tqDay = tqDay;
    }

    public String getTqDays() {
        return tqDays;
    }

    public void setTqDays(String tqDays) {
        this.tqDays = tqDays;
    }

    public String getTqTimeStart() {
        return tqTimeStart;
    }

    public void setTqTimeStart(String tqTimeStart) {
        this.tqTimeStart = tqTimeStart;
    }

    public String getTqTimeEnd() {
        return tqTimeEnd;
    }

    public void setTqTimeEnd(String tqTimeEnd) {
        this.tqTimeEnd = tqTimeEnd;
    }

    public String getTqTimeColor() {
        return tqTimeColor;
    }

    public void setTqTimeColor(String tqTimeColor) {
        this.tqTimeColor = tqTimeColor;
    }

    public String getTqDaysStart() {
        return tqDaysStart;
    }

    public void setTqDaysStart(String tqDaysStart) {
        this.tqDaysStart = tqDaysStart;
    }

    public String getTqDaysEnd() {
        return tqDaysEnd;
    }

    public void setTqDaysEnd(String tqDaysEnd) {
        this.tqDaysEnd = tqDaysEnd;
    }

    public String getTqDaysColor() {
        return tqDaysColor;
    }

    public void setTqDaysColor(String tqDaysColor) {
        this.tqDaysColor = tqDaysColor;
    }

    public List<ReportRuleBean> getReportRule() {
        return reportRule;
    }

    public void setReportRule(List<ReportRuleBean> reportRule) {
        this.reportRule = reportRule;
    }
}
