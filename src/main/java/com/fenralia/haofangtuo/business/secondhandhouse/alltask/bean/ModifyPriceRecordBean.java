/*
 * Describes one price-change record of a house as delivered by the server: date, price value and
 * unit, key availability, review status and a commission flag. fastjson maps snake_case keys
 * through @JSONField. The Parcel constructor and writeToParcel must keep the same field order and
 * types. The list activity's adapter shows the fields and compares hasKey, statusId and commission
 * with fixed numbers to pick texts, colors and icons.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ModifyPriceRecordBean extends BaseModel implements Parcelable {

    @JSONField(name = "record_id")
    private int recordId;
    private String date;
    @JSONField(name = "price_value")
    private int priceValue;
    @JSONField(name = "price_unit")
    private String priceUnit;
    @JSONField(name = "has_key")
    private int hasKey;
    @JSONField(name = "key_info")
    private String keyInfo;
    @JSONField(name = "status_id")
    private int statusId;
    @JSONField(name = "status_desc")
    private String statusDesc;
    private int commission;

    public ModifyPriceRecordBean() {
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel writes them.
     */
    protected ModifyPriceRecordBean(Parcel in) {
        this.recordId = in.readInt();
        this.date = in.readString();
        this.priceValue = in.readInt();
        this.priceUnit = in.readString();
        this.hasKey = in.readInt();
        this.keyInfo = in.readString();
        this.statusId = in.readInt();
        this.statusDesc = in.readString();
        this.commission = in.readInt();
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(int priceValue) {
        this.priceValue = priceValue;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getHasKey() {
        return hasKey;
    }

    public void setHasKey(int hasKey) {
        this.hasKey = hasKey;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, since a Parcel carries no field
        // names.
        dest.writeInt(this.recordId);
        dest.writeString(this.date);
        dest.writeInt(this.priceValue);
        dest.writeString(this.priceUnit);
        dest.writeInt(this.hasKey);
        dest.writeString(this.keyInfo);
        dest.writeInt(this.statusId);
        dest.writeString(this.statusDesc);
        dest.writeInt(this.commission);
    }

    public static final Creator<ModifyPriceRecordBean> CREATOR = new Creator<ModifyPriceRecordBean>() {
        @Override
        public ModifyPriceRecordBean createFromParcel(Parcel source) {
            return new ModifyPriceRecordBean(source);
        }

        @Override
        public ModifyPriceRecordBean[] newArray(int size) {
            return new ModifyPriceRecordBean[size];
        }
    };
}
