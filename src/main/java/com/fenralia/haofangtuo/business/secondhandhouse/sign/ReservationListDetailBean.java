/*
 * Holds one reservation record received as JSON and lets it be passed between Android components
 * as a Parcelable. fastjson fills each field from the payload key named in its @JSONField
 * annotation. The outer bean carries flat reservation data plus four nested beans: a list of
 * images, a track list that wraps track entries, a block of integer operation flags, and an order
 * block. Each class writes its fields to a Parcel in writeToParcel and reads them back in its
 * Parcel constructor in the same sequence. The outer class hands its nested beans to their own
 * write methods and CREATOR objects. Getters and setters only read and replace fields; no method
 * here checks or derives a value.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * Extends BaseModel for JSON binding and implements Parcelable so the same object can be written
 * to a Parcel. Any key missing from the payload leaves its field at the Java default: 0 for int
 * and long, null for String, list and nested beans. An int of 0 therefore cannot be told apart
 * from an absent key.
 */
public class ReservationListDetailBean extends BaseModel implements Parcelable {
    @JSONField(name = "reserve_id")
    private int mReserveId;
    @JSONField(name = "create_time")
    private String mCreateTime;
    /**
     * Filled from its own key, separate from mCreateTime. The two are stored side by side, and
     * nothing in this class keeps them consistent with each other.
     */
    @JSONField(name = "create_time_int")
    private long mCreateTimeL;
    @JSONField(name = "reserve_no")
    private String mReserveNo;

    @JSONField(name = "type")
    private int mType;
    @JSONField(name = "type_name")
    private String mTypeName;
    @JSONField(name = "contract_type")
    private int mContractType;
    @JSONField(name = "contract_type_name")
    private String mContractTypeName;
    /**
     * The payload key "approintment_time" is bound to mAppointmentTime exactly as written. The
     * annotation alone decides the link, so this key string has to stay identical to what the
     * payload sends.
     */
    @JSONField(name = "approintment_time")
    private String mAppointmentTime;
    @JSONField(name = "sign_time")
    private String mSignedTime;

    @JSONField(name = "create_user_name")
    private String mCreateUserName;
    @JSONField(name = "create_user_mobile")
    private String mCreateUserMobile;
    @JSONField(name = "contact_name")
    private String mContactName;
    /**
     * As with the appointment field, the key "contack_mobile" is what binds mContactMobile.
     * Changing either spelling to match the other would leave this field null after parsing.
     */
    @JSONField(name = "contack_mobile")
    private String mContactMobile;
    @JSONField(name = "take_user_mobile")
    private String mTakeUserMobile;
    @JSONField(name = "take_user_name")
    private String mTakeUserName;

    @JSONField(name = "reserve_status")
    private int mReserveStatus;
    @JSONField(name = "reserve_status_name")
    private String mReserveStatusName;
    @JSONField(name = "dispatch_user_id")
    private int mDispatchUserId;
    @JSONField(name = "dispatch_user_name")
    private String mDispatchUserName;
    @JSONField(name = "dispatch_user_mobile")
    private String mDispatchUserMobile;
    @JSONField(name = "reserve_address_id")
    private int mReserveAddressId;
    @JSONField(name = "reserve_address_city")
    private String mReserveAddressCity;
    @JSONField(name = "reserve_address_area")
    private String mReserveAddressArea;
    @JSONField(name = "reserve_address_address")
    private String mReserveAddressAddress;
    @JSONField(name = "reserve_address")
    private String mReserveAddress;
    /**
     * Stays null when "image_list" is missing. Because it is parceled as a typed list, a null is
     * restored as null after a round trip, not as an empty list, so readers must check for both.
     */
    @JSONField(name = "image_list")
    private ArrayList<ImageBean> mImageList;

    /**
     * Nested object from "track_list". It is null when the key is absent, and it is written with
     * writeParcelable, so that null also survives parceling.
     */
    @JSONField(name = "track_list")
    private TrackListBean mTrackList;

    @JSONField(name = "operate_button")
    private OperateButtonBean mOperateButton;

    @JSONField(name = "order")
    private OrderBean mOrderBean;

