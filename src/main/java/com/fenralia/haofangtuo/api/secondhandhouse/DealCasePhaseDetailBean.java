/*
 * Holds the details of one phase of a deal case, filled from JSON through fastjson's @JSONField
 * names and passed between Android components as a Parcelable. The outer bean carries the phase
 * identifier, type, status, appointment, completion time and memo, plus two lists whose elements
 * are the nested FormDataBean and ResourceDataBean types. Each of the three classes writes its
 * fields to a Parcel in one fixed order, and its Parcel constructor reads them back in exactly
 * that order. The outer class hands list elements to the nested CREATORs. Apart from parceling,
 * the beans are plain holders with one getter and setter per field.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 阶段信息的详细说明类
 */
public class DealCasePhaseDetailBean extends BaseModel implements Parcelable {

    private String stage_type_name;
    private String stage_status_name;
    private String stage_owner_name;
    private String stage_owner_starttime;

    @JSONField(name = "phase_id")
    private int mPhaseId;

    @JSONField(name = "phase_type")
    private int mPhaseType;

    @JSONField(name = "phase_type_name")
    private String mPhaseTypeName;

    @JSONField(name = "appointment_id")
    private String mAppointmentId;

    @JSONField(name = "appointment_data")
    private String mAppointmentData;

    @JSONField(name = "phase_status")
    private int mPhaseStatus;

    @JSONField(name = "phase_status_name")
    private String mPhaseStatusName;

    /**
     * Stored as a long with no unit given here; when the value is absent it stays at 0.
     */
    @JSONField(name = "complete_date")
    private long mCompleteDate;

    @JSONField(name = "memo")
    private String mMemo;

    /**
     * Either list may be null when the JSON leaves it out; the Parcel code below writes null and
     * reads it back as null.
     */
    @JSONField(name = "form_data")
    private ArrayList<FormDataBean> mFormDataList;

    @JSONField(name = "resource_attach_data_list")
    private ArrayList<ResourceDataBean> mResourceDataList;

    /**
     * Leaves every field at its Java default (null or 0), for code that fills the bean through
     * setters or JSON binding.
     */
    protected DealCasePhaseDetailBean() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Parcel has no field tags, so moving
     * or adding one read without the matching write shifts every later value, giving wrong fields
     * or an exception. Appointment data is read after the form list here, which mirrors the write
     * order rather than the declaration order.
     */
    protected DealCasePhaseDetailBean(Parcel in) {
        stage_type_name = in.readString();
        stage_status_name = in.readString();
        stage_owner_name = in.readString();
        stage_owner_starttime = in.readString();
        mPhaseId = in.readInt();
        mPhaseType = in.readInt();
        mPhaseTypeName = in.readString();
        mAppointmentId = in.readString();
        mPhaseStatus = in.readInt();
        mPhaseStatusName = in.readString();
        // FormDataBean.CREATOR rebuilds each element; a list written as null comes back null, and
        // an empty list comes back empty.
        mFormDataList = in.createTypedArrayList(FormDataBean.CREATOR);
        mAppointmentData = in.readString();
        mCompleteDate = in.readLong();
        mMemo=in.readString();
        mResourceDataList = in.createTypedArrayList(ResourceDataBean.CREATOR);
    }

    /**
     * The order here defines the layout the Parcel constructor reads, so the two must change
     * together; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stage_type_name);
        dest.writeString(stage_status_name);
        dest.writeString(stage_owner_name);
        dest.writeString(stage_owner_starttime);
        dest.writeInt(mPhaseId);
        dest.writeInt(mPhaseType);
        dest.writeString(mPhaseTypeName);
        dest.writeString(mAppointmentId);
        dest.writeInt(mPhaseStatus);
        dest.writeString(mPhaseStatusName);
        // Writes a count followed by each element's own writeToParcel output, or a null marker
        // when the list is null.
        dest.writeTypedList(mFormDataList);
        dest.writeString(mAppointmentData);
        dest.writeLong(mCompleteDate);
        dest.writeString(mMemo);
        dest.writeTypedList(mResourceDataList);
    }

    /**
     * 0 means none of the flattened content needs special handling such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks this field up by the name CREATOR when unparceling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<DealCasePhaseDetailBean> CREATOR = new Creator<DealCasePhaseDetailBean>() {
        @Override
        public DealCasePhaseDetailBean createFromParcel(Parcel in) {
            return new DealCasePhaseDetailBean(in);
        }

        @Override
        public DealCasePhaseDetailBean[] newArray(int size) {
            return new DealCasePhaseDetailBean[size];
        }
    };

    /**
     * From here on, each accessor reads or replaces one field with no checks, so any value is
     * accepted, including null.
     */
    public String getStage_type_name() {
        return stage_type_name;
    }

    public void setStage_type_name(String stage_type_name) {
        this.stage_type_name = stage_type_name;
    }

