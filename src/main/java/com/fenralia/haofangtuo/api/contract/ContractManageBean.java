/*
 * Holds a summary of one contract of the kind ContractManageListBean collects: its id, property
 * name, owner and ctr user names, a house info string, agent mode and contract status. It parcels
 * itself so it can pass between Android components, reading and writing the same seven fields in
 * the same order.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class ContractManageBean extends BaseBean implements Parcelable {

    /**
     * Stored as an int, whereas ContractDetailBean keeps unit_id and room_id as strings; an unset
     * id parcels and reads back as 0.
     */
    private int contract_id;
    private String loupan_name;
    private String owner_user_name;
    private String ctr_user_name;
    private String house_info;
    private int agent_mode;
    private int contract_status;

    public ContractManageBean() {
    }

    public int getAgent_mode() {
        return agent_mode;
    }

    public void setAgent_mode(int agent_mode) {
        this.agent_mode = agent_mode;
    }

    public int getContract_id() {
        return contract_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public int getContract_status() {
        return contract_status;
    }

    public void setContract_status(int contract_status) {
        this.contract_status = contract_status;
    }

    public String getCtr_user_name() {
        return ctr_user_name;
    }

    public void setCtr_user_name(String ctr_user_name) {
        this.ctr_user_name = ctr_user_name;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getOwner_user_name() {
        return owner_user_name;
    }

    public void setOwner_user_name(String owner_user_name) {
        this.owner_user_name = owner_user_name;
    }

    /**
     * Mirrors writeToParcel: an int, four strings, then two ints; changing the order on one side
     * only corrupts every field after the change.
     */
    protected ContractManageBean(Parcel in) {
        contract_id = in.readInt();
        loupan_name = in.readString();
        owner_user_name = in.readString();
        ctr_user_name = in.readString();
        house_info = in.readString();
        agent_mode = in.readInt();
        contract_status = in.readInt();
    }

    /**
     * Used by Android, and by ContractManageListBean through createTypedArrayList, to rebuild
     * instances from a Parcel.
     */
    public static final Creator<ContractManageBean> CREATOR = new Creator<ContractManageBean>() {
        @Override
        public ContractManageBean createFromParcel(Parcel in) {
            return new ContractManageBean(in);
        }

        @Override
        public ContractManageBean[] newArray(int size) {
            return new ContractManageBean[size];
        }
    };

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the protected constructor reads back; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contract_id);
        dest.writeString(loupan_name);
        dest.writeString(owner_user_name);
        dest.writeString(ctr_user_name);
        dest.writeString(house_info);
        dest.writeInt(agent_mode);
        dest.writeInt(contract_status);
    }
}