    /**
     * Leaves every field at its Java default; values arrive later through the setters or through
     * JSON field binding.
     */
    protected ReservationListDetailBean() {
    }

    /**
     * Rebuilds the bean from a Parcel by reading fields in exactly the order writeToParcel writes
     * them. A Parcel has no field names, so a single mismatch shifts every later read. For
     * example, if a new int were written right after mReserveId but read after mCreateTime, the
     * reader would treat the string's bytes as that int. Any field added to the class must go into
     * both methods at the same position.
     */
    protected ReservationListDetailBean(Parcel in) {
        mReserveId = in.readInt();
        mCreateTime = in.readString();
        mCreateTimeL = in.readLong();
        mReserveNo = in.readString();
        mType = in.readInt();
        mTypeName = in.readString();
        mContractType = in.readInt();
        mContractTypeName = in.readString();
        mAppointmentTime = in.readString();
        mSignedTime = in.readString();
        mCreateUserName = in.readString();
        mCreateUserMobile = in.readString();
        mContactName = in.readString();
        mContactMobile = in.readString();
        mTakeUserMobile = in.readString();
        mTakeUserName = in.readString();
        mReserveStatus = in.readInt();
        mReserveStatusName = in.readString();
        mDispatchUserId = in.readInt();
        mDispatchUserName = in.readString();
        mDispatchUserMobile = in.readString();
        mReserveAddressId = in.readInt();
        mReserveAddressCity = in.readString();
        mReserveAddressArea = in.readString();
        mReserveAddressAddress = in.readString();
        mReserveAddress = in.readString();
        // Reads the count that writeTypedList wrote, then builds each element with
        // ImageBean.CREATOR. A stored count of -1 (a null list) returns null, and a count of 0
        // returns an empty list.
        mImageList = in.createTypedArrayList(ImageBean.CREATOR);
        // writeParcelable stored the concrete class name first. The nested class's loader is
        // passed so that name can be resolved before its CREATOR is used. A stored null name gives
        // back null.
        mTrackList = in.readParcelable(TrackListBean.class.getClassLoader());
        mOperateButton = in.readParcelable(OperateButtonBean.class.getClassLoader());
        mOrderBean = in.readParcelable(OrderBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR. The framework
     * finds it by that name whenever it unparcels this type, including inside arrays via newArray.
     */
    public static final Creator<ReservationListDetailBean> CREATOR = new Creator<ReservationListDetailBean>() {
        @Override
        public ReservationListDetailBean createFromParcel(Parcel in) {
            return new ReservationListDetailBean(in);
        }

        @Override
        public ReservationListDetailBean[] newArray(int size) {
            return new ReservationListDetailBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the sequence the Parcel constructor reads them: the ints, the long and
     * the strings first, then the image list, then the three nested beans. The flags are passed on
     * unchanged to each nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mReserveId);
        // writeString accepts null and marks it, so the matching readString returns null rather
        // than an empty string.
        dest.writeString(mCreateTime);
        dest.writeLong(mCreateTimeL);
        dest.writeString(mReserveNo);
        dest.writeInt(mType);
        dest.writeString(mTypeName);
        dest.writeInt(mContractType);
        dest.writeString(mContractTypeName);
        dest.writeString(mAppointmentTime);
        dest.writeString(mSignedTime);
        dest.writeString(mCreateUserName);
        dest.writeString(mCreateUserMobile);
        dest.writeString(mContactName);
        dest.writeString(mContactMobile);
        dest.writeString(mTakeUserMobile);
        dest.writeString(mTakeUserName);
        dest.writeInt(mReserveStatus);
        dest.writeString(mReserveStatusName);
        dest.writeInt(mDispatchUserId);
        dest.writeString(mDispatchUserName);
        dest.writeString(mDispatchUserMobile);
        dest.writeInt(mReserveAddressId);
        dest.writeString(mReserveAddressCity);
        dest.writeString(mReserveAddressArea);
        dest.writeString(mReserveAddressAddress);
        dest.writeString(mReserveAddress);
        // Writes the element count, or -1 for a null list, then each ImageBean through its own
        // writeToParcel. No class name is written, so every element must be read back as a plain
        // ImageBean.
        dest.writeTypedList(mImageList);
        // Unlike the typed list, this writes the runtime class name before the object's fields.
        // That name is what readParcelable resolves with the class loader on the reading side.
        dest.writeParcelable(mTrackList, flags);
        dest.writeParcelable(mOperateButton, flags);
        dest.writeParcelable(mOrderBean, flags);
    }


    /**
     * The accessors below read or replace a single field directly. None of them validates, copies
     * or converts the value.
     */
    public int getmReserveId() {
        return mReserveId;
    }

    public void setmReserveId(int mReserveId) {
        this.mReserveId = mReserveId;
    }

    public String getmCreateTime() {
        return mCreateTime;
    }

    public void setmCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public long getmCreateTimeL() {
        return mCreateTimeL;
    }

    public void setmCreateTimeL(long mCreateTimeL) {
        this.mCreateTimeL = mCreateTimeL;
    }

    public String getmReserveNo() {
        return mReserveNo;
    }

    public void setmReserveNo(String mReserveNo) {
        this.mReserveNo = mReserveNo;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getmTypeName() {
        return mTypeName;
    }

    public void setmTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }

    public int getmContractType() {
        return mContractType;
    }

    public void setmContractType(int mContractType) {
        this.mContractType = mContractType;
    }

    public String getmContractTypeName() {
        return mContractTypeName;
    }

    public void setmContractTypeName(String mContractTypeName) {
        this.mContractTypeName = mContractTypeName;
    }

    public String getmAppointmentTime() {
        return mAppointmentTime;
    }

    public void setmAppointmentTime(String mAppointmentTime) {
        this.mAppointmentTime = mAppointmentTime;
    }

    public String getmSignedTime() {
        return mSignedTime;
    }

    public void setmSignedTime(String mSignedTime) {
        this.mSignedTime = mSignedTime;
    }

    public String getmCreateUserName() {
        return mCreateUserName;
    }

    public void setmCreateUserName(String mCreateUserName) {
        this.mCreateUserName = mCreateUserName;
    }

    public String getmCreateUserMobile() {
        return mCreateUserMobile;
    }

    public void setmCreateUserMobile(String mCreateUserMobile) {
        this.mCreateUserMobile = mCreateUserMobile;
    }

    public String getmContactName() {
        return mContactName;
    }

    public void setmContactName(String mContactName) {
        this.mContactName = mContactName;
    }

    public String getmContactMobile() {
        return mContactMobile;
    }

    public void setmContactMobile(String mContactMobile) {
        this.mContactMobile = mContactMobile;
    }

    public String getmTakeUserMobile() {
        return mTakeUserMobile;
    }

    public void setmTakeUserMobile(String mTakeUserMobile) {
        this.mTakeUserMobile = mTakeUserMobile;
    }

    public String getmTakeUserName() {
        return mTakeUserName;
    }

    public void setmTakeUserName(String mTakeUserName) {
        this.mTakeUserName = mTakeUserName;
    }

    public int getmReserveStatus() {
        return mReserveStatus;
    }

    public void setmReserveStatus(int mReserveStatus) {
        this.mReserveStatus = mReserveStatus;
    }

    public String getmReserveStatusName() {
        return mReserveStatusName;
    }

    public void setmReserveStatusName(String mReserveStatusName) {
        this.mReserveStatusName = mReserveStatusName;
    }

    public int getmDispatchUserId() {
        return mDispatchUserId;
    }

    public void setmDispatchUserId(int mDispatchUserId) {
        this.mDispatchUserId = mDispatchUserId;
    }

    public String getmDispatchUserName() {
        return mDispatchUserName;
    }

    public void setmDispatchUserName(String mDispatchUserName) {
        this.mDispatchUserName = mDispatchUserName;
    }

    public String getmDispatchUserMobile() {
        return mDispatchUserMobile;
    }

    public void setmDispatchUserMobile(String mDispatchUserMobile) {
        this.mDispatchUserMobile = mDispatchUserMobile;
    }

    public int getmReserveAddressId() {
        return mReserveAddressId;
    }

    public void setmReserveAddressId(int mReserveAddressId) {
        this.mReserveAddressId = mReserveAddressId;
    }

    public String getmReserveAddressCity() {
        return mReserveAddressCity;
    }

    public void setmReserveAddressCity(String mReserveAddressCity) {
        this.mReserveAddressCity = mReserveAddressCity;
    }

    public String getmReserveAddressArea() {
        return mReserveAddressArea;
    }

    public void setmReserveAddressArea(String mReserveAddressArea) {
        this.mReserveAddressArea = mReserveAddressArea;
    }

    public String getmReserveAddressAddress() {
        return mReserveAddressAddress;
    }

    public void setmReserveAddressAddress(String mReserveAddressAddress) {
        this.mReserveAddressAddress = mReserveAddressAddress;
    }

    public String getmReserveAddress() {
        return mReserveAddress;
    }

    public void setmReserveAddress(String mReserveAddress) {
        this.mReserveAddress = mReserveAddress;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through it changes
     * this bean's contents too.
     */
    public ArrayList<ImageBean> getmImageList() {
        return mImageList;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here, and null is accepted.
     */
    public void setmImageList(ArrayList<ImageBean> mImageList) {
        this.mImageList = mImageList;
    }

    public TrackListBean getmTrackList() {
        return mTrackList;
    }

    public void setmTrackList(TrackListBean mTrackList) {
        this.mTrackList = mTrackList;
    }

    public OperateButtonBean getmOperateButton() {
        return mOperateButton;
    }

    public void setmOperateButton(OperateButtonBean mOperateButton) {
        this.mOperateButton = mOperateButton;
    }

    public OrderBean getmOrderBean() {
        return mOrderBean;
    }

    public void setmOrderBean(OrderBean mOrderBean) {
        this.mOrderBean = mOrderBean;
    }

    /**
     * One image entry from "image_list", holding two ints and five strings. It is parceled by
     * value inside the outer bean's typed list, not through writeParcelable.
     */
    public static class ImageBean extends BaseModel implements Parcelable {
        @JSONField(name = "id")
        private int mId;
        @JSONField(name = "pic_type")
        private int mPicType;
        @JSONField(name = "type_name")
        private String mTypeName;
        @JSONField(name = "img_key")
        private String mImgKey;
        @JSONField(name = "img_ext")
        private String mImgExt;
        @JSONField(name = "origin_img_url")
        private String mOriginImgUrl;
        @JSONField(name = "thumbnail_img_url")
        private String mThumbnailImgUrl;

        protected ImageBean() {
        }

        /**
         * Reads the two ints and then the five strings, matching ImageBean.writeToParcel field for
         * field. This order must be changed in both methods together.
         */
        protected ImageBean(Parcel in) {
            mId = in.readInt();
            mPicType = in.readInt();
            mTypeName = in.readString();
            mImgKey = in.readString();
            mImgExt = in.readString();
            mOriginImgUrl = in.readString();
            mThumbnailImgUrl = in.readString();
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList, so it builds every element
         * of the restored image list.
         */
        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel in) {
                return new ImageBean(in);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only this entry's own fields. The surrounding writeTypedList supplies the list
         * length and the per-element markers.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mId);
            dest.writeInt(mPicType);
            dest.writeString(mTypeName);
            dest.writeString(mImgKey);
            dest.writeString(mImgExt);
            dest.writeString(mOriginImgUrl);
            dest.writeString(mThumbnailImgUrl);
        }

        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public int getmPicType() {
            return mPicType;
        }

        public void setmPicType(int mPicType) {
            this.mPicType = mPicType;
        }

        public String getmTypeName() {
            return mTypeName;
        }

        public void setmTypeName(String mTypeName) {
            this.mTypeName = mTypeName;
        }

        public String getmImgKey() {
            return mImgKey;
        }

        public void setmImgKey(String mImgKey) {
            this.mImgKey = mImgKey;
        }

        public String getmImgExt() {
            return mImgExt;
        }

        public void setmImgExt(String mImgExt) {
            this.mImgExt = mImgExt;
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

    /**
     * Wraps the "track_list" object: a count taken from "total" and the entries taken from "list".
     * It travels as a nested Parcelable of the outer bean.
     */
    public static class TrackListBean extends BaseModel implements Parcelable {
        @JSONField(name = "total")
        private int mTotal;
        /**
         * Declared without an access modifier, so other classes in this package can read or
         * replace the list directly, not only through the setter.
         */
        @JSONField(name = "list")
        ArrayList<TrackInfoBean> mList;

        protected TrackListBean() {
        }

        /**
         * Reads mTotal first and then the typed list, in the order writeToParcel writes them.
         */
        protected TrackListBean(Parcel in) {
            mTotal = in.readInt();
            mList = in.createTypedArrayList(TrackInfoBean.CREATOR);
        }

        public static final Creator<TrackListBean> CREATOR = new Creator<TrackListBean>() {
            @Override
            public TrackListBean createFromParcel(Parcel in) {
                return new TrackListBean(in);
            }

            @Override
            public TrackListBean[] newArray(int size) {
                return new TrackListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mTotal and the list are stored and restored independently, and nothing ties mTotal
            // to mList.size(). A payload with total 5 and two entries keeps 5 and 2 after a round
            // trip. Code that needs the number of entries actually held should use the list size.
            dest.writeInt(mTotal);
            dest.writeTypedList(mList);
        }

        public int getmTotal() {
            return mTotal;
        }

        public void setmTotal(int mTotal) {
            this.mTotal = mTotal;
        }

        public ArrayList<TrackInfoBean> getmList() {
            return mList;
        }

        public void setmList(ArrayList<TrackInfoBean> mList) {
            this.mList = mList;
        }
    }

    /**
     * A single track entry holding three strings, any of which may be null. The outer track list
     * parcels these as a typed list through this CREATOR.
     */
    public static class TrackInfoBean extends BaseModel implements Parcelable {
        @JSONField(name = "create_time")
        private String mCreateTime;
        @JSONField(name = "create_user_name")
        private String mCreateUserName;
        @JSONField(name = "track_info")
        private String mTrackInfo;

        protected TrackInfoBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel writes them; a null written by
         * writeString comes back as null.
         */
        protected TrackInfoBean(Parcel in) {
            mCreateTime = in.readString();
            mCreateUserName = in.readString();
            mTrackInfo = in.readString();
        }

        public static final Creator<TrackInfoBean> CREATOR = new Creator<TrackInfoBean>() {
            @Override
            public TrackInfoBean createFromParcel(Parcel in) {
                return new TrackInfoBean(in);
            }

            @Override
            public TrackInfoBean[] newArray(int size) {
                return new TrackInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mCreateTime);
            dest.writeString(mCreateUserName);
            dest.writeString(mTrackInfo);
        }

        public String getmCreateTime() {
            return mCreateTime;
        }

        public void setmCreateTime(String mCreateTime) {
            this.mCreateTime = mCreateTime;
        }

        public String getmCreateUserName() {
            return mCreateUserName;
        }

        public void setmCreateUserName(String mCreateUserName) {
            this.mCreateUserName = mCreateUserName;
        }

        public String getmTrackInfo() {
            return mTrackInfo;
        }

        public void setmTrackInfo(String mTrackInfo) {
            this.mTrackInfo = mTrackInfo;
        }
    }

    /**
     * Nine integer flags read from the "operate_button" object. This class only stores them and
     * gives no value a meaning, so callers decide how to read each one. A missing key leaves its
     * flag at 0.
     */
    public static class OperateButtonBean extends BaseModel implements Parcelable {
        @JSONField(name = "can_terminate")
        private int mCanTerminate;
        @JSONField(name = "can_edit")
        private int mCanEdit;
        @JSONField(name = "can_dispatch")
        private int mCanDispatch;
        @JSONField(name = "can_receive")
        private int mCanReceive;
        @JSONField(name = "can_withdraw")
        private int mCanWithdraw;
        @JSONField(name = "can_confirm")
        private int mCanConfirm;
        @JSONField(name = "can_track")
        private int mCanTrack;
        @JSONField(name = "can_sign")
        private int mCanSign;
        @JSONField(name = "can_dial")
        private int mCanDial;

        protected OperateButtonBean() {
        }

        /**
         * Reads the nine ints in the exact order writeToParcel writes them. Swapping any two lines
         * here without swapping the matching writes would silently swap those two flags after
         * unparceling.
         */
        protected OperateButtonBean(Parcel in) {
            mCanTerminate = in.readInt();
            mCanEdit = in.readInt();
            mCanDispatch = in.readInt();
            mCanReceive = in.readInt();
            mCanWithdraw = in.readInt();
            mCanConfirm = in.readInt();
            mCanTrack = in.readInt();
            mCanSign = in.readInt();
            mCanDial = in.readInt();
        }

        public static final Creator<OperateButtonBean> CREATOR = new Creator<OperateButtonBean>() {
            @Override
            public OperateButtonBean createFromParcel(Parcel in) {
                return new OperateButtonBean(in);
            }

            @Override
            public OperateButtonBean[] newArray(int size) {
                return new OperateButtonBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the flags in the same fixed order the Parcel constructor reads them. Any new flag
         * must be added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCanTerminate);
            dest.writeInt(mCanEdit);
            dest.writeInt(mCanDispatch);
            dest.writeInt(mCanReceive);
            dest.writeInt(mCanWithdraw);
            dest.writeInt(mCanConfirm);
            dest.writeInt(mCanTrack);
            dest.writeInt(mCanSign);
            dest.writeInt(mCanDial);
        }

        public int getmCanTerminate() {
            return mCanTerminate;
        }

        public void setmCanTerminate(int mCanTerminate) {
            this.mCanTerminate = mCanTerminate;
        }

        public int getmCanEdit() {
            return mCanEdit;
        }

        public void setmCanEdit(int mCanEdit) {
            this.mCanEdit = mCanEdit;
        }

        public int getmCanDispatch() {
            return mCanDispatch;
        }

        public void setmCanDispatch(int mCanDispatch) {
            this.mCanDispatch = mCanDispatch;
        }

        public int getmCanReceive() {
            return mCanReceive;
        }

        public void setmCanReceive(int mCanReceive) {
            this.mCanReceive = mCanReceive;
        }

        public int getmCanWithdraw() {
            return mCanWithdraw;
        }

        public void setmCanWithdraw(int mCanWithdraw) {
            this.mCanWithdraw = mCanWithdraw;
        }

        public int getmCanConfirm() {
            return mCanConfirm;
        }

        public void setmCanConfirm(int mCanConfirm) {
            this.mCanConfirm = mCanConfirm;
        }

        public int getmCanTrack() {
            return mCanTrack;
        }

        public void setmCanTrack(int mCanTrack) {
            this.mCanTrack = mCanTrack;
        }

        public int getmCanSign() {
            return mCanSign;
        }

        public void setmCanSign(int mCanSign) {
            this.mCanSign = mCanSign;
        }

        public int getmCanDial() {
            return mCanDial;
        }

        public void setmCanDial(int mCanDial) {
            this.mCanDial = mCanDial;
        }
    }

    /**
     * The "order" block: one int source code and twelve strings describing the order, the property
     * and the people involved. It is parceled as a nested Parcelable of the outer bean.
     */
    public static class OrderBean extends BaseModel implements Parcelable {
        @JSONField(name = "order_no")
        private String mOrderNo;
        @JSONField(name = "order_source")
        private int mOrderSource;
        @JSONField(name = "order_source_name")
        private String mOrderSourceName;
        /**
         * Declared as a String, whereas the neighboring order_source is an int. Each stays in its
         * own type through JSON binding and through the Parcel.
         */
        @JSONField(name = "order_mode")
        private String mOrderMode;
        /**
         * The key "trade_owner_name" fills mOrderOwnerName, and the next key "trade_owner_mobile"
         * fills mOrderOwnerMobile. The Java names differ from the payload keys, and only the keys
         * decide binding.
         */
        @JSONField(name = "trade_owner_name")
        private String mOrderOwnerName;
        @JSONField(name = "trade_owner_mobile")
        private String mOrderOwnerMobile;
        @JSONField(name = "house_no")
        private String mHouseNo;
        @JSONField(name = "property_address")
        private String mPropertyAddress;
        @JSONField(name = "owner_name")
        private String mOwnerName;
        @JSONField(name = "owner_mobile")
        private String mOwnerMobile;
        @JSONField(name = "customer_no")
        private String mCustomerNo;
        @JSONField(name = "customer_name")
        private String mCustomerName;
        @JSONField(name = "customer_mobile")
        private String mCustomerMobile;

        protected OrderBean() {
        }

        /**
         * Reads mOrderNo, then the int source, then the remaining strings, mirroring writeToParcel
         * field for field. The int sits second in both methods, and moving it in only one of them
         * would corrupt every field read after it.
         */
        protected OrderBean(Parcel in) {
            mOrderNo = in.readString();
            mOrderSource = in.readInt();
            mOrderSourceName = in.readString();
            mOrderMode = in.readString();
            mOrderOwnerName = in.readString();
            mOrderOwnerMobile = in.readString();
            mHouseNo = in.readString();
            mPropertyAddress = in.readString();
            mOwnerName = in.readString();
            mOwnerMobile = in.readString();
            mCustomerNo = in.readString();
            mCustomerName = in.readString();
            mCustomerMobile = in.readString();
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel in) {
                return new OrderBean(in);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the thirteen fields in the order the Parcel constructor reads them. The getters
         * and setters below are listed in a different order, which has no effect on parceling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mOrderNo);
            dest.writeInt(mOrderSource);
            dest.writeString(mOrderSourceName);
            dest.writeString(mOrderMode);
            dest.writeString(mOrderOwnerName);
            dest.writeString(mOrderOwnerMobile);
            dest.writeString(mHouseNo);
            dest.writeString(mPropertyAddress);
            dest.writeString(mOwnerName);
            dest.writeString(mOwnerMobile);
            dest.writeString(mCustomerNo);
            dest.writeString(mCustomerName);
            dest.writeString(mCustomerMobile);
        }

        /**
         * Accessors for the customer fields come first here; like the rest, each one only reads or
         * replaces its field.
         */
        public String getmCustomerNo() {
            return mCustomerNo;
        }

        public void setmCustomerNo(String mCustomerNo) {
            this.mCustomerNo = mCustomerNo;
        }

        public String getmCustomerName() {
            return mCustomerName;
        }

        public void setmCustomerName(String mCustomerName) {
            this.mCustomerName = mCustomerName;
        }

        public String getmCustomerMobile() {
            return mCustomerMobile;
        }

        public void setmCustomerMobile(String mCustomerMobile) {
            this.mCustomerMobile = mCustomerMobile;
        }

        public String getmOrderNo() {
            return mOrderNo;
        }

        public void setmOrderNo(String mOrderNo) {
            this.mOrderNo = mOrderNo;
        }

        public int getmOrderSource() {
            return mOrderSource;
        }

        public void setmOrderSource(int mOrderSource) {
            this.mOrderSource = mOrderSource;
        }

        public String getmOrderSourceName() {
            return mOrderSourceName;
        }

        public void setmOrderSourceName(String mOrderSourceName) {
            this.mOrderSourceName = mOrderSourceName;
        }

        public String getmOrderMode() {
            return mOrderMode;
        }

        public void setmOrderMode(String mOrderMode) {
            this.mOrderMode = mOrderMode;
        }

        public String getmOrderOwnerName() {
            return mOrderOwnerName;
        }

        public void setmOrderOwnerName(String mOrderOwnerName) {
            this.mOrderOwnerName = mOrderOwnerName;
        }

        public String getmOrderOwnerMobile() {
            return mOrderOwnerMobile;
        }

        public void setmOrderOwnerMobile(String mOrderOwnerMobile) {
            this.mOrderOwnerMobile = mOrderOwnerMobile;
        }

        public String getmHouseNo() {
            return mHouseNo;
        }

        public void setmHouseNo(String mHouseNo) {
            this.mHouseNo = mHouseNo;
        }

        public String getmPropertyAddress() {
            return mPropertyAddress;
        }

        public void setmPropertyAddress(String mPropertyAddress) {
            this.mPropertyAddress = mPropertyAddress;
        }

        public String getmOwnerName() {
            return mOwnerName;
        }

        public void setmOwnerName(String mOwnerName) {
            this.mOwnerName = mOwnerName;
        }

        public String getmOwnerMobile() {
            return mOwnerMobile;
        }

        public void setmOwnerMobile(String mOwnerMobile) {
            this.mOwnerMobile = mOwnerMobile;
        }
    }
}
