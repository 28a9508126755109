/*
 * Holds one second-hand house survey record as fastjson reads it from JSON, where each JSONField
 * name binds a JSON key to a field, and lets that record pass between Android components as a
 * Parcelable. The outer bean groups four parts: the survey's house data, the form configuration, a
 * fail-reason string and a SecondHandHouseSurvey field set. Each of the three Parcelable classes
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * fixed order. That shared order is the only link between the two sides, so adding, removing or
 * reordering a field means changing both methods together.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.MaxOrMinConf;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSurvey;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * Top-level holder. SurveyBean and ConfigBean are written into it as nested Parcelables, so each
 * must keep its own CREATOR.
 */
public class SurveyDetailsBean extends BaseModel implements Parcelable {

    /**
     * Bound from the "survey" key. It stays null when the key is absent, and writeParcelable and
     * readParcelable carry that null across a parcel.
     */
    @JSONField(name = "survey")
    private SurveyBean mSurveyBean;

    @JSONField(name = "config")
    private ConfigBean mConfigBean;

    /**
     * A plain string. writeString and readString keep null as null, not as an empty string.
     */
    @JSONField(name = "fail_reason")
    private String mFailReason;

    @JSONField(name = "survey_field")
    private SecondHandHouseSurvey mFields;

    /**
     * Getters and setters hand over the stored reference with no copy, so changes made through a
     * returned object show in this bean.
     */
    public SurveyBean getmSurveyBean() {
        return mSurveyBean;
    }

    public void setmSurveyBean(SurveyBean surveyBean) {
        this.mSurveyBean = surveyBean;
    }

    public ConfigBean getmConfigBean() {
        return mConfigBean;
    }

    public void setmConfigBean(ConfigBean configBean) {
        this.mConfigBean = configBean;
    }

    public String getmFailReason() {
        return mFailReason;
    }

    public void setmFailReason(String failReason) {
        this.mFailReason = failReason;
    }

    public SecondHandHouseSurvey getmFields() {
        return mFields;
    }

    public void setmFields(SecondHandHouseSurvey fields) {
        this.mFields = fields;
    }

    /**
     * Leaves every field null until JSON parsing or the setters fill it.
     */
    public SurveyDetailsBean() {

    }

