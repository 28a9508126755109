/*
 * Holds one reservation-list response. fastjson binds the JSON keys named in @JSONField onto the
 * fields, and each class implements Parcelable so it can travel in a Parcel. The top-level bean
 * carries a total, a TabListNumBean with the per-tab counts that the list activity's adapter shows
 * in its tab titles, and a list of ListItemBean rows; each row nests one TrackInfo and one
 * OperateButtonBean. In every class, the Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. A field added to one method must be added at the same position in the
 * other, or every later value lands in the wrong field.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * Top level of the list response. Accessors hand out the stored references directly, so changing a
 * returned list or nested bean changes this object.
 */
public class ReservationListsBean extends BaseModel implements Parcelable {
    /**
     * Taken straight from the "total" key; nothing here checks it against the size of mLists.
     */
    @JSONField(name = "total")
    private int mTotal;
    /**
     * Null when the key is absent; writeParcelable and readParcelable carry a null through a
     * Parcel as null.
     */
    @JSONField(name = "tab_list_num")
    private TabListNumBean mTabListNumBean;
    /**
     * Null when the key is absent; writeTypedList writes a null list as a marker that
     * createTypedArrayList turns back into null.
     */
    @JSONField(name = "list")
    private ArrayList<ListItemBean> mLists;

    /**
     * Leaves mTotal at 0 and both references null until setters or JSON binding fill them.
     */
    protected ReservationListsBean() {
    }

    /**
     * Reads in writeToParcel's order: the total first, then the counts bean, then the typed list.
     */
    protected ReservationListsBean(Parcel in) {
        mTotal = in.readInt();
        // Passes the nested class's loader so TabListNumBean can be resolved while unparcelling.
        mTabListNumBean = in.readParcelable(TabListNumBean.class.getClassLoader());
        mLists = in.createTypedArrayList(ListItemBean.CREATOR);
    }

    /**
     * Android looks up this static field named CREATOR to rebuild the bean from a Parcel; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<ReservationListsBean> CREATOR = new Creator<ReservationListsBean>() {
        @Override
        public ReservationListsBean createFromParcel(Parcel in) {
            return new ReservationListsBean(in);
        }

        @Override
        public ReservationListsBean[] newArray(int size) {
            return new ReservationListsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTotal);
        // Passes flags unchanged to the nested bean's own writeToParcel.
        dest.writeParcelable(mTabListNumBean, flags);
        dest.writeTypedList(mLists);
    }

    public int getmTotal() {
        return mTotal;
    }

    public void setmTotal(int mTotal) {
        this.mTotal = mTotal;
    }

    public TabListNumBean getmTabListNumBean() {
        return mTabListNumBean;
    }

    public void setmTabListNumBean(TabListNumBean mTabListNumBean) {
        this.mTabListNumBean = mTabListNumBean;
    }

    /**
     * Returns the stored list itself, which is null when the response had no "list" key.
     */
    public ArrayList<ListItemBean> getmLists() {
        return mLists;
    }

    public void setmLists(ArrayList<ListItemBean> mLists) {
        this.mLists = mLists;
    }

    /**
     * Holds four counts, one per tab of the list activity, in tab order: undealt, processing,
     * signed and terminated.
     */
    public static class TabListNumBean extends BaseModel implements Parcelable {
        @JSONField(name = "undeal_total")
        private int mUndealTotal;
        @JSONField(name = "processing_total")
        private int mProcessingTotal;
        /**
         * The key is bound exactly as spelled here, "singed_total"; changing the spelling changes
         * which JSON value reaches mSignedTotal.
         */
        @JSONField(name = "singed_total")
        private int mSignedTotal;
        /**
         * The "terminate_total" value lands in mAbortedTotal and is shown on the fourth tab.
         */
        @JSONField(name = "terminate_total")
        private int mAbortedTotal;

        protected TabListNumBean() {

        }

        /**
         * Reads four ints in the order writeToParcel writes them; swapping any two would swap the
         * tab counts.
         */
        protected TabListNumBean(Parcel in) {
            mUndealTotal = in.readInt();
            mProcessingTotal = in.readInt();
            mSignedTotal = in.readInt();
            mAbortedTotal = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mUndealTotal);
            dest.writeInt(mProcessingTotal);
            dest.writeInt(mSignedTotal);
            dest.writeInt(mAbortedTotal);
        }

