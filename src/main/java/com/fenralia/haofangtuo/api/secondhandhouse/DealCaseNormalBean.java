/*
 * Holds one second-hand house trade case as the server sends it, and lets it travel between
 * Android components as a Parcelable. Fastjson fills the fields through the @JSONField keys into a
 * tree: the case carries a tag list, a set of case-level permission flags and a list of modules,
 * each module carries its own flags and a list of nodes, and each node carries one more flag
 * object. Every level writes its fields to a Parcel in a fixed order and rebuilds itself through
 * its CREATOR by reading them back in that same order. Nested objects and lists are handled by
 * calling the child's own writeToParcel and CREATOR, so each class only orders its own fields. The
 * getters and setters are plain accessors over the stored references.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @desc：普通交易案件Case对象数据Bean
 */

public class DealCaseNormalBean extends BaseModel implements Parcelable {

    @JSONField(name = "order_no")
    private String mOrderNo;// 	string 	H201710180018 	房产交易案件编号
    /**
     * Kept as a raw int. If the response has no order_status key the field stays at Java's default
     * 0, which is the same code the comment gives for a voided order, so absence and voided look
     * alike.
     */
    @JSONField(name = "order_status")
    private int mOrderStatus;// 	int 	1 	房产交易状态(0已作废 1执行中 2已完结)
    @JSONField(name = "order_status_name")
    private String mOrderStatusName;// 	string 	执行中 	房产交易状态名称
    @JSONField(name = "house_address")
    private String mHouseAddress;// 	string 	房产地址 	房产地址
    @JSONField(name = "trade_owner_name")
    private String mTradeOwnerName;// 	string 	案件负责人名
    @JSONField(name = "trade_owner_mobile")
    private String mTradeOwnerMobile;// 	string 	案件负责人电话
    @JSONField(name = "buyer_name")
    private String mBuyerName;// 	string 	买方姓名
    @JSONField(name = "buyer_mobile")
    private String mBuyerMobile;// 	string 	买方电话
    @JSONField(name = "seller_name")
    private String mSellerName;// 	string 	卖方姓名
    @JSONField(name = "seller_mobile")
    private String mSellerMobile;// 	string 	卖方电话
    /**
     * May be null when the key is absent. The Parcel round trip keeps null apart from an empty
     * list, because writeTypedList records a null list as a -1 count and createTypedArrayList
     * turns that back into null.
     */
    @JSONField(name = "tag_list")
    private ArrayList<TradeTagBean> mTradeTagList;//房产标签
    /**
     * Nested object decoded from the operate_button JSON object. It goes through writeParcelable
     * and readParcelable, so a null value survives parcelling as null.
     */
    @JSONField(name = "operate_button")
    private CaseOperateButtonBean mCaseOperateButton;

    /**
     * Top of the module → node tree. Each CaseModuleBean parcels its own node list, so this field
     * only has to hand over the list.
     */
    @JSONField(name = "module_list")
    private ArrayList<CaseModuleBean> mCaseModuleList;// 	array 	案件模块节点数组 	Y 	案件模块节点数组

    /**
     * Leaves every String and list null and every int 0 until JSON decoding or the setters fill
     * them in.
     */
    public DealCaseNormalBean() {
    }

    /**
     * Rebuilds the case from a Parcel. A Parcel stores values with no names, so these reads must
     * follow the write sequence in writeToParcel exactly. For example, swapping the buyer and
     * seller reads would quietly exchange the names with no error.
     */
    protected DealCaseNormalBean(Parcel in) {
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
        // Reads the element count and then builds each element with TradeTagBean.CREATOR. A count
        // of -1 yields null, so a list written as null comes back null.
        mTradeTagList = in.createTypedArrayList(TradeTagBean.CREATOR);
        // writeParcelable stores the concrete class name before the body. The loader passed here
        // is used to resolve that name and find its CREATOR, so the nested class must keep its
        // public CREATOR field.
        mCaseOperateButton = in.readParcelable(CaseOperateButtonBean.class.getClassLoader());
        // Must stay the last read because it is the last write. Adding a field means adding it at
        // the same place in both methods.
        mCaseModuleList = in.createTypedArrayList(CaseModuleBean.CREATOR);
    }

