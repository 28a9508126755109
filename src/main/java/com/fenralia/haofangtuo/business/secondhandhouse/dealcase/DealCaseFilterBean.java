/*
 * Holds filter options parsed from JSON with fastjson: search fields, order statuses, grouped
 * filters and sort choices. @JSONField maps the snake_case keys to fields. DealCaseFilterBean,
 * FiltersBean and GroupItemBean are Parcelable, so the bean can travel in a Bundle or Intent. The
 * outer bean writes and reads its fields in the same fixed order.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DealCaseFilterBean extends BaseModel implements Parcelable{
    @JSONField(name = "search_list")
    private ArrayList<BaseFilterItem> searchList;
    @JSONField(name = "order_status")
    private ArrayList<BaseFilterItem> orderStatus;
    /**
     * Nested groups of filters; see FiltersBean.
     */
    private FiltersBean filters;
    private ArrayList<BaseFilterItem> sort;

    public ArrayList<BaseFilterItem> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(ArrayList<BaseFilterItem> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ArrayList<BaseFilterItem> getSearchList() {
        return searchList;
    }

    public void setSearchList(ArrayList<BaseFilterItem> searchList) {
        this.searchList = searchList;
    }

    public FiltersBean getFilters() {
        return filters;
    }

    public void setFilters(FiltersBean filters) {
        this.filters = filters;
    }

    public ArrayList<BaseFilterItem> getSort() {
        return sort;
    }

    public void setSort(ArrayList<BaseFilterItem> sort) {
        this.sort = sort;
    }

    public DealCaseFilterBean() {

    }

    /**
     * Must read in the same order writeToParcel writes: filters, then searchList, orderStatus and
     * sort. Changing one side without the other would put lists in the wrong fields.
     */
    protected DealCaseFilterBean(Parcel in) {
        filters = in.readParcelable(FiltersBean.class.getClassLoader());
        searchList = in.createTypedArrayList(BaseFilterItem.CREATOR);
        orderStatus = in.createTypedArrayList(BaseFilterItem.CREATOR);
        sort = in.createTypedArrayList(BaseFilterItem.CREATOR);
    }


    /**
     * Parcelable requires this static CREATOR to rebuild the bean from a Parcel.
     */
    public static final Creator<DealCaseFilterBean> CREATOR = new Creator<DealCaseFilterBean>() {
        @Override
        public DealCaseFilterBean createFromParcel(Parcel in) {
            return new DealCaseFilterBean(in);
        }

        @Override
        public DealCaseFilterBean[] newArray(int size) {
            return new DealCaseFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class, which the constructor reads back using
        // FiltersBean's class loader.
        dest.writeParcelable(filters, flags);
        // writeTypedList accepts null, and createTypedArrayList then returns null, so a missing
        // list stays null after the round trip.
        dest.writeTypedList(searchList);
        dest.writeTypedList(orderStatus);
        dest.writeTypedList(sort);
    }


    /**
     * Groups filters under the JSON keys "mine", "tag" and "create_time".
     */
    public static class FiltersBean extends BaseModel implements Parcelable {
        private GroupItemBean mine;
        private GroupItemBean tag;
        @JSONField(name = "create_time")
        private GroupItemBean createTime;

        public FiltersBean() {
        }

        protected FiltersBean(Parcel in) {
        }

        public static final Creator<FiltersBean> CREATOR = new Creator<FiltersBean>() {
            @Override
            public FiltersBean createFromParcel(Parcel in) {
                return new FiltersBean(in);
            }

            @Override
            public FiltersBean[] newArray(int size) {
                return new FiltersBean[size];
            }
        };

        public GroupItemBean getMine() {
            return mine;
        }

        public void setMine(GroupItemBean mine) {
            this.mine = mine;
        }

        public GroupItemBean getTag() {
            return tag;
        }

        public void setTag(GroupItemBean tag) {
            this.tag = tag;
        }


        public GroupItemBean getCreateTime() {
            return createTime;
        }

        public void setCreateTime(GroupItemBean createTime) {
            this.createTime = createTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }


    /**
     * One filter group: a numeric id, a display value and its list of options.
     */
    public static class GroupItemBean extends BaseModel implements Parcelable{
       private int id;
       private String value;
       private List<BaseFilterItem> list;

        public GroupItemBean() {
        }

        /**
         * Reads id, value and list in the same order writeToParcel writes them.
         */
        protected GroupItemBean(Parcel in) {
            id = in.readInt();
            value = in.readString();
            list = in.createTypedArrayList(BaseFilterItem.CREATOR);
        }

        public static final Creator<GroupItemBean> CREATOR = new Creator<GroupItemBean>() {
            @Override
            public GroupItemBean createFromParcel(Parcel in) {
                return new GroupItemBean(in);
            }

            @Override
            public GroupItemBean[] newArray(int size) {
                return new GroupItemBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<BaseFilterItem> getList() {
            return list;
        }

        public void setList(List<BaseFilterItem> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must stay in step with the Parcel constructor above.
            dest.writeInt(id);
            dest.writeString(value);
            dest.writeTypedList(list);
        }
    }


}
