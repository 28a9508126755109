/*
 * Holds the full details of one contract: three party names, the property's name, address and
 * building number, the rent type, the name, card id and phone of the ctr, owner and agent users,
 * price, start date and month count with display strings, the pay type and its options, contract
 * status, unit and room ids, a sample URL and an agent mode. It is a plain data holder with
 * getters and setters and no logic of its own. It implements Parcelable so it can be passed
 * through an Intent or Bundle and rebuilt through CREATOR.
 */
package com.fenralia.haofangtuo.api.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ContractDetailBean extends BaseBean implements Parcelable {

    private String first_party;
    private String second_party;
    private String third_party;
    private String loupan_name;
    private String address;
    private String building_no;
    /**
     * Stored as a string, unlike the int pay_type and contract_status codes; no values are checked
     * or mapped in this class.
     */
    private String rent_type;
    private String ctr_user_name;
    private String ctr_user_card_id;
    private String ctr_user_phone;
    private String owner_user_name;
    private String owner_user_card_id;
    private String owner_user_phone;
    private String agent_user_name;
    private String agent_user_card_id;
    private String agent_user_phone;
    /**
     * Price and month are ints while start_date is a string; month_str and pay_type_str sit beside
     * month and pay_type as separate text values, and nothing here keeps each pair in step.
     */
    private int price;
    private String start_date;
    private int month;
    private String month_str;
    private int pay_type;
    private String pay_type_str;
    private int contract_status;
    private String unit_id;
    private String room_id;
    /**
     * Declared before agent_mode and pay_type_list but parcelled last; the parcel order, not the
     * field order, is what the constructor and writeToParcel must agree on.
     */
    private String sample_url;
    private int agent_mode;
    /**
     * Parcelled through PayMethodBean.CREATOR, so that type must stay Parcelable.
     */
    private ArrayList<PayMethodBean> pay_type_list;

    /**
     * Leaves all strings and the list null and all ints 0 until setters are called.
     */
    public ContractDetailBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAgent_mode() {
        return agent_mode;
    }

    public void setAgent_mode(int agent_mode) {
        this.agent_mode = agent_mode;
    }

    public String getAgent_user_card_id() {
        return agent_user_card_id;
    }

    public void setAgent_user_card_id(String agent_user_card_id) {
        this.agent_user_card_id = agent_user_card_id;
    }

    public String getAgent_user_name() {
        return agent_user_name;
    }

    public void setAgent_user_name(String agent_user_name) {
        this.agent_user_name = agent_user_name;
    }

    public String getAgent_user_phone() {
        return agent_user_phone;
    }

    public void setAgent_user_phone(String agent_user_phone) {
        this.agent_user_phone = agent_user_phone;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public int getContract_status() {
        return contract_status;
    }

    public void setContract_status(int contract_status) {
        this.contract_status = contract_status;
    }

    public String getCtr_user_card_id() {
        return ctr_user_card_id;
    }

    public void setCtr_user_card_id(String ctr_user_card_id) {
        this.ctr_user_card_id = ctr_user_card_id;
    }

    public String getCtr_user_name() {
        return ctr_user_name;
    }

    public void setCtr_user_name(String ctr_user_name) {
        this.ctr_user_name = ctr_user_name;
    }

    public String getCtr_user_phone() {
        return ctr_user_phone;
    }

    public void setCtr_user_phone(String ctr_user_phone) {
        this.ctr_user_phone = ctr_user_phone;
    }

    public String getFirst_party() {
        return first_party;
    }

    public void setFirst_party(String first_party) {
        this.first_party = first_party;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMonth_str() {
        return month_str;
    }

    public void setMonth_str(String month_str) {
        this.month_str = month_str;
    }

    public String getOwner_user_card_id() {
        return owner_user_card_id;
    }

    public void setOwner_user_card_id(String owner_user_card_id) {
        this.owner_user_card_id = owner_user_card_id;
    }

    public String getOwner_user_name() {
        return owner_user_name;
    }

    public void setOwner_user_name(String owner_user_name) {
        this.owner_user_name = owner_user_name;
    }

    public String getOwner_user_phone() {
        return owner_user_phone;
    }

    public void setOwner_user_phone(String owner_user_phone) {
        this.owner_user_phone = owner_user_phone;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_str() {
        return pay_type_str;
    }

    public void setPay_type_str(String pay_type_str) {
        this.pay_type_str = pay_type_str;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSample_url() {
        return sample_url;
    }

    public void setSample_url(String sample_url) {
        this.sample_url = sample_url;
    }

    public String getSecond_party() {
        return second_party;
    }

    public void setSecond_party(String second_party) {
        this.second_party = second_party;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getThird_party() {
        return third_party;
    }

    public void setThird_party(String third_party) {
        this.third_party = third_party;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public ArrayList<PayMethodBean> getPay_type_list() {
        return pay_type_list;
    }

    /**
     * Stores the passed list by reference without copying; a later change to the caller's list
     * shows up here.
     */
    public void setPay_type_list(ArrayList<PayMethodBean> pay_type_list) {
        this.pay_type_list = pay_type_list;
    }


    /**
     * Restores the 28 fields in exactly the order writeToParcel emits them: 16 party and property
     * strings, then price, start_date, month, month_str, pay_type, pay_type_str, contract_status,
     * unit_id, room_id, agent_mode, the pay type list, and sample_url last. A mismatch anywhere
     * misaligns every later read.
     */
    protected ContractDetailBean(Parcel in) {
        first_party = in.readString();
        second_party = in.readString();
        third_party = in.readString();
        loupan_name = in.readString();
        address = in.readString();
        building_no = in.readString();
        rent_type = in.readString();
        ctr_user_name = in.readString();
        ctr_user_card_id = in.readString();
        ctr_user_phone = in.readString();
        owner_user_name = in.readString();
        owner_user_card_id = in.readString();
        owner_user_phone = in.readString();
        agent_user_name = in.readString();
        agent_user_card_id = in.readString();
        agent_user_phone = in.readString();
        price = in.readInt();
        start_date = in.readString();
        month = in.readInt();
        month_str = in.readString();
        pay_type = in.readInt();
        pay_type_str = in.readString();
        contract_status = in.readInt();
        unit_id = in.readString();
        room_id = in.readString();
        agent_mode = in.readInt();
        // A list written as null by writeTypedList comes back as null rather than empty, so
        // callers of getPay_type_list must handle null.
        pay_type_list = in.createTypedArrayList(PayMethodBean.CREATOR);
        sample_url = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a bean from a Parcel and newArray to size arrays
     * of them; newArray returns an array of nulls.
     */
    public static final Creator<ContractDetailBean> CREATOR = new Creator<ContractDetailBean>() {
        @Override
        public ContractDetailBean createFromParcel(Parcel in) {
            return new ContractDetailBean(in);
        }

        @Override
        public ContractDetailBean[] newArray(int size) {
            return new ContractDetailBean[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; every field is written unconditionally, with null strings written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first_party);
        dest.writeString(second_party);
        dest.writeString(third_party);
        dest.writeString(loupan_name);
        dest.writeString(address);
        dest.writeString(building_no);
        dest.writeString(rent_type);
        dest.writeString(ctr_user_name);
        dest.writeString(ctr_user_card_id);
        dest.writeString(ctr_user_phone);
        dest.writeString(owner_user_name);
        dest.writeString(owner_user_card_id);
        dest.writeString(owner_user_phone);
        dest.writeString(agent_user_name);
        dest.writeString(agent_user_card_id);
        dest.writeString(agent_user_phone);
        // An unset price, month, pay_type, contract_status or agent_mode goes out as 0 and cannot
        // be told apart from a real 0 on the other side.
        dest.writeInt(price);
        dest.writeString(start_date);
        dest.writeInt(month);
        dest.writeString(month_str);
        dest.writeInt(pay_type);
        dest.writeString(pay_type_str);
        dest.writeInt(contract_status);
        dest.writeString(unit_id);
        dest.writeString(room_id);
        // Keep these last three writes, agent_mode, the list and sample_url, in step with the
        // constructor's final three reads.
        dest.writeInt(agent_mode);
        dest.writeTypedList(pay_type_list);
        dest.writeString(sample_url);
    }
}
