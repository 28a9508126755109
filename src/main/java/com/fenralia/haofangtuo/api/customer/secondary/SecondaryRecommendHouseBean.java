/*
 * Holds one recommended house: its region name, its report house ID, the flow steps of its report
 * and an expand flag. fastjson maps region_name, report_house_id and flow_list onto the fields.
 * Only regionName and reportHouseId are written to the Parcel, so a copy rebuilt through CREATOR
 * has flowList null and isExpand false. SecondaryRecommendHouseData parcels lists of this bean.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondaryRecommendHouseBean extends BaseModel implements Parcelable {
    @JSONField(name = "region_name")
    protected String regionName;
    @JSONField(name = "report_house_id")
    protected int reportHouseId;

    @JSONField(name = "flow_list")
    private ArrayList<SecondaryRecHouseReportRecorderBean> flowList;

    /**
     * Not mapped by an annotation and not parcelled; it changes only through setExpand and
     * defaults to false.
     */
    private boolean isExpand;

    public SecondaryRecommendHouseBean(){}

    /**
     * Reads only regionName and then reportHouseId, the two values writeToParcel writes, in that
     * order.
     */
    private SecondaryRecommendHouseBean(Parcel in) {
        regionName = in.readString();
        reportHouseId = in.readInt();
    }

    public static final Creator<SecondaryRecommendHouseBean> CREATOR = new Creator<SecondaryRecommendHouseBean>() {
        @Override
        public SecondaryRecommendHouseBean createFromParcel(Parcel in) {
            return new SecondaryRecommendHouseBean(in);
        }

        @Override
        public SecondaryRecommendHouseBean[] newArray(int size) {
            return new SecondaryRecommendHouseBean[size];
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

    public ArrayList<SecondaryRecHouseReportRecorderBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(ArrayList<SecondaryRecHouseReportRecorderBean> flowList) {
        this.flowList = flowList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two values; writing flowList or isExpand here would need the matching read added to
     * the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionName);
        dest.writeInt(reportHouseId);
    }
}
