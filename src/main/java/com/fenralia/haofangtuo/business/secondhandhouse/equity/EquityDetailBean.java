/*
 * Carries a secondhand-house equity record and its option lists between JSON and Android parcels.
 * EquityDetailBean pairs one EquityBean with one ConfigBean, and each of the three classes
 * implements Parcelable by writing its fields in a fixed sequence that its Parcel constructor
 * reads back in the same sequence. The JSONField annotations map snake_case JSON keys onto the
 * camelCase fields; unannotated fields take their key from the property name. Getters and setters
 * store and return references without checks or copies. A parent parcel rebuilds each class
 * through its static CREATOR.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder with two parts that are independent of each other; either may be null, and
 * neither is checked before it is used or written.
 */
public class EquityDetailBean extends BaseModel implements Parcelable {

    /**
     * Main record data, parcelled first by writeToParcel and read first by the Parcel constructor.
     */
    private EquityBean equity;

    /**
     * Option lists sent with the record, parcelled second after equity.
     */
    private ConfigBean config;

    /**
     * Returns null until setEquity or JSON parsing assigns a value, so callers should test before
     * dereferencing.
     */
    public EquityBean getEquity() {
        return equity;
    }

    public void setEquity(EquityBean equity) {
        this.equity = equity;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }


    /**
     * Leaves equity and config null; JSON parsing or the setters fill them in afterwards.
     */
    public EquityDetailBean() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; the nested beans also return 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Equity and then config are written here. The Parcel constructor must read back exactly
        // what this method writes, in the same order.
        dest.writeParcelable(this.equity, flags);
        dest.writeParcelable(this.config, flags);
    }

    protected EquityDetailBean(Parcel in) {
        // The class loader is needed to resolve the class name stored by writeParcelable; if the
        // loader is wrong, the lookup fails and unmarshalling throws.
        this.equity = in.readParcelable(EquityBean.class.getClassLoader());
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds a parcelled
     * EquityDetailBean, so the field must stay public, static and named this way.
     */
    public static final Parcelable.Creator<EquityDetailBean> CREATOR = new Parcelable.Creator<EquityDetailBean>() {
        @Override
        public EquityDetailBean createFromParcel(Parcel source) {
            return new EquityDetailBean(source);
        }

        @Override
        public EquityDetailBean[] newArray(int size) {
            // Returns an array of nulls that the framework fills with unparcelled instances.
            return new EquityDetailBean[size];
        }
    };

    /**
     * Three lists of HouseInfoConfig entries. They are parcelled as typed lists, so
     * HouseInfoConfig must itself be Parcelable and expose a CREATOR.
     */
    public static class ConfigBean extends BaseModel implements Parcelable {
        /**
         * Has no JSONField annotation, so its JSON key is the property name relation.
         */
        private ArrayList<HouseInfoConfig> relation;//	与业主关系
        @JSONField(name = "house_suit")
        private ArrayList<HouseInfoConfig> houseSuit;//	户型
        @JSONField(name = "build_type")
        private ArrayList<HouseInfoConfig> buildType;//	建筑结构

        public ArrayList<HouseInfoConfig> getRelation() {
            return relation;
        }

        public void setRelation(ArrayList<HouseInfoConfig> relation) {
            this.relation = relation;
        }

        public ArrayList<HouseInfoConfig> getHouseSuit() {
            return houseSuit;
        }

        public void setHouseSuit(ArrayList<HouseInfoConfig> houseSuit) {
            this.houseSuit = houseSuit;
        }

        public ArrayList<HouseInfoConfig> getBuildType() {
            return buildType;
        }

        public void setBuildType(ArrayList<HouseInfoConfig> buildType) {
            this.buildType = buildType;
        }

        public ConfigBean() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count and then each element's own writeToParcel
            // output; a null list is written as a count of -1.
            dest.writeTypedList(this.relation);
            dest.writeTypedList(this.houseSuit);
            dest.writeTypedList(this.buildType);
        }

        protected ConfigBean(Parcel in) {
            // createTypedArrayList turns a -1 count back into null and any other count into a new
            // ArrayList, so null and empty lists each survive the round trip unchanged.
            this.relation = in.createTypedArrayList(HouseInfoConfig.CREATOR);
            this.houseSuit = in.createTypedArrayList(HouseInfoConfig.CREATOR);
            this.buildType = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        }

        /**
         * Used by readParcelable in the EquityDetailBean constructor, which locates it through the
         * class name written by writeParcelable.
         */
        public static final Parcelable.Creator<ConfigBean> CREATOR = new Parcelable.Creator<ConfigBean>() {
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

    /**
     * Flat equity record of 33 fields: 26 strings, 5 int flags and 2 typed lists. The Parcel
     * constructor and writeToParcel must list them in exactly the same order and with the same
     * types.
     */
    public static class EquityBean extends BaseModel implements Parcelable {
        @JSONField(name = "equity_no")
        private String equityNo;//	委托编号
        @JSONField(name = "job_no")
        private String jobNo;//	工作证号
        @JSONField(name = "job_id")
        private String jobId;//	房源id
        @JSONField(name = "xq_name")
        private String xqName;//	小区名称
        /**
         * Has no JSONField annotation, so its JSON key is the property name address.
         */
        private String address;//	地址
        @JSONField(name = "owner_name_equity")
        private String ownerNameEquity;//	代办人姓名
        @JSONField(name = "owner_phone_equity")
        private String ownerPhoneEquity;//	代办电话
        @JSONField(name = "owner_name")
        private String ownerName;//	业主姓名
        @JSONField(name = "owner_phone")
        private String ownerPhone;//	业主电话
        @JSONField(name = "agent_name")
        private String agentName;//	经纪人姓名
        @JSONField(name = "agent_phone")
        private String agentPhone;//	经纪人电话
        @JSONField(name = "equity_time_str")
        private String equityTimeStr;//	签订委托时间
        @JSONField(name = "equity_time")
        private String equityTime;//	签订委托时间时间戳
        @JSONField(name = "equity_count")
        private String equityCount;//	委托书个数
        @JSONField(name = "equity_addr")
        private String equityAddr;//	委托人归档地址
        @JSONField(name = "equity_date_str")
        private String equityDateStr;//	委托到期时间
        @JSONField(name = "equity_date")
        private String equityDate;//	委托到期时间时间戳
        @JSONField(name = "bought_time")
        private String boughtTime;//	购买时间时间戳
        @JSONField(name = "bought_time_str")
        private String boughtTimeStr;//	购买时间
        @JSONField(name = "bought_price")
        private String boughtPrice;//	买入价格
        @JSONField(name = "bought_real_price")
        private String boughtRealPrice;//	房款到账
        @JSONField(name = "room_state")
        private String roomState;//	户型
        /**
         * Holds a single string, while ConfigBean.buildType under the same JSON key holds a list;
         * the two are separate fields in separate classes.
         */
        @JSONField(name = "build_type")
        private String buildType;//	建筑类型
        @JSONField(name = "build_area")
        private String buildArea;//	建筑面积
        /**
         * This and the other is* fields are ints, not booleans, so whatever number the JSON
         * carries is stored and parcelled unchanged; the default when absent is 0.
         */
        @JSONField(name = "is_unique")
        private int isUnique;//	是否惟一
        @JSONField(name = "is_credit")
        private int isCredit;//	是否购房票
        @JSONField(name = "credit_bank")
        private String creditBank;//	购房发票银行
        @JSONField(name = "credit_money")
        private String creditMoney;//	购房发票金额
        @JSONField(name = "is_morgage")
        private int isMorgage;//	是否按揭
        @JSONField(name = "is_car")
        private int isCar;//	是否有车库
        @JSONField(name = "is_car_area")
        private int isCarArea;//	是否有车位
        @JSONField(name = "equity_pic")
        private ArrayList<PubImageBean> equityPic;//	房源图片
        @JSONField(name = "equity_info")
        private List<EquityPersenInfo> equityInfo;

        public EquityBean() {
            super();
        }

        /**
         * Reads fields in the order writeToParcel wrote them. Parcel keeps no field names, so each
         * read must match the type and position of its write.
         */
        protected EquityBean(Parcel in) {
            this.equityNo = in.readString();
            this.jobNo = in.readString();
            this.jobId = in.readString();
            this.xqName = in.readString();
            this.address = in.readString();
            this.ownerNameEquity = in.readString();
            this.ownerPhoneEquity = in.readString();
            this.ownerName = in.readString();
            this.ownerPhone = in.readString();
            this.agentName = in.readString();
            this.agentPhone = in.readString();
            this.equityTimeStr = in.readString();
            this.equityTime = in.readString();
            this.equityCount = in.readString();
            this.equityAddr = in.readString();
            this.equityDateStr = in.readString();
            this.equityDate = in.readString();
            this.boughtTime = in.readString();
            this.boughtTimeStr = in.readString();
            this.boughtPrice = in.readString();
            this.boughtRealPrice = in.readString();
            this.roomState = in.readString();
            this.buildType = in.readString();
            this.buildArea = in.readString();
            // The ints sit between strings here, so the exact sequence of readInt and readString
            // calls matters. For example, reading creditBank before isCredit would treat the int
            // as string data and shift every later field.
            this.isUnique = in.readInt();
            this.isCredit = in.readInt();
            this.creditBank = in.readString();
            this.creditMoney = in.readString();
            this.isMorgage = in.readInt();
            this.isCar = in.readInt();
            this.isCarArea = in.readInt();
            // Both lists come last. If writeToParcel wrote null, a field here ends up null rather
            // than an empty list.
            this.equityPic = in.createTypedArrayList(PubImageBean.CREATOR);
            this.equityInfo = in.createTypedArrayList(EquityPersenInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each readString in the constructor reads one value, in order, from the writeString
            // calls here. writeString accepts null and readString returns it as null, so unset
            // string fields need no special handling.
            dest.writeString(this.equityNo);
            dest.writeString(this.jobNo);
            dest.writeString(this.jobId);
            dest.writeString(this.xqName);
            dest.writeString(this.address);
            dest.writeString(this.ownerNameEquity);
            dest.writeString(this.ownerPhoneEquity);
            dest.writeString(this.ownerName);
            dest.writeString(this.ownerPhone);
            dest.writeString(this.agentName);
            dest.writeString(this.agentPhone);
            dest.writeString(this.equityTimeStr);
            dest.writeString(this.equityTime);
            dest.writeString(this.equityCount);
            dest.writeString(this.equityAddr);
            dest.writeString(this.equityDateStr);
            dest.writeString(this.equityDate);
            dest.writeString(this.boughtTime);
            dest.writeString(this.boughtTimeStr);
            dest.writeString(this.boughtPrice);
            dest.writeString(this.boughtRealPrice);
            dest.writeString(this.roomState);
            dest.writeString(this.buildType);
            dest.writeString(this.buildArea);
            // The five int writes must stay in these exact slots between the strings, with
            // isUnique and isCredit before creditBank and creditMoney, and isMorgage, isCar and
            // isCarArea after them.
            dest.writeInt(this.isUnique);
            dest.writeInt(this.isCredit);
            dest.writeString(this.creditBank);
            dest.writeString(this.creditMoney);
            dest.writeInt(this.isMorgage);
            dest.writeInt(this.isCar);
            dest.writeInt(this.isCarArea);
            // writeTypedList calls each element's writeToParcel in turn, so a null element inside
            // a non-null list is written as a null marker instead of failing.
            dest.writeTypedList(this.equityPic);
            dest.writeTypedList(this.equityInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by a parent parcel and by readParcelable in EquityDetailBean's constructor, which
         * finds this creator through the stored class name.
         */
        public static final Parcelable.Creator<EquityBean> CREATOR = new Parcelable.Creator<EquityBean>() {
            @Override
            public EquityBean createFromParcel(Parcel source) {
                return new EquityBean(source);
            }

            @Override
            public EquityBean[] newArray(int size) {
                return new EquityBean[size];
            }
        };

        public String getEquityNo() {
            return equityNo;
        }

        public void setEquityNo(String equityNo) {
            this.equityNo = equityNo;
        }

        public String getJobNo() {
            return jobNo;
        }

        public void setJobNo(String jobNo) {
            this.jobNo = jobNo;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getXqName() {
            return xqName;
        }

        public void setXqName(String xqName) {
            this.xqName = xqName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOwnerNameEquity() {
            return ownerNameEquity;
        }

        public void setOwnerNameEquity(String ownerNameEquity) {
            this.ownerNameEquity = ownerNameEquity;
        }

        public String getOwnerPhoneEquity() {
            return ownerPhoneEquity;
        }

        public void setOwnerPhoneEquity(String ownerPhoneEquity) {
            this.ownerPhoneEquity = ownerPhoneEquity;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentPhone() {
            return agentPhone;
        }

        public void setAgentPhone(String agentPhone) {
            this.agentPhone = agentPhone;
        }

        public String getEquityTimeStr() {
            return equityTimeStr;
        }

        public void setEquityTimeStr(String equityTimeStr) {
            this.equityTimeStr = equityTimeStr;
        }

        public String getEquityTime() {
            return equityTime;
        }

        public void setEquityTime(String equityTime) {
            this.equityTime = equityTime;
        }

        public String getEquityCount() {
            return equityCount;
        }

        public void setEquityCount(String equityCount) {
            this.equityCount = equityCount;
        }

        public String getEquityAddr() {
            return equityAddr;
        }

        public void setEquityAddr(String equityAddr) {
            this.equityAddr = equityAddr;
        }

        public String getEquityDateStr() {
            return equityDateStr;
        }

        public void setEquityDateStr(String equityDateStr) {
            this.equityDateStr = equityDateStr;
        }

        public String getEquityDate() {
            return equityDate;
        }

        public void setEquityDate(String equityDate) {
            this.equityDate = equityDate;
        }

        public String getBoughtTime() {
            return boughtTime;
        }

        public void setBoughtTime(String boughtTime) {
            this.boughtTime = boughtTime;
        }

        public String getBoughtTimeStr() {
            return boughtTimeStr;
        }

        public void setBoughtTimeStr(String boughtTimeStr) {
            this.boughtTimeStr = boughtTimeStr;
        }

        public String getBoughtPrice() {
            return boughtPrice;
        }

        public void setBoughtPrice(String boughtPrice) {
            this.boughtPrice = boughtPrice;
        }

        public String getBoughtRealPrice() {
            return boughtRealPrice;
        }

        public void setBoughtRealPrice(String boughtRealPrice) {
            this.boughtRealPrice = boughtRealPrice;
        }

        public String getRoomState() {
            return roomState;
        }

        public void setRoomState(String roomState) {
            this.roomState = roomState;
        }

        public String getBuildType() {
            return buildType;
        }

        public void setBuildType(String buildType) {
            this.buildType = buildType;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public int getIsUnique() {
            return isUnique;
        }

        public void setIsUnique(int isUnique) {
            this.isUnique = isUnique;
        }

        public int getIsCredit() {
            return isCredit;
        }

        public void setIsCredit(int isCredit) {
            this.isCredit = isCredit;
        }

        public String getCreditBank() {
            return creditBank;
        }

        public void setCreditBank(String creditBank) {
            this.creditBank = creditBank;
        }

        public String getCreditMoney() {
            return creditMoney;
        }

        public void setCreditMoney(String creditMoney) {
            this.creditMoney = creditMoney;
        }

        public int getIsMorgage() {
            return isMorgage;
        }

        public void setIsMorgage(int isMorgage) {
            this.isMorgage = isMorgage;
        }

        public int getIsCar() {
            return isCar;
        }

        public void setIsCar(int isCar) {
            this.isCar = isCar;
        }

        public int getIsCarArea() {
            return isCarArea;
        }

        public void setIsCarArea(int isCarArea) {
            this.isCarArea = isCarArea;
        }

        /**
         * Returns the stored list itself, so changes made through it also appear in this bean and
         * in any later parcel written from it.
         */
        public ArrayList<PubImageBean> getEquityPic() {
            return equityPic;
        }

        public void setEquityPic(ArrayList<PubImageBean> equityPic) {
            this.equityPic = equityPic;
        }

        /**
         * After unparcelling this is an ArrayList, but JSON parsing may supply a different List
         * implementation, so callers should rely only on the List interface.
         */
        public List<EquityPersenInfo> getEquityInfo() {
            return equityInfo;
        }

        public void setEquityInfo(List<EquityPersenInfo> equityInfo) {
            this.equityInfo = equityInfo;
        }
    }
}
