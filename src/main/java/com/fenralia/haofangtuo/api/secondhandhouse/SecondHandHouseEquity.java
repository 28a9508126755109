/*
 * Carries twenty-two int values and flattens them into an Android Parcel and back. The Parcel
 * constructor and writeToParcel walk the fields in the same declared order, so the record always
 * occupies 22 ints, or 88 bytes, in the Parcel. Unlike SecondHandHouseBaseBean it does not extend
 * BaseModel. SecondHandHouseFields nests it with writeParcelable and reads it back with
 * readParcelable, which reach this class through its CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondHandHouseEquity implements Parcelable {

    /**
     * owner_name and owner_phone are separate copies of the fields with the same names in
     * SecondHandHouseBaseBean. SecondHandHouseFields holds one of each, and nothing here keeps the
     * two in step.
     */
    int owner_name;
    int owner_phone;
    int equity_time;
    int equity_pic;
    int equity_count;
    int equity_info;
    int equity_no;
    int equity_addr;
    int equity_date;
    int bought_time;
    int bought_price;

    /**
     * bought_real_price is written right after bought_price and before room_state. That position
     * in the read and write sequences, not the blank line above, fixes where it sits in the
     * Parcel.
     */
    int bought_real_price;
    int room_state;
    int build_type;

    int build_area;
    /**
     * The is_ fields are plain ints like the rest. No code here limits them to 0 or 1, so any int
     * passes through the Parcel unchanged.
     */
    int is_unique;
    int is_credit;

    int credit_bank;
    int credit_money;
    int is_morgage;
    int is_car;
    int is_car_area;


    /**
     * Starts with all twenty-two fields at 0, so a stored zero cannot be told apart from a value
     * that was never set.
     */
    public SecondHandHouseEquity() {
    }


    /**
     * Reads the fields in declaration order, from owner_name first to is_car_area last, matching
     * writeToParcel. A new field must be added at the same position in both places, or every later
     * field is read shifted by one.
     */
    protected SecondHandHouseEquity(Parcel in) {
        owner_name = in.readInt();
        owner_phone = in.readInt();
        equity_time = in.readInt();
        equity_pic = in.readInt();
        equity_count = in.readInt();
        equity_info = in.readInt();
        equity_no = in.readInt();
        equity_addr = in.readInt();
        equity_date = in.readInt();
        bought_time = in.readInt();
        bought_price = in.readInt();
        bought_real_price = in.readInt();
        room_state = in.readInt();
        build_type = in.readInt();
        build_area = in.readInt();
        is_unique = in.readInt();
        is_credit = in.readInt();
        credit_bank = in.readInt();
        credit_money = in.readInt();
        is_morgage = in.readInt();
        is_car = in.readInt();
        is_car_area = in.readInt();

    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the record, including when
     * SecondHandHouseFields reads it with readParcelable.
     */
    public static final Creator<SecondHandHouseEquity> CREATOR = new Creator<SecondHandHouseEquity>() {
        @Override
        public SecondHandHouseEquity createFromParcel(Parcel in) {
            return new SecondHandHouseEquity(in);
        }

        @Override
        public SecondHandHouseEquity[] newArray(int size) {
            return new SecondHandHouseEquity[size];
        }
    };

    public int getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(int owner_name) {
        this.owner_name = owner_name;
    }

    public int getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(int owner_phone) {
        this.owner_phone = owner_phone;
    }

    public int getEquity_time() {
        return equity_time;
    }

    public void setEquity_time(int equity_time) {
        this.equity_time = equity_time;
    }

    public int getEquity_pic() {
        return equity_pic;
    }

    public void setEquity_pic(int equity_pic) {
        this.equity_pic = equity_pic;
    }

    public int getEquity_count() {
        return equity_count;
    }

    public void setEquity_count(int equity_count) {
        this.equity_count = equity_count;
    }

    public int getEquity_info() {
        return equity_info;
    }

    public void setEquity_info(int equity_info) {
        this.equity_info = equity_info;
    }

    public int getEquity_no() {
        return equity_no;
    }

    public void setEquity_no(int equity_no) {
        this.equity_no = equity_no;
    }

    public int getEquity_addr() {
        return equity_addr;
    }

    public void setEquity_addr(int equity_addr) {
        this.equity_addr = equity_addr;
    }

    public int getEquity_date() {
        return equity_date;
    }

    public void setEquity_date(int equity_date) {
        this.equity_date = equity_date;
    }

    public int getBought_time() {
        return bought_time;
    }

    public void setBought_time(int bought_time) {
        this.bought_time = bought_time;
    }

    public int getBought_price() {
        return bought_price;
    }

    public void setBought_price(int bought_price) {
        this.bought_price = bought_price;
    }

    public int getBought_real_price() {
        return bought_real_price;
    }

    public void setBought_real_price(int bought_real_price) {
        this.bought_real_price = bought_real_price;
    }

    public int getRoom_state() {
        return room_state;
    }

    public void setRoom_state(int room_state) {
        this.room_state = room_state;
    }

    public int getBuild_type() {
        return build_type;
    }

    public void setBuild_type(int build_type) {
        this.build_type = build_type;
    }

    public int getBuild_area() {
        return build_area;
    }

    public void setBuild_area(int build_area) {
        this.build_area = build_area;
    }

    public int getIs_unique() {
        return is_unique;
    }

    public void setIs_unique(int is_unique) {
        this.is_unique = is_unique;
    }

    public int getIs_credit() {
        return is_credit;
    }

    public void setIs_credit(int is_credit) {
        this.is_credit = is_credit;
    }

    public int getCredit_bank() {
        return credit_bank;
    }

    public void setCredit_bank(int credit_bank) {
        this.credit_bank = credit_bank;
    }

    public int getCredit_money() {
        return credit_money;
    }

    public void setCredit_money(int credit_money) {
        this.credit_money = credit_money;
    }

    public int getIs_morgage() {
        return is_morgage;
    }

    public void setIs_morgage(int is_morgage) {
        this.is_morgage = is_morgage;
    }

    public int getIs_car() {
        return is_car;
    }

    public void setIs_car(int is_car) {
        this.is_car = is_car;
    }

    public int getIs_car_area() {
        return is_car_area;
    }

    public void setIs_car_area(int is_car_area) {
        this.is_car_area = is_car_area;
    }

    /**
     * Writes each field as a four-byte int, 22 × 4 = 88 bytes in all, in the same order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(owner_name);
        dest.writeInt(owner_phone);
        dest.writeInt(equity_time);
        dest.writeInt(equity_pic);
        dest.writeInt(equity_count);
        dest.writeInt(equity_info);
        dest.writeInt(equity_no);
        dest.writeInt(equity_addr);
        dest.writeInt(equity_date);
        dest.writeInt(bought_time);
        dest.writeInt(bought_price);
        dest.writeInt(bought_real_price);
        dest.writeInt(room_state);
        dest.writeInt(build_type);
        dest.writeInt(build_area);
        dest.writeInt(is_unique);
        dest.writeInt(is_credit);
        dest.writeInt(credit_bank);
        dest.writeInt(credit_money);
        dest.writeInt(is_morgage);
        dest.writeInt(is_car);
        dest.writeInt(is_car_area);
    }

    /**
     * Returns 0 because the record holds no file descriptors, which is what this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