    /**
     * Defines the Parcel layout that the Parcel constructor reads: ten scalar values in
     * declaration order, then the tag list, the button object and the module list.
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
        // Writes the list size, or -1 for null, and then each tag through its own writeToParcel.
        dest.writeTypedList(mTradeTagList);
        // Passes the caller's flags down so the nested object is written under the same write
        // conditions as the case.
        dest.writeParcelable(mCaseOperateButton, flags);
        dest.writeTypedList(mCaseModuleList);
    }

    @Override
    public int describeContents() {
        // Zero says the parcelled data holds no file descriptors, which is true here because every
        // field is a String, int, list or nested bean.
        return 0;
    }

    /**
     * One label shown on a case: a colour string, a description and a numeric id. It is parcelled
     * as two strings followed by one int.
     */
    public static class TradeTagBean extends BaseModel implements Parcelable {

        @JSONField(name = "color")
        private String mColor;
        @JSONField(name = "desc")
        private String mDesc;
        @JSONField(name = "id")
        private int mTagId;

        /**
         * Protected constructor: code outside the package and outside subclasses gets instances
         * through JSON decoding or the CREATOR, not through new.
         */
        protected TradeTagBean() {

        }

        /**
         * Reads colour, description and id in the order writeToParcel writes them.
         */
        protected TradeTagBean(Parcel in) {
            mColor = in.readString();
            mDesc = in.readString();
            mTagId = in.readInt();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mColor);
            dest.writeString(mDesc);
            dest.writeInt(mTagId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer case's createTypedArrayList to rebuild each tag, so it must stay
         * public, static, final and named CREATOR.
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

        /**
         * Plain accessor. Colour and description are handed back exactly as decoded, with no
         * parsing or default applied.
         */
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

        public int getmTagId() {
            return mTagId;
        }

        public void setmTagId(int mTagId) {
            this.mTagId = mTagId;
        }
    }

    /**
     * Case-level permission flags from the server's operate_button object. There are eleven ints,
     * each coded 0 or 1 according to its comment. A missing key leaves the field at 0, which reads
     * as not allowed.
     */
    public static class CaseOperateButtonBean extends BaseModel implements Parcelable {
        @JSONField(name = "can_dial")
        private int mCanDial;// 	int 	1 	是否呼叫(0否 1是)
        @JSONField(name = "can_view_case")
        private int mCanViewCase;// 	int 	1 	是否查看案件(0否 1是)
        @JSONField(name = "can_edit_case")
        private int mCanEditCase;// 	int 	1 	是否编辑案件(0否 1是)
        /**
         * The JSON key keeps its capital I, and the annotation string has to match the key the
         * server sends.
         */
        @JSONField(name = "can_set_Invalid")
        private int mCanSetInvalid;// 	int 	1 	是否作废案件(0否 1是)
        @JSONField(name = "can_terminate")
        private int mCanTerminate;// 	int 	1 	是否终止案件(0否 1是)
        @JSONField(name = "can_view_terminate")
        private int mCanViewTerminate;// 	int 	1 	是否查看终止原因(0否 1是)
        @JSONField(name = "can_complete")
        private int mCanComplete;// 	int 	1 	是否完结案件(0否 1是)
        @JSONField(name = "can_view_complete")
        private int mCanViewComplete;// 	int 	1 	是否反完结(0否 1是)
        @JSONField(name = "can_open_module")
        private int mCanOpenModule;// 	int 	1 	是否开启模块（0否 1是）
        @JSONField(name = "can_write_track")
        private int mCanWriteTrack;// 	int 	1 	是否添加跟踪（0否 1是）
        @JSONField(name = "can_view_track")
        private int mCanViewTrack;// 	int 	1 	可查看案件跟进(0否 1是)

        /**
         * Leaves all eleven flags at 0 until decoding or the setters change them.
         */
        protected CaseOperateButtonBean() {
        }

