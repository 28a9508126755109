/*
 * Holds twenty-six int values and one URL string for a user, and carries them between Android
 * components as a Parcelable. Values arrive either through the setters or through the Parcel
 * constructor, which the CREATOR calls when the framework rebuilds an instance from parcelled
 * bytes. writeToParcel produces exactly the byte sequence that the constructor consumes, so the
 * two methods share one fixed field order and form a single contract. Nothing here interprets,
 * checks or combines the values, and each getter returns what was last stored.
 */
package com.fenralia.haofangtuo.api.agent;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * Declares its own Parcelable support on top of BaseBean; the parcel constructor and writeToParcel
 * below handle only the fields declared in this class and make no call to a superclass.
 */
public class HftUserPermissionBean extends BaseBean implements Parcelable {

    /**
     * These ints are 0 when an instance comes from the no-argument constructor and no setter has
     * run; the code attaches no range or meaning to them, so any int is stored and parcelled
     * unchanged.
     */
    private int biguiyuan_region;
    private int newhouse;
    private int fuli_region;
    private int newhouse_subscribe;
    private int foreign_house;
    private int publish_oldhouse;
    private int my_oldhouse;
    private int trade_house;
    private int all_oldhouse;
    private int publish_rent;
    private int manager_rent;
    private int trade_contract;
    private int rent_survey_rob;
    private int customer_detail_report_xf;
    private int customer_detail_look_esf;
    private int customer_detail_report_hw;
    private int rent_survey_my;
    private int start_realsurvey;
    private int require_survey;
    private int trade_house_add;
    private int oldhouse_survey_rob;
    private int oldhouse_survey_my;
    private int launch_zf_survey;
    private int realname_auth;
    /**
     * The only reference-typed field, so the only one that can be null; a null survives a parcel
     * round trip because writeString and readString carry null as null.
     */
    private String auth_url;
    private int insuranceType;
    private int my_store;

