/*
 * Holds one on-site house survey record. fastjson @JSONField annotations map its fields to JSON
 * keys, and it can be passed between Android components as a Parcelable. It carries the job id,
 * coordinates as strings, room, hall and toilet counts, orientation and decoration codes, floor
 * and top floor, four image lists, a listing number, a remark and a survey status. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order, which lets CREATOR rebuild the
 * bean on the receiving side.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * Bean类，用于封装房源调查的信息
 * <p>
 */
public class SurveySupplementBean extends BaseModel implements Parcelable {

    /**
     * "job_id" is an int here, while SurveyReserveActivity holds its job id as a String.
     */
    @JSONField(name = "job_id")
    private int mJobId;         // 任务ID

    /**
     * Coordinates are kept as strings as received, not parsed to numbers.
     */
    @JSONField(name = "lng")
    private String mLongitude;      // 经度

    @JSONField(name = "lat")
    private String mLatitude;       // 纬度

    @JSONField(name = "room_cnt")
    private int mRoomCnt;           // 房间数目

    @JSONField(name = "hall_cnt")
    private int mHallCnt;           // 厅数目

    @JSONField(name = "toilet_cnt")
    private int mToiletCnt;         // 卫生间数目

    /**
     * Orientation and decoration are integer codes whose meanings this class does not define.
     */
    @JSONField(name = "toward_type")
    private int mTowardType;        // 朝向

    @JSONField(name = "decoration")
    private int mDecorationType;    // 装修类型

    @JSONField(name = "floor")
    private int mFloor;             // 所在楼层

    @JSONField(name = "max_floor")
    private int mMaxFloor;          // 最高楼层

    /**
     * Any image list may be null if it was absent or never set. writeTypedList and
     * createTypedArrayList carry that null across a parcel.
     */
    @JSONField(name = "room_pic")
    private ArrayList<PubImageBean> mRoomPicLists;    // 房源图片列表 [{}, {}, ...]

    @JSONField(name = "layout_pic")
    private ArrayList<PubImageBean> mHouseTypeLists;   // 房型图片列表 [{}, {}, ...]

    @JSONField(name = "xq_pic")
    private ArrayList<PubImageBean> mCommunityLists;  // 小区图片列表 [{}, {}, ...]

    @JSONField(name = "survey_pic")
    private ArrayList<PubImageBean> mSurveyPicLists;  // 现场调查图片列表 [{}, {}, ...]

    @JSONField(name = "lianjia_no")
    private String mLianJiaNo;      // 链家编号

    @JSONField(name = "desc")
    private String mDescription;    // 备注

    /**
     * The JSON key must be exactly "survery_status1". A payload with any other spelling leaves
     * this field at 0.
     */
    @JSONField(name = "survery_status1")
    private int surveryStatus;  // 现场调查状态