        /**
         * Reads the eleven ints in declaration order. This is the only order that matches the
         * write sequence below.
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
         * Writes the flags one after another as bare ints. Inserting a new flag in the middle
         * without making the same change in the constructor would shift every later flag by one
         * slot.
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Resolved through the class loader that the outer case passes to readParcelable when it
         * rebuilds its button object.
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

        /**
         * Returns the raw 0/1 code rather than a boolean, so checks compare against the integer
         * value.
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
     * One module of a case. It holds the module id, type code, owner details, open or closed
     * status, its own permission flags and the list of nodes inside it.
     */
    public static class CaseModuleBean extends BaseModel implements Parcelable {
        @JSONField(name = "module_id")
        private int mModuleId;// 	int 	1 	房产交易案件模块ID（或节点ID）
        /**
         * The integer code comes with a separate display name, mModuleTypeName. Only the code is
         * listed in the comment's table, and nothing in this class checks one against the other.
         */
        @JSONField(name = "module_type")
        private int mModuleType;// 	int 	1 	模块类型 1搜索户 2现场户 3贷款户 6交易过户户 8查档户 9抵押户 10解押户 11税费户
        // 12领证户 13发证户 14宽限期户 15缴证户 16交房户 17缴费户 18分证户
        @JSONField(name = "module_type_name")
        private String mModuleTypeName;// 	string 	搜索户 	模块类型 名称
        @JSONField(name = "module_owner_id")
        private int mModuleOwnerId;// 	int 	1 	模块负责人id
        @JSONField(name = "module_owner_name")
        private String mModuleOwnerName;// 	string 	模块负责人名
        @JSONField(name = "module_owner_mobile")
        private String mModuleOwnerMobile;// 	string 	模块负责人电话
        @JSONField(name = "module_owner_start_time")
        private String mModuleOwnerStartTime;// 	string 	模块负责人指派时间
        @JSONField(name = "module_status")
        private int mModuleStatus;// 	int 	1 	模块状态(0已关闭 1开启)
        @JSONField(name = "module_status_name")
        private String mModuleStatusName;// 	string 	开启 	模块状态（名称）
        /**
         * Module-level flags, separate from the case-level ones. They are decoded from the
         * operate_button object nested inside each module_list entry.
         */
        @JSONField(name = "operate_button")
        private ModuleOperateButtonBean mModuleOperateButton;

        /**
         * Third level of the tree. Each node parcels itself, including its own operate button.
         */
        @JSONField(name = "node_list")
        private ArrayList<ModuleNodeBean> mModuleNodeList;// 	array 	模块内的子节点信息 	Y 	模块内的子节点信息

        /**
         * Starts with null strings, null button, null node list and zero ids, type and status.
         */
        protected CaseModuleBean() {
        }

        /**
         * Mirrors writeToParcel one call for one call: the ints and strings in declaration order,
         * then the button and finally the node list.
         */
        protected CaseModuleBean(Parcel in) {
            mModuleId = in.readInt();
            mModuleType = in.readInt();
            mModuleTypeName = in.readString();
            mModuleOwnerId = in.readInt();
            mModuleOwnerName = in.readString();
            mModuleOwnerMobile = in.readString();
            mModuleOwnerStartTime = in.readString();
            mModuleStatus = in.readInt();
            mModuleStatusName = in.readString();
            mModuleStatusName = in.readString();
            // Resolves the button's class name through ModuleOperateButtonBean's loader. A button
            // written as null reads back as null.
            mModuleOperateButton = in.readParcelable(ModuleOperateButtonBean.class.getClassLoader());
            // Uses ModuleNodeBean.CREATOR for each element, so the node layout is defined by
            // ModuleNodeBean alone.
            mModuleNodeList = in.createTypedArrayList(ModuleNodeBean.CREATOR);
        }

