/*
 * Holds one page of push messages, a total count and a list of PushMsgBean, passed between
 * components as a Parcelable. Unlike the other message beans, it does not extend BaseModel.
 * writeToParcel writes the int and then the typed list. The private constructor, reached only
 * through CREATOR, reads them back in that order using PushMsgBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;

import java.util.ArrayList;

/**
 * Desc 消息列表
 */
public class HFTMessageListData implements Parcelable {

    /**
     * 消息列表总数
     */
    private int total;
    /**
     * 消息列表
     */
    private ArrayList<PushMsgBean> list;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<PushMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<PushMsgBean> list) {
        this.list = list;
    }

    /**
     * The list is rebuilt with PushMsgBean.CREATOR; if it was written as null,
     * createTypedArrayList returns null rather than an empty list.
     */
    private HFTMessageListData(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(PushMsgBean.CREATOR);
    }

    public HFTMessageListData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // For a null list, writeTypedList writes a length of -1, which the reading side turns back
        // into null.
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<HFTMessageListData> CREATOR = new Parcelable.Creator<HFTMessageListData>() {
        @Override
        public HFTMessageListData createFromParcel(Parcel source) {
            return new HFTMessageListData(source);
        }

        @Override
        public HFTMessageListData[] newArray(int size) {
            return new HFTMessageListData[size];
        }
    };
}
