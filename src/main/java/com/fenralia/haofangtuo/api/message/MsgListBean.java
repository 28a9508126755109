/*
 * Holds one page of messages, a total count and a list of MsgCListBean, as a Parcelable.
 * writeToParcel writes the int and then the typed list. The protected constructor, called through
 * CREATOR, reads the int first and then rebuilds the list with MsgCListBean.CREATOR. The total is
 * a separate field and is not derived from the list's size.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * @Description:消息列表
 */
public class MsgListBean extends BaseModel implements Parcelable {

    /**
     * 消息总条数
     */
    private int total;
    /**
     * 消息列表集合
     */
    private List<MsgCListBean> list;

    public MsgListBean(){}
    /**
     * The read order, total and then list, must match the write order below, or the list would
     * start from the wrong bytes.
     */
    protected MsgListBean(Parcel in){
        this.total = in.readInt();
        this.list = in.createTypedArrayList(MsgCListBean.CREATOR);
    }
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MsgCListBean> getList() {
        return list;
    }

    public void setList(List<MsgCListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // The list is written after the total; a null list is recorded as length -1 and is read
        // back as null.
        dest.writeTypedList(list);
    }
    public static final Creator<MsgListBean> CREATOR = new Creator<MsgListBean>() {

        @Override
        public MsgListBean createFromParcel(Parcel p) {
            return new MsgListBean(p);
        }

        @Override
        public MsgListBean[] newArray(int size) {
            return new MsgListBean[size];
        }
    };
}
