/*
 * Carries one stage of a second-hand house case: type, status and owner names, owner start time,
 * phase status, completion date, memo, and lists of form fields and image attachments. It is
 * Parcelable: writeToParcel writes the fields in a fixed order, and CREATOR calls the protected
 * Parcel constructor, which reads them back in that same order. The two lists hold nested
 * Parcelables, rebuilt through FormDataBean.CREATOR and PubImageBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.PubImageBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class CaseNodeDetailBean extends BaseBean implements Parcelable {
    private String stage_type_name;//阶段名称
    private String stage_status_name;
    private String stage_owner_name;
    private String stage_owner_starttime;
    /**
     * The only int field, read and written with readInt and writeInt between the strings; it is 0
     * when never set.
     */
    private int  phase_status;//阶段状态
    private String phase_type_name;//阶段名称
    private String complete_date;//完成日期
    private String memo;//备注
    private ArrayList<FormDataBean> form_data;//多个字段
    private ArrayList<PubImageBean> resource_attach_data_list;//多个资源附件数据

    /**
     * Leaves every reference field null and phase_status 0, so callers must null-check the lists.
     */
    public CaseNodeDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the rebuilt object.
     */
    protected CaseNodeDetailBean(Parcel in) {
        stage_type_name = in.readString();
        stage_status_name = in.readString();
        stage_owner_name = in.readString();
        stage_owner_starttime = in.readString();
        phase_status = in.readInt();
        phase_type_name = in.readString();
        complete_date = in.readString();
        memo = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // comes back as null rather than as an empty list.
        form_data = in.createTypedArrayList(FormDataBean.CREATOR);
        resource_attach_data_list = in.createTypedArrayList(PubImageBean.CREATOR);
    }

    public static final Creator<CaseNodeDetailBean> CREATOR = new Creator<CaseNodeDetailBean>() {
        @Override
        public CaseNodeDetailBean createFromParcel(Parcel in) {
            return new CaseNodeDetailBean(in);
        }

        @Override
        public CaseNodeDetailBean[] newArray(int size) {
            return new CaseNodeDetailBean[size];
        }
    };

    public String getComplete_date() {
        return complete_date;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public ArrayList<FormDataBean> getForm_data() {
        return form_data;
    }

    public String getMemo() {
        return memo;
    }

    public int getPhase_status() {
        return phase_status;
    }

    public String getPhase_type_name() {
        return phase_type_name;
    }

    public ArrayList<PubImageBean> getResource_attach_data_list() {
        return resource_attach_data_list;
    }

    public String getStage_owner_name() {
        return stage_owner_name;
    }

    public String getStage_owner_starttime() {
        return stage_owner_starttime;
    }

    public String getStage_status_name() {
        return stage_status_name;
    }

    public String getStage_type_name() {
        return stage_type_name;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setForm_data(ArrayList<FormDataBean> form_data) {
        this.form_data = form_data;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPhase_status(int phase_status) {
        this.phase_status = phase_status;
    }

    public void setPhase_type_name(String phase_type_name) {
        this.phase_type_name = phase_type_name;
    }

    public void setResource_attach_data_list(ArrayList<PubImageBean> resource_attach_data_list) {
        this.resource_attach_data_list = resource_attach_data_list;
    }

    public void setStage_owner_name(String stage_owner_name) {
        this.stage_owner_name = stage_owner_name;
    }

    public void setStage_owner_starttime(String stage_owner_starttime) {
        this.stage_owner_starttime = stage_owner_starttime;
    }

    public void setStage_status_name(String stage_status_name) {
        this.stage_status_name = stage_status_name;
    }

    public void setStage_type_name(String stage_type_name) {
        this.stage_type_name = stage_type_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(stage_type_name);
        parcel.writeString(stage_status_name);
        parcel.writeString(stage_owner_name);
        parcel.writeString(stage_owner_starttime);
        parcel.writeInt(phase_status);
        parcel.writeString(phase_type_name);
        parcel.writeString(complete_date);
        parcel.writeString(memo);
        // Each element is written by its own writeToParcel; the element classes must keep creators
        // that match, or the constructor's reads fail.
        parcel.writeTypedList(form_data);
        parcel.writeTypedList(resource_attach_data_list);
    }
}
