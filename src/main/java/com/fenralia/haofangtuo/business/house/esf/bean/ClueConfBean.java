/*
 * Groups two sets of int settings read from JSON, one under the key suspect and one under leads,
 * each held in its own nested Parcelable bean. Fastjson sets the outer fields through the plain
 * setters, so the keys are the property names, while the nested beans rename some keys with
 * JSONField on their setters. When parcelled, the outer bean writes each nested bean with
 * writeParcelable, which records the class name and then calls that bean's own writeToParcel. The
 * constructor reads them back in the same order, using each nested class's loader.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ClueConfBean extends BaseModel implements Parcelable {

    /**
     * Null when the JSON has no suspect object; writeParcelable and readParcelable carry that null
     * through the parcel.
     */
    private ClueConfSupportBean suspect;
    private ClueConfLeadsBean leads;

    public ClueConfBean() {
    }

    public ClueConfSupportBean getSuspect() {
        return suspect;
    }

    public void setSuspect(ClueConfSupportBean suspect) {
        this.suspect = suspect;
    }

    public ClueConfLeadsBean getLeads() {
        return leads;
    }

    public void setLeads(ClueConfLeadsBean leads) {
        this.leads = leads;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // suspect must be written before leads because the Parcel constructor reads them in that
        // order; swapping one side would put a bean of the wrong class into each field and fail at
        // the cast.
        dest.writeParcelable(this.suspect, flags);
        dest.writeParcelable(this.leads, flags);
    }

    protected ClueConfBean(Parcel in) {
        // The class loader lets readParcelable find the nested class by the name that
        // writeParcelable stored.
        this.suspect = in.readParcelable(ClueConfSupportBean.class.getClassLoader());
        this.leads = in.readParcelable(ClueConfLeadsBean.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by reflection when rebuilding the bean from a
     * parcel, so it must stay public static final.
     */
    public static final Parcelable.Creator<ClueConfBean> CREATOR = new Parcelable.Creator<ClueConfBean>() {
        @Override
        public ClueConfBean createFromParcel(Parcel source) {
            return new ClueConfBean(source);
        }

        @Override
        public ClueConfBean[] newArray(int size) {
            return new ClueConfBean[size];
        }
    };

    /**
     * Holds four int values for the leads entry, keyed in JSON as area, price, owner_name and
     * owner_phone.
     */
    public static class ClueConfLeadsBean extends BaseModel implements Parcelable {
        /**
         * Each value stays 0 when its key is absent from the JSON, because Java int fields default
         * to 0.
         */
        private int area;
        private int ownerName;
        private int price;
        private int ownerPhone;

        public ClueConfLeadsBean() {
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOwnerName() {
            return ownerName;
        }

        @JSONField(name = "owner_name")
        public void setOwnerName(int ownerName) {
            this.ownerName = ownerName;
        }

        public int getOwnerPhone() {
            return ownerPhone;
        }

        @JSONField(name = "owner_phone")
        public void setOwnerPhone(int ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.area);
            dest.writeInt(this.price);
            dest.writeInt(this.ownerName);
            dest.writeInt(this.ownerPhone);
        }

        protected ClueConfLeadsBean(Parcel in) {
            this.area = in.readInt();
            this.price = in.readInt();
            this.ownerName = in.readInt();
            this.ownerPhone = in.readInt();
        }

        /**
         * readParcelable in the outer bean reaches this CREATOR after matching the class name
         * stored in the parcel.
         */
        public static final Parcelable.Creator<ClueConfLeadsBean> CREATOR = new Parcelable.Creator<ClueConfLeadsBean>() {
            @Override
            public ClueConfLeadsBean createFromParcel(Parcel source) {
                return new ClueConfLeadsBean(source);
            }

            @Override
            public ClueConfLeadsBean[] newArray(int size) {
                return new ClueConfLeadsBean[size];
            }
        };
    }

    /**
     * Holds eight int values for the suspect entry. The xq_id, build_no, unit_no and room_no keys
     * are snake_case, but ownerName and ownerPhone are read under their camelCase names, unlike
     * the owner_name and owner_phone keys in ClueConfLeadsBean.
     */
    public static class ClueConfSupportBean extends BaseModel implements Parcelable {
        private int xqId;
        private int buildNo;
        private int unitNo;
        private int roomNo;
        private int area;
        private int price;
        private int ownerName;
        private int ownerPhone;

        public ClueConfSupportBean() {
        }

        public int getXqId() {
            return xqId;
        }

        @JSONField(name = "xq_id")
        public void setXqId(int xqId) {
            this.xqId = xqId;
        }

        public int getBuildNo() {
            return buildNo;
        }

        @JSONField(name = "build_no")
        public void setBuildNo(int buildNo) {
            this.buildNo = buildNo;
        }

        public int getUnitNo() {
            return unitNo;
        }

        @JSONField(name = "unit_no")
        public void setUnitNo(int unitNo) {
            this.unitNo = unitNo;
        }

        public int getRoomNo() {
            return roomNo;
        }

        @JSONField(name = "room_no")
        public void setRoomNo(int roomNo) {
            this.roomNo = roomNo;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOwnerName() {
            return ownerName;
        }

        @JSONField(name = "ownerName")
        public void setOwnerName(int ownerName) {
            this.ownerName = ownerName;
        }

        public int getOwnerPhone() {
            return ownerPhone;
        }

        @JSONField(name = "ownerPhone")
        public void setOwnerPhone(int ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.xqId);
            dest.writeInt(this.buildNo);
            dest.writeInt(this.unitNo);
            dest.writeInt(this.roomNo);
            dest.writeInt(this.area);
            dest.writeInt(this.price);
            dest.writeInt(this.ownerName);
            dest.writeInt(this.ownerPhone);
        }

        protected ClueConfSupportBean(Parcel in) {
            this.xqId = in.readInt();
            this.buildNo = in.readInt();
            this.unitNo = in.readInt();
            this.roomNo = in.readInt();
            this.area = in.readInt();
            this.price = in.readInt();
            this.ownerName = in.readInt();
            this.ownerPhone = in.readInt();
        }

        public static final Parcelable.Creator<ClueConfSupportBean> CREATOR = new Parcelable.Creator<ClueConfSupportBean>() {
            @Override
            public ClueConfSupportBean createFromParcel(Parcel source) {
                return new ClueConfSupportBean(source);
            }

            @Override
            public ClueConfSupportBean[] newArray(int size) {
                return new ClueConfSupportBean[size];
            }
        };
    }
}
