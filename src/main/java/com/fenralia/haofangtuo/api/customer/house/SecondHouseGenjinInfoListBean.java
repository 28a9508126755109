/*
 * Holds one follow-up record, its text content and time stamp, read from JSON through @JSONField
 * keys and parcelled as a list element inside SecondHouseGenjinInfoBean.
 */
package com.fenralia.haofangtuo.api.customer.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondHouseGenjinInfoListBean extends BaseModel implements Parcelable {

    @JSONField(name = "record_content")
    private String recordContent;
    @JSONField(name = "time_stamp")
    private String timeStamp;

    public SecondHouseGenjinInfoListBean() {
    }

    /**
     * Reads recordContent and then timeStamp, the order writeToParcel writes them; the parent's
     * createTypedArrayList calls this once per record.
     */
    protected SecondHouseGenjinInfoListBean(Parcel in) {
        recordContent = in.readString();
        timeStamp = in.readString();
    }

    public static final Creator<SecondHouseGenjinInfoListBean> CREATOR = new Creator<SecondHouseGenjinInfoListBean>() {
        @Override
        public SecondHouseGenjinInfoListBean createFromParcel(Parcel in) {
            return new SecondHouseGenjinInfoListBean(in);
        }

        @Override
        public SecondHouseGenjinInfoListBean[] newArray(int size) {
            return new SecondHouseGenjinInfoListBean[size];
        }
    };

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only two strings are written. writeString accepts null, so a record with missing content
        // still parcels and readString returns it as null.
        dest.writeString(recordContent);
        dest.writeString(timeStamp);
    }
}
