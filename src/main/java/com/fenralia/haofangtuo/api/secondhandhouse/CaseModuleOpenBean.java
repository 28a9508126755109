/*
 * Pairs a stage type and name, both strings, with an int open status, and parcels them in the
 * order string, string, int. The Parcel constructor reads the same sequence, and CREATOR lets
 * Android rebuild instances alone or as typed list elements.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class CaseModuleOpenBean extends BaseModel implements Parcelable {
    private String stage_type;
    private String stage_name;
    /**
     * The only int field; this class stores and parcels it without interpreting its values.
     */
    private int open_status;

    public CaseModuleOpenBean() {
    }

    /**
     * The int is read last to match writeInt in writeToParcel; moving this read would misread the
     * strings around it.
     */
    protected CaseModuleOpenBean(Parcel in) {
        stage_type = in.readString();
        stage_name = in.readString();
        open_status = in.readInt();
    }

    public static final Creator<CaseModuleOpenBean> CREATOR = new Creator<CaseModuleOpenBean>() {
        @Override
        public CaseModuleOpenBean createFromParcel(Parcel in) {
            return new CaseModuleOpenBean(in);
        }

        @Override
        public CaseModuleOpenBean[] newArray(int size) {
            return new CaseModuleOpenBean[size];
        }
    };

    public String getStage_type() {
        return stage_type;
    }

    public void setStage_type(String stage_type) {
        this.stage_type = stage_type;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stage_type);
        dest.writeString(stage_name);
        dest.writeInt(open_status);
    }
}
