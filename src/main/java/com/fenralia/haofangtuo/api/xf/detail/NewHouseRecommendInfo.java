/*
 * Wraps a single list of HftNewHouseListBean items and carries it across Parcels; the list is its
 * only state.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHouseRecommendInfo extends BaseModel implements Parcelable{

    private ArrayList<HftNewHouseListBean> list;

    public NewHouseRecommendInfo() {
    }

    /**
     * createTypedArrayList rebuilds each item through HftNewHouseListBean.CREATOR and returns null
     * when a null list was written. getList can therefore return null after unparcelling, as well
     * as before any setList.
     */
    protected NewHouseRecommendInfo(Parcel in) {
        list = in.createTypedArrayList(HftNewHouseListBean.CREATOR);
    }

    public static final Creator<NewHouseRecommendInfo> CREATOR = new Creator<NewHouseRecommendInfo>() {
        @Override
        public NewHouseRecommendInfo createFromParcel(Parcel in) {
            return new NewHouseRecommendInfo(in);
        }

        @Override
        public NewHouseRecommendInfo[] newArray(int size) {
            return new NewHouseRecommendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public ArrayList<HftNewHouseListBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftNewHouseListBean> list) {
        this.list = list;
    }
}
