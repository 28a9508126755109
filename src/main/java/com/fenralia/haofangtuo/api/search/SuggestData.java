/*
 * Carries the suggestion results of a search, a total count and a list of HousingEstateBean
 * entries, passed between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.api.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 联想搜索结果
 */
public class SuggestData extends BaseModel implements Parcelable {
    private int total;
    private ArrayList<HousingEstateBean> list;

    public SuggestData() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<HousingEstateBean> getList() {
        return list;
    }

    public void setList(ArrayList<HousingEstateBean> list) {
        this.list = list;
    }

    /**
     * Reads the list before total, the reverse of the field declarations, because writeToParcel
     * writes them in that order. Both sides must change together.
     */
    protected SuggestData(Parcel in) {
        list = in.createTypedArrayList(HousingEstateBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<SuggestData> CREATOR = new Creator<SuggestData>() {
        @Override
        public SuggestData createFromParcel(Parcel in) {
            return new SuggestData(in);
        }

        @Override
        public SuggestData[] newArray(int size) {
            return new SuggestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(list);
        dest.writeInt(total);
    }
}
