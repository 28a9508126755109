/*
 * Holds one page of survey task results parsed from JSON by fastjson, and passes it between
 * Android components as a Parcel. The outer bean carries three things: a list of
 * ListItemContentBean rows, a TaskBean of per-state counts, and a total. Each row nests a
 * ManagerBean of seven integers. Field names map to JSON keys through @JSONField, so the Java
 * names differ from the wire names. Each Parcelable type writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in the same order; nested beans go through their own
 * writeToParcel and come back through their CREATOR.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SurveyListItemBean extends BaseModel implements Parcelable{

    /**
     * Filled from the JSON "list" array and left null if the key is absent; null survives a parcel
     * round trip because writeTypedList writes a -1 length that createTypedArrayList turns back
     * into null.
     */
    @JSONField(name = "list")
    private ArrayList<ListItemContentBean> mItemLists;
    /**
     * Per-state counts that SurveyMissionActivity's adapter turns into tab title suffixes through
     * onTaskSelected.
     */
    @JSONField(name = "task")
    private TaskBean mTaskBean;
    /**
     * Taken from JSON "total"; nothing in this class compares it with the size of mItemLists.
     */
    @JSONField(name = "total")
    private int mTotal;

    /**
     * The no-argument constructor lets fastjson create the bean before it sets fields from JSON.
     */
    public SurveyListItemBean(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: list, task, then total.
     * Reordering one side without the other shifts every later read, so mTotal would pick up bytes
     * belonging to the task bean.
     */
    public SurveyListItemBean(Parcel in) {
        mItemLists = in.createTypedArrayList(ListItemContentBean.CREATOR);
        // The class loader lets readParcelable resolve the TaskBean class name that
        // writeParcelable stored; a task written as null comes back as null.
        mTaskBean = in.readParcelable(TaskBean.class.getClassLoader());
        mTotal = in.readInt();

    }

    public ArrayList<ListItemContentBean> getmItemLists(){
        return mItemLists;
    }
    public void setmItemLists(ArrayList<ListItemContentBean> itemLists){
        mItemLists = itemLists;
    }
    public TaskBean getmTaskBean(){
        return mTaskBean;
    }
    public void setmTaskBean(TaskBean bean){
        mTaskBean = bean;
    }
    public int getmTotal(){
        return mTotal;
    }
    public void setmTotal(int total){
        mTotal = total;
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags){
        dest.writeTypedList(mItemLists);
        dest.writeParcelable(mTaskBean, flags);
        dest.writeInt(mTotal);
    }

    /**
     * Parcel and Intent extras look up this static field named CREATOR to rebuild the bean;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<SurveyListItemBean> CREATOR = new Creator<SurveyListItemBean>() {
        @Override
        public SurveyListItemBean createFromParcel(Parcel in) {
            return new SurveyListItemBean(in);
        }

        @Override
        public SurveyListItemBean[] newArray(int size) {
            return new SurveyListItemBean[size];
        }
    };

    //item
    public static class ListItemContentBean extends BaseModel implements Parcelable{

        /**
         * Every row field is a String except mIsAssigned and the nested mManagerBean, so the times
         * and the remaining-time value arrive as text and are not parsed here.
         */
        @JSONField(name = "survey_no")
        private String mSurveyNo;
        @JSONField(name = "job_id")
        private String mJobId;
        @JSONField(name = "xq_name")
        private String mCommunityName;
        @JSONField(name = "address")
        private String mAddress;
        @JSONField(name = "accept_time")
        private String mSubmitTime;
        @JSONField(name = "fail_time")
        private String mRejectTime;
        @JSONField(name = "last_time")
        private String mSurveyTimeLeft;
        @JSONField(name = "expire_time")
        private String mExpireTime;
        @JSONField(name = "fail_reason")
        private String mRejectReason;
        @JSONField(name = "pass_time")
        private String mPassTime;
        @JSONField(name = "is_sended")
        private int mIsAssigned;

        /**
         * Nested object under the "manage" key; it stays null when the key is missing, and
         * writeParcelable and readParcelable carry that null through.
         */
        @JSONField(name = "manage")
        private ManagerBean mManagerBean;


        public ListItemContentBean(){}

        /**
         * Reads ten strings, one int, then the manager bean, mirroring writeToParcel field for
         * field; readString returns null for a string written as null.
         */
        public ListItemContentBean(Parcel in) {
            mSurveyNo = in.readString();
            mJobId = in.readString();
            mCommunityName = in.readString();
            mAddress = in.readString();
            mSubmitTime = in.readString();
            mRejectTime = in.readString();
            mSurveyTimeLeft = in.readString();
            mExpireTime = in.readString();
            mRejectReason = in.readString();
            mPassTime = in.readString();
            mIsAssigned = in.readInt();
            mManagerBean = in.readParcelable(ManagerBean.class.getClassLoader());

        }

        public String getmSurveyNo(){
            return mSurveyNo;
        }
        public void setmSurveyNo(String str){
            mSurveyNo = str;
        }
        public String getmJobId(){
            return mJobId;
        }
        public void setmJobId(String str){
            mJobId = str;
        }
        public String getmCommunityName(){
            return mCommunityName;
        }
        public void setmCommunityName(String str){
            mCommunityName = str;
        }
        public String getmAddress(){
            return mAddress;
        }
        public void setmAddress(String str){
            mAddress = str;
        }
        public String getmSubmitTime(){
            return mSubmitTime;
        }
        public void setmSubmitTime(String str){
            mSubmitTime = str;
        }
        public String getmRejectTime(){
            return mRejectTime;
        }
        public void setmRejectTime(String str){
            mRejectTime = str;
        }
        public String getmSurveyTimeLeft(){
            return mSurveyTimeLeft;
        }
        public void setmSurveyTimeLeft(String str){
            mSurveyTimeLeft = str;
        }
        public String getmExpireTime(){
            return mExpireTime;
        }
        public void setmExpireTime(String str){
            mExpireTime = str;
        }
        public String getmRejectReason(){
            return mRejectReason;
        }
        public void setmRejectReason(String str){
            mRejectReason = str;
        }
        public String getmPassTime(){
            return mPassTime;
        }
        public void setmPassTime(String str){
            mPassTime = str;
        }
        public int getmIsAssigned(){
            return mIsAssigned;
        }
        public void setmIsAssigned(int is){
            mIsAssigned = is;
        }
        public ManagerBean getmManagerBean(){
            return mManagerBean;
        }
        public void setmManagerBean(ManagerBean bean){
            mManagerBean = bean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract with the Parcel constructor above; a new field must be
         * appended at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest,int flags){
            dest.writeString(mSurveyNo);
            dest.writeString(mJobId);
            dest.writeString(mCommunityName);
            dest.writeString(mAddress);
            dest.writeString(mSubmitTime);
            dest.writeString(mRejectTime);
            dest.writeString(mSurveyTimeLeft);
            dest.writeString(mExpireTime);
            dest.writeString(mRejectReason);
            dest.writeString(mPassTime);
            dest.writeInt(mIsAssigned);
            // flags are passed through, so the nested manager bean writes with the same options as
            // its parent row.
            dest.writeParcelable(mManagerBean,flags);
        }

        public static final Creator<ListItemContentBean> CREATOR = new Creator<ListItemContentBean>() {
            @Override
            public ListItemContentBean createFromParcel(Parcel in) {
                return new ListItemContentBean(in);
            }

            @Override
            public ListItemContentBean[] newArray(int size) {
                return new ListItemContentBean[size];
            }
        };


        /**
         * Seven integers from the "manage" JSON object; any key fastjson does not find leaves its
         * field at 0.
         */
        public static class ManagerBean extends BaseModel implements Parcelable{
            @JSONField(name = "cancel")
            private int mCancel;
            @JSONField(name = "reserve")
            private int mReserve;
            @JSONField(name = "delay")
            private int mDelay;
            @JSONField(name = "survey")
            private int mSurvey;
            @JSONField(name = "detail")
            private int mDetail;
            @JSONField(name = "modify")
            private int mModify;
            @JSONField(name = "phone")
            private int mPhone;

            public ManagerBean(){}
            /**
             * Reads the seven ints as cancel, reserve, delay, survey, detail, modify, phone, the
             * same order writeToParcel uses.
             */
            public ManagerBean(Parcel in) {
                mCancel = in.readInt();
                mReserve = in.readInt();
                mDelay = in.readInt();
                mSurvey = in.readInt();
                mDetail = in.readInt();
                mModify = in.readInt();
                mPhone = in.readInt();

            }

            public int getmCancel() {
                return mCancel;
            }

            public void setmCancel(int mCancel) {
                this.mCancel = mCancel;
            }

            public int getmReserve() {
                return mReserve;
            }

            public void setmReserve(int mReserve) {
                this.mReserve = mReserve;
            }

            public int getmDelay() {
                return mDelay;
            }

            public void setmDelay(int mDelay) {
                this.mDelay = mDelay;
            }

            public int getmSurvey() {
                return mSurvey;
            }

            public void setmSurvey(int mSurvey) {
                this.mSurvey = mSurvey;
            }

            public int getmDetail() {
                return mDetail;
            }

            public void setmDetail(int mDetail) {
                this.mDetail = mDetail;
            }


            public int getmModify() {
                return mModify;
            }

            public void setmModify(int mModify) {
                this.mModify = mModify;
            }

            public int getmPhone() {
                return mPhone;
            }

            public void setmPhone(int mPhone) {
                this.mPhone = mPhone;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest,int flags){
                dest.writeInt(mCancel);
                dest.writeInt(mReserve);
                dest.writeInt(mDelay);
                dest.writeInt(mSurvey);
                dest.writeInt(mDetail);
                dest.writeInt(mModify);
                dest.writeInt(mPhone);
            }

            public static final Creator<ManagerBean> CREATOR = new Creator<ManagerBean>() {
                @Override
                public ManagerBean createFromParcel(Parcel in) {
                    return new ManagerBean(in);
                }

                @Override
                public ManagerBean[] newArray(int size) {
                    return new ManagerBean[size];
                }
            };
        }
    }
    // task

    public static class TaskBean extends BaseModel implements Parcelable{

        /**
         * The empty constructor serves fastjson; the four counts are set afterwards from the JSON
         * task object.
         */
        public TaskBean(){}
        /**
         * Reads the counts in the order to-be-committed, fail, auditing, passed, matching
         * writeToParcel at the end of this class.
         */
        public TaskBean(Parcel in) {
            mTobeCommitNo = in.readInt();
            mFailNo = in.readInt();
            mAuditingNo = in.readInt();
            mPassedNo = in.readInt();
        }

        public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
            @Override
            public TaskBean createFromParcel(Parcel in) {
                return new TaskBean(in);
            }

            @Override
            public TaskBean[] newArray(int size) {
                return new TaskBean[size];
            }
        };
        public int getmTobeCommitNo() {
            return mTobeCommitNo;
        }

        public void setmTobeCommitNo(int mTobeCommitNo) {
            this.mTobeCommitNo = mTobeCommitNo;
        }

        public int getmFailNo() {
            return mFailNo;
        }

        public void setmFailNo(int mFailNo) {
            this.mFailNo = mFailNo;
        }

        public int getmAuditingNo() {
            return mAuditingNo;
        }

        public void setmAuditingNo(int mAuditingNo) {
            this.mAuditingNo = mAuditingNo;
        }

        public int getmPassedNo() {
            return mPassedNo;
        }

        public void setmPassedNo(int mPassedNo) {
            this.mPassedNo = mPassedNo;
        }


        /**
         * These fields are declared below the constructors, but that does not matter: the Parcel
         * constructor assigns them directly, and parcel order is fixed only by the read and write
         * calls.
         */
        @JSONField(name = "wait_commit_total")
        private int mTobeCommitNo;

        @JSONField(name = "fail_total")
        private int mFailNo;

        @JSONField(name = "auditing_total")
        private int mAuditingNo;

        @JSONField(name = "pass_total")
        private int mPassedNo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest,int flags){
            dest.writeInt(mTobeCommitNo);
            dest.writeInt(mFailNo);
            dest.writeInt(mAuditingNo);
            dest.writeInt(mPassedNo);
        }
    }

}
