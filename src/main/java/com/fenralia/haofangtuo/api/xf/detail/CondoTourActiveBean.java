/*
 * Holds one house-viewing activity of a property, bound by fastjson from JSON keys such as
 * seehouse_date and remain_count, and made Parcelable so it can travel inside CondoTourActiveData
 * or on its own.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 楼盘详情返回字段
 *
 */

public class CondoTourActiveBean extends BaseModel implements Parcelable  {


    private String name;//活动名称
    /**
     * The viewing time is kept as the raw JSON string; nothing here parses or validates it.
     */
    @JSONField(name = "seehouse_date")
    private String seehouseDate;//看房时间
    /**
     * remainCount and seehousegroupId default to 0 when the JSON omits remain_count or
     * seehousegroup_id.
     */
    @JSONField(name = "remain_count")
    private int remainCount;


    @JSONField(name = "seehousegroup_id")
    private int seehousegroupId;
    @JSONField(name = "detail_link")
    private String detailLink;//活动详情链接


    public CondoTourActiveBean() {
    }

    /**
     * Field order here must mirror writeToParcel: name, seehouseDate, remainCount,
     * seehousegroupId, detailLink.
     */
    protected CondoTourActiveBean(Parcel in) {
        this.name = in.readString();
        this.seehouseDate = in.readString();
        this.remainCount = in.readInt();
        this.seehousegroupId = in.readInt();
        this.detailLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings and ints in the same sequence the Parcel constructor reads them; a new
        // field must be added at the same position in both methods.
        dest.writeString(this.name);
        dest.writeString(this.seehouseDate);
        dest.writeInt(this.remainCount);
        dest.writeInt(this.seehousegroupId);
        dest.writeString(this.detailLink);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeehouseDate() {
        return seehouseDate;
    }

    public void setSeehouseDate(String seehouseDate) {
        this.seehouseDate = seehouseDate;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getSeehousegroupId() {
        return seehousegroupId;
    }

    public void setSeehousegroupId(int seehousegroupId) {
        this.seehousegroupId = seehousegroupId;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the createTypedArrayList call in CondoTourActiveData, and by Android, to rebuild
     * entries from a Parcel.
     */
    public static final Parcelable.Creator<CondoTourActiveBean> CREATOR = new Parcelable.Creator<CondoTourActiveBean>() {
        @Override
        public CondoTourActiveBean createFromParcel(Parcel source) {
            return new CondoTourActiveBean(source);
        }

        @Override
        public CondoTourActiveBean[] newArray(int size) {
            return new CondoTourActiveBean[size];
        }
    };
}
