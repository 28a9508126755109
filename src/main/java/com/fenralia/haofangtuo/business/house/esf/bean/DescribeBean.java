/*
 * Carries the text sections of a listing description, from title and sell motive to community and
 * traffic, together with an edit flag, an audit value and a toast message. fastjson maps
 * snake_case JSON keys onto the fields through field-level annotations, and title, which has no
 * annotation, is matched by its field name. The Parcel constructor and writeToParcel copy all ten
 * values in one shared order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class DescribeBean extends BaseModel implements Parcelable {

    /**
     * 是否可以编辑
     */
    @JSONField(name = "can_update")
    private int canUpdate;
    /**
     * 出售房源标题
     */
    private String title;
    /**
     * 出售动机
     */
    @JSONField(name = "sell_motive")
    private String sellMotive;
    /**
     * 房子的核心卖点
     */
    @JSONField(name = "core_point")
    private String corePoint;
    /**
     * 户型介绍
     */
    @JSONField(name = "apart_intr")
    private String apartIntr;
    /**
     * 个税情况
     */
    @JSONField(name = "tax_state")
    private String taxState;
    /**
     * 小区介绍
     */
    @JSONField(name = "community_intr")
    private String communityIntr;
    /**
     * The annotation still applies to trafficTravel even though a doc comment sits between them,
     * because Java allows a doc comment after an annotation, so the traffic_travel key maps to
     * this field.
     */
    @JSONField(name = "traffic_travel")
    /**
     * 交通出行
     */
    private String trafficTravel;
    /**
     * These use the job_audit and toast_info keys that DescInfo also maps, here through field
     * annotations rather than setters.
     */
    @JSONField(name = "job_audit")
    private int jobAudit;
    @JSONField(name = "toast_info")
    private String toastInfo;

    public DescribeBean() {
    }

    /**
     * The read order matches writeToParcel: an int, seven Strings, an int and a String. Any String
     * may come back null, because readString returns null where writeString was given null.
     */
    protected DescribeBean(Parcel in) {
        canUpdate = in.readInt();
        title = in.readString();
        sellMotive = in.readString();
        corePoint = in.readString();
        apartIntr = in.readString();
        taxState = in.readString();
        communityIntr = in.readString();
        trafficTravel = in.readString();
        jobAudit = in.readInt();
        toastInfo = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds the bean through the protected
     * constructor.
     */
    public static final Creator<DescribeBean> CREATOR = new Creator<DescribeBean>() {
        @Override
        public DescribeBean createFromParcel(Parcel in) {
            return new DescribeBean(in);
        }

        @Override
        public DescribeBean[] newArray(int size) {
            return new DescribeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field added to the class must be appended here and in the Parcel constructor at the
     * same position, or later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(canUpdate);
        dest.writeString(title);
        dest.writeString(sellMotive);
        dest.writeString(corePoint);
        dest.writeString(apartIntr);
        dest.writeString(taxState);
        dest.writeString(communityIntr);
        dest.writeString(trafficTravel);
        dest.writeInt(jobAudit);
        dest.writeString(toastInfo);
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    /**
     * The setters carry no annotations, so the JSON key comes from the field's annotation, or from
     * the field name in the case of title.
     */
    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSellMotive() {
        return sellMotive;
    }

    public void setSellMotive(String sellMotive) {
        this.sellMotive = sellMotive;
    }

    public String getCorePoint() {
        return corePoint;
    }

    public void setCorePoint(String corePoint) {
        this.corePoint = corePoint;
    }

    public String getApartIntr() {
        return apartIntr;
    }

    public void setApartIntr(String apartIntr) {
        this.apartIntr = apartIntr;
    }

    public String getTaxState() {
        return taxState;
    }

    public void setTaxState(String taxState) {
        this.taxState = taxState;
    }

    public String getCommunityIntr() {
        return communityIntr;
    }

    public void setCommunityIntr(String communityIntr) {
        this.communityIntr = communityIntr;
    }

    public String getTrafficTravel() {
        return trafficTravel;
    }

    public void setTrafficTravel(String trafficTravel) {
        this.trafficTravel = trafficTravel;
    }

    public int getJobAudit() {
        return jobAudit;
    }

    public void setJobAudit(int jobAudit) {
        this.jobAudit = jobAudit;
    }

    public String getToastInfo() {
        return toastInfo;
    }

    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }
}
