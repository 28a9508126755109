/*
 * Wraps a complaint query result: a total count, a result string and a list of chat entries. JSON
 * fills it, and the Parcel form writes count, result and list in that order. Nothing here ties the
 * total to the list's size, so the two can differ.
 */
package com.fenralia.haofangtuo.api.complain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class ComplainResultBean extends BaseModel implements Parcelable {

    /**
     * Read from the JSON key "total" and not computed from list.
     */
    @JSONField(name = "total")
    int iTotalNum;
    String result;
    List<ComplainChatBean> list;

    public ComplainResultBean() {}

    protected ComplainResultBean(Parcel in) {
        iTotalNum = in.readInt();
        result = in.readString();
        // createTypedArrayList uses ComplainChatBean.CREATOR, matching writeTypedList, which
        // writes no class names. A null list is written as a -1 count and read back as null.
        list = in.createTypedArrayList(ComplainChatBean.CREATOR);
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ComplainChatBean> getList() {
        return list;
    }

    public void setList(List<ComplainChatBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTotalNum);
        dest.writeString(result);
        dest.writeTypedList(list);
    }

    public static final Creator<ComplainResultBean> CREATOR = new Creator<ComplainResultBean>() {
        @Override
        public ComplainResultBean createFromParcel(Parcel in) {
            return new ComplainResultBean(in);
        }

        @Override
        public ComplainResultBean[] newArray(int size) {
            return new ComplainResultBean[size];
        }
    };
}
