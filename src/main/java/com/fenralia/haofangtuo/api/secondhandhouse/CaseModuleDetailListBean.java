/*
 * Describes one stage of a case, with its id, type, status, owner and owner start time, plus the
 * list of phase details under it. Fields are parceled one by one, with the phases written as a
 * typed list of CaseModuleDetailModuleBean. Parceling this bean therefore also parcels every
 * phase, along with each phase's form data and attachments. writeToParcel and the Parcel
 * constructor must keep the same order and types.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CaseModuleDetailListBean extends BaseModel implements Parcelable {
    private int stage_id;
    /**
     * Numeric type code with a separate text name in the next field; both are parceled, and
     * nothing here links one to the other.
     */
    private int stage_type;
    private String stage_type_name;
    private int stage_status;
    private String stage_status_name;
    private int stage_owner_id;
    private String stage_owner_name;
    /**
     * Stored as a plain string, so no date parsing or validation happens in this class.
     */
    private String stage_owner_starttime;
    /**
     * Parceled as a typed list: null is written as -1 and read back as null, while an empty list
     * stays empty.
     */
    private ArrayList<CaseModuleDetailModuleBean> phase_detail_response_data_list;

    public CaseModuleDetailListBean() {
    }

    /**
     * Reads ints and strings in the order writeToParcel writes them; an int read where a string
     * was written corrupts every later field, including the phase list.
     */
    protected CaseModuleDetailListBean(Parcel in) {
        stage_id = in.readInt();
        stage_type = in.readInt();
        stage_type_name = in.readString();
        stage_status = in.readInt();
        stage_status_name = in.readString();
        stage_owner_id = in.readInt();
        stage_owner_name = in.readString();
        stage_owner_starttime = in.readString();
        // Each phase is built by CaseModuleDetailModuleBean.CREATOR, which in turn reads that
        // phase's own nested lists.
        phase_detail_response_data_list = in.createTypedArrayList(CaseModuleDetailModuleBean.CREATOR);
    }

    /**
     * Android calls this to rebuild the bean on its own or as an element of a parent's typed list.
     */
    public static final Creator<CaseModuleDetailListBean> CREATOR = new Creator<CaseModuleDetailListBean>() {
        @Override
        public CaseModuleDetailListBean createFromParcel(Parcel in) {
            return new CaseModuleDetailListBean(in);
        }

        @Override
        public CaseModuleDetailListBean[] newArray(int size) {
            return new CaseModuleDetailListBean[size];
        }
    };

    public int getStage_id() {
        return stage_id;
    }

    public void setStage_id(int stage_id) {
        this.stage_id = stage_id;
    }

    public int getStage_type() {
        return stage_type;
    }

    public void setStage_type(int stage_type) {
        this.stage_type = stage_type;
    }

    public String getStage_type_name() {
        return stage_type_name;
    }

    public void setStage_type_name(String stage_type_name) {
        this.stage_type_name = stage_type_name;
    }

    public int getStage_status() {
        return stage_status;
    }

    public void setStage_status(int stage_status) {
        this.stage_status = stage_status;
    }

    public String getStage_status_name() {
        return stage_status_name;
    }

    public void setStage_status_name(String stage_status_name) {
        this.stage_status_name = stage_status_name;
    }

    public int getStage_owner_id() {
        return stage_owner_id;
    }

    public void setStage_owner_id(int stage_owner_id) {
        this.stage_owner_id = stage_owner_id;
    }

    public String getStage_owner_name() {
        return stage_owner_name;
    }

    public void setStage_owner_name(String stage_owner_name) {
        this.stage_owner_name = stage_owner_name;
    }

    public String getStage_owner_starttime() {
        return stage_owner_starttime;
    }

    public void setStage_owner_starttime(String stage_owner_starttime) {
        this.stage_owner_starttime = stage_owner_starttime;
    }

    public ArrayList<CaseModuleDetailModuleBean> getPhase_detail_response_data_list() {
        return phase_detail_response_data_list;
    }

    public void setPhase_detail_response_data_list(ArrayList<CaseModuleDetailModuleBean> phase_detail_response_data_list) {
        this.phase_detail_response_data_list = phase_detail_response_data_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stage_id);
        dest.writeInt(stage_type);
        dest.writeString(stage_type_name);
        dest.writeInt(stage_status);
        dest.writeString(stage_status_name);
        dest.writeInt(stage_owner_id);
        dest.writeString(stage_owner_name);
        dest.writeString(stage_owner_starttime);
        // Written last, after all scalar fields, matching the final read in the constructor.
        dest.writeTypedList(phase_detail_response_data_list);
    }
}