    /**
     * Gives an empty bean, with int fields at 0 and strings and lists null.
     */
    protected SurveySupplementBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ten scalars, then four lists, two strings
     * and one int. Adding, removing or moving a field on one side only shifts every later read, so
     * values land in the wrong fields.
     */
    protected SurveySupplementBean(Parcel in) {
        mJobId = in.readInt();
        mLongitude = in.readString();
        mLatitude = in.readString();
        mRoomCnt = in.readInt();
        mHallCnt = in.readInt();
        mToiletCnt = in.readInt();
        mTowardType = in.readInt();
        mDecorationType = in.readInt();
        mFloor = in.readInt();
        mMaxFloor = in.readInt();
        // Each list is rebuilt through PubImageBean.CREATOR, so PubImageBean's own parcel format
        // must also match on both sides.
        mRoomPicLists = in.createTypedArrayList(PubImageBean.CREATOR);

        mHouseTypeLists = in.createTypedArrayList(PubImageBean.CREATOR);

        mCommunityLists = in.createTypedArrayList(PubImageBean.CREATOR);

        mSurveyPicLists = in.createTypedArrayList(PubImageBean.CREATOR);
        mLianJiaNo = in.readString();
        mDescription = in.readString();
        surveryStatus = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling.
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Parcelable.Creator<SurveySupplementBean> CREATOR = new Parcelable.Creator<SurveySupplementBean>(){

        @Override
        public SurveySupplementBean createFromParcel(Parcel source) {
            return new SurveySupplementBean(source);
        }

        @Override
        public SurveySupplementBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SurveySupplementBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and must stay identical to the constructor's read
        // order.
        dest.writeInt(mJobId);
        dest.writeString(mLongitude);
        dest.writeString(mLatitude);
        dest.writeInt(mRoomCnt);
        dest.writeInt(mHallCnt);
        dest.writeInt(mToiletCnt);
        dest.writeInt(mTowardType);
        dest.writeInt(mDecorationType);
        dest.writeInt(mFloor);
        dest.writeInt(mMaxFloor);
        dest.writeTypedList(mRoomPicLists);
        dest.writeTypedList(mHouseTypeLists);
        dest.writeTypedList(mCommunityLists);
        dest.writeTypedList(mSurveyPicLists);
        dest.writeString(mLianJiaNo);
        dest.writeString(mDescription);
        dest.writeInt(surveryStatus);

    }

    //region Getter and Setter

    public int getmJobId() {
        // Accessors pass values straight through, with no checks or defaults.
        return mJobId;
    }

    public void setmJobId(int mJobId) {
        this.mJobId = mJobId;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public int getmRoomCnt() {
        return mRoomCnt;
    }

    public void setmRoomCnt(int mRoomCnt) {
        this.mRoomCnt = mRoomCnt;
    }

    public int getmHallCnt() {
        return mHallCnt;
    }

    public void setmHallCnt(int mHallCnt) {
        this.mHallCnt = mHallCnt;
    }

    public int getmToiletCnt() {
        return mToiletCnt;
    }

    public void setmToiletCnt(int mToiletCnt) {
        this.mToiletCnt = mToiletCnt;
    }

    public int getmTowardType() {
        return mTowardType;
    }

    public void setmTowardType(int mTowardType) {
        this.mTowardType = mTowardType;
    }

    public int getmDecorationType() {
        return mDecorationType;
    }

    public void setmDecorationType(int mDecorationType) {
        this.mDecorationType = mDecorationType;
    }

    public int getmFloor() {
        return mFloor;
    }

    public void setmFloor(int mFloor) {
        this.mFloor = mFloor;
    }

    public int getmMaxFloor() {
        return mMaxFloor;
    }

    public void setmMaxFloor(int mMaxFloor) {
        this.mMaxFloor = mMaxFloor;
    }

    public ArrayList<PubImageBean> getmRoomPicLists() {
        // List getters and setters hand over the same ArrayList reference, so changes made through
        // a returned list show up in this bean.
        return mRoomPicLists;
    }

    public void setmRoomPicLists(ArrayList<PubImageBean> mRoomPicLists) {
        this.mRoomPicLists = mRoomPicLists;
    }

    public ArrayList<PubImageBean> getmHouseTypeLists() {
        return mHouseTypeLists;
    }

    public void setmHouseTypeLists(ArrayList<PubImageBean> mHouseTypeLists) {
        this.mHouseTypeLists = mHouseTypeLists;
    }

    public ArrayList<PubImageBean> getmCommunityLists() {
        return mCommunityLists;
    }

    public void setmCommunityLists(ArrayList<PubImageBean> mCommunityLists) {
        this.mCommunityLists = mCommunityLists;
    }

    public ArrayList<PubImageBean> getmSurveyPicLists() {
        return mSurveyPicLists;
    }

    public void setmSurveyPicLists(ArrayList<PubImageBean> mSurveyPicLists) {
        this.mSurveyPicLists = mSurveyPicLists;
    }

    public String getmLianJiaNo() {
        return mLianJiaNo;
    }

    public void setmLianJiaNo(String mLianJiaNo) {
        this.mLianJiaNo = mLianJiaNo;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getSurveryStatus() {
        return surveryStatus;
    }

    public void setSurveryStatus(int surveryStatus) {
        this.surveryStatus = surveryStatus;
    }

    //endregion
}
