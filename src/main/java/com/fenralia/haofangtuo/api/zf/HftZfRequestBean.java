/*
 * Carries the parameters of one list request as a flat set of 19 ints and 4 strings: paging
 * values, location and subway IDs, price and space bounds, type codes, coordinates, radius,
 * keyword, year and area. Every field is set and read through plain accessors that store exactly
 * what they are given, so a field never set stays 0 or null. As a Parcelable it can be moved
 * between Android components. writeToParcel emits the fields in one fixed order and the Parcel
 * constructor reads them back in that same order, and that shared order is the only thing tying
 * the two together.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class HftZfRequestBean extends BaseBean implements Parcelable {

    /**
     * No setter checks its argument, so nothing here keeps ranges such as iMinPrice not above
     * iMaxPrice or a positive iPageSize; any int is stored as given.
     */
    private int iCityID;
    private int iRecordOffset;
    private int iPageSize;
    private int iRegion;
    private int iSubRegion;
    private int iSubwayLineID;
    private int iSubwayStationID;
    private int iMinPrice;
    private int iMaxPrice;
    private int iPriceID;
    private int iRentType;
    private int iHouseType;
    private int iRoom;
    private int iDecoration;
    private int iFloor;
    /**
     * The coordinates and radius are held as strings, not numbers. They are parcelled with
     * writeString, which also carries null, so an unset value is still null after unparcelling.
     */
    private String sLatitude;
    private String sLongitude;
    private String sRadius;
    private String sKeyWord;
    /**
     * year and area sit after the four strings in the parcel layout, not beside the other ints.
     * Their position there, not their place in this field list, is what the read and write methods
     * must agree on.
     */
    private int year;
    private int area;
    private int iMinSpace;
    private int iMaxSpace;

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public void setiRecordOffset(int iRecordOffset) {
        this.iRecordOffset = iRecordOffset;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setiRegion(int iRegion) {
        this.iRegion = iRegion;
    }

    public void setiSubRegion(int iSubRegion) {
        this.iSubRegion = iSubRegion;
    }

    public void setiSubwayLineID(int iSubwayLineID) {
        this.iSubwayLineID = iSubwayLineID;
    }

    public void setiSubwayStationID(int iSubwayStationID) {
        this.iSubwayStationID = iSubwayStationID;
    }

    public void setiMinPrice(int iMinPrice) {
        this.iMinPrice = iMinPrice;
    }

    public void setiMaxPrice(int iMaxPrice) {
        this.iMaxPrice = iMaxPrice;
    }

    public void setiPriceID(int iPriceID) {
        this.iPriceID = iPriceID;
    }

    public void setiRentType(int iRentType) {
        this.iRentType = iRentType;
    }

    public void setiHouseType(int iHouseType) {
        this.iHouseType = iHouseType;
    }

    public void setiRoom(int iRoom) {
        this.iRoom = iRoom;
    }

    public void setiDecoration(int iDecoration) {
        this.iDecoration = iDecoration;
    }

    public void setiFloor(int iFloor) {
        this.iFloor = iFloor;
    }

    public void setsLatitude(String sLatitude) {
        this.sLatitude = sLatitude;
    }

    public void setsLongitude(String sLongitude) {
        this.sLongitude = sLongitude;
    }

    public void setsRadius(String sRadius) {
        this.sRadius = sRadius;
    }

    public void setsKeyWord(String sKeyWord) {
        this.sKeyWord = sKeyWord;
    }

    public int getiCityID() {
        return iCityID;
    }

    public int getiRecordOffset() {
        return iRecordOffset;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public int getiRegion() {
        return iRegion;
    }

    public int getiSubRegion() {
        return iSubRegion;
    }

    public int getiSubwayLineID() {
        return iSubwayLineID;
    }

    public int getiSubwayStationID() {
        return iSubwayStationID;
    }

    public int getiMinPrice() {
        return iMinPrice;
    }

    public int getiMaxPrice() {
        return iMaxPrice;
    }

    public int getiPriceID() {
        return iPriceID;
    }

    public int getiRentType() {
        return iRentType;
    }

    public int getiHouseType() {
        return iHouseType;
    }

    public int getiRoom() {
        return iRoom;
    }

    public int getiDecoration() {
        return iDecoration;
    }

    public int getiFloor() {
        return iFloor;
    }

    public String getsLatitude() {
        return sLatitude;
    }

    public String getsLongitude() {
        return sLongitude;
    }

    public String getsRadius() {
        return sRadius;
    }

    public String getsKeyWord() {
        return sKeyWord;
    }

    /**
     * Leaves every int at 0 and every string null; a request is then built up through the setters.
     */
    public HftZfRequestBean() {

    }

    /**
     * Reads 15 ints, then the four strings, then year, area, iMinSpace and iMaxSpace, mirroring
     * writeToParcel step for step. A parcel carries no field names, so reading one value out of
     * turn would shift every later value into the wrong field.
     */
    protected HftZfRequestBean(Parcel in) {
        iCityID = in.readInt();
        iRecordOffset = in.readInt();
        iPageSize = in.readInt();
        iRegion = in.readInt();
        iSubRegion = in.readInt();
        iSubwayLineID = in.readInt();
        iSubwayStationID = in.readInt();
        iMinPrice = in.readInt();
        iMaxPrice = in.readInt();
        iPriceID = in.readInt();
        iRentType = in.readInt();
        iHouseType = in.readInt();
        iRoom = in.readInt();
        iDecoration = in.readInt();
        iFloor = in.readInt();
        sLatitude = in.readString();
        sLongitude = in.readString();
        sRadius = in.readString();
        sKeyWord = in.readString();
        year = in.readInt();
        area = in.readInt();
        iMinSpace = in.readInt();
        iMaxSpace = in.readInt();
    }

    /**
     * Android finds this static field by its name when it rebuilds the object. createFromParcel
     * hands the parcel to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<HftZfRequestBean> CREATOR = new Creator<HftZfRequestBean>() {
        @Override
        public HftZfRequestBean createFromParcel(Parcel in) {
            return new HftZfRequestBean(in);
        }

        @Override
        public HftZfRequestBean[] newArray(int size) {
            return new HftZfRequestBean[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance rather than a new one.
     */
    public static Creator<HftZfRequestBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled contents hold no file descriptors; every field is a plain int or
        // string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCityID);
        dest.writeInt(iRecordOffset);
        dest.writeInt(iPageSize);
        dest.writeInt(iRegion);
        dest.writeInt(iSubRegion);
        dest.writeInt(iSubwayLineID);
        dest.writeInt(iSubwayStationID);
        dest.writeInt(iMinPrice);
        dest.writeInt(iMaxPrice);
        dest.writeInt(iPriceID);
        dest.writeInt(iRentType);
        dest.writeInt(iHouseType);
        dest.writeInt(iRoom);
        dest.writeInt(iDecoration);
        dest.writeInt(iFloor);
        dest.writeString(sLatitude);
        dest.writeString(sLongitude);
        dest.writeString(sRadius);
        dest.writeString(sKeyWord);
        dest.writeInt(year);
        dest.writeInt(area);
        dest.writeInt(iMinSpace);
        dest.writeInt(iMaxSpace);
    }

    /**
     * iMinSpace and iMaxSpace are the last two values in the parcel, so a new field appended after
     * them must also be read last.
     */
    public void setiMinSpace(int iMinSpace) {
        this.iMinSpace = iMinSpace;
    }

    public void setiMaxSpace(int iMaxSpace) {
        this.iMaxSpace = iMaxSpace;
    }

    public int getiMinSpace() {

        return iMinSpace;
    }

    public int getiMaxSpace() {
        return iMaxSpace;
    }
}
