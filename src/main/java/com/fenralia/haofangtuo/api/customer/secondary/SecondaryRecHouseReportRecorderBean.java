/*
 * Describes one step in the processing flow of a house report: two times, a processing status, an
 * address, a price, a note, a confirmation file URL and a step number. fastjson fills the fields
 * from the snake_case keys named in @JSONField. The object is parcelled as seven strings followed
 * by one int, which the private constructor reads back in the same order. Lists of these beans are
 * carried under the flow_list key by SecondaryRecHouseReportRecorderData and
 * SecondaryRecommendHouseBean.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondaryRecHouseReportRecorderBean extends BaseModel implements Parcelable{
    /**
     * The field annotations map JSON keys to these fields; note and step have no annotation, so
     * fastjson matches them by their own names.
     */
    @JSONField(name = "create_time")
    protected String createTime;
    @JSONField(name = "report_time")
    protected String reportTime;
    @JSONField(name = "process_status")
    protected String processStatus;
    @JSONField(name = "order_address")
    protected String orderAddress;
    @JSONField(name = "user_price")
    protected String userPrice;
    protected String note;
    /**
     * The key is used exactly as written here; when the response has no such key, fastjson leaves
     * the field null.
     */
    @JSONField(name = "cofirm_file_url")
    protected String cofirmFileUrl;
    /**
     * A plain int, so a missing step key leaves it at 0; it is written last in the Parcel.
     */
    protected int step;

    public SecondaryRecHouseReportRecorderBean(){}

    /**
     * Reads seven strings and then step; the order and types must match writeToParcel, or every
     * later value shifts.
     */
    private SecondaryRecHouseReportRecorderBean(Parcel in) {
        createTime = in.readString();
        reportTime = in.readString();
        processStatus = in.readString();
        orderAddress = in.readString();
        userPrice = in.readString();
        note = in.readString();
        cofirmFileUrl = in.readString();
        step = in.readInt();
    }

    /**
     * Also used by createTypedArrayList in SecondaryRecHouseReportRecorderData to rebuild each
     * element of a list.
     */
    public static final Creator<SecondaryRecHouseReportRecorderBean> CREATOR = new Creator<SecondaryRecHouseReportRecorderBean>() {
        @Override
        public SecondaryRecHouseReportRecorderBean createFromParcel(Parcel in) {
            return new SecondaryRecHouseReportRecorderBean(in);
        }

        @Override
        public SecondaryRecHouseReportRecorderBean[] newArray(int size) {
            return new SecondaryRecHouseReportRecorderBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCofirmFileUrl() {
        return cofirmFileUrl;
    }

    public void setCofirmFileUrl(String cofirmFileUrl) {
        this.cofirmFileUrl = cofirmFileUrl;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes createTime through cofirmFileUrl as strings and then step as an int, the order the
     * constructor expects; flags is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.reportTime);
        dest.writeString(this.processStatus);
        dest.writeString(this.orderAddress);
        dest.writeString(this.userPrice);
        dest.writeString(this.note);
        dest.writeString(this.cofirmFileUrl);
        dest.writeInt(this.step);
    }

}
