/*
 * Holds one customer record with its commission details, profile ids and names, and a list of
 * FollowDetailBean entries, and turns it into an Android Parcel and back so it can pass between
 * components. writeToParcel writes the twenty-two instance fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, and that shared order
 * is the only contract between sender and receiver. The getters and setters read and write the
 * same fields with no checks, so any value survives a round trip, including null strings and a
 * null list.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * Parcelable is implemented by hand, so every new field must be added to both writeToParcel and
 * the Parcel constructor at the same position, or unparceled objects get shifted values.
 */
public class SecondaryCtrDetailBean extends BaseBean implements Parcelable {

    /**
     * Int fields start at 0 when the no-arg constructor is used and they are never set, and that 0
     * is what gets parceled.
     */
    private int customer_id;
    private String customer_name;
    private String customer_mobile;
    private int customer_type_id;
    private String customer_intention;
    /**
     * update_time is an int here, so it is written with writeInt and read with readInt; changing
     * its type means changing both calls together.
     */
    private int update_time;

    private String commission_info;
    private int follow_up_stepid;
    private int commission_id;
    private int city_id;
    private String region_ids;
    private int budget_id;
    private int wuye_id;
    private String house_type_id;
    private int age_id;
    private String age_name;
    private int income_id;
    private String income_name;
    private int job_id;
    private String job_name;
    private String remark;
    /**
     * Elements are rebuilt through FollowDetailBean.CREATOR, and writeTypedList only accepts
     * Parcelable element types, so FollowDetailBean must stay Parcelable.
     */
    private ArrayList<FollowDetailBean> list;

    /**
     * Four step constants with values 1 to 4; being static, they are not part of the parceled
     * state.
     */
    public static final int STEP_INPUT = 1;
    public static final int STEP_SEE = 2;
    public static final int STEP_SET = 3;
    public static final int STEP_DEAL = 4;

    /**
     * Leaves every field at its default: 0 for the ints, and null for the strings and the list.
     */
    public SecondaryCtrDetailBean() {
    }

    /**
     * A Parcel carries no field names, so this constructor must read fields in exactly the order
     * writeToParcel writes them. For example, if customer_id 7 is written before customer_name but
     * customer_name were read first, that read and every later one would land on the wrong value.
     */
    protected SecondaryCtrDetailBean(Parcel in) {
        customer_id = in.readInt();
        customer_name = in.readString();
        customer_mobile = in.readString();
        customer_type_id = in.readInt();
        customer_intention = in.readString();
        update_time = in.readInt();

        commission_info = in.readString();
        follow_up_stepid = in.readInt();
        commission_id = in.readInt();
        city_id = in.readInt();
        region_ids = in.readString();
        budget_id = in.readInt();
        wuye_id = in.readInt();
        house_type_id = in.readString();
        age_id = in.readInt();
        age_name = in.readString();
        income_id = in.readInt();
        income_name = in.readString();
        job_id = in.readInt();
        job_name = in.readString();
        remark = in.readString();
        // Builds a new ArrayList by calling FollowDetailBean.CREATOR for each element; a list
        // written as null comes back as null rather than empty, so callers of getList must handle
        // null.
        list = in.createTypedArrayList(FollowDetailBean.CREATOR);
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<SecondaryCtrDetailBean> CREATOR = new Creator<SecondaryCtrDetailBean>() {
        @Override
        public SecondaryCtrDetailBean createFromParcel(Parcel in) {
            return new SecondaryCtrDetailBean(in);
        }

        @Override
        public SecondaryCtrDetailBean[] newArray(int size) {
            return new SecondaryCtrDetailBean[size];
        }
    };

    public int getAge_id() {
        return age_id;
    }

    public String getAge_name() {
        return age_name;
    }

    public int getBudget_id() {
        return budget_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getCommission_id() {
        return commission_id;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_intention() {
        return customer_intention;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public int getCustomer_type_id() {
        return customer_type_id;
    }

    public int getFollow_up_stepid() {
        return follow_up_stepid;
    }

    public String getHouse_type_id() {
        return house_type_id;
    }

    public int getIncome_id() {
        return income_id;
    }

    public String getIncome_name() {
        return income_name;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public ArrayList<FollowDetailBean> getList() {
        return list;
    }

    public String getRegion_ids() {
        return region_ids;
    }

    public String getRemark() {
        return remark;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getWuye_id() {
        return wuye_id;
    }

    public void setAge_id(int age_id) {
        this.age_id = age_id;
    }

    public void setAge_name(String age_name) {
        this.age_name = age_name;
    }

    public void setBudget_id(int budget_id) {
        this.budget_id = budget_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCommission_id(int commission_id) {
        this.commission_id = commission_id;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_intention(String customer_intention) {
        this.customer_intention = customer_intention;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_type_id(int customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public void setFollow_up_stepid(int follow_up_stepid) {
        this.follow_up_stepid = follow_up_stepid;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public void setIncome_id(int income_id) {
        this.income_id = income_id;
    }

    public void setIncome_name(String income_name) {
        this.income_name = income_name;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show up here and in
     * the next writeToParcel.
     */
    public void setList(ArrayList<FollowDetailBean> list) {
        this.list = list;
    }

    public void setRegion_ids(String region_ids) {
        this.region_ids = region_ids;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setWuye_id(int wuye_id) {
        this.wuye_id = wuye_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customer_id);
        dest.writeString(customer_name);
        dest.writeString(customer_mobile);
        dest.writeInt(customer_type_id);
        dest.writeString(customer_intention);
        dest.writeInt(update_time);

        dest.writeString(commission_info);
        dest.writeInt(follow_up_stepid);
        dest.writeInt(commission_id);
        dest.writeInt(city_id);
        dest.writeString(region_ids);
        dest.writeInt(budget_id);
        dest.writeInt(wuye_id);
        dest.writeString(house_type_id);
        dest.writeInt(age_id);
        dest.writeString(age_name);
        dest.writeInt(income_id);
        dest.writeString(income_name);
        dest.writeInt(job_id);
        dest.writeString(job_name);
        dest.writeString(remark);
        // writeTypedList writes the size (or -1 for null) followed by each element's own parcel
        // data, which is the format createTypedArrayList reads in the constructor.
        dest.writeTypedList(list);
    }
}
