/*
 * Holds one chosen set of filter ids (country, cities, budget, wuye, purpose) and passes it
 * between Android components as a Parcelable. fastjson binds the JSON keys through the field
 * annotations. The Parcel constructor reads the five values back in the order writeToParcel writes
 * them: int, String, then three ints. Any change to one of these two methods must be made in the
 * other.
 */
package com.fenralia.haofangtuo.api.foreignloupan;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 全球地产-选定意向model
 */
public class HftForeignSelectedIntentionBean extends BaseModel implements Parcelable {
    @JSONField(name = "country_id")
    private int countryId;
    /**
     * The city ids arrive as one String rather than a list, so any splitting happens outside this
     * class; the field stays null when the key is absent.
     */
    @JSONField(name = "city_ids")
    private String cityIds;
    @JSONField(name = "budget_id")
    private int budgetId;
    @JSONField(name = "wuye_id")
    private int wuyeId;
    @JSONField(name = "purpose_id")
    private int purposeId;

    /**
     * Must read the same types in the same order as writeToParcel; reading cityIds as an int here
     * would misalign budgetId, wuyeId and purposeId.
     */
    public HftForeignSelectedIntentionBean(Parcel in) {
        countryId = in.readInt();
        cityIds = in.readString();
        budgetId = in.readInt();
        wuyeId = in.readInt();
        purposeId = in.readInt();
    }

    /**
     * No-arg form: the ints start at 0 and cityIds null until set.
     */
    public HftForeignSelectedIntentionBean() {
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCityIds() {
        return cityIds;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public int getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(int budgetId) {
        this.budgetId = budgetId;
    }

    public int getWuyeId() {
        return wuyeId;
    }

    public void setWuyeId(int wuyeId) {
        this.wuyeId = wuyeId;
    }

    public int getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(int purposeId) {
        this.purposeId = purposeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countryId);
        dest.writeString(cityIds);
        dest.writeInt(budgetId);
        dest.writeInt(wuyeId);
        dest.writeInt(purposeId);
    }

    /**
     * Rebuilds instances through the public Parcel constructor; the Parcel framework finds this
     * field by the name CREATOR.
     */
    public static Creator<HftForeignSelectedIntentionBean> CREATOR = new Creator<HftForeignSelectedIntentionBean>() {
        @Override
        public HftForeignSelectedIntentionBean createFromParcel(Parcel source) {
            return new HftForeignSelectedIntentionBean(source);
        }

        @Override
        public HftForeignSelectedIntentionBean[] newArray(int size) {
            return new HftForeignSelectedIntentionBean[size];
        }
    };
}
