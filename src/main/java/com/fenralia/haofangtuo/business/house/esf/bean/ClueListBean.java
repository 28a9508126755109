/*
 * Models a clue list response: a list of HouseInfoConfig cancel entries, a total count, a list of
 * ClueListItemBean rows and a ClueListTaskBean holding four status counters. Fastjson fills the
 * outer fields by property name, and the nested beans through JSONField keys such as job_id and
 * wait_commit_total. Parcelling goes top-down: the cancel list is written with writeList, the rows
 * with writeTypedList (each row calling its own writeToParcel), and the task with writeParcelable.
 * The Parcel constructor reads the same four pieces back in the same order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.business.house.esf.ButtonManagerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ClueListBean extends BaseModel implements Parcelable {

    /**
     * Written with writeList, so each element goes through Parcel.writeValue and must be of a type
     * that writeValue accepts.
     */
    private ArrayList<HouseInfoConfig> cancel;
    /**
     * Kept separately from list, so it may differ from list.size(); nothing in this class keeps
     * the two in step.
     */
    private int total;
    private ArrayList<ClueListItemBean> list;
    /**
     * Null when the JSON has no task object; writeParcelable then writes a null marker in its
     * place.
     */
    private ClueListTaskBean task;

    public ClueListBean() {
    }

    public ArrayList<HouseInfoConfig> getCancel() {
        return cancel;
    }

    public void setCancel(ArrayList<HouseInfoConfig> cancel) {
        this.cancel = cancel;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list object itself, so a caller that adds or removes rows changes this bean's
     * contents.
     */
    public ArrayList<ClueListItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<ClueListItemBean> list) {
        this.list = list;
    }

    public ClueListTaskBean getTask() {
        return task;
    }

    public void setTask(ClueListTaskBean task) {
        this.task = task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cancel);
        dest.writeInt(this.total);
        // writeTypedList stores no class names, so the reader must supply
        // ClueListItemBean.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.task, flags);
    }

    protected ClueListBean(Parcel in) {
        // readArrayList needs the class loader so that Parcelable or Serializable elements written
        // by writeValue can be rebuilt. A null list written by writeList reads back as null.
        this.cancel = in.readArrayList(HouseInfoConfig.class.getClassLoader());
        this.total = in.readInt();
        this.list = in.createTypedArrayList(ClueListItemBean.CREATOR);
        // readParcelable resolves the stored class name with this loader and returns null when
        // task was null at write time.
        this.task = in.readParcelable(ClueListTaskBean.class.getClassLoader());
    }

    /**
     * A receiver uses this outer CREATOR when it reads the bean from a Bundle or an Intent extra.
     */
    public static final Creator<ClueListBean> CREATOR = new Creator<ClueListBean>() {
        @Override
        public ClueListBean createFromParcel(Parcel source) {
            return new ClueListBean(source);
        }

        @Override
        public ClueListBean[] newArray(int size) {
            return new ClueListBean[size];
        }
    };

    /**
     * Holds four counters for task states, read from the keys wait_commit_total, fail_total,
     * auditing_total and pass_total; a key that is absent leaves its counter at 0.
     */
    public static class ClueListTaskBean extends BaseModel implements Parcelable {
        private int waitCommitTotal;
        private int failTotal;
        private int auditingTotal;
        private int passTotal;

        /**
         * Unlike the other Parcel constructors in this file, this one is public. It reads the four
         * counters in the order that writeToParcel writes them.
         */
        public ClueListTaskBean(Parcel in) {
            this.waitCommitTotal = in.readInt();
            this.failTotal = in.readInt();
            this.auditingTotal = in.readInt();
            this.passTotal = in.readInt();
        }

        public ClueListTaskBean() {
        }

        public int getWaitCommitTotal() {
            return waitCommitTotal;
        }

        @JSONField(name = "wait_commit_total")
        public void setWaitCommitTotal(int waitCommitTotal) {
            this.waitCommitTotal = waitCommitTotal;
        }

        public int getFailTotal() {
            return failTotal;
        }

        @JSONField(name = "fail_total")
        public void setFailTotal(int failTotal) {
            this.failTotal = failTotal;
        }

        public int getAuditingTotal() {
            return auditingTotal;
        }

        @JSONField(name = "auditing_total")
        public void setAuditingTotal(int auditingTotal) {
            this.auditingTotal = auditingTotal;
        }

        public int getPassTotal() {
            return passTotal;
        }

        @JSONField(name = "pass_total")
        public void setPassTotal(int passTotal) {
            this.passTotal = passTotal;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order waitCommitTotal, failTotal, auditingTotal, passTotal must match the Parcel
            // constructor above.
            dest.writeInt(this.waitCommitTotal);
            dest.writeInt(this.failTotal);
            dest.writeInt(this.auditingTotal);
            dest.writeInt(this.passTotal);
        }

        /**
         * readParcelable in the outer bean uses this CREATOR once it has matched the stored class
         * name.
         */
        public static final Parcelable.Creator<ClueListTaskBean> CREATOR = new Parcelable.Creator<ClueListTaskBean>() {
            @Override
            public ClueListTaskBean createFromParcel(Parcel source) {
                return new ClueListTaskBean(source);
            }

            @Override
            public ClueListTaskBean[] newArray(int size) {
                return new ClueListTaskBean[size];
            }
        };
    }

    /**
     * Represents one row of the list. Values such as price, acceptTime and failReason are kept as
     * raw JSON text and are never parsed, while area is a float and jobId and houseType are ints.
     */
    public static class ClueListItemBean extends BaseModel implements Parcelable {
        private int jobId;
        private String xqName;
        private String address;
        private int houseType;
        private String room;
        /**
         * The float goes through writeFloat and readFloat, so a fractional value from JSON such as
         * 89.5 survives parcelling; price, by contrast, is a String and keeps whatever text the
         * JSON held.
         */
        private float area;
        private String areaUnit;
        /**
         * This annotation sits on the field instead of the setter and maps the JSON key
         * floor_info.
         */
        @JSONField(name = "floor_info")
        private String floorInfo;
        private String price;
        private String priceUnit;
        private String acceptTime;
        private String failTime;
        private String lastTime;
        private String failReason;
        private String passTime;
        private String icon;
        /**
         * Parcelled with writeParcelable, so ButtonManagerBean is a Parcelable and the parcel
         * records its class name.
         */
        private ButtonManagerBean manage;

        public ClueListItemBean() {
        }

        public int getJobId() {
            return jobId;
        }

        @JSONField(name = "job_id")
        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        public String getXqName() {
            return xqName;
        }

        @JSONField(name = "xq_name")
        public void setXqName(String xqName) {
            this.xqName = xqName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getHouseType() {
            return houseType;
        }

        @JSONField(name = "house_type")
        public void setHouseType(int houseType) {
            this.houseType = houseType;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public float getArea() {
            return area;
        }

        public void setArea(float area) {
            this.area = area;
        }

        public String getAreaUnit() {
            return areaUnit;
        }

        @JSONField(name = "area_unit")
        public void setAreaUnit(String areaUnit) {
            this.areaUnit = areaUnit;
        }

        public String getFloorInfo() {
            return floorInfo;
        }

        public void setFloorInfo(String floorInfo) {
            this.floorInfo = floorInfo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        @JSONField(name = "price_unit")
        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        @JSONField(name = "accept_time")
        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getFailTime() {
            return failTime;
        }

        @JSONField(name = "fail_time")
        public void setFailTime(String failTime) {
            this.failTime = failTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        @JSONField(name = "last_time")
        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getFailReason() {
            return failReason;
        }

        @JSONField(name = "fail_reason")
        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getPassTime() {
            return passTime;
        }

        @JSONField(name = "pass_time")
        public void setPassTime(String passTime) {
            this.passTime = passTime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ButtonManagerBean getManage() {
            return manage;
        }

        public void setManage(ButtonManagerBean manage) {
            this.manage = manage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.jobId);
            dest.writeString(this.xqName);
            dest.writeString(this.address);
            dest.writeInt(this.houseType);
            dest.writeString(this.room);
            dest.writeFloat(this.area);
            dest.writeString(this.areaUnit);
            dest.writeString(this.floorInfo);
            dest.writeString(this.price);
            dest.writeString(this.priceUnit);
            dest.writeString(this.acceptTime);
            dest.writeString(this.failTime);
            dest.writeString(this.lastTime);
            dest.writeString(this.failReason);
            dest.writeString(this.passTime);
            dest.writeString(this.icon);
            dest.writeParcelable(this.manage, flags);
        }

        protected ClueListItemBean(Parcel in) {
            this.jobId = in.readInt();
            this.xqName = in.readString();
            this.address = in.readString();
            this.houseType = in.readInt();
            this.room = in.readString();
            this.area = in.readFloat();
            this.areaUnit = in.readString();
            this.floorInfo = in.readString();
            this.price = in.readString();
            this.priceUnit = in.readString();
            this.acceptTime = in.readString();
            this.failTime = in.readString();
            this.lastTime = in.readString();
            this.failReason = in.readString();
            this.passTime = in.readString();
            this.icon = in.readString();
            // Returns null when manage was null at write time.
            this.manage = in.readParcelable(ButtonManagerBean.class.getClassLoader());
        }

        /**
         * createTypedArrayList in the outer bean calls this CREATOR once for each row.
         */
        public static final Creator<ClueListItemBean> CREATOR = new Creator<ClueListItemBean>() {
            @Override
            public ClueListItemBean createFromParcel(Parcel source) {
                return new ClueListItemBean(source);
            }

            @Override
            public ClueListItemBean[] newArray(int size) {
                return new ClueListItemBean[size];
            }
        };
    }
}
