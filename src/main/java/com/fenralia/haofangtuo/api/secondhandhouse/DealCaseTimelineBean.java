/*
 * Holds one second-hand house deal case, as parsed from JSON by fastjson and as passed between
 * Android components in a Parcel. The outer bean carries order, address, owner, buyer and seller
 * strings and one int status. It also holds a list of tags, one bean of eleven int flags, and two
 * phase lists, finished and unfinished, each with its own nested element type. Every class maps
 * JSON keys to fields with @JSONField, and every class writes its fields to a Parcel in one fixed
 * order that its Parcel constructor must read back exactly. The outer writeToParcel hands each
 * nested object to that object's own writeToParcel, so changing any nested layout also changes the
 * outer stream.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * Instances are built in two ways. One is the public no-arg constructor followed by field filling
 * from the annotated keys. The other is CREATOR and the Parcel constructor, after writeToParcel.
 * Fields absent from the JSON stay null for objects and 0 for mOrderStatus.
 */
public class DealCaseTimelineBean extends BaseModel implements Parcelable {
    @JSONField(name = "order_no")
    private String mOrderNo;               // 订单编号
    @JSONField(name = "order_status")
    private int mOrderStatus;              // 订单状态
    @JSONField(name = "order_status_name")
    private String mOrderStatusName;       // 订单状态名称
    @JSONField(name = "house_address")
    private String mHouseAddress;          // 房源地址
    @JSONField(name = "trade_owner_name")
    private String mTradeOwnerName;        // 交易负责人
    @JSONField(name = "trade_owner_mobile")
    private String mTradeOwnerMobile;      // 交易负责人手机号
    @JSONField(name = "buyer_name")
    private String mBuyerName;             // 买方姓名
    @JSONField(name = "buyer_mobile")
    private String mBuyerMobile;           // 买方电话号
    @JSONField(name = "seller_name")
    private String mSellerName;            // 卖方姓名
    @JSONField(name = "seller_mobile")
    private String mSellerMobile;          // 卖方电话号
    /**
     * Declared as ArrayList, not List, because the Parcel constructor assigns the ArrayList
     * returned by createTypedArrayList straight into it.
     */
    @JSONField(name = "tag_list")
    private ArrayList<TradeTagBean> mTradeTagList;              // 交易标签
    /**
     * A single nested object rather than a list, so it goes through writeParcelable and
     * readParcelable instead of the typed-list calls used for the three lists.
     */
    @JSONField(name = "operate_button")
    private CaseOperateButtonBean mCaseOperateButton;      // 操作按钮
    /**
     * Finished and unfinished phases are two separate lists with different element types; nothing
     * here merges or sorts them, and each keeps the element order it was given.
     */
    @JSONField(name = "finish_phase_data_list")
    private ArrayList<FinishPhaseBean> mFinishPhaseList;       // 已完成阶段列表
    @JSONField(name = "unfinish_phase_data_list")
    private ArrayList<UnFinishPhaseBean> mUnFinishPhaseList;   // 未完成阶段列表


    public DealCaseTimelineBean() {
    }