    public String getStage_status_name() {
        return stage_status_name;
    }

    public void setStage_status_name(String stage_status_name) {
        this.stage_status_name = stage_status_name;
    }

    public String getStage_owner_name() {
        return stage_owner_name;
    }

    public void setStage_owner_name(String stage_owner_name) {
        this.stage_owner_name = stage_owner_name;
    }

    public String getStage_owner_starttime() {
        return stage_owner_starttime;
    }

    public void setStage_owner_starttime(String stage_owner_starttime) {
        this.stage_owner_starttime = stage_owner_starttime;
    }

    public int getmPhaseId() {
        return mPhaseId;
    }

    public void setmPhaseId(int mPhaseId) {
        this.mPhaseId = mPhaseId;
    }

    public int getmPhaseType() {
        return mPhaseType;
    }

    public void setmPhaseType(int mPhaseType) {
        this.mPhaseType = mPhaseType;
    }

    public String getmPhaseTypeName() {
        return mPhaseTypeName;
    }

    public void setmPhaseTypeName(String mPhaseTypeName) {
        this.mPhaseTypeName = mPhaseTypeName;
    }

    public String getmAppointmentId() {
        return mAppointmentId;
    }

    public void setmAppointmentId(String mAppointmentId) {
        this.mAppointmentId = mAppointmentId;
    }

    public int getmPhaseStatus() {
        return mPhaseStatus;
    }

    public void setmPhaseStatus(int mPhaseStatus) {
        this.mPhaseStatus = mPhaseStatus;
    }

    public String getmPhaseStatusName() {
        return mPhaseStatusName;
    }

