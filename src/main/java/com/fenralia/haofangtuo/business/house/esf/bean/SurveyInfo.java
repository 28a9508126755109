/*
 * Holds survey job data that fastjson fills from the JSON keys named in each @JSONField, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor reads fields in the
 * same order that writeToParcel writes them: job id, job type, two int flags, image count, the
 * nested SurveyImages, then the description. CREATOR rebuilds instances through that constructor.
 * A new field has to be written and read at the same position in both methods, or every later read
 * picks up the wrong value.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SurveyInfo extends BaseModel implements Parcelable {
    @JSONField(name = "job_id")
    private int jobId;
    @JSONField(name = "job_type")
    private String jobType;
    @JSONField(name = "has_info")
    private int hasInfo;
    @JSONField(name = "can_update")
    private int canUpdate;
    /**
     * Stored apart from surveyImages; nothing in this class keeps the count in step with the
     * nested object.
     */
    @JSONField(name = "survey_images_count")
    private int surveyImagesCount;
    @JSONField(name = "survey_images")
    private SurveyImages surveyImages;
    @JSONField(name = "survey_desc")
    private String surveyDesc;

    public SurveyInfo() {

    }

    /**
     * Must mirror writeToParcel exactly, because Parcel reads are positional: if two reads swap,
     * each later field gets the wrong value or type.
     */
    protected SurveyInfo(Parcel in) {
        jobId = in.readInt();
        jobType = in.readString();
        hasInfo = in.readInt();
        canUpdate = in.readInt();
        surveyImagesCount = in.readInt();
        // Passing SurveyImages' class loader lets the nested object's CREATOR be found; a null
        // written by writeParcelable comes back as null.
        surveyImages = in.readParcelable(SurveyImages.class.getClassLoader());
        surveyDesc = in.readString();
    }


    public static final Creator<SurveyInfo> CREATOR = new Creator<SurveyInfo>() {
        @Override
        public SurveyInfo createFromParcel(Parcel in) {
            return new SurveyInfo(in);
        }

        @Override
        public SurveyInfo[] newArray(int size) {
            return new SurveyInfo[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobId);
        dest.writeString(jobType);
        dest.writeInt(hasInfo);
        dest.writeInt(canUpdate);
        dest.writeInt(surveyImagesCount);
        // The flags are passed on so the nested object is written under the same conditions as
        // this one.
        dest.writeParcelable(surveyImages, flags);
        dest.writeString(surveyDesc);
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public int getHasInfo() {
        return hasInfo;
    }

    public void setHasInfo(int hasInfo) {
        this.hasInfo = hasInfo;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public int getSurveyImagesCount() {
        return surveyImagesCount;
    }

    public void setSurveyImagesCount(int surveyImagesCount) {
        this.surveyImagesCount = surveyImagesCount;
    }

    public SurveyImages getSurveyImages() {
        return surveyImages;
    }

    public void setSurveyImages(SurveyImages surveyImages) {
        this.surveyImages = surveyImages;
    }

    public String getSurveyDesc() {
        return surveyDesc;
    }

    public void setSurveyDesc(String surveyDesc) {
        this.surveyDesc = surveyDesc;
    }
}
