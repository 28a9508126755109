/*
 * Holds a total and a list of monthly summary rows. It can be parceled along with its rows through
 * RecommendsSummaryInfo.CREATOR. Neither field carries a JSON annotation.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/*
 * 推荐汇总
 * */
public class RecommendsSummaryData extends BaseBean implements Parcelable {
    private int total;
    private ArrayList<RecommendsSummaryInfo> list;

    public RecommendsSummaryData() {
    }


    /**
     * Reads total and then the list, mirroring writeToParcel. A null list written by
     * writeTypedList comes back as null, not as an empty list.
     */
    protected RecommendsSummaryData(Parcel in) {
        total = in.readInt();
        list = in.createTypedArrayList(RecommendsSummaryInfo.CREATOR);
    }

    public static final Creator<RecommendsSummaryData> CREATOR = new Creator<RecommendsSummaryData>() {
        @Override
        public RecommendsSummaryData createFromParcel(Parcel in) {
            return new RecommendsSummaryData(in);
        }

        @Override
        public RecommendsSummaryData[] newArray(int size) {
            return new RecommendsSummaryData[size];
        }
    };

    public ArrayList<RecommendsSummaryInfo> getList() {
        return list;
    }

    public void setList(ArrayList<RecommendsSummaryInfo> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total must stay ahead of the list, because the constructor reads the int first.
        dest.writeInt(total);
        dest.writeTypedList(list);
    }
}
