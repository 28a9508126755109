/*
 * Holds one page of house list results: the counters total, offset, page_size and is_lastpage,
 * plus the items of that page as EsfHouseListItemBean objects. The keys without annotations,
 * namely total, offset and list, are matched by field name. The Parcel copies the four ints and
 * then the typed list, always in that order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class EsfHouseListBean extends BaseModel implements Parcelable {

    private int total;
    private int offset;
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * The flag is kept as an int straight from the JSON, and no meaning is attached to its values
     * in this class.
     */
    @JSONField(name = "is_lastpage")
    private int isLastpage;
    private ArrayList<EsfHouseListItemBean> list;

    public EsfHouseListBean() {
    }

    /**
     * Reads four ints and then the list, matching writeToParcel. The list is rebuilt with
     * EsfHouseListItemBean.CREATOR and comes back null if null was written.
     */
    protected EsfHouseListBean(Parcel in) {
        total = in.readInt();
        offset = in.readInt();
        pageSize = in.readInt();
        isLastpage = in.readInt();
        list = in.createTypedArrayList(EsfHouseListItemBean.CREATOR);
    }

    public static final Creator<EsfHouseListBean> CREATOR = new Creator<EsfHouseListBean>() {
        @Override
        public EsfHouseListBean createFromParcel(Parcel in) {
            return new EsfHouseListBean(in);
        }

        @Override
        public EsfHouseListBean[] newArray(int size) {
            return new EsfHouseListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(offset);
        dest.writeInt(pageSize);
        dest.writeInt(isLastpage);
        // writeTypedList stores each item's data without its class name, so the reader relies on
        // EsfHouseListItemBean.CREATOR, and this write must stay after the four ints.
        dest.writeTypedList(list);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsLastpage() {
        return isLastpage;
    }

    public void setIsLastpage(int isLastpage) {
        this.isLastpage = isLastpage;
    }

    /**
     * Returns the live list rather than a copy, so callers appending a further page modify this
     * object directly.
     */
    public ArrayList<EsfHouseListItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<EsfHouseListItemBean> list) {
        this.list = list;
    }


}
