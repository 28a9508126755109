/*
 * Describes a tree of filter options whose top object holds area, status, filter and sort. Area
 * and filter each carry an id, a name and a children object that groups three FilterBean values.
 * Every level implements Parcelable the same way: writeToParcel writes its fields in declaration
 * order, each nested object through writeParcelable. A protected constructor, called from that
 * level's CREATOR, reads the fields back in the same order, so the whole tree is rebuilt
 * recursively when the outer object is unparcelled. Fields are public and have no accessors.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.filter2.FilterView.FilterBean;

/**
 * 二手房列表筛选条件的bean类
 */

public class EsfListFiltersBean extends BaseModel implements Parcelable{

    /**
     * Each of the four top-level parts may be null; writeParcelable then stores a null marker, and
     * the constructor restores null.
     */
    public AreaModel area;

    public FilterBean status;

    public FilterModel filter;

    public FilterBean sort;

    /**
     * An id and a name plus the children object. The id is a plain int, so an unset id is 0 both
     * before writing and after reading.
     */
    public static class AreaModel extends BaseModel implements Parcelable{
        public int id;

        public String name;

        public AreaChildrenModel children;

        /**
         * Groups the near, region and subway options under an area; it has no id or name of its
         * own.
         */
        public static class AreaChildrenModel extends BaseModel implements Parcelable{

            public FilterBean near;

            public FilterBean region;

            public FilterBean subway;

            public AreaChildrenModel() {
            }

            /**
             * The read order near, region, subway must mirror writeToParcel below. A mismatch
             * would silently assign one option to another field, since all three have the same
             * type.
             */
            protected AreaChildrenModel(Parcel in) {
                // FilterBean's class loader lets the Parcel load the class whose name was written
                // ahead of each object.
                near = in.readParcelable(FilterBean.class.getClassLoader());
                region = in.readParcelable(FilterBean.class.getClassLoader());
                subway = in.readParcelable(FilterBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(near, flags);
                dest.writeParcelable(region, flags);
                dest.writeParcelable(subway, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AreaChildrenModel> CREATOR = new Creator<AreaChildrenModel>() {
                @Override
                public AreaChildrenModel createFromParcel(Parcel in) {
                    return new AreaChildrenModel(in);
                }

                @Override
                public AreaChildrenModel[] newArray(int size) {
                    return new AreaChildrenModel[size];
                }
            };
        }

        public AreaModel() {
        }

        /**
         * Reads an int, then a string, then the children object, the same sequence as
         * writeToParcel. Reading children before name would misinterpret the bytes.
         */
        protected AreaModel(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // This runs AreaChildrenModel's own parcel constructor through its CREATOR, so nested
            // levels unpack recursively.
            children = in.readParcelable(AreaChildrenModel.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeParcelable(children, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AreaModel> CREATOR = new Creator<AreaModel>() {
            @Override
            public AreaModel createFromParcel(Parcel in) {
                return new AreaModel(in);
            }

            @Override
            public AreaModel[] newArray(int size) {
                return new AreaModel[size];
            }
        };
    }

    /**
     * Same shape as AreaModel (an id, a name and a children object), but its children hold the
     * layout, onlineTime and tags options.
     */
    public static class FilterModel extends BaseModel implements Parcelable{

        public int id;

        public String name;

        public FilterChildrenModel children;

        public static class FilterChildrenModel extends BaseModel implements Parcelable{

            public FilterBean layout;

            /**
             * Binds this field to the JSON key online_time for fastjson, because its Java name
             * differs; the neighbouring fields map by their own names.
             */
            @JSONField(name = "online_time")
            public FilterBean onlineTime;

            public FilterBean tags;

            public FilterChildrenModel() {
            }

            /**
             * Writes layout, onlineTime and tags in that order. The constructor just below reads
             * them in the same order, so both must change together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(layout, flags);
                dest.writeParcelable(onlineTime, flags);
                dest.writeParcelable(tags, flags);
            }

            protected FilterChildrenModel(Parcel in) {
                layout = in.readParcelable(FilterBean.class.getClassLoader());
                onlineTime = in.readParcelable(FilterBean.class.getClassLoader());
                tags = in.readParcelable(FilterBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FilterChildrenModel> CREATOR = new Creator<FilterChildrenModel>() {
                @Override
                public FilterChildrenModel createFromParcel(Parcel in) {
                    return new FilterChildrenModel(in);
                }

                @Override
                public FilterChildrenModel[] newArray(int size) {
                    return new FilterChildrenModel[size];
                }
            };
        }

        public FilterModel() {
        }

        /**
         * Mirrors writeToParcel: the int id first, then name, then children, which is rebuilt
         * through FilterChildrenModel.CREATOR.
         */
        protected FilterModel(Parcel in) {
            id = in.readInt();
            name = in.readString();
            children = in.readParcelable(FilterChildrenModel.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeParcelable(children, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
            @Override
            public FilterModel createFromParcel(Parcel in) {
                return new FilterModel(in);
            }

            @Override
            public FilterModel[] newArray(int size) {
                return new FilterModel[size];
            }
        };
    }

    /**
     * All four parts start null.
     */
    public EsfListFiltersBean() {
    }

    /**
     * The order area, status, filter, sort matches writeToParcel. Each readParcelable runs the
     * nested CREATOR, so a whole filter tree comes back in one call.
     */
    protected EsfListFiltersBean(Parcel in) {
        area = in.readParcelable(AreaModel.class.getClassLoader());
        status = in.readParcelable(FilterBean.class.getClassLoader());
        filter = in.readParcelable(FilterModel.class.getClassLoader());
        sort = in.readParcelable(FilterBean.class.getClassLoader());
    }

    /**
     * flags are passed down to each nested object, so all levels share the same write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(area, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(filter, flags);
        dest.writeParcelable(sort, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Entry point Android uses when an EsfListFiltersBean is read from a Parcel, such as an Intent
     * extra.
     */
    public static final Creator<EsfListFiltersBean> CREATOR = new Creator<EsfListFiltersBean>() {
        @Override
        public EsfListFiltersBean createFromParcel(Parcel in) {
            return new EsfListFiltersBean(in);
        }

        @Override
        public EsfListFiltersBean[] newArray(int size) {
            return new EsfListFiltersBean[size];
        }
    };
}
