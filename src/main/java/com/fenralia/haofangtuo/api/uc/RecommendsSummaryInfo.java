/*
 * Holds one month's summary row: the month string and three integer counts. It parcels one string
 * followed by three ints. The Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.fenralia.haofangtuo.api.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/*
* 推荐信息汇总
* */
public class RecommendsSummaryInfo extends BaseBean implements Parcelable {
    private String month;
    private int recommendsAmount;
    private int pubHouses;
    private int dealHouses;

    public RecommendsSummaryInfo() {
    }

    /**
     * Reads month, recommendsAmount, pubHouses and dealHouses. Swapping two int reads would not
     * fail but would silently exchange values: pubHouses 3 and dealHouses 1 would come back as 1
     * and 3.
     */
    protected RecommendsSummaryInfo(Parcel in) {
        month = in.readString();
        recommendsAmount = in.readInt();
        pubHouses = in.readInt();
        dealHouses = in.readInt();
    }

    /**
     * RecommendsSummaryData's createTypedArrayList calls this to rebuild each row of its list.
     */
    public static final Creator<RecommendsSummaryInfo> CREATOR = new Creator<RecommendsSummaryInfo>() {
        @Override
        public RecommendsSummaryInfo createFromParcel(Parcel in) {
            return new RecommendsSummaryInfo(in);
        }

        @Override
        public RecommendsSummaryInfo[] newArray(int size) {
            return new RecommendsSummaryInfo[size];
        }
    };

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getRecommendsAmount() {
        return recommendsAmount;
    }

    public void setRecommendsAmount(int recommendsAmount) {
        this.recommendsAmount = recommendsAmount;
    }

    public int getPubHouses() {
        return pubHouses;
    }

    public void setPubHouses(int pubHouses) {
        this.pubHouses = pubHouses;
    }

    public int getDealHouses() {
        return dealHouses;
    }

    public void setDealHouses(int dealHouses) {
        this.dealHouses = dealHouses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeInt(recommendsAmount);
        dest.writeInt(pubHouses);
        dest.writeInt(dealHouses);
    }
}