    public void setmPhaseStatusName(String mPhaseStatusName) {
        this.mPhaseStatusName = mPhaseStatusName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes alter this bean and what it later
     * parcels.
     */
    public ArrayList<FormDataBean> getmFormDataList() {
        return mFormDataList;
    }

    public void setmFormDataList(ArrayList<FormDataBean> mFormDataList) {
        this.mFormDataList = mFormDataList;
    }

    public String getmAppointmentData() {
        return mAppointmentData;
    }

    public void setmAppointmentData(String mAppointmentData) {
        this.mAppointmentData = mAppointmentData;
    }

    public long getmCompleteDate() {
        return mCompleteDate;
    }

    public void setmCompleteDate(long mCompleteDate) {
        this.mCompleteDate = mCompleteDate;
    }

    public String getmMemo() {
        return mMemo;
    }

    public void setmMemo(String mMemo) {
        this.mMemo = mMemo;
    }

    /**
     * Like the form list getter, this returns the stored list rather than a copy.
     */
    public ArrayList<ResourceDataBean> getmResourceDataList() {
        return mResourceDataList;
    }

    public void setmResourceDataList(ArrayList<ResourceDataBean> mResourceDataList) {
        this.mResourceDataList = mResourceDataList;
    }


    /**
     * One entry of form_data: a key and its value, plus a business type, a display name and a
     * unit, all kept as strings.
     */
    public static class FormDataBean extends BaseModel implements Parcelable {

        @JSONField(name = "key")
        private String mKey;

        @JSONField(name = "value")
        private String mValue;

        @JSONField(name = "bussiness_type")
        private String mBussinessType;

        @JSONField(name = "key_name")
        private String mKeyName;

        @JSONField(name = "key_unit")
        private String mKeyUnit;

        protected FormDataBean() {
        }

        /**
         * Reads five strings in the order writeToParcel writes them; a null written for any field
         * is read back as null.
         */
        protected FormDataBean(Parcel in) {
            mKey = in.readString();
            mValue = in.readString();
            mBussinessType = in.readString();
            mKeyName = in.readString();
            mKeyUnit = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mKey);
            dest.writeString(mValue);
            dest.writeString(mBussinessType);
            dest.writeString(mKeyName);
            dest.writeString(mKeyUnit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer Parcel constructor also uses this to rebuild each form_data element.
         */
        public static final Creator<FormDataBean> CREATOR = new Creator<FormDataBean>() {
            @Override
            public FormDataBean createFromParcel(Parcel in) {
                return new FormDataBean(in);
            }

            @Override
            public FormDataBean[] newArray(int size) {
                return new FormDataBean[size];
            }
        };

        public String getmKey() {
            return mKey;
        }

        public void setmKey(String mKey) {
            this.mKey = mKey;
        }

        public String getmValue() {
            return mValue;
        }

        public void setmValue(String mValue) {
            this.mValue = mValue;
        }

        public String getmBussinessType() {
            return mBussinessType;
        }

        public void setmBussinessType(String mBussinessType) {
            this.mBussinessType = mBussinessType;
        }

        public String getmKeyName() {
            return mKeyName;
        }

        public void setmKeyName(String mKeyName) {
            this.mKeyName = mKeyName;
        }

        public String getmKeyUnit() {
            return mKeyUnit;
        }

        public void setmKeyUnit(String mKeyUnit) {
            this.mKeyUnit = mKeyUnit;
        }
    }

    /**
     * One entry of resource_attach_data_list, describing an attachment by its id, key, extension,
     * status, type, memo and two image URLs.
     */
    public static class ResourceDataBean extends BaseModel implements Parcelable {

        @JSONField(name = "attachment_id")
        private int mAttachmentId;

        @JSONField(name = "key")
        private String mKey;

        @JSONField(name = "ext")
        private String mExt;

        @JSONField(name = "attachment_status")
        private int mAttachmentStatus;

        @JSONField(name = "attachment_status_name")
        private String mAttachmentStatusName;

        /**
         * Separate from the outer memo; both use the key "memo", but each within its own JSON
         * object.
         */
        @JSONField(name = "memo")
        private String mMemo;

        @JSONField(name = "attachment_type")
        private int mAttachmentType;

        @JSONField(name = "attachment_type_name")
        private String mAttachmentTypeName;

        @JSONField(name = "origin_img_url")
        private String mOriginImgUrl;

        /**
         * Kept apart from the original image URL; neither one is checked against the other or
         * derived from it.
         */
        @JSONField(name = "thumbnail_img_url")
        private String mThumbnailImgUrl;

        protected ResourceDataBean() {
        }

        /**
         * Ints and strings are mixed here, so the sequence of readInt and readString calls must
         * match writeToParcel exactly, or later values are read as the wrong type.
         */
        protected ResourceDataBean(Parcel in) {
            mAttachmentId = in.readInt();
            mKey = in.readString();
            mExt = in.readString();
            mAttachmentStatus = in.readInt();
            mAttachmentStatusName = in.readString();
            mMemo = in.readString();
            mAttachmentType = in.readInt();
            mAttachmentTypeName = in.readString();
            mOriginImgUrl = in.readString();
            mThumbnailImgUrl = in.readString();
        }

        /**
         * Mirrors the Parcel constructor above by writing ten values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mAttachmentId);
            dest.writeString(mKey);
            dest.writeString(mExt);
            dest.writeInt(mAttachmentStatus);
            dest.writeString(mAttachmentStatusName);
            dest.writeString(mMemo);
            dest.writeInt(mAttachmentType);
            dest.writeString(mAttachmentTypeName);
            dest.writeString(mOriginImgUrl);
            dest.writeString(mThumbnailImgUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer Parcel constructor uses this to rebuild each element of the resource list.
         */
        public static final Creator<ResourceDataBean> CREATOR = new Creator<ResourceDataBean>() {
            @Override
            public ResourceDataBean createFromParcel(Parcel in) {
                return new ResourceDataBean(in);
            }

            @Override
            public ResourceDataBean[] newArray(int size) {
                return new ResourceDataBean[size];
            }
        };

        public int getmAttachmentId() {
            return mAttachmentId;
        }

        public void setmAttachmentId(int mAttachmentId) {
            this.mAttachmentId = mAttachmentId;
        }

        public String getmKey() {
            return mKey;
        }

        public void setmKey(String mKey) {
            this.mKey = mKey;
        }

        public String getmExt() {
            return mExt;
        }

        public void setmExt(String mExt) {
            this.mExt = mExt;
        }

        public int getmAttachmentStatus() {
            return mAttachmentStatus;
        }

        public void setmAttachmentStatus(int mAttachmentStatus) {
            this.mAttachmentStatus = mAttachmentStatus;
        }

        public String getmAttachmentStatusName() {
            return mAttachmentStatusName;
        }

        public void setmAttachmentStatusName(String mAttachmentStatusName) {
            this.mAttachmentStatusName = mAttachmentStatusName;
        }

        public String getmMemo() {
            return mMemo;
        }

        public void setmMemo(String mMemo) {
            this.mMemo = mMemo;
        }

        public int getmAttachmentType() {
            return mAttachmentType;
        }

        public void setmAttachmentType(int mAttachmentType) {
            this.mAttachmentType = mAttachmentType;
        }

        public String getmAttachmentTypeName() {
            return mAttachmentTypeName;
        }

        public void setmAttachmentTypeName(String mAttachmentTypeName) {
            this.mAttachmentTypeName = mAttachmentTypeName;
        }

        public String getmOriginImgUrl() {
            return mOriginImgUrl;
        }

        public void setmOriginImgUrl(String mOriginImgUrl) {
            this.mOriginImgUrl = mOriginImgUrl;
        }

        public String getmThumbnailImgUrl() {
            return mThumbnailImgUrl;
        }

        public void setmThumbnailImgUrl(String mThumbnailImgUrl) {
            this.mThumbnailImgUrl = mThumbnailImgUrl;
        }
    }

}
