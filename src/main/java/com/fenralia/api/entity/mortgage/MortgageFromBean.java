/*
 * Holds the result of creating an evaluation form: a pass value, the form id, a house type and a
 * list of MortgageBankInfo offers, carried as a Parcelable. The three ints are written first and
 * the bank list last, with writeTypedList, and the list is rebuilt through
 * MortgageBankInfo.CREATOR.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 创建测评表单返回
 */
public class MortgageFromBean implements Parcelable {

    private int pass;
    private int formId;
    private int houseType;
    private ArrayList<MortgageBankInfo> bankList;

    public MortgageFromBean() {
    }

    protected MortgageFromBean(Parcel in) {
        this.pass = in.readInt();
        this.formId = in.readInt();
        this.houseType = in.readInt();
        // A null bankList is written as a null marker and comes back as null, while an empty list
        // comes back empty, so callers must handle both cases.
        this.bankList = in.createTypedArrayList(MortgageBankInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pass);
        dest.writeInt(this.formId);
        dest.writeInt(this.houseType);
        // Each element is written through MortgageBankInfo.writeToParcel, matching the CREATOR
        // used on the read side.
        dest.writeTypedList(bankList);
    }

    public static final Creator<MortgageFromBean> CREATOR = new Creator<MortgageFromBean>() {
        @Override
        public MortgageFromBean createFromParcel(Parcel in) {
            return new MortgageFromBean(in);
        }

        @Override
        public MortgageFromBean[] newArray(int size) {
            return new MortgageFromBean[size];
        }
    };

    public ArrayList<MortgageBankInfo> getBankList() {
        return bankList;
    }

    public int getFormId() {
        return formId;
    }

    public int getHouseType() {
        return houseType;
    }

    public int getPass() {
        return pass;
    }

    public void setBankList(ArrayList<MortgageBankInfo> bankList) {
        this.bankList = bankList;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }


}
