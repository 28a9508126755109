/*
 * Holds one housing estate or search-suggestion entry and carries it across Android parcels. Most
 * fields are package-private so HousingEstateBeanCreator, in the same package, can fill them
 * directly when unparceling, and writeToParcel and that creator must agree on one field order.
 * Equality rests only on id and sName. The four private fields iLoupanID, iType, iID and geo are
 * set through accessors but are never written to the parcel, so a parcelled copy holds 0 or null
 * for them.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;

public class HousingEstateBean implements Parcelable {

    /**
     * Android finds the unparceling factory through this static field named CREATOR; the factory
     * it holds fills fields directly instead of calling the Parcel constructor below.
     */
    public static Parcelable.Creator<HousingEstateBean>
            CREATOR = new HousingEstateBeanCreator();
    private int iLoupanID;
    private int iType;
    private String iID;
    private GeoBean geo;
    /**
     * Some of the parceled fields look alike but are separate values with separate getters, for
     * example type and iType, areaId and iAreaID, city and sCity, address and sAddress.
     */
    int id;
    String sName;
    String sDistance;
    String sAddress;
    String sRegion;
    int iDistrictID;
    String sDistrictName;
    int iAreaID;
    String sAreaName;
    /** 搜索联想结果: type 1 区域(area/areaId), 2 板块(block/blockId), 3 小区(community_name) */
    String community_name;
    String address;
    String area;
    String block;
    String city;
    String sCity;
    String typeName;
    int type;
    int shelvesNum;
    int areaId;
    int blockId;

    public HousingEstateBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, which is also the order
     * HousingEstateBeanCreator uses; a change to the write order must be made in all three places.
     */
    public HousingEstateBean(Parcel source) {
        this.id = source.readInt();
        this.sName = source.readString();
        this.sDistance = source.readString();
        this.sAddress = source.readString();
        this.sRegion = source.readString();
        this.iDistrictID = source.readInt();
        this.sDistrictName = source.readString();
        this.iAreaID = source.readInt();
        this.sAreaName = source.readString();
        this.community_name = source.readString();
        this.address = source.readString();
        this.area = source.readString();
        this.block = source.readString();
        this.city = source.readString();
        this.sCity = source.readString();
        this.typeName = source.readString();
        this.type = source.readInt();
        this.shelvesNum = source.readInt();
        this.areaId = source.readInt();
        this.blockId = source.readInt();
    }

    /**
     * Returns 0 because the parcel carries only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans are equal when id and sName match, and every other field is ignored. This
        // bean's sName must be non-null because equals is called on it, while a null sName on the
        // other bean just gives false. Example: id 7 named "A" equals another id 7 named "A" even
        // when their addresses differ.
        if (o instanceof HousingEstateBean) {
            HousingEstateBean target = (HousingEstateBean) o;
            return this.id == target.getId()
                    && this.sName.equals(target.getsName());
        }
        return false;
    }


    public GeoBean getGeo() {
        return geo;
    }

    public int getId() {
        return id;
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public int getiDistrictID() {
        return iDistrictID;
    }

    public String getiID() {
        return iID;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public int getiType() {
        return iType;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsAreaName() {
        return sAreaName;
    }

    public String getsDistance() {
        return sDistance;
    }

    public String getsDistrictName() {
        return sDistrictName;
    }

    public String getsName() {
        return sName;
    }

    public String getsRegion() {
        return sRegion;
    }


    public void setGeo(GeoBean geoBean) {
        this.geo = geoBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public void setiDistrictID(int iDistrictID) {
        this.iDistrictID = iDistrictID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public void setsAreaName(String sAreaName) {
        this.sAreaName = sAreaName;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public void setsDistrictName(String sDistrictName) {
        this.sDistrictName = sDistrictName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }


    @Override
    public void writeToParcel(
            Parcel dest, int flags) {
        // Write order is id, sName, sDistance, sAddress, sRegion, iDistrictID, sDistrictName,
        // iAreaID, sAreaName, then the search-suggestion fields. HousingEstateBeanCreator reads in
        // exactly this order, so both must change together.
        dest.writeInt(id);
        dest.writeString(sName);
        dest.writeString(sDistance);
        dest.writeString(sAddress);
        dest.writeString(sRegion);
        dest.writeInt(iDistrictID);
        dest.writeString(sDistrictName);
        dest.writeInt(iAreaID);
        dest.writeString(sAreaName);
        dest.writeString(community_name);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(block);
        dest.writeString(city);
        dest.writeString(sCity);
        dest.writeString(typeName);
        // The four ints come after all the strings; reading an int where a string was written
        // would shift every later field.
        dest.writeInt(type);
        dest.writeInt(shelvesNum);
        dest.writeInt(areaId);
        dest.writeInt(blockId);
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getsCity() {
        return sCity;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads the parceled type field, not iType, which getiType returns and which the parcel does
     * not carry.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShelvesNum() {
        return shelvesNum;
    }

    public void setShelvesNum(int shelvesNum) {
        this.shelvesNum = shelvesNum;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

}