    /**
     * Reads survey, config, fail reason, then fields, the exact order written by writeToParcel.
     * Each nested type is found through its own class loader, and a null written on the other side
     * comes back as null.
     */
    public SurveyDetailsBean(Parcel in) {
        this.mSurveyBean = in.readParcelable(SurveyBean.class.getClassLoader());
        this.mConfigBean = in.readParcelable(ConfigBean.class.getClassLoader());
        this.mFailReason = in.readString();
        this.mFields = in.readParcelable(SecondHandHouseSurvey.class.getClassLoader());
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each nested object's class name before its data, which lets
     * readParcelable rebuild the right type. The flags are passed down to those nested writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSurveyBean, flags);
        dest.writeParcelable(mConfigBean, flags);
        dest.writeString(mFailReason);
        dest.writeParcelable(mFields, flags);
    }

    /**
     * Android calls createFromParcel to rebuild a bean from a parcel, and newArray to size arrays
     * of beans.
     */
    public static final Creator<SurveyDetailsBean> CREATOR = new Creator<SurveyDetailsBean>() {
        @Override
        public SurveyDetailsBean createFromParcel(Parcel source) {
            return new SurveyDetailsBean(source);
        }

        @Override
        public SurveyDetailsBean[] newArray(int size) {
            return new SurveyDetailsBean[size];
        }
    };

    /**
     * House data for one survey. Coordinates, area and price are kept as strings, while room, hall
     * and toilet counts, floors and the two type codes are ints.
     */
    public static class SurveyBean extends BaseModel implements Parcelable {
        /**
         * Leaves strings and lists null and ints at 0 until parsing or the setters fill them.
         */
        public SurveyBean() {

        }

        @JSONField(name = "survey_no")
        private String mSurveyNo;

        @JSONField(name = "lng")
        private String mLongitude;

        @JSONField(name = "lat")
        private String mLatitude;

        /**
         * Bound from "xq_lng" and "xq_lat". These are separate from the "lng" and "lat" values
         * held in mLongitude and mLatitude.
         */
        @JSONField(name = "xq_lng")
        private String mRealLongitude;

        @JSONField(name = "xq_lat")
        private String mRealLatitude;

        @JSONField(name = "job_id")
        private String mJobId;

        @JSONField(name = "xq_name")
        private String mCommunityName;

        @JSONField(name = "address")
        private String mAddress;

        /**
         * The int fields default to 0 when their key is missing from the JSON, so a count of 0
         * cannot be told apart from an absent value.
         */
        @JSONField(name = "room_cnt")
        private int mRoomCnt;

        @JSONField(name = "hall_cnt")
        private int mHallCnt;

        @JSONField(name = "toilet_cnt")
        private int mToiletCnt;

        @JSONField(name = "area")
        private String mArea;

        /**
         * No setter checks floor against max floor or any other range. Whatever int is parsed or
         * set is stored as is.
         */
        @JSONField(name = "floor")
        private int mFloor;

        @JSONField(name = "max_floor")
        private int mMaxFloor;

        @JSONField(name = "price")
        private String mPrice;

        @JSONField(name = "price_unit")
        private String mPriceUnit;

        /**
         * Stored as bare int codes. Only the ConfigBean lists near this data give them labels for
         * display.
         */
        @JSONField(name = "toward_type")
        private int mTowardType;

        @JSONField(name = "decoration")
        private int mDecorationType;

        /**
         * Each image list may be null. writeTypedList writes -1 for null and createTypedArrayList
         * returns null for it, so null survives a parcel round trip as null, not as an empty list.
         */
        @JSONField(name = "room_pic")
        private ArrayList<PubImageBean> mRoomPicLists;

        @JSONField(name = "layout_pic")
        private ArrayList<PubImageBean> mLayoutPicLists;

        @JSONField(name = "xq_pic")
        private ArrayList<PubImageBean> mCommunityPicLists;

        @JSONField(name = "survey_pic")
        private ArrayList<PubImageBean> mSurveyPicLists;

        @JSONField(name = "lianjia_no")
        private String mLianjiaNo;

        @JSONField(name = "desc")
        private String mDesc;

        /**
         * Reads 24 values in the order writeToParcel writes them: eight strings, three ints, a
         * string, two ints, two strings, two ints, four image lists and two strings. Reading an
         * int where a string was written would shift every value after it.
         */
        protected SurveyBean(Parcel in) {
            this.mSurveyNo = in.readString();
            this.mLongitude = in.readString();
            this.mLatitude = in.readString();
            this.mRealLongitude = in.readString();
            this.mRealLatitude = in.readString();
            this.mJobId = in.readString();
            this.mCommunityName = in.readString();
            this.mAddress = in.readString();
            this.mRoomCnt = in.readInt();
            this.mHallCnt = in.readInt();
            this.mToiletCnt = in.readInt();
            this.mArea = in.readString();
            this.mFloor = in.readInt();
            this.mMaxFloor = in.readInt();
            this.mPrice = in.readString();
            this.mPriceUnit = in.readString();
            this.mTowardType = in.readInt();
            this.mDecorationType = in.readInt();
            // Each list is rebuilt through PubImageBean.CREATOR, which must match how
            // writeTypedList wrote each element.
            this.mRoomPicLists = in.createTypedArrayList(PubImageBean.CREATOR);
            this.mLayoutPicLists = in.createTypedArrayList(PubImageBean.CREATOR);
            this.mCommunityPicLists = in.createTypedArrayList(PubImageBean.CREATOR);
            this.mSurveyPicLists = in.createTypedArrayList(PubImageBean.CREATOR);
            this.mLianjiaNo = in.readString();
            this.mDesc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes strings, ints and typed lists directly with no nested writeParcelable, so flags
         * is not used here. The four image lists are written element by element.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mSurveyNo);
            dest.writeString(this.mLongitude);
            dest.writeString(this.mLatitude);
            dest.writeString(this.mRealLongitude);
            dest.writeString(this.mRealLatitude);
            dest.writeString(this.mJobId);
            dest.writeString(this.mCommunityName);
            dest.writeString(this.mAddress);
            dest.writeInt(this.mRoomCnt);
            dest.writeInt(this.mHallCnt);
            dest.writeInt(this.mToiletCnt);
            dest.writeString(this.mArea);
            dest.writeInt(this.mFloor);
            dest.writeInt(this.mMaxFloor);
            dest.writeString(this.mPrice);
            dest.writeString(this.mPriceUnit);
            dest.writeInt(this.mTowardType);
            dest.writeInt(this.mDecorationType);
            dest.writeTypedList(this.mRoomPicLists);
            dest.writeTypedList(this.mLayoutPicLists);
            dest.writeTypedList(this.mCommunityPicLists);
            dest.writeTypedList(this.mSurveyPicLists);
            dest.writeString(this.mLianjiaNo);
            dest.writeString(this.mDesc);
        }

        /**
         * Used by the outer bean's readParcelable and by any list of SurveyBean to rebuild
         * instances.
         */
        public static final Creator<SurveyBean> CREATOR = new Creator<SurveyBean>() {
            @Override
            public SurveyBean createFromParcel(Parcel source) {
                return new SurveyBean(source);
            }

            @Override
            public SurveyBean[] newArray(int size) {
                return new SurveyBean[size];
            }
        };

        /**
         * Plain accessors. Setters store the given value with no validation or trimming.
         */
        public String getmSurveyNo() {
            return mSurveyNo;
        }

        public void setmSurveyNo(String surveyNo) {
            this.mSurveyNo = surveyNo;
        }

        public String getmLongitude() {
            return mLongitude;
        }

        public void setmLongitude(String longitude) {
            this.mLongitude = longitude;
        }

        public String getmLatitude() {
            return mLatitude;
        }

        public void setmLatitude(String latitude) {
            this.mLatitude = latitude;
        }

        public String getmRealLongitude() {
            return mRealLongitude;
        }

        public void setmRealLongitude(String realLongitude) {
            this.mRealLongitude = realLongitude;
        }

        public String getmRealLatitude() {
            return mRealLatitude;
        }

        public void setmRealLatitude(String realLatitude) {
            this.mRealLatitude = realLatitude;
        }

        public String getmJobId() {
            return mJobId;
        }

        public void setmJobId(String jobId) {
            this.mJobId = jobId;
        }

        public String getmCommunityName() {
            return mCommunityName;
        }

        public void setmCommunityName(String communityName) {
            this.mCommunityName = communityName;
        }

        public String getmAddress() {
            return mAddress;
        }

        public void setmAddress(String address) {
            this.mAddress = address;
        }

        public int getmRoomCnt() {
            return mRoomCnt;
        }

        public void setmRoomCnt(int roomCnt) {
            this.mRoomCnt = roomCnt;
        }

        public int getmHallCnt() {
            return mHallCnt;
        }

        public void setmHallCnt(int hallCnt) {
            this.mHallCnt = hallCnt;
        }

        public int getmToiletCnt() {
            return mToiletCnt;
        }

        public void setmToiletCnt(int toiletCnt) {
            this.mToiletCnt = toiletCnt;
        }

        public String getmArea() {
            return mArea;
        }

        public void setmArea(String area) {
            this.mArea = area;
        }

        public int getmFloor() {
            return mFloor;
        }

        public void setmFloor(int floor) {
            this.mFloor = floor;
        }

        public int getmMaxFloor() {
            return mMaxFloor;
        }

        public void setmMaxFloor(int maxFloor) {
            this.mMaxFloor = maxFloor;
        }

        public String getmPrice() {
            return mPrice;
        }

        public void setmPrice(String price) {
            this.mPrice = price;
        }

        public String getmPriceUnit() {
            return mPriceUnit;
        }

        public void setmPriceUnit(String priceUnit) {
            this.mPriceUnit = priceUnit;
        }

        public int getmTowardType() {
            return mTowardType;
        }

        public void setmTowardType(int towardType) {
            this.mTowardType = towardType;
        }

        public int getmDecorationType() {
            return mDecorationType;
        }

        public void setmDecorationType(int decorationType) {
            this.mDecorationType = decorationType;
        }

        /**
         * Returns the live list. Adding to it changes the bean's own images.
         */
        public ArrayList<PubImageBean> getmRoomPicLists() {
            return mRoomPicLists;
        }

        /**
         * Stores the caller's list itself. Later changes the caller makes to that list show up
         * here.
         */
        public void setmRoomPicLists(ArrayList<PubImageBean> roomPicLists) {
            this.mRoomPicLists = roomPicLists;
        }

        public ArrayList<PubImageBean> getmLayoutPicLists() {
            return mLayoutPicLists;
        }

        public void setmLayoutPicLists(ArrayList<PubImageBean> layoutPicLists) {
            this.mLayoutPicLists = layoutPicLists;
        }

        public ArrayList<PubImageBean> getmCommunityPicLists() {
            return mCommunityPicLists;
        }

        public void setmCommunityPicLists(ArrayList<PubImageBean> communityPicLists) {
            this.mCommunityPicLists = communityPicLists;
        }

        public ArrayList<PubImageBean> getmSurveyPicLists() {
            return mSurveyPicLists;
        }

        public void setmSurveyPicLists(ArrayList<PubImageBean> surveyPicLists) {
            this.mSurveyPicLists = surveyPicLists;
        }

        public String getmLianjiaNo() {
            return mLianjiaNo;
        }

        public void setmLianjiaNo(String lianjiaNo) {
            this.mLianjiaNo = lianjiaNo;
        }

        public String getmDesc() {
            return mDesc;
        }

        public void setmDesc(String desc) {
            this.mDesc = desc;
        }
    }

    /**
     * Form configuration for a survey: two HouseInfoConfig option lists, one default decoration
     * string and seven MaxOrMinConf entries for the picture groups, room, floor and location.
     */
    public static class ConfigBean extends BaseModel implements Parcelable {
        /**
         * Leaves all ten fields null until parsing or the setters fill them.
         */
        public ConfigBean() {

        }

        /**
         * Declared before the fields it fills. It reads two lists, four picture confs, the default
         * string and then three more confs, matching writeToParcel line for line.
         */
        public ConfigBean(Parcel in) {
            this.mTowardConfLists = in.createTypedArrayList(HouseInfoConfig.CREATOR);
            this.mDecorationConfLists = in.createTypedArrayList(HouseInfoConfig.CREATOR);
            // Each MaxOrMinConf is read with that class's loader, which lets readParcelable
            // resolve the class name recorded by writeParcelable.
            this.mRoomPicConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mLayoutPicConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mCommunityPicConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mSurveryPicConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mDecorationConfDefault = in.readString();
            this.mRoomConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mFloorConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
            this.mLocationConf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        }

        /**
         * Options for orientation. A null list survives parcelling as null through writeTypedList
         * and createTypedArrayList.
         */
        @JSONField(name = "toward_conf")
        private ArrayList<HouseInfoConfig> mTowardConfLists;

        @JSONField(name = "decoration_conf")
        private ArrayList<HouseInfoConfig> mDecorationConfLists;

        /**
         * The four picture confs sit beside the four image lists in SurveyBean, one each for room,
         * layout, xq and survey pictures.
         */
        @JSONField(name = "room_pic_conf")
        private MaxOrMinConf mRoomPicConf;

        @JSONField(name = "layout_pic_conf")
        private MaxOrMinConf mLayoutPicConf;

        @JSONField(name = "xq_pic_conf")
        private MaxOrMinConf mCommunityPicConf;

        /**
         * The JSON key and the field keep the spelling survery. The annotation must match the key
         * the server sends exactly for this value to bind.
         */
        @JSONField(name = "survery_pic_conf")
        private MaxOrMinConf mSurveryPicConf;

        /**
         * Kept as a string, even though SurveyBean stores decoration as an int code. Any
         * comparison between the two needs a conversion.
         */
        @JSONField(name = "decoration_conf_default")
        private String mDecorationConfDefault;

        @JSONField(name = "room_conf")
        private MaxOrMinConf mRoomConf;

        @JSONField(name = "floor_conf")
        private MaxOrMinConf mFloorConf;

        @JSONField(name = "location_conf")
        private MaxOrMinConf mLocationConf;

        /**
         * Accessors return and store the list and conf references directly, with no copying.
         */
        public ArrayList<HouseInfoConfig> getmTowardConfLists() {
            return mTowardConfLists;
        }

        public void setmTowardConfLists(ArrayList<HouseInfoConfig> towardConfLists) {
            this.mTowardConfLists = towardConfLists;
        }

        public ArrayList<HouseInfoConfig> getmDecorationConfLists() {
            return mDecorationConfLists;
        }

        public void setmDecorationConfLists(ArrayList<HouseInfoConfig> decorationConfLists) {
            this.mDecorationConfLists = decorationConfLists;
        }

        public MaxOrMinConf getmRoomPicConf() {
            return mRoomPicConf;
        }

        public void setmRoomPicConf(MaxOrMinConf roomPicConf) {
            this.mRoomPicConf = roomPicConf;
        }

        public MaxOrMinConf getmLayoutPicConf() {
            return mLayoutPicConf;
        }

        public void setmLayoutPicConf(MaxOrMinConf layoutPicConf) {
            this.mLayoutPicConf = layoutPicConf;
        }

        public MaxOrMinConf getmCommunityPicConf() {
            return mCommunityPicConf;
        }

        public void setmCommunityPicConf(MaxOrMinConf communityPicConf) {
            this.mCommunityPicConf = communityPicConf;
        }

        public MaxOrMinConf getmSurveryPicConf() {
            return mSurveryPicConf;
        }

        public void setmSurveryPicConf(MaxOrMinConf surveryPicConf) {
            this.mSurveryPicConf = surveryPicConf;
        }

        public String getmDecorationConfDefault() {
            return mDecorationConfDefault;
        }

        public void setmDecorationConfDefault(String decorationConfDefault) {
            this.mDecorationConfDefault = decorationConfDefault;
        }

        public MaxOrMinConf getmRoomConf() {
            return mRoomConf;
        }

        public void setmRoomConf(MaxOrMinConf roomConf) {
            this.mRoomConf = roomConf;
        }

        public MaxOrMinConf getmFloorConf() {
            return mFloorConf;
        }

        public void setmFloorConf(MaxOrMinConf floorConf) {
            this.mFloorConf = floorConf;
        }

        public MaxOrMinConf getmLocationConf() {
            return mLocationConf;
        }

        public void setmLocationConf(MaxOrMinConf locationConf) {
            this.mLocationConf = locationConf;
        }

        /**
         * No file descriptors are written, so 0 is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order here defines the parcel layout read by ConfigBean(Parcel). The string sits between
         * the picture confs and the room conf, so it must stay in that position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each HouseInfoConfig without its class name, so the reader
            // must know the element type and supply HouseInfoConfig.CREATOR.
            dest.writeTypedList(this.mTowardConfLists);
            dest.writeTypedList(this.mDecorationConfLists);
            // writeParcelable writes the class name and then the data of each conf. It passes on
            // the flags received by this method.
            dest.writeParcelable(this.mRoomPicConf, flags);
            dest.writeParcelable(this.mLayoutPicConf, flags);
            dest.writeParcelable(this.mCommunityPicConf, flags);
            dest.writeParcelable(this.mSurveryPicConf, flags);
            dest.writeString(this.mDecorationConfDefault);
            dest.writeParcelable(this.mRoomConf, flags);
            dest.writeParcelable(this.mFloorConf, flags);
            dest.writeParcelable(this.mLocationConf, flags);
        }

        /**
         * Android uses this to rebuild a ConfigBean when the outer bean calls readParcelable, and
         * newArray to size arrays of them.
         */
        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel source) {
                return new ConfigBean(source);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };
    }
}
