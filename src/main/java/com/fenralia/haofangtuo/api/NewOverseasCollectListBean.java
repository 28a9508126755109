/*
 * Wraps one list of collected overseas items together with the total count the server reports
 * under total_num. Parcelling writes the typed list first and the count second. The parcel
 * constructor reads them back in that order, using the item class's own CREATOR to rebuild each
 * element.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewOverseasCollectListBean extends BaseModel implements Parcelable {

    /**
     * createTypedArrayList returns null when writeTypedList was given a null list. A bean with no
     * list therefore comes back with a null list, not an empty one.
     */
    protected NewOverseasCollectListBean(Parcel in) {
        list = in.createTypedArrayList(NewOverseasCollectBean.CREATOR);
        totalNum = in.readInt();
    }

    public NewOverseasCollectListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(this.totalNum);
    }

    public static final Parcelable.Creator<NewOverseasCollectListBean> CREATOR = new Creator<NewOverseasCollectListBean>() {
        @Override
        public NewOverseasCollectListBean createFromParcel(Parcel source) {
            return new NewOverseasCollectListBean(source);
        }

        @Override
        public NewOverseasCollectListBean[] newArray(int size) {
            return new NewOverseasCollectListBean[size];
        }
    };

    private ArrayList<NewOverseasCollectBean> list;

    public ArrayList<NewOverseasCollectBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewOverseasCollectBean> list) {
        this.list = list;
    }

    @JSONField(name = "total_num")
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
