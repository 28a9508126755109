/*
 * Models one page of shelved second-hand house listings as fastjson decodes it: paging counters on
 * the outer bean plus two lists of ListModel entries, each with a nested ShelvesStatusModel and
 * tag data. All three classes are Parcelable; the outer bean parcels only its five paging ints,
 * while ListModel parcels all its fields and hands its status object to ShelvesStatusModel's own
 * writeToParcel and CREATOR. Each parcel constructor must read in the exact order its
 * writeToParcel writes.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EsfShelvesListBean extends BaseModel implements Parcelable {
    public static final Creator<EsfShelvesListBean> CREATOR = new Creator<EsfShelvesListBean>() {
        @Override
        public EsfShelvesListBean createFromParcel(Parcel source) {
            return new EsfShelvesListBean(source);
        }

        @Override
        public EsfShelvesListBean[] newArray(int size) {
            return new EsfShelvesListBean[size];
        }
    };
    public int total;
    public int offset;
    @JSONField(name = "page_size")
    public int pageSize;
    @JSONField(name = "is_lastpage")
    public int isLastpage;
    @JSONField(name = "is_recommend")
    public int isRecommend;
    /**
     * add, list and recommend are not parcelled, so a copy rebuilt from a parcel has add at 0 and
     * both lists null.
     */
    public int add;

    public ArrayList<ListModel> list;
    public ArrayList<ListModel> recommend;


    public EsfShelvesListBean() {
    }

    /**
     * Reads back only the five ints that writeToParcel writes, in the same order; nothing else in
     * the bean is restored.
     */
    protected EsfShelvesListBean(Parcel in) {
        this.total = in.readInt();
        this.offset = in.readInt();
        this.pageSize = in.readInt();
        this.isLastpage = in.readInt();
        this.isRecommend = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.offset);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.isLastpage);
        dest.writeInt(this.isRecommend);
    }

    /**
     * One listing row; unlike the outer bean, it carries every one of its fields through a parcel
     * round trip.
     */
    public static class ListModel extends BaseModel implements Parcelable {

        public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
            @Override
            public ListModel createFromParcel(Parcel source) {
                return new ListModel(source);
            }

            @Override
            public ListModel[] newArray(int size) {
                return new ListModel[size];
            }
        };
        @JSONField(name = "shelves_id")
        public int shelvesId;
        @JSONField(name = "xq_id")
        public int xqId;
        @JSONField(name = "xq_name")
        public String xqName;
        @JSONField(name = "xq_address")
        public String xqAddress;
        @JSONField(name = "room_location")
        public String roomLocation;
        @JSONField(name = "housing_area")
        public String housingArea;
        public String layout;
        @JSONField(name = "current_floor")
        public String currentFloor;
        @JSONField(name = "total_floor")
        public int totalFloor;
        @JSONField(name = "total_price")
        public String totalPrice;
        @JSONField(name = "total_price_unit")
        public String totalPriceUnit;
        @JSONField(name = "unit_price")
        public String unitPrice;
        @JSONField(name = "unit_price_unit")
        public String unitPriceUnit;
        @JSONField(name = "area_id")
        public int areaId;
        @JSONField(name = "area_name")
        public String areaName;
        @JSONField(name = "block_id")
        public int blockId;
        @JSONField(name = "block_name")
        public String blockName;
        /**
         * Decoded from a nested JSON object into its own ShelvesStatusModel rather than into flat
         * fields.
         */
        @JSONField(name = "shelves_status")
        public ShelvesStatusModel shelvesStatus;
        public ArrayList<TagBean> tags;
        /**
         * Read back from a parcel by createStringArrayList, so it comes back as an ArrayList
         * whatever List type was written, and a null list stays null.
         */
        @JSONField(name = "tags_names")
        public List<String> tagsName;
        @JSONField(name = "tags_show")
        public int tagsShow;

        public ListModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcels an int id and then a name string, and its constructor reads them back in that
         * order.
         */
        public static class ShelvesStatusModel implements Parcelable {

            public static final Creator<ShelvesStatusModel> CREATOR = new Creator<ShelvesStatusModel>() {
                @Override
                public ShelvesStatusModel createFromParcel(Parcel source) {
                    return new ShelvesStatusModel(source);
                }

                @Override
                public ShelvesStatusModel[] newArray(int size) {
                    return new ShelvesStatusModel[size];
                }
            };
            @JSONField(name = "shelves_status_id")
            public int shelvesStatusId;
            @JSONField(name = "shelves_status_name")
            public String shelvesStatusName;

            public ShelvesStatusModel() {
            }

            protected ShelvesStatusModel(Parcel in) {
                this.shelvesStatusId = in.readInt();
                this.shelvesStatusName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.shelvesStatusId);
                dest.writeString(this.shelvesStatusName);
            }
        }

        /**
         * Appears before the constructor in the source, but it sets the order that
         * ListModel(Parcel) must follow, from shelvesId through tagsShow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.shelvesId);
            dest.writeInt(this.xqId);
            dest.writeString(this.xqName);
            dest.writeString(this.xqAddress);
            dest.writeString(this.roomLocation);
            dest.writeString(this.housingArea);
            dest.writeString(this.layout);
            dest.writeString(this.currentFloor);
            dest.writeInt(this.totalFloor);
            dest.writeString(this.totalPrice);
            dest.writeString(this.totalPriceUnit);
            dest.writeString(this.unitPrice);
            dest.writeString(this.unitPriceUnit);
            dest.writeInt(this.areaId);
            dest.writeString(this.areaName);
            dest.writeInt(this.blockId);
            dest.writeString(this.blockName);
            // writeParcelable records the class name ahead of the object's data, and a null status
            // is written as a marker that reads back as null.
            dest.writeParcelable(this.shelvesStatus, flags);
            dest.writeTypedList(this.tags);
            dest.writeStringList(this.tagsName);
            dest.writeInt(this.tagsShow);
        }

        protected ListModel(Parcel in) {
            this.shelvesId = in.readInt();
            this.xqId = in.readInt();
            this.xqName = in.readString();
            this.xqAddress = in.readString();
            this.roomLocation = in.readString();
            this.housingArea = in.readString();
            this.layout = in.readString();
            this.currentFloor = in.readString();
            this.totalFloor = in.readInt();
            this.totalPrice = in.readString();
            this.totalPriceUnit = in.readString();
            this.unitPrice = in.readString();
            this.unitPriceUnit = in.readString();
            this.areaId = in.readInt();
            this.areaName = in.readString();
            this.blockId = in.readInt();
            this.blockName = in.readString();
            // The ShelvesStatusModel class loader lets readParcelable resolve the class name that
            // writeParcelable recorded.
            this.shelvesStatus = in.readParcelable(ShelvesStatusModel.class.getClassLoader());
            this.tags = in.createTypedArrayList(TagBean.CREATOR);
            this.tagsName = in.createStringArrayList();
            this.tagsShow = in.readInt();
        }
    }
}