    /**
     * Reads the 14 fields in exactly the order writeToParcel writes them. The first ten are nine
     * strings and one int, where the int comes second, and then come the tags, the button bean,
     * the finished phases and the unfinished phases. Moving one read shifts every later one:
     * reading mOrderStatus first would take the start of the order number's data as the status and
     * misalign every field after it.
     */
    protected DealCaseTimelineBean(Parcel in) {
        mOrderNo = in.readString();
        mOrderStatus = in.readInt();
        mOrderStatusName = in.readString();
        mHouseAddress = in.readString();
        mTradeOwnerName = in.readString();
        mTradeOwnerMobile = in.readString();
        mBuyerName = in.readString();
        mBuyerMobile = in.readString();
        mSellerName = in.readString();
        mSellerMobile = in.readString();
        // createTypedArrayList gives null when writeTypedList was handed null, so a list that was
        // never set stays null after the round trip instead of becoming empty.
        mTradeTagList = in.createTypedArrayList(TradeTagBean.CREATOR);
        // readParcelable needs this class loader because writeParcelable stores the class name
        // first and the reader must load that class to find its CREATOR; a null button written
        // here comes back as null.
        mCaseOperateButton = in.readParcelable(CaseOperateButtonBean.class.getClassLoader());
        mFinishPhaseList = in.createTypedArrayList(FinishPhaseBean.CREATOR);
        mUnFinishPhaseList = in.createTypedArrayList(UnFinishPhaseBean.CREATOR);
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so; it only passes the Parcel to the protected constructor.
     */
    public static final Creator<DealCaseTimelineBean> CREATOR = new Creator<DealCaseTimelineBean>() {
        @Override
        public DealCaseTimelineBean createFromParcel(Parcel in) {
            return new DealCaseTimelineBean(in);
        }

        @Override
        public DealCaseTimelineBean[] newArray(int size) {
            return new DealCaseTimelineBean[size];
        }
    };

    /**
     * 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor above: a new field must be
     * written here and read there at the same position. flags reach only the nested button bean,
     * through writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOrderNo);
        dest.writeInt(mOrderStatus);
        dest.writeString(mOrderStatusName);
        dest.writeString(mHouseAddress);
        dest.writeString(mTradeOwnerName);
        dest.writeString(mTradeOwnerMobile);
        dest.writeString(mBuyerName);
        dest.writeString(mBuyerMobile);
        dest.writeString(mSellerName);
        dest.writeString(mSellerMobile);
        // writeTypedList writes an element count, or a null marker, followed by each element's own
        // writeToParcel output with no class name, which is why the reader has to name the element
        // CREATOR.
        dest.writeTypedList(mTradeTagList);
        dest.writeParcelable(mCaseOperateButton, flags);
        dest.writeTypedList(mFinishPhaseList);
        dest.writeTypedList(mUnFinishPhaseList);
    }

    public String getmOrderNo() {
        return mOrderNo;
    }

    public void setmOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public int getmOrderStatus() {
        return mOrderStatus;
    }

    public void setmOrderStatus(int mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    public String getmOrderStatusName() {
        return mOrderStatusName;
    }

    public void setmOrderStatusName(String mOrderStatusName) {
        this.mOrderStatusName = mOrderStatusName;
    }

    public String getmHouseAddress() {
        return mHouseAddress;
    }

    public void setmHouseAddress(String mHouseAddress) {
        this.mHouseAddress = mHouseAddress;
    }

    public String getmTradeOwnerName() {
        return mTradeOwnerName;
    }

    public void setmTradeOwnerName(String mTradeOwnerName) {
        this.mTradeOwnerName = mTradeOwnerName;
    }

    public String getmTradeOwnerMobile() {
        return mTradeOwnerMobile;
    }

    public void setmTradeOwnerMobile(String mTradeOwnerMobile) {
        this.mTradeOwnerMobile = mTradeOwnerMobile;
    }

    public String getmBuyerName() {
        return mBuyerName;
    }

    public void setmBuyerName(String mBuyerName) {
        this.mBuyerName = mBuyerName;
    }

    public String getmBuyerMobile() {
        return mBuyerMobile;
    }

    public void setmBuyerMobile(String mBuyerMobile) {
        this.mBuyerMobile = mBuyerMobile;
    }

    public String getmSellerName() {
        return mSellerName;
    }

    public void setmSellerName(String mSellerName) {
        this.mSellerName = mSellerName;
    }

    public String getmSellerMobile() {
        return mSellerMobile;
    }

    public void setmSellerMobile(String mSellerMobile) {
        this.mSellerMobile = mSellerMobile;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing tags through the result
     * changes this bean and whatever a later writeToParcel sends.
     */
    public ArrayList<TradeTagBean> getmTradeTagList() {
        return mTradeTagList;
    }

    /**
     * Stores the caller's list by reference and accepts null, which writeToParcel then sends as a
     * null list.
     */
    public void setmTradeTagList(ArrayList<TradeTagBean> mTradeTagList) {
        this.mTradeTagList = mTradeTagList;
    }

    /**
     * Returns null when no button object was ever set or when a null one was parcelled, so callers
     * reading flags must handle that case.
     */
    public CaseOperateButtonBean getmCaseOperateButton() {
        return mCaseOperateButton;
    }

    public void setmCaseOperateButton(CaseOperateButtonBean mCaseOperateButton) {
        this.mCaseOperateButton = mCaseOperateButton;
    }

    public ArrayList<FinishPhaseBean> getmFinishPhaseList() {
        return mFinishPhaseList;
    }

    public void setmFinishPhaseList(ArrayList<FinishPhaseBean> mFinishPhaseList) {
        this.mFinishPhaseList = mFinishPhaseList;
    }

    public ArrayList<UnFinishPhaseBean> getmUnFinishPhaseList() {
        return mUnFinishPhaseList;
    }

    public void setmUnFinishPhaseList(ArrayList<UnFinishPhaseBean> mUnFinishPhaseList) {
        this.mUnFinishPhaseList = mUnFinishPhaseList;
    }

    /**
     * Eleven int fields, each copied straight from its JSON key; the class attaches no meaning to
     * the numbers, and a key missing from the JSON leaves 0.
     */
    public static class CaseOperateButtonBean extends BaseModel implements Parcelable {
        @JSONField(name = "can_dial")
        private int mCanDial;
        @JSONField(name = "can_view_case")
        private int mCanViewCase;
        @JSONField(name = "can_edit_case")
        private int mCanEditCase;
        /**
         * This key's text, including its capital I, is what parsing matches against, so keep it
         * character for character when editing.
         */
        @JSONField(name = "can_set_Invalid")
        private int mCanSetInvalid;
        @JSONField(name = "can_terminate")
        private int mCanTerminate;
        @JSONField(name = "can_view_terminate")
        private int mCanViewTerminate;
        @JSONField(name = "can_complete")
        private int mCanComplete;
        @JSONField(name = "can_view_complete")
        private int mCanViewComplete;
        @JSONField(name = "can_open_module")
        private int mCanOpenModule;
        @JSONField(name = "can_write_track")
        private int mCanWriteTrack;
        @JSONField(name = "can_view_track")
        private int mCanViewTrack;

        /**
         * Protected, so only subclasses and code in this package can call it with new.
         */
        protected CaseOperateButtonBean() {
        }

        /**
         * Eleven readInt calls in the same order as the eleven writeInt calls below. Because every
         * field is an int, a reordering raises no error and only swaps values. For example,
         * exchanging the mCanTerminate and mCanComplete reads would give each flag the other's
         * number.
         */
        protected CaseOperateButtonBean(Parcel in) {
            mCanDial = in.readInt();
            mCanViewCase = in.readInt();
            mCanEditCase = in.readInt();
            mCanSetInvalid = in.readInt();
            mCanTerminate = in.readInt();
            mCanViewTerminate = in.readInt();
            mCanComplete = in.readInt();
            mCanViewComplete = in.readInt();
            mCanOpenModule = in.readInt();
            mCanWriteTrack = in.readInt();
            mCanViewTrack = in.readInt();
        }

        /**
         * readParcelable in the outer Parcel constructor reaches this CREATOR through the class
         * name it read from the stream.
         */
        public static final Creator<CaseOperateButtonBean> CREATOR = new Creator<CaseOperateButtonBean>() {
            @Override
            public CaseOperateButtonBean createFromParcel(Parcel in) {
                return new CaseOperateButtonBean(in);
            }

            @Override
            public CaseOperateButtonBean[] newArray(int size) {
                return new CaseOperateButtonBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes exactly eleven ints; no null handling is needed since every field is a primitive.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCanDial);
            dest.writeInt(mCanViewCase);
            dest.writeInt(mCanEditCase);
            dest.writeInt(mCanSetInvalid);
            dest.writeInt(mCanTerminate);
            dest.writeInt(mCanViewTerminate);
            dest.writeInt(mCanComplete);
            dest.writeInt(mCanViewComplete);
            dest.writeInt(mCanOpenModule);
            dest.writeInt(mCanWriteTrack);
            dest.writeInt(mCanViewTrack);
        }

        /**
         * Each accessor here gets or sets the raw int with no range check.
         */
        public int getmCanDial() {
            return mCanDial;
        }

        public void setmCanDial(int mCanDial) {
            this.mCanDial = mCanDial;
        }

        public int getmCanViewCase() {
            return mCanViewCase;
        }

        public void setmCanViewCase(int mCanViewCase) {
            this.mCanViewCase = mCanViewCase;
        }

        public int getmCanEditCase() {
            return mCanEditCase;
        }

        public void setmCanEditCase(int mCanEditCase) {
            this.mCanEditCase = mCanEditCase;
        }

        public int getmCanSetInvalid() {
            return mCanSetInvalid;
        }

        public void setmCanSetInvalid(int mCanSetInvalid) {
            this.mCanSetInvalid = mCanSetInvalid;
        }

        public int getmCanTerminate() {
            return mCanTerminate;
        }

        public void setmCanTerminate(int mCanTerminate) {
            this.mCanTerminate = mCanTerminate;
        }

        public int getmCanViewTerminate() {
            return mCanViewTerminate;
        }

        public void setmCanViewTerminate(int mCanViewTerminate) {
            this.mCanViewTerminate = mCanViewTerminate;
        }

        public int getmCanComplete() {
            return mCanComplete;
        }

        public void setmCanComplete(int mCanComplete) {
            this.mCanComplete = mCanComplete;
        }

        public int getmCanViewComplete() {
            return mCanViewComplete;
        }

        public void setmCanViewComplete(int mCanViewComplete) {
            this.mCanViewComplete = mCanViewComplete;
        }

        public int getmCanOpenModule() {
            return mCanOpenModule;
        }

        public void setmCanOpenModule(int mCanOpenModule) {
            this.mCanOpenModule = mCanOpenModule;
        }

        public int getmCanWriteTrack() {
            return mCanWriteTrack;
        }

        public void setmCanWriteTrack(int mCanWriteTrack) {
            this.mCanWriteTrack = mCanWriteTrack;
        }

        public int getmCanViewTrack() {
            return mCanViewTrack;
        }

        public void setmCanViewTrack(int mCanViewTrack) {
            this.mCanViewTrack = mCanViewTrack;
        }
    }

    /**
     * Two strings per tag, both kept as received; the class neither parses nor checks mColor.
     */
    public static class TradeTagBean extends BaseModel implements Parcelable {
        @JSONField(name = "color")
        private String mColor;
        @JSONField(name = "desc")
        private String mDesc;

        protected TradeTagBean() {
        }

        /**
         * Reads mColor then mDesc, matching writeToParcel; a null written by writeString comes
         * back as null from readString.
         */
        protected TradeTagBean(Parcel in) {
            mColor = in.readString();
            mDesc = in.readString();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList and uses it for every
         * element of mTradeTagList, since typed lists store no class names.
         */
        public static final Creator<TradeTagBean> CREATOR = new Creator<TradeTagBean>() {
            @Override
            public TradeTagBean createFromParcel(Parcel in) {
                return new TradeTagBean(in);
            }

            @Override
            public TradeTagBean[] newArray(int size) {
                return new TradeTagBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mColor);
            dest.writeString(mDesc);
        }

        public String getmColor() {
            return mColor;
        }

        public void setmColor(String mColor) {
            this.mColor = mColor;
        }

        public String getmDesc() {
            return mDesc;
        }

        public void setmDesc(String mDesc) {
            this.mDesc = mDesc;
        }
    }

    /**
     * One completed phase: a type, a name, a completion time as text, and two int ids.
     */
    public static class FinishPhaseBean extends BaseModel implements Parcelable {
        @JSONField(name = "phase_type")
        private int mPhaseType;                 // 阶段类型
        @JSONField(name = "phase_name")
        private String mPhaseName;              // 阶段名称
        /**
         * Kept as the received string with no parsing into a date type, so its format is whatever
         * the JSON carried.
         */
        @JSONField(name = "complete_date")
        private String mCompleteDate;           // 完成时间
        @JSONField(name = "phase_id")
        private int mPhaseId;                   // 阶段id
        @JSONField(name = "stage_id")
        private int mStageId;                   // 阶段子id

        protected FinishPhaseBean() {
        }

        /**
         * Ints and strings are mixed, so the sequence int, string, string, int, int must match
         * writeToParcel exactly and not merely by field type.
         */
        protected FinishPhaseBean(Parcel in) {
            mPhaseType = in.readInt();
            mPhaseName = in.readString();
            mCompleteDate = in.readString();
            mPhaseId = in.readInt();
            mStageId = in.readInt();
        }

        /**
         * Used for every element of mFinishPhaseList when the outer bean is unparcelled.
         */
        public static final Creator<FinishPhaseBean> CREATOR = new Creator<FinishPhaseBean>() {
            @Override
            public FinishPhaseBean createFromParcel(Parcel in) {
                return new FinishPhaseBean(in);
            }

            @Override
            public FinishPhaseBean[] newArray(int size) {
                return new FinishPhaseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mPhaseType);
            dest.writeString(mPhaseName);
            dest.writeString(mCompleteDate);
            dest.writeInt(mPhaseId);
            dest.writeInt(mStageId);
        }

        public int getmPhaseType() {
            return mPhaseType;
        }

        public void setmPhaseType(int mPhaseType) {
            this.mPhaseType = mPhaseType;
        }

        public String getmPhaseName() {
            return mPhaseName;
        }

        public void setmPhaseName(String mPhaseName) {
            this.mPhaseName = mPhaseName;
        }

        public String getmCompleteDate() {
            return mCompleteDate;
        }

        public void setmCompleteDate(String mCompleteDate) {
            this.mCompleteDate = mCompleteDate;
        }

        public int getmPhaseId() {
            return mPhaseId;
        }

        public void setmPhaseId(int mPhaseId) {
            this.mPhaseId = mPhaseId;
        }

        public int getmStageId() {
            return mStageId;
        }

        public void setmStageId(int mStageId) {
            this.mStageId = mStageId;
        }
    }

    /**
     * One pending phase. It reuses the phase_type, phase_name, phase_id and stage_id keys of
     * FinishPhaseBean and adds appointment, owner, time, stage type and mark fields. It shares no
     * parent class with FinishPhaseBean, so the common fields are declared, parcelled and accessed
     * separately in each class.
     */
    public static class UnFinishPhaseBean extends BaseModel implements Parcelable {
        @JSONField(name = "phase_type")
        private int mPhaseType;                 // 阶段类型
        @JSONField(name = "phase_name")
        private String mPhaseName;              // 阶段名称
        @JSONField(name = "phase_id")
        private int mPhaseId;                   // 阶段id
        /**
         * Like every int here, this reads as 0 when its key is absent, so a 0 cannot be told apart
         * from a missing value.
         */
        @JSONField(name = "appointment_id")
        private int mAppointmentId;             // 预约id
        @JSONField(name = "stage_owner_id")
        private int mStageOwnerId;              // 跟进人id
        @JSONField(name = "stage_owner_name")
        private String mStageOwnerName;         // 跟进人姓名
        /**
         * Kept as the received string, like mCompleteDate in FinishPhaseBean.
         */
        @JSONField(name = "process_time")
        private String mProcessTime;            // 处理时间
        @JSONField(name = "stage_id")
        private int mStageId;                   // 阶段子id
        @JSONField(name = "stage_type")
        private int mStageType;                 // 阶段类型
        /**
         * The Java name differs from the JSON key mark; only the key matters for parsing, and the
         * int is stored without interpretation.
         */
        @JSONField(name = "mark")
        private int mOutOfDateMark;             // 过期标识

        protected UnFinishPhaseBean() {
        }

        /**
         * Ten values in the sequence int, string, int, int, int, string, string, int, int, int;
         * writeToParcel uses the same sequence, and any new field must go in at the same place in
         * both.
         */
        protected UnFinishPhaseBean(Parcel in) {
            mPhaseType = in.readInt();
            mPhaseName = in.readString();
            mPhaseId = in.readInt();
            mAppointmentId = in.readInt();
            mStageOwnerId = in.readInt();
            mStageOwnerName = in.readString();
            mProcessTime = in.readString();
            mStageId = in.readInt();
            mStageType = in.readInt();
            mOutOfDateMark = in.readInt();
        }

        /**
         * Used for every element of mUnFinishPhaseList when the outer bean is unparcelled.
         */
        public static final Creator<UnFinishPhaseBean> CREATOR = new Creator<UnFinishPhaseBean>() {
            @Override
            public UnFinishPhaseBean createFromParcel(Parcel in) {
                return new UnFinishPhaseBean(in);
            }

            @Override
            public UnFinishPhaseBean[] newArray(int size) {
                return new UnFinishPhaseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor's ten reads one for one; the three strings may be null, and the
         * seven ints cannot be.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mPhaseType);
            dest.writeString(mPhaseName);
            dest.writeInt(mPhaseId);
            dest.writeInt(mAppointmentId);
            dest.writeInt(mStageOwnerId);
            dest.writeString(mStageOwnerName);
            dest.writeString(mProcessTime);
            dest.writeInt(mStageId);
            dest.writeInt(mStageType);
            dest.writeInt(mOutOfDateMark);
        }

        public int getmPhaseType() {
            return mPhaseType;
        }

        public void setmPhaseType(int mPhaseType) {
            this.mPhaseType = mPhaseType;
        }

        public String getmPhaseName() {
            return mPhaseName;
        }

        public void setmPhaseName(String mPhaseName) {
            this.mPhaseName = mPhaseName;
        }

        public int getmPhaseId() {
            return mPhaseId;
        }

        public void setmPhaseId(int mPhaseId) {
            this.mPhaseId = mPhaseId;
        }

        public int getmAppointmentId() {
            return mAppointmentId;
        }

        public void setmAppointmentId(int mAppointmentId) {
            this.mAppointmentId = mAppointmentId;
        }

        public int getmStageOwnerId() {
            return mStageOwnerId;
        }

        public void setmStageOwnerId(int mStageOwnerId) {
            this.mStageOwnerId = mStageOwnerId;
        }

        public String getmStageOwnerName() {
            return mStageOwnerName;
        }

        public void setmStageOwnerName(String mStageOwnerName) {
            this.mStageOwnerName = mStageOwnerName;
        }

        public String getmProcessTime() {
            return mProcessTime;
        }

        public void setmProcessTime(String mProcessTime) {
            this.mProcessTime = mProcessTime;
        }

        public int getmStageId() {
            return mStageId;
        }

        public void setmStageId(int mStageId) {
            this.mStageId = mStageId;
        }

        public int getmStageType() {
            return mStageType;
        }

        public void setmStageType(int mStageType) {
            this.mStageType = mStageType;
        }

        /**
         * Returns the raw mark value unchanged; the class gives no meaning to particular numbers.
         */
        public int getmOutOfDateMark() {
            return mOutOfDateMark;
        }

        public void setmOutOfDateMark(int mOutOfDateMark) {
            this.mOutOfDateMark = mOutOfDateMark;
        }
    }
}
