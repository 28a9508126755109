package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class EsfTodoListBean extends BaseModel implements Parcelable {


    private int offset;
    private int page_size;
    private int total;
    /**
     * Stored as an int, not a boolean, and passed through unchanged; this class gives its values
     * no meaning.
     */
    private int is_lastpage;
    private List<TodoListBean> list;

    public EsfTodoListBean() {
    }


    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIs_lastpage() {
        return is_lastpage;
    }

    public void setIs_lastpage(int is_lastpage) {
        this.is_lastpage = is_lastpage;
    }

    public List<TodoListBean> getList() {
        return list;
    }

    public void setList(List<TodoListBean> list) {
        this.list = list;
    }

    /**
     * The four readInt calls must stay in writeToParcel's order, since the Parcel stores bare ints
     * with no names. A list written as null comes back null rather than empty.
     */
    protected EsfTodoListBean(Parcel in) {
        offset = in.readInt();
        page_size = in.readInt();
        total = in.readInt();
        is_lastpage = in.readInt();
        list = in.createTypedArrayList(TodoListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.offset);
        dest.writeInt(this.page_size);
        dest.writeInt(this.total);
        dest.writeInt(this.is_lastpage);
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EsfTodoListBean> CREATOR = new Creator<EsfTodoListBean>() {
        @Override
        public EsfTodoListBean createFromParcel(Parcel source) {
            return new EsfTodoListBean(source);
        }

        @Override
        public EsfTodoListBean[] newArray(int size) {
            return new EsfTodoListBean[size];
        }
    };
}