        /**
         * Sets the module's Parcel layout. Any change here needs the same change at the same
         * position in the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mModuleId);
            dest.writeInt(mModuleType);
            dest.writeString(mModuleTypeName);
            dest.writeInt(mModuleOwnerId);
            dest.writeString(mModuleOwnerName);
            dest.writeString(mModuleOwnerMobile);
            dest.writeString(mModuleOwnerStartTime);
            dest.writeInt(mModuleStatus);
            dest.writeString(mModuleStatusName);
            dest.writeString(mModuleStatusName);
            // Flags are passed on so the nested button is written under the same conditions as the
            // module.
            dest.writeParcelable(mModuleOperateButton, flags);
            dest.writeTypedList(mModuleNodeList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called through the outer case's createTypedArrayList for each entry in the module list.
         */
        public static final Creator<CaseModuleBean> CREATOR = new Creator<CaseModuleBean>() {
            @Override
            public CaseModuleBean createFromParcel(Parcel in) {
                return new CaseModuleBean(in);
            }

            @Override
            public CaseModuleBean[] newArray(int size) {
                return new CaseModuleBean[size];
            }
        };

        public int getmModuleId() {
            return mModuleId;
        }

        public void setmModuleId(int mModuleId) {
            this.mModuleId = mModuleId;
        }

        public int getmModuleType() {
            return mModuleType;
        }

        public void setmModuleType(int mModuleType) {
            this.mModuleType = mModuleType;
        }

        public String getmModuleTypeName() {
            return mModuleTypeName;
        }

        public void setmModuleTypeName(String mModuleTypeName) {
            this.mModuleTypeName = mModuleTypeName;
        }

        public int getmModuleOwnerId() {
            return mModuleOwnerId;
        }

        public void setmModuleOwnerId(int mModuleOwnerId) {
            this.mModuleOwnerId = mModuleOwnerId;
        }

        public String getmModuleOwnerName() {
            return mModuleOwnerName;
        }

        public void setmModuleOwnerName(String mModuleOwnerName) {
            this.mModuleOwnerName = mModuleOwnerName;
        }

        public String getmModuleOwnerMobile() {
            return mModuleOwnerMobile;
        }

        public void setmModuleOwnerMobile(String mModuleOwnerMobile) {
            this.mModuleOwnerMobile = mModuleOwnerMobile;
        }

        public String getmModuleOwnerStartTime() {
            return mModuleOwnerStartTime;
        }

        public void setmModuleOwnerStartTime(String mModuleOwnerStartTime) {
            this.mModuleOwnerStartTime = mModuleOwnerStartTime;
        }

        public int getmModuleStatus() {
            return mModuleStatus;
        }

        public void setmModuleStatus(int mModuleStatus) {
            this.mModuleStatus = mModuleStatus;
        }

        public String getmModuleStatusName() {
            return mModuleStatusName;
        }

