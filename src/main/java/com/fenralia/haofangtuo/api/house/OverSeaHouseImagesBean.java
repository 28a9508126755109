/*
 * Holds the picture block of an overseas property: a count taken from the total_num key and a list
 * of ImagesBean. It is sent across a Parcel as the pics field of OverSeaHouseDetailesBean.
 * writeToParcel writes totalNum and then the typed list, and the Parcel constructor reads them in
 * that order.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class OverSeaHouseImagesBean extends BaseModel implements Parcelable {
    @JSONField(name = "total_num")
    private int totalNum;
    /**
     * totalNum is stored on its own and is not derived from the size of this list.
     */
    private ArrayList<ImagesBean> list;

    public OverSeaHouseImagesBean() {}

    protected OverSeaHouseImagesBean(Parcel in) {
        totalNum = in.readInt();
        // createTypedArrayList builds each element with ImagesBean.CREATOR, and a null list
        // written by writeTypedList is read back as null.
        list = in.createTypedArrayList(ImagesBean.CREATOR);
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<ImagesBean> getList() {
        return list;
    }

    public void setList(ArrayList<ImagesBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OverSeaHouseImagesBean> CREATOR = new Creator<OverSeaHouseImagesBean>() {
        @Override
        public OverSeaHouseImagesBean createFromParcel(Parcel in) {
            return new OverSeaHouseImagesBean(in);
        }

        @Override
        public OverSeaHouseImagesBean[] newArray(int size) {
            return new OverSeaHouseImagesBean[size];
        }
    };
}
