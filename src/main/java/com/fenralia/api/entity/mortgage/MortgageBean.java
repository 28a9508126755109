/*
 * Holds the mortgage evaluation form as seventeen int fields and carries it as a Parcelable;
 * UserLoanBean nests one as its evaluation. Every field, codes and amounts alike, is a plain int
 * moved with writeInt and readInt, so both parcel methods follow declaration order from iHouseType
 * to iLoupanID. The getters and setters are in alphabetical order, not parcel order, so use the
 * field list as the reference when editing serialization.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按揭测评表单评估实体
 */
public class MortgageBean implements Parcelable {

    /**
     * Unset fields default to 0, so a value of 0 cannot be told apart from a field the form never
     * filled in.
     */
    private int iHouseType;
    private int iHukouType;
    private int iMaritalStatus;
    private int iSpouseHukouType;
    private int iPropertyStatus;
    private int iMortgagePropertyStatus;
    private int iMortgageLocation;
    private int iAreaType;
    /**
     * Prices and area are ints, so any fractional part cannot be stored and values are capped at
     * 2147483647 by the type.
     */
    private int iHousePrice;
    private int iHouseArea;
    private int iBuildDate;
    private int iMortgageType;
    private int iMortgagePrice;
    private int iFundPrice;
    private int iAge;
    private int iMortgagePeriod;
    /**
     * Last field in both parcel methods; a field added after it must also be appended at the end
     * of writeToParcel and of the Parcel constructor.
     */
    private int iLoupanID;

    public MortgageBean() {
    }

    /**
     * Reads seventeen ints in declaration order; because every field has the same type, an
     * ordering mistake fails silently, for example iHukouType receiving the value written for
     * iHouseType.
     */
    protected MortgageBean(Parcel in) {
        this.iHouseType = in.readInt();
        this.iHukouType = in.readInt();
        this.iMaritalStatus = in.readInt();
        this.iSpouseHukouType = in.readInt();
        this.iPropertyStatus = in.readInt();
        this.iMortgagePropertyStatus = in.readInt();
        this.iMortgageLocation = in.readInt();
        this.iAreaType = in.readInt();
        this.iHousePrice = in.readInt();
        this.iHouseArea = in.readInt();
        this.iBuildDate = in.readInt();
        this.iMortgageType = in.readInt();
        this.iMortgagePrice = in.readInt();
        this.iFundPrice = in.readInt();
        this.iAge = in.readInt();
        this.iMortgagePeriod = in.readInt();
        this.iLoupanID = in.readInt();
    }

    /**
     * Creator used by Parcel, including readParcelable in UserLoanBean, to rebuild instances;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<MortgageBean> CREATOR = new Creator<MortgageBean>() {
        @Override
        public MortgageBean createFromParcel(Parcel in) {
            return new MortgageBean(in);
        }

        @Override
        public MortgageBean[] newArray(int size) {
            return new MortgageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen ints in declaration order, four bytes each for 68 bytes of payload;
     * flags is ignored because no field is itself a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iHouseType);
        dest.writeInt(this.iHukouType);
        dest.writeInt(this.iMaritalStatus);
        dest.writeInt(this.iSpouseHukouType);
        dest.writeInt(this.iPropertyStatus);
        dest.writeInt(this.iMortgagePropertyStatus);
        dest.writeInt(this.iMortgageLocation);
        dest.writeInt(this.iAreaType);
        dest.writeInt(this.iHousePrice);
        dest.writeInt(this.iHouseArea);
        dest.writeInt(this.iBuildDate);
        dest.writeInt(this.iMortgageType);
        dest.writeInt(this.iMortgagePrice);
        dest.writeInt(this.iFundPrice);
        dest.writeInt(this.iAge);
        dest.writeInt(this.iMortgagePeriod);
        dest.writeInt(this.iLoupanID);
    }

    /**
     * The getters come first in alphabetical order, then the setters in the same order; each reads
     * or assigns a single field with no validation.
     */
    public int getiAge() {
        return iAge;
    }

    public int getiAreaType() {
        return iAreaType;
    }

    public int getiBuildDate() {
        return iBuildDate;
    }

    public int getiFundPrice() {
        return iFundPrice;
    }

    public int getiHouseArea() {
        return iHouseArea;
    }

    public int getiHousePrice() {
        return iHousePrice;
    }

    public int getiHouseType() {
        return iHouseType;
    }

    public int getiHukouType() {
        return iHukouType;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public int getiMaritalStatus() {
        return iMaritalStatus;
    }

    public int getiMortgageLocation() {
        return iMortgageLocation;
    }

    public int getiMortgagePeriod() {
        return iMortgagePeriod;
    }

    public int getiMortgagePrice() {
        return iMortgagePrice;
    }

    public int getiMortgagePropertyStatus() {
        return iMortgagePropertyStatus;
    }

    public int getiMortgageType() {
        return iMortgageType;
    }

    public int getiPropertyStatus() {
        return iPropertyStatus;
    }

    public int getiSpouseHukouType() {
        return iSpouseHukouType;
    }

    public void setiAge(int iAge) {
        this.iAge = iAge;
    }

    public void setiAreaType(int iAreaType) {
        this.iAreaType = iAreaType;
    }

    public void setiBuildDate(int iBuildDate) {
        this.iBuildDate = iBuildDate;
    }

    public void setiFundPrice(int iFundPrice) {
        this.iFundPrice = iFundPrice;
    }

    public void setiHouseArea(int iHouseArea) {
        this.iHouseArea = iHouseArea;
    }

    public void setiHousePrice(int iHousePrice) {
        this.iHousePrice = iHousePrice;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public void setiHukouType(int iHukouType) {
        this.iHukouType = iHukouType;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public void setiMaritalStatus(int iMaritalStatus) {
        this.iMaritalStatus = iMaritalStatus;
    }

    public void setiMortgageLocation(int iMortgageLocation) {
        this.iMortgageLocation = iMortgageLocation;
    }

    public void setiMortgagePeriod(int iMortgagePeriod) {
        this.iMortgagePeriod = iMortgagePeriod;
    }

    public void setiMortgagePrice(int iMortgagePrice) {
        this.iMortgagePrice = iMortgagePrice;
    }

    public void setiMortgagePropertyStatus(int iMortgagePropertyStatus) {
        this.iMortgagePropertyStatus = iMortgagePropertyStatus;
    }

    public void setiMortgageType(int iMortgageType) {
        this.iMortgageType = iMortgageType;
    }

    public void setiPropertyStatus(int iPropertyStatus) {
        this.iPropertyStatus = iPropertyStatus;
    }

    public void setiSpouseHukouType(int iSpouseHukouType) {
        this.iSpouseHukouType = iSpouseHukouType;
    }
}
