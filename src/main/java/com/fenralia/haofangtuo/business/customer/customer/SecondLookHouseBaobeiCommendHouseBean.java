/*
 * Holds the recommended-house part of a second-hand viewing report, a total and a list of region
 * entries, mapped from recommend_total and recommend_list by fastjson. Both classes implement
 * Parcelable, but the outer bean writes only recommendTotal, so recommendList is null on any copy
 * rebuilt by its CREATOR. RecommendListBean parcels its region name and report house id in a fixed
 * order that its Parcel constructor reads back.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class SecondLookHouseBaobeiCommendHouseBean extends BaseModel implements Parcelable {

    /**
     * recommend_total : int
     * recommend_list : [{"region_name":"string","report_house_id":"int"}]
     */

    @JSONField(name = "recommend_total")
    private int recommendTotal;
    /**
     * Filled from the JSON array; stays on the parsed instance only, since writeToParcel leaves it
     * out.
     */
    @JSONField(name = "recommend_list")
    private List<RecommendListBean> recommendList;

    public SecondLookHouseBaobeiCommendHouseBean() {
    }

    /**
     * Reads just the single int that writeToParcel writes.
     */
    protected SecondLookHouseBaobeiCommendHouseBean(Parcel in) {
        recommendTotal = in.readInt();
    }

    public static final Creator<SecondLookHouseBaobeiCommendHouseBean> CREATOR = new Creator<SecondLookHouseBaobeiCommendHouseBean>() {
        @Override
        public SecondLookHouseBaobeiCommendHouseBean createFromParcel(Parcel in) {
            return new SecondLookHouseBaobeiCommendHouseBean(in);
        }

        @Override
        public SecondLookHouseBaobeiCommendHouseBean[] newArray(int size) {
            return new SecondLookHouseBaobeiCommendHouseBean[size];
        }
    };

    public int getRecommendTotal() {
        return recommendTotal;
    }

    public void setRecommendTotal(int recommendTotal) {
        this.recommendTotal = recommendTotal;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The only value written, so the Parcel constructor must consume exactly one int.
        parcel.writeInt(recommendTotal);
    }

    /**
     * Same two fields as SigingListBean in SecondLookHouseBaobeiBean, but without BaseModel or an
     * expand flag.
     */
    public static class RecommendListBean  implements Parcelable{
        /**
         * region_name : string
         * report_house_id : int
         */

        @JSONField(name = "region_name")
        private String regionName;
        @JSONField(name = "report_house_id")
        private int reportHouseId;

        public RecommendListBean() {
        }

        /**
         * Reads regionName then reportHouseId, mirroring writeToParcel below.
         */
        protected RecommendListBean(Parcel in) {
            regionName = in.readString();
            reportHouseId = in.readInt();
        }

        public static final Creator<RecommendListBean> CREATOR = new Creator<RecommendListBean>() {
            @Override
            public RecommendListBean createFromParcel(Parcel in) {
                return new RecommendListBean(in);
            }

            @Override
            public RecommendListBean[] newArray(int size) {
                return new RecommendListBean[size];
            }
        };

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getReportHouseId() {
            return reportHouseId;
        }

        public void setReportHouseId(int reportHouseId) {
            this.reportHouseId = reportHouseId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(regionName);
            parcel.writeInt(reportHouseId);
        }
    }
}
