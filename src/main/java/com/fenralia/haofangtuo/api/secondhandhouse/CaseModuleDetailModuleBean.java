/*
 * Holds one phase of a stage: an int status, a type name, a completion date string, form entries
 * and attached resources. Both lists are parceled as typed lists built with FormDataBean.CREATOR
 * and the CREATOR of DealCasePhaseDetailBean's nested ResourceDataBean. Each of those element
 * types must therefore keep its own write and read order in step.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CaseModuleDetailModuleBean extends BaseModel implements Parcelable {
    private int phase_status;
    private String phase_type_name;
    private String complete_date;
    private ArrayList<FormDataBean> form_data;
    /**
     * The element type is the ResourceDataBean nested inside DealCasePhaseDetailBean, so its
     * Parcel format is defined in that class.
     */
    private ArrayList<DealCasePhaseDetailBean.ResourceDataBean> resource_attach_data_list;

    public CaseModuleDetailModuleBean() {
    }

    /**
     * Reads status, name and date, then the form list and the attachment list, in the same order
     * writeToParcel writes them.
     */
    protected CaseModuleDetailModuleBean(Parcel in) {
        phase_status = in.readInt();
        phase_type_name = in.readString();
        complete_date = in.readString();
        // A null form_data was written as -1 and comes back null; an empty list comes back as an
        // empty ArrayList.
        form_data = in.createTypedArrayList(FormDataBean.CREATOR);
        resource_attach_data_list = in.createTypedArrayList(DealCasePhaseDetailBean.ResourceDataBean.CREATOR);
    }

    public static final Creator<CaseModuleDetailModuleBean> CREATOR = new Creator<CaseModuleDetailModuleBean>() {
        @Override
        public CaseModuleDetailModuleBean createFromParcel(Parcel in) {
            return new CaseModuleDetailModuleBean(in);
        }

        @Override
        public CaseModuleDetailModuleBean[] newArray(int size) {
            return new CaseModuleDetailModuleBean[size];
        }
    };

    public int getPhase_status() {
        return phase_status;
    }

    public void setPhase_status(int phase_status) {
        this.phase_status = phase_status;
    }

    public String getPhase_type_name() {
        return phase_type_name;
    }

    public void setPhase_type_name(String phase_type_name) {
        this.phase_type_name = phase_type_name;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public ArrayList<FormDataBean> getForm_data() {
        return form_data;
    }

    public void setForm_data(ArrayList<FormDataBean> form_data) {
        this.form_data = form_data;
    }

    public ArrayList<DealCasePhaseDetailBean.ResourceDataBean> getResource_attach_data_list() {
        return resource_attach_data_list;
    }

    public void setResource_attach_data_list(ArrayList<DealCasePhaseDetailBean.ResourceDataBean> resource_attach_data_list) {
        this.resource_attach_data_list = resource_attach_data_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(phase_status);
        dest.writeString(phase_type_name);
        dest.writeString(complete_date);
        dest.writeTypedList(form_data);
        // Attachments are written last, so the constructor must also read them last.
        dest.writeTypedList(resource_attach_data_list);
    }
}
