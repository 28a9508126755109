/*
 * Models one row of the task order list, filled from JSON by fastjson through the @JSONField names
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair: writeToParcel writes all fourteen fields in one fixed order and the constructor
 * reads them back in that same order, with CREATOR as the entry point Android uses to rebuild an
 * instance.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class TaskOrderListBean extends BaseModel implements Parcelable {

    /**
     * The numeric ids default to 0 when their JSON keys are missing, so a zero cannot be told
     * apart from an absent value after parsing.
     */
    private int id;
    private String name;
    private String address;
    private String space;
    /**
     * Price arrives as text with its unit in a separate field, so any arithmetic on it needs
     * parsing first.
     */
    @JSONField(name = "price_value")
    private String priceValue;
    @JSONField(name = "price_unit")
    private String priceUnit;
    private String layout;
    private String floor;
    @JSONField(name = "survey_job_id")
    private int surveyJobId;
    @JSONField(name = "trust_job_id")
    private int trustJobId;
    @JSONField(name = "equity_job_id")
    private int equityJobId;
    @JSONField(name = "yisileads_job_id")
    private int yisileadsJobId;
    @JSONField(name = "button_count")
    private int buttonCount;
    @JSONField(name = "create_time")
    private String createTime;

    /**
     * The no-argument constructor lets fastjson create an instance before it sets fields through
     * the setters.
     */
    public TaskOrderListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and yields wrong values or a failed read.
     */
    protected TaskOrderListBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        space = in.readString();
        priceValue = in.readString();
        priceUnit = in.readString();
        layout = in.readString();
        floor = in.readString();
        surveyJobId = in.readInt();
        trustJobId = in.readInt();
        equityJobId = in.readInt();
        yisileadsJobId = in.readInt();
        buttonCount = in.readInt();
        createTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so renaming it
     * or making it non-static breaks passing this bean through Intents or Bundles.
     */
    public static final Creator<TaskOrderListBean> CREATOR = new Creator<TaskOrderListBean>() {
        @Override
        public TaskOrderListBean createFromParcel(Parcel in) {
            return new TaskOrderListBean(in);
        }

        @Override
        public TaskOrderListBean[] newArray(int size) {
            // Returns an array of nulls of the given size; Android fills it when it unparcels an
            // array of these beans.
            return new TaskOrderListBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getSurveyJobId() {
        return surveyJobId;
    }

    public void setSurveyJobId(int surveyJobId) {
        this.surveyJobId = surveyJobId;
    }

    public int getTrustJobId() {
        return trustJobId;
    }

    public void setTrustJobId(int trustJobId) {
        this.trustJobId = trustJobId;
    }

    public int getEquityJobId() {
        return equityJobId;
    }

    public void setEquityJobId(int equityJobId) {
        this.equityJobId = equityJobId;
    }

    public int getYisileadsJobId() {
        return yisileadsJobId;
    }

    public void setYisileadsJobId(int yisileadsJobId) {
        this.yisileadsJobId = yisileadsJobId;
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public void setButtonCount(int buttonCount) {
        this.buttonCount = buttonCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(space);
        dest.writeString(priceValue);
        dest.writeString(priceUnit);
        dest.writeString(layout);
        dest.writeString(floor);
        dest.writeInt(surveyJobId);
        dest.writeInt(trustJobId);
        dest.writeInt(equityJobId);
        dest.writeInt(yisileadsJobId);
        dest.writeInt(buttonCount);
        dest.writeString(createTime);
    }
}
