/*
 * Carries four integer values between JSON and Android parcels: a city id, a minimum and maximum
 * total price, and a layout type. fastjson maps the two price fields and the layout field from
 * snake_case keys, while cityid keeps its own name. The Parcel constructor and writeToParcel
 * handle the four ints in one fixed order, so they must be edited together.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class MatchLoupanParamBean extends BaseModel implements Parcelable {

    private int cityid;
    /**
     * All four fields are primitive ints. A key missing from the JSON leaves 0, so callers see 0
     * both for an unset value and for a real zero.
     */
    @JSONField(name = "min_total_price")
    private int minTotalPrice;
    @JSONField(name = "max_total_price")
    private int maxTotalPrice;
    @JSONField(name = "layout_type")
    private int layoutType;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getMinTotalPrice() {
        return minTotalPrice;
    }

    public void setMinTotalPrice(int minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

    public int getMaxTotalPrice() {
        return maxTotalPrice;
    }

    public void setMaxTotalPrice(int maxTotalPrice) {
        this.maxTotalPrice = maxTotalPrice;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public MatchLoupanParamBean() {

    }

    /**
     * Reads cityid, minimum, maximum and layout, the same order writeToParcel uses. Swapping two
     * lines would silently exchange those values.
     */
    protected MatchLoupanParamBean(Parcel in) {
        cityid = in.readInt();
        minTotalPrice = in.readInt();
        maxTotalPrice = in.readInt();
        layoutType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityid);
        dest.writeInt(minTotalPrice);
        dest.writeInt(maxTotalPrice);
        dest.writeInt(layoutType);
    }

    /**
     * Android resolves this field by name, and each instance it builds goes through the Parcel
     * constructor.
     */
    public static final Creator<MatchLoupanParamBean> CREATOR = new Creator<MatchLoupanParamBean>() {

        @Override
        public MatchLoupanParamBean createFromParcel(Parcel in) {
            return new MatchLoupanParamBean(in);
        }

        @Override
        public MatchLoupanParamBean[] newArray(int size) {
            return new MatchLoupanParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
