/*
 * Holds one step of an order's progress timeline: a name, a date string and the int stepHappen.
 * fastjson fills these from JSON keys through @JSONField, and components pass the bean between
 * each other as a Parcelable whose constructor and writeToParcel share one field order.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class OrderStepBean extends BaseModel implements Parcelable {

    @JSONField(name = "step_happen")
    private int stepHappen;
    @JSONField(name = "step_name")
    private String stepName;//步骤名称
    @JSONField(name = "step_date")
    private String stepDate;//步骤时间

    public OrderStepBean() {
    }

    /**
     * Reads stepName, stepDate, then stepHappen. This matches writeToParcel rather than the order
     * the fields are declared in, so both methods must change together or values are read from the
     * wrong slots.
     */
    protected OrderStepBean(Parcel in) {
        stepName = in.readString();
        stepDate = in.readString();
        stepHappen = in.readInt();
    }

    public static final Creator<OrderStepBean> CREATOR = new Creator<OrderStepBean>() {
        @Override
        public OrderStepBean createFromParcel(Parcel in) {
            return new OrderStepBean(in);
        }

        @Override
        public OrderStepBean[] newArray(int size) {
            return new OrderStepBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; a null name or date is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeString(stepDate);
        dest.writeInt(stepHappen);

    }

    public int getStepHappen() {
        return stepHappen;
    }

    public void setStepHappen(int stepHappen) {
        this.stepHappen = stepHappen;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

}