    /**
     * Leaves every int at 0 and auth_url null; callers fill values afterwards through the setters.
     */
    public HftUserPermissionBean() {
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote: twenty-four ints,
     * one string, then two more ints. Reordering, adding or removing a read without the matching
     * change in writeToParcel makes every later field receive another field's bytes.
     */
    protected HftUserPermissionBean(Parcel in) {
        biguiyuan_region = in.readInt();
        newhouse = in.readInt();
        fuli_region = in.readInt();
        newhouse_subscribe = in.readInt();
        foreign_house = in.readInt();
        publish_oldhouse = in.readInt();
        my_oldhouse = in.readInt();
        trade_house = in.readInt();
        all_oldhouse = in.readInt();
        publish_rent = in.readInt();
        manager_rent = in.readInt();
        trade_contract = in.readInt();
        rent_survey_rob = in.readInt();
        customer_detail_report_xf = in.readInt();
        customer_detail_look_esf = in.readInt();
        customer_detail_report_hw = in.readInt();
        rent_survey_my = in.readInt();
        start_realsurvey = in.readInt();
        require_survey = in.readInt();
        trade_house_add = in.readInt();
        oldhouse_survey_rob = in.readInt();
        oldhouse_survey_my = in.readInt();
        launch_zf_survey = in.readInt();
        realname_auth = in.readInt();
        // The string sits between realname_auth and insuranceType in both methods; keeping it at
        // this position is what keeps the last two ints aligned with what was written.
        auth_url = in.readString();
        insuranceType = in.readInt();
        my_store = in.readInt();
    }

    /**
     * The framework looks up this public static field named CREATOR to turn parcelled bytes back
     * into objects, so its name and modifiers must stay as they are.
     */
    public static final Creator<HftUserPermissionBean> CREATOR = new Creator<HftUserPermissionBean>() {
        @Override
        public HftUserPermissionBean createFromParcel(Parcel in) {
            return new HftUserPermissionBean(in);
        }

        @Override
        public HftUserPermissionBean[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new HftUserPermissionBean[size];
        }
    };

    /**
     * Each getter and setter pair reads or replaces one field with no validation or side effect,
     * so a value set here is the exact int that writeToParcel sends.
     */
    public int getBiguiyuan_region() {
        return biguiyuan_region;
    }

    public void setBiguiyuan_region(int biguiyuan_region) {
        this.biguiyuan_region = biguiyuan_region;
    }

    public int getNewhouse() {
        return newhouse;
    }

    public void setNewhouse(int newhouse) {
        this.newhouse = newhouse;
    }

    public int getFuli_region() {
        return fuli_region;
    }

    public void setFuli_region(int fuli_region) {
        this.fuli_region = fuli_region;
    }

    public int getNewhouse_subscribe() {
        return newhouse_subscribe;
    }

    public void setNewhouse_subscribe(int newhouse_subscribe) {
        this.newhouse_subscribe = newhouse_subscribe;
    }

    public int getForeign_house() {
        return foreign_house;
    }

    public void setForeign_house(int foreign_house) {
        this.foreign_house = foreign_house;
    }

    public int getPublish_oldhouse() {
        return publish_oldhouse;
    }

    public void setPublish_oldhouse(int publish_oldhouse) {
        this.publish_oldhouse = publish_oldhouse;
    }

    public int getMy_oldhouse() {
        return my_oldhouse;
    }

    public void setMy_oldhouse(int my_oldhouse) {
        this.my_oldhouse = my_oldhouse;
    }

    public int getTrade_house() {
        return trade_house;
    }

    public void setTrade_house(int trade_house) {
        this.trade_house = trade_house;
    }

    public int getAll_oldhouse() {
        return all_oldhouse;
    }

    public void setAll_oldhouse(int all_oldhouse) {
        this.all_oldhouse = all_oldhouse;
    }

    public int getPublish_rent() {
        return publish_rent;
    }

    public void setPublish_rent(int publish_rent) {
        this.publish_rent = publish_rent;
    }

    public int getManager_rent() {
        return manager_rent;
    }

    public void setManager_rent(int manager_rent) {
        this.manager_rent = manager_rent;
    }

    public int getTrade_contract() {
        return trade_contract;
    }

    public void setTrade_contract(int trade_contract) {
        this.trade_contract = trade_contract;
    }

    public int getRent_survey_rob() {
        return rent_survey_rob;
    }

    public void setRent_survey_rob(int rent_survey_rob) {
        this.rent_survey_rob = rent_survey_rob;
    }

    public int getCustomer_detail_report_xf() {
        return customer_detail_report_xf;
    }

    public void setCustomer_detail_report_xf(int customer_detail_report_xf) {
        this.customer_detail_report_xf = customer_detail_report_xf;
    }

    public int getCustomer_detail_look_esf() {
        return customer_detail_look_esf;
    }

    public void setCustomer_detail_look_esf(int customer_detail_look_esf) {
        this.customer_detail_look_esf = customer_detail_look_esf;
    }

    public int getCustomer_detail_report_hw() {
        return customer_detail_report_hw;
    }

    public void setCustomer_detail_report_hw(int customer_detail_report_hw) {
        this.customer_detail_report_hw = customer_detail_report_hw;
    }

    public int getRent_survey_my() {
        return rent_survey_my;
    }

    public void setRent_survey_my(int rent_survey_my) {
        this.rent_survey_my = rent_survey_my;
    }

    public int getStart_realsurvey() {
        return start_realsurvey;
    }

    public void setStart_realsurvey(int start_realsurvey) {
        this.start_realsurvey = start_realsurvey;
    }

    public int getRequire_survey() {
        return require_survey;
    }

    public void setRequire_survey(int require_survey) {
        this.require_survey = require_survey;
    }

    public int getTrade_house_add() {
        return trade_house_add;
    }

    public void setTrade_house_add(int trade_house_add) {
        this.trade_house_add = trade_house_add;
    }

    public int getOldhouse_survey_rob() {
        return oldhouse_survey_rob;
    }

    public void setOldhouse_survey_rob(int oldhouse_survey_rob) {
        this.oldhouse_survey_rob = oldhouse_survey_rob;
    }

    public int getOldhouse_survey_my() {
        return oldhouse_survey_my;
    }

    public void setOldhouse_survey_my(int oldhouse_survey_my) {
        this.oldhouse_survey_my = oldhouse_survey_my;
    }

    public int getLaunch_zf_survey() {
        return launch_zf_survey;
    }

    public void setLaunch_zf_survey(int launch_zf_survey) {
        this.launch_zf_survey = launch_zf_survey;
    }

    public int getRealname_auth() {
        return realname_auth;
    }

    public void setRealname_auth(int realname_auth) {
        this.realname_auth = realname_auth;
    }

    /**
     * Returns null if neither a setter nor a parcel has supplied a string.
     */
    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public int getMy_store() {
        return my_store;
    }

    public void setMy_store(int my_store) {
        this.my_store = my_store;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, without consulting flags.
     * For example, a bean with only newhouse set to 1 writes 0, then 1, then twenty-two zeros, a
     * null string and two zeros, and the constructor reads newhouse back as 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(biguiyuan_region);
        dest.writeInt(newhouse);
        dest.writeInt(fuli_region);
        dest.writeInt(newhouse_subscribe);
        dest.writeInt(foreign_house);
        dest.writeInt(publish_oldhouse);
        dest.writeInt(my_oldhouse);
        dest.writeInt(trade_house);
        dest.writeInt(all_oldhouse);
        dest.writeInt(publish_rent);
        dest.writeInt(manager_rent);
        dest.writeInt(trade_contract);
        dest.writeInt(rent_survey_rob);
        dest.writeInt(customer_detail_report_xf);
        dest.writeInt(customer_detail_look_esf);
        dest.writeInt(customer_detail_report_hw);
        dest.writeInt(rent_survey_my);
        dest.writeInt(start_realsurvey);
        dest.writeInt(require_survey);
        dest.writeInt(trade_house_add);
        dest.writeInt(oldhouse_survey_rob);
        dest.writeInt(oldhouse_survey_my);
        dest.writeInt(launch_zf_survey);
        dest.writeInt(realname_auth);
        // Written with writeString so the difference between null and text is kept; readString in
        // the constructor is its required counterpart at the same position.
        dest.writeString(auth_url);
        dest.writeInt(insuranceType);
        dest.writeInt(my_store);
    }
}