        public void setmModuleStatusName(String mModuleStatusName) {
            this.mModuleStatusName = mModuleStatusName;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller are seen by this
         * module and by any later parcelling.
         */
        public ArrayList<ModuleNodeBean> getmModuleNodeList() {
            return mModuleNodeList;
        }

        public void setmModuleNodeList(ArrayList<ModuleNodeBean> mModuleNodeList) {
            this.mModuleNodeList = mModuleNodeList;
        }

        public ModuleOperateButtonBean getmModuleOperateButton() {
            return mModuleOperateButton;
        }

        public void setmModuleOperateButton(ModuleOperateButtonBean mModuleOperateButton) {
            this.mModuleOperateButton = mModuleOperateButton;
        }

        /**
         * Module-level action flags. There are six ints coded 0 or 1, written and read in
         * declaration order.
         */
        public static class ModuleOperateButtonBean extends BaseModel implements Parcelable {
            @JSONField(name = "can_dial")
            private int mCanDial;// 	int 	1 	是否可以呼叫（0否 1是）
            @JSONField(name = "can_view")
            private int mCanView;// 	int 	1 	是否可以查看（0否 1是）
            @JSONField(name = "can_withdraw")
            private int mCanWithdraw;// 	int 	1 	是否可以撤回（0否 1是
            @JSONField(name = "can_terminate")
            private int mCanTerminate;// 	int 	1 	是否可以终止（0否 1是）
            @JSONField(name = "can_dispatch")
            private int mCanDispatch;// 	int 	1 	是否可以分配权限，给其他同事（0否 1是）
            @JSONField(name = "can_receive")
            private int mCanReceive;// 	int 	1 	是否可以领取（0否 1是）

            /**
             * All six flags start at 0, the value that means not allowed.
             */
            protected ModuleOperateButtonBean() {
            }

            /**
             * Reads the six flags in the order writeToParcel writes them. The order is the only
             * thing that tells one int apart from another.
             */
            protected ModuleOperateButtonBean(Parcel in) {
                mCanDial = in.readInt();
                mCanView = in.readInt();
                mCanWithdraw = in.readInt();
                mCanTerminate = in.readInt();
                mCanDispatch = in.readInt();
                mCanReceive = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(mCanDial);
                dest.writeInt(mCanView);
                dest.writeInt(mCanWithdraw);
                dest.writeInt(mCanTerminate);
                dest.writeInt(mCanDispatch);
                dest.writeInt(mCanReceive);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Resolved by CaseModuleBean's readParcelable through this class's loader.
             */
            public static final Creator<ModuleOperateButtonBean> CREATOR = new Creator<ModuleOperateButtonBean>() {
                @Override
                public ModuleOperateButtonBean createFromParcel(Parcel in) {
                    return new ModuleOperateButtonBean(in);
                }

                @Override
                public ModuleOperateButtonBean[] newArray(int size) {
                    return new ModuleOperateButtonBean[size];
                }
            };

            /**
             * Raw 0/1 code. An absent JSON key yields 0.
             */
            public int getmCanDial() {
                return mCanDial;
            }

            public void setmCanDial(int mCanDial) {
                this.mCanDial = mCanDial;
            }

            public int getmCanView() {
                return mCanView;
            }

            public void setmCanView(int mCanView) {
                this.mCanView = mCanView;
            }

            public int getmCanWithdraw() {
                return mCanWithdraw;
            }

            public void setmCanWithdraw(int mCanWithdraw) {
                this.mCanWithdraw = mCanWithdraw;
            }

            public int getmCanTerminate() {
                return mCanTerminate;
            }

            public void setmCanTerminate(int mCanTerminate) {
                this.mCanTerminate = mCanTerminate;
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
        }

        /**
         * One node inside a module. It holds the id and type, display text, completion text,
         * status, an appointment id and its own operate button.
         */
        public static class ModuleNodeBean extends BaseModel implements Parcelable {
            @JSONField(name = "node_id")
            private int mNodeId;
            @JSONField(name = "node_type")
            private int mNodeType;// 	int 	1 	节点类型
            @JSONField(name = "node_type_name")
            private String mNodeTypeName;// 	string 	线上搜索看房 	节点名称
            /**
             * Stored only as a string. As the comment says, its meaning changes with the success
             * rate, and this class does no date parsing.
             */
            @JSONField(name = "complete_date")
            private String mNodeCompleteDate;// 	string 	当成功率小于100时，显示某个日期前完成；当成功率为100时，显示事项持续多久
            @JSONField(name = "node_status")
            private int mNodeStatus;// 	int 	1 	1启用 2关闭
            @JSONField(name = "node_status_name")
            private String mNodeStatusName;// 	string 	开启 	节点名称
            /**
             * Stays 0 when the server leaves the key out, as it does for nodes that are not
             * on-site appointments.
             */
            @JSONField(name = "appointment_id")
            private int mAppointmentId;// 	int 	1 	现场预约id，当模块为现场预约时需要该字段
            @JSONField(name = "operate_button")
            private NodeOperateButtonBean mNodeOperateButton;
            /**
             * Creates an empty node with null strings and a null button.
             */
            protected ModuleNodeBean() {
            }

            /**
             * Reads the node fields in declaration order and the button last, matching
             * writeToParcel.
             */
            protected ModuleNodeBean(Parcel in) {
                mNodeId = in.readInt();
                mNodeType = in.readInt();
                mNodeTypeName = in.readString();
                mNodeCompleteDate = in.readString();
                mNodeStatus = in.readInt();
                mNodeStatusName = in.readString();
                mAppointmentId = in.readInt();
                // The button is read through its class name, so a button written as null reads
                // back as null.
                mNodeOperateButton = in.readParcelable(NodeOperateButtonBean.class.getClassLoader());
            }

            /**
             * Writes three ints and strings in declaration order, then the nested button.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(mNodeId);
                dest.writeInt(mNodeType);
                dest.writeString(mNodeTypeName);
                dest.writeString(mNodeCompleteDate);
                dest.writeInt(mNodeStatus);
                dest.writeString(mNodeStatusName);
                dest.writeInt(mAppointmentId);
                dest.writeParcelable(mNodeOperateButton, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by CaseModuleBean's createTypedArrayList to rebuild each node of a module.
             */
            public static final Creator<ModuleNodeBean> CREATOR = new Creator<ModuleNodeBean>() {
                @Override
                public ModuleNodeBean createFromParcel(Parcel in) {
                    return new ModuleNodeBean(in);
                }

                @Override
                public ModuleNodeBean[] newArray(int size) {
                    return new ModuleNodeBean[size];
                }
            };

            public int getmNodeId() {
                return mNodeId;
            }

            public void setmNodeId(int mNodeId) {
                this.mNodeId = mNodeId;
            }

            public int getmNodeType() {
                return mNodeType;
            }

            public void setmNodeType(int mNodeType) {
                this.mNodeType = mNodeType;
            }

            public String getmNodeTypeName() {
                return mNodeTypeName;
            }

            public void setmNodeTypeName(String mNodeTypeName) {
                this.mNodeTypeName = mNodeTypeName;
            }

            public String getmNodeCompleteDate() {
                return mNodeCompleteDate;
            }

            public void setmNodeCompleteDate(String mNodeCompleteDate) {
                this.mNodeCompleteDate = mNodeCompleteDate;
            }

            public int getmNodeStatus() {
                return mNodeStatus;
            }

            public void setmNodeStatus(int mNodeStatus) {
                this.mNodeStatus = mNodeStatus;
            }

            public String getmNodeStatusName() {
                return mNodeStatusName;
            }

            public void setmNodeStatusName(String mNodeStatusName) {
                this.mNodeStatusName = mNodeStatusName;
            }

            public int getmAppointmentId() {
                return mAppointmentId;
            }

            public void setmAppointmentId(int mAppointmentId) {
                this.mAppointmentId = mAppointmentId;
            }

            /**
             * Returns the stored button object, or null when the node arrived without one.
             */
            public NodeOperateButtonBean getmNodeOperateButton() {
                return mNodeOperateButton;
            }

            public void setmNodeOperateButton(NodeOperateButtonBean mNodeOperateButton) {
                this.mNodeOperateButton = mNodeOperateButton;
            }

            /**
             * Node-level actions: five int flags plus an operate_url string. The fields have no
             * code table like the other flag classes, and they are parcelled as five ints followed
             * by one string.
             */
            public static class NodeOperateButtonBean extends BaseModel implements Parcelable {
                @JSONField(name = "can_remind")
                private int mCanRemind;
                @JSONField(name = "can_confirm")
                private int mCanConfirm;
                @JSONField(name = "can_withdraw")
                private int mCanWithdraw;
                @JSONField(name = "can_recommit")
                private int mCanReCommint;
                @JSONField(name = "can_modify")
                private int mCanModify;
                /**
                 * Taken from the server as a string and returned unchanged. Nothing here checks or
                 * builds it.
                 */
                @JSONField(name = "operate_url")
                private String mOperateUrl;

                /**
                 * Leaves the five flags at 0 and the url null.
                 */
                protected NodeOperateButtonBean() {
                }

                /**
                 * Reads the five ints in declaration order and the url last, which is the order
                 * the writer uses.
                 */
                protected NodeOperateButtonBean(Parcel in) {
                    mCanRemind = in.readInt();
                    mCanConfirm = in.readInt();
                    mCanWithdraw = in.readInt();
                    mCanReCommint = in.readInt();
                    mCanModify = in.readInt();
                    mOperateUrl = in.readString();
                }

                /**
                 * The url is written last. readString gives back null if null was written.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(mCanRemind);
                    dest.writeInt(mCanConfirm);
                    dest.writeInt(mCanWithdraw);
                    dest.writeInt(mCanReCommint);
                    dest.writeInt(mCanModify);
                    dest.writeString(mOperateUrl);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Resolved by ModuleNodeBean's readParcelable through this class's loader.
                 */
                public static final Creator<NodeOperateButtonBean> CREATOR = new Creator<NodeOperateButtonBean>() {
                    @Override
                    public NodeOperateButtonBean createFromParcel(Parcel in) {
                        return new NodeOperateButtonBean(in);
                    }

                    @Override
                    public NodeOperateButtonBean[] newArray(int size) {
                        return new NodeOperateButtonBean[size];
                    }
                };

                public int getmCanRemind() {
                    return mCanRemind;
                }

                public void setmCanRemind(int mCanRemind) {
                    this.mCanRemind = mCanRemind;
                }

                public int getmCanConfirm() {
                    return mCanConfirm;
                }

                public void setmCanConfirm(int mCanConfirm) {
                    this.mCanConfirm = mCanConfirm;
                }

                public int getmCanWithdraw() {
                    return mCanWithdraw;
                }

                public void setmCanWithdraw(int mCanWithdraw) {
                    this.mCanWithdraw = mCanWithdraw;
                }

                /**
                 * Plain accessor for the flag decoded from the can_recommit key.
                 */
                public int getmCanReCommint() {
                    return mCanReCommint;
                }

                public void setmCanReCommint(int mCanReCommint) {
                    this.mCanReCommint = mCanReCommint;
                }

                public int getmCanModify() {
                    return mCanModify;
                }

                public void setmCanModify(int mCanModify) {
                    this.mCanModify = mCanModify;
                }

                public String getmOperateUrl() {
                    return mOperateUrl;
                }

                public void setmOperateUrl(String mOperateUrl) {
                    this.mOperateUrl = mOperateUrl;
                }
            }
        }
    }

    /**
     * Rebuilds a whole case from a Parcel, including its tags, button and module → node tree,
     * through the Parcel constructor. newArray only allocates the typed array.
     */
    public static final Creator<DealCaseNormalBean> CREATOR = new Creator<DealCaseNormalBean>() {
        @Override
        public DealCaseNormalBean createFromParcel(Parcel in) {
            return new DealCaseNormalBean(in);
        }

        @Override
        public DealCaseNormalBean[] newArray(int size) {
            return new DealCaseNormalBean[size];
        }
    };

    /**
     * Plain accessor. The order number comes back as the server sent it.
     */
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
     * Returns the stored list reference, which may be null if the response had no tag_list.
     */
    public ArrayList<TradeTagBean> getmTradeTagList() {
        return mTradeTagList;
    }

    public void setmTradeTagList(ArrayList<TradeTagBean> mTradeTagList) {
        this.mTradeTagList = mTradeTagList;
    }

    /**
     * May return null when the case arrived without an operate_button object.
     */
    public CaseOperateButtonBean getmCaseOperateButton() {
        return mCaseOperateButton;
    }

    public void setmCaseOperateButton(CaseOperateButtonBean mCaseOperateButton) {
        this.mCaseOperateButton = mCaseOperateButton;
    }

    /**
     * Returns the live module list. Each element holds its own node list, which can be reached
     * through getmModuleNodeList.
     */
    public ArrayList<CaseModuleBean> getmCaseModuleList() {
        return mCaseModuleList;
    }

    public void setmCaseModuleList(ArrayList<CaseModuleBean> mCaseModuleList) {
        this.mCaseModuleList = mCaseModuleList;
    }
}
