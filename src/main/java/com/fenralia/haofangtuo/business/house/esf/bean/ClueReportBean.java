/*
 * Holds two ints read from the JSON keys is_accredit and file_count, with the annotations placed
 * on the fields, and parcels them as two ints, isAccredit first and then fileCount.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ClueReportBean extends BaseModel implements Parcelable {

    @JSONField(name = "is_accredit")
    private int isAccredit;
    @JSONField(name = "file_count")
    private int fileCount;

    public ClueReportBean() {
    }

    public int getIsAccredit() {
        return isAccredit;
    }

    public void setIsAccredit(int isAccredit) {
        this.isAccredit = isAccredit;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isAccredit);
        dest.writeInt(this.fileCount);
    }

    protected ClueReportBean(Parcel in) {
        this.isAccredit = in.readInt();
        this.fileCount = in.readInt();
    }

    /**
     * Rebuilds the bean through the protected Parcel constructor.
     */
    public static final Creator<ClueReportBean> CREATOR = new Creator<ClueReportBean>() {
        @Override
        public ClueReportBean createFromParcel(Parcel source) {
            return new ClueReportBean(source);
        }

        @Override
        public ClueReportBean[] newArray(int size) {
            return new ClueReportBean[size];
        }
    };
}
