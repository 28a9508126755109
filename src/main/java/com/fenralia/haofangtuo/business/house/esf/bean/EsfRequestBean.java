/*
 * Carries the filter and paging values for a second-hand house search, serialised by fastjson
 * under @JSONField keys and passed between Android components as a Parcelable. The parcel order is
 * set by writeToParcel and mirrored by the parcel constructor, not by the order of the field
 * declarations: pageSize and isRecommend are declared early but are written last. A field added to
 * one side must be added at the same position on the other.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EsfRequestBean extends BaseModel implements Parcelable {
    public static final Creator<EsfRequestBean> CREATOR = new Creator<EsfRequestBean>() {
        @Override
        public EsfRequestBean createFromParcel(Parcel source) {
            return new EsfRequestBean(source);
        }

        @Override
        public EsfRequestBean[] newArray(int size) {
            return new EsfRequestBean[size];
        }
    };

    /**
     * Int filters stay at 0 until set, and fastjson sends that 0 like any other value.
     */
    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "xq_name")
    private String xqName;
    @JSONField(name = "xq_ids")
    private String xqIds;
    @JSONField(name = "area_id")
    private int areaId;
    @JSONField(name = "block_ids")
    private String blockIds;
    @JSONField(name = "total_price_id")
    private int totalPriceId;
    @JSONField(name = "proptype_id")
    private int proptypeId;
    @JSONField(name = "layout_ids")
    private String layoutIds;
    @JSONField(name = "housing_area_id")
    private int housingAreaId;
    @JSONField(name = "online_time_id")
    private int onlineTimeId;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "is_recommend")
    private int isRecommend;
    private String lat;
    private String lng;
    private boolean isNearbyCondition;
    private String radius;
    private String sKeyWord;
    private int offset;

    public EsfRequestBean() {
    }

    /**
     * Reads in writeToParcel's order; the nearby flag comes back true for any nonzero byte, and
     * offset, pageSize and isRecommend come last in that order.
     */
    protected EsfRequestBean(Parcel in) {
        this.cityId = in.readInt();
        this.xqName = in.readString();
        this.xqIds = in.readString();
        this.areaId = in.readInt();
        this.blockIds = in.readString();
        this.totalPriceId = in.readInt();
        this.proptypeId = in.readInt();
        this.layoutIds = in.readString();
        this.housingAreaId = in.readInt();
        this.onlineTimeId = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
        this.isNearbyCondition = in.readByte() != 0;
        this.radius = in.readString();
        this.sKeyWord = in.readString();
        this.offset = in.readInt();
        this.pageSize = in.readInt();
        this.isRecommend = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        dest.writeString(this.xqName);
        dest.writeString(this.xqIds);
        dest.writeInt(this.areaId);
        dest.writeString(this.blockIds);
        dest.writeInt(this.totalPriceId);
        dest.writeInt(this.proptypeId);
        dest.writeString(this.layoutIds);
        dest.writeInt(this.housingAreaId);
        dest.writeInt(this.onlineTimeId);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        // The flag is stored as one byte, 1 or 0, that the constructor's readByte must pick up at
        // this same position.
        dest.writeByte(this.isNearbyCondition ? (byte) 1 : (byte) 0);
        dest.writeString(this.radius);
        dest.writeString(this.sKeyWord);
        dest.writeInt(this.offset);
        // pageSize and isRecommend are written after offset even though they are declared near the
        // top, so reorder both parcel methods together or not at all.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.isRecommend);
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    public String getXqIds() {
        return xqIds;
    }

    public void setXqIds(String xqIds) {
        this.xqIds = xqIds;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getBlockIds() {
        return blockIds;
    }

    public void setBlockIds(String blockIds) {
        this.blockIds = blockIds;
    }

    public int getTotalPriceId() {
        return totalPriceId;
    }

    public void setTotalPriceId(int totalPriceId) {
        this.totalPriceId = totalPriceId;
    }

    public int getProptypeId() {
        return proptypeId;
    }

    public void setProptypeId(int proptypeId) {
        this.proptypeId = proptypeId;
    }

    public String getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(String layoutIds) {
        this.layoutIds = layoutIds;
    }

    public int getHousingAreaId() {
        return housingAreaId;
    }

    public void setHousingAreaId(int housingAreaId) {
        this.housingAreaId = housingAreaId;
    }

    public int getOnlineTimeId() {
        return onlineTimeId;
    }

    public void setOnlineTimeId(int onlineTimeId) {
        this.onlineTimeId = onlineTimeId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean isNearbyCondition() {
        return isNearbyCondition;
    }

    public void setNearbyCondition(boolean nearbyCondition) {
        isNearbyCondition = nearbyCondition;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getsKeyWord() {
        return sKeyWord;
    }

    public void setsKeyWord(String sKeyWord) {
        this.sKeyWord = sKeyWord;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
}