        public static final Creator<TabListNumBean> CREATOR = new Creator<TabListNumBean>() {
            @Override
            public TabListNumBean createFromParcel(Parcel in) {
                return new TabListNumBean(in);
            }

            @Override
            public TabListNumBean[] newArray(int size) {
                return new TabListNumBean[size];
            }
        };

        public int getmUndealTotal() {
            return mUndealTotal;
        }

        public void setmUndealTotal(int mUndealTotal) {
            this.mUndealTotal = mUndealTotal;
        }

        public int getmProcessingTotal() {
            return mProcessingTotal;
        }

        public void setmProcessingTotal(int mProcessingTotal) {
            this.mProcessingTotal = mProcessingTotal;
        }

        public int getmSignedTotal() {
            return mSignedTotal;
        }

        public void setmSignedTotal(int mSignedTotal) {
            this.mSignedTotal = mSignedTotal;
        }

        public int getmAbortedTotal() {
            return mAbortedTotal;
        }

        public void setmAbortedTotal(int mAbortedTotal) {
            this.mAbortedTotal = mAbortedTotal;
        }
    }

    /**
     * One reservation row. All strings, including times and phone numbers, are kept exactly as
     * received, with no parsing.
     */
    public static class ListItemBean extends BaseModel implements Parcelable {
        @JSONField(name = "reserve_id")
        private int mReserveId;
        @JSONField(name = "create_time")
        private String mCreateTime;
        @JSONField(name = "reserve_no")
        private String mReserveNo;
        /**
         * mType and mContractType are numeric codes paired with display texts in mTypeName and
         * mContractTypeName; this class does not interpret the codes.
         */
        @JSONField(name = "type")
        private int mType;
        @JSONField(name = "type_name")
        private String mTypeName;
        @JSONField(name = "contract_type")
        private int mContractType;
        @JSONField(name = "contract_type_name")
        private String mContractTypeName;
        @JSONField(name = "reserve_address")
        private String mReserveAddress;
        @JSONField(name = "appointment_time")
        private String mAppointmentTime;
        @JSONField(name = "contact_name")
        private String mContactName;
        @JSONField(name = "contact_mobile")
        private String mContactMobile;
        @JSONField(name = "take_user_mobile")
        private String mTakeUserMobile;
        @JSONField(name = "take_user_name")
        private String mTakeUserName;
        /**
         * The "track_list" key binds to one TrackInfo, not to a collection.
         */
        @JSONField(name = "track_list")
        private TrackInfo mTrackInfo;
        @JSONField(name = "operate_button")
        private OperateButtonBean mOperateButton;

        protected ListItemBean() {

        }

        /**
         * Reads fifteen values in writeToParcel's order, with the two nested beans last.
         */
        protected ListItemBean(Parcel in) {
            mReserveId = in.readInt();
            mCreateTime = in.readString();
            mReserveNo = in.readString();
            mType = in.readInt();
            mTypeName = in.readString();
            mContractType = in.readInt();
            mContractTypeName = in.readString();
            mReserveAddress = in.readString();
            mAppointmentTime = in.readString();
            mContactName = in.readString();
            mContactMobile = in.readString();
            mTakeUserMobile = in.readString();
            mTakeUserName = in.readString();
            // readParcelable returns null where null was written, so a row without tracking or
            // buttons stays null after a round trip.
            mTrackInfo = in.readParcelable(TrackInfo.class.getClassLoader());
            mOperateButton = in.readParcelable(OperateButtonBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in the same order as the Parcel constructor: ints and strings interleaved as
         * the fields are declared, then the two nested beans.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mReserveId);
            dest.writeString(mCreateTime);
            dest.writeString(mReserveNo);
            dest.writeInt(mType);
            dest.writeString(mTypeName);
            dest.writeInt(mContractType);
            dest.writeString(mContractTypeName);
            dest.writeString(mReserveAddress);
            dest.writeString(mAppointmentTime);
            dest.writeString(mContactName);
            dest.writeString(mContactMobile);
            dest.writeString(mTakeUserMobile);
            dest.writeString(mTakeUserName);
            dest.writeParcelable(mTrackInfo, flags);
            dest.writeParcelable(mOperateButton, flags);
        }

        public static final Creator<ListItemBean> CREATOR = new Creator<ListItemBean>() {
            @Override
            public ListItemBean createFromParcel(Parcel in) {
                return new ListItemBean(in);
            }

            @Override
            public ListItemBean[] newArray(int size) {
                return new ListItemBean[size];
            }
        };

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

        public String getmReserveAddress() {
            return mReserveAddress;
        }

        public void setmReserveAddress(String mReserveAddress) {
            this.mReserveAddress = mReserveAddress;
        }

        public String getmAppointmentTime() {
            return mAppointmentTime;
        }

        public void setmAppointmentTime(String mAppointmentTime) {
            this.mAppointmentTime = mAppointmentTime;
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

        public TrackInfo getmTrackInfo() {
            return mTrackInfo;
        }

        public void setmTrackInfo(TrackInfo mTrackInfo) {
            this.mTrackInfo = mTrackInfo;
        }

        public OperateButtonBean getmOperateButton() {
            return mOperateButton;
        }

        public void setmOperateButton(OperateButtonBean mOperateButton) {
            this.mOperateButton = mOperateButton;
        }
    }

    /**
     * Holds the time and detail text of a row's tracking entry, both as raw strings.
     */
    public static class TrackInfo extends BaseModel implements Parcelable {
        @JSONField(name = "track_time")
        private String mTrackTime;
        @JSONField(name = "track_detail")
        private String mTrackDetail;

        protected TrackInfo() {

        }

        protected TrackInfo(Parcel in) {
            mTrackTime = in.readString();
            mTrackDetail = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTrackTime);
            dest.writeString(mTrackDetail);
        }

        public static final Creator<TrackInfo> CREATOR = new Creator<TrackInfo>() {
            @Override
            public TrackInfo createFromParcel(Parcel in) {
                return new TrackInfo(in);
            }

            @Override
            public TrackInfo[] newArray(int size) {
                return new TrackInfo[size];
            }
        };

        public String getmTrackTime() {
            return mTrackTime;
        }

        public void setmTrackTime(String mTrackTime) {
            this.mTrackTime = mTrackTime;
        }

        public String getmTrackDetail() {
            return mTrackDetail;
        }

        public void setmTrackDetail(String mTrackDetail) {
            this.mTrackDetail = mTrackDetail;
        }
    }

    /**
     * Holds five int flags from the "operate_button" object. They stay ints here, so callers
     * decide which values mean enabled.
     */
    public static class OperateButtonBean extends BaseModel implements Parcelable {
        @JSONField(name = "can_receive")
        private int mCanReceive;
        @JSONField(name = "can_dispatch")
        private int mCanDispatch;
        @JSONField(name = "can_confirm")
        private int mCanConfirm;
        @JSONField(name = "can_write")
        private int mCanWrite;
        @JSONField(name = "can_dial")
        private int mCanDial;

        protected OperateButtonBean() {

        }

        /**
         * Reads five ints in writeToParcel's order; reordering either side would mix up the flags.
         */
        protected OperateButtonBean(Parcel in) {
            mCanReceive = in.readInt();
            mCanDispatch = in.readInt();
            mCanConfirm = in.readInt();
            mCanWrite = in.readInt();
            mCanDial = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCanReceive);
            dest.writeInt(mCanDispatch);
            dest.writeInt(mCanConfirm);
            dest.writeInt(mCanWrite);
            dest.writeInt(mCanDial);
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

        public int getmCanReceive() {
            return mCanReceive;
        }

        public void setmCanReceive(int mCanReceive) {
            this.mCanReceive = mCanReceive;
        }

        public int getmCanDispatch() {
            return mCanDispatch;
        }

        public void setmCanDispatch(int mCanDispatch) {
            this.mCanDispatch = mCanDispatch;
        }

        public int getmCanConfirm() {
            return mCanConfirm;
        }

        public void setmCanConfirm(int mCanConfirm) {
            this.mCanConfirm = mCanConfirm;
        }

        public int getmCanWrite() {
            return mCanWrite;
        }

        public void setmCanWrite(int mCanWrite) {
            this.mCanWrite = mCanWrite;
        }

        public int getmCanDial() {
            return mCanDial;
        }

        public void setmCanDial(int mCanDial) {
            this.mCanDial = mCanDial;
        }
    }
}
