/*
 * Parcelable model for one boolean that fastjson fills from the JSON key "flag". Parcelling writes
 * it as a single byte, 1 for true and 0 for false. The Parcel constructor reads that byte back,
 * treating any non-zero value as true, so the write and read order must stay in step if fields are
 * added.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SurveyCommonBean extends BaseModel implements Parcelable {

    @JSONField(name = "flag")
    private boolean mFlag;

    public boolean ismFlag() {
        return mFlag;
    }

    public void setmFlag(boolean mFlag) {
        this.mFlag = mFlag;
    }

    public SurveyCommonBean() {

    }

    public SurveyCommonBean(Parcel in) {
        mFlag = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SurveyCommonBean> CREATOR = new Parcelable.Creator<SurveyCommonBean>() {
        @Override
        public SurveyCommonBean createFromParcel(Parcel source) {
            return new SurveyCommonBean(source);
        }

        @Override
        public SurveyCommonBean[] newArray(int size) {
            return new SurveyCommonBean[size];
        }
    };
}
