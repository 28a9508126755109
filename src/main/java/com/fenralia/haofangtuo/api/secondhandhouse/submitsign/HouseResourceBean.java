/*
 * Describes one property listing. It holds location parts (city, area, block, community, building,
 * unit, room and address), the community and listing ids, and the owner's id, name and phone.
 * Every field is a string, and the class is parcelable, with all thirteen fields written and read
 * in declaration order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse.submitsign;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseResourceBean implements Parcelable {
    /**
     * address is stored alongside the separate location parts; nothing here builds it from
     * cityName, areaName, buildingNo and the rest, so the two can disagree.
     */
    private String address;
    private String areaName;
    private String blockName;
    private String buildingNo;
    private String cityName;
    /**
     * communityId and id are strings, so ids are compared by equals rather than by number, and
     * leading zeros or non-numeric ids are kept as given.
     */
    private String communityId;
    private String communityName;
    private String id;
    /**
     * Owner details are flat fields on the listing rather than a nested object, so they parcel as
     * three more strings in the same sequence.
     */
    private String ownerId;
    private String ownerName;
    private String ownerPhone;
    private String roomNo;
    private String unitNo;

    public HouseResourceBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    /**
     * Reads the thirteen values in the exact order writeToParcel writes them; because every field
     * is a String, a misordered line raises no error and simply moves, say, roomNo's text into
     * unitNo.
     */
    protected HouseResourceBean(Parcel in) {
        address = (String) in.readValue(getClass().getClassLoader());
        areaName = (String) in.readValue(getClass().getClassLoader());
        blockName = (String) in.readValue(getClass().getClassLoader());
        buildingNo = (String) in.readValue(getClass().getClassLoader());
        cityName = (String) in.readValue(getClass().getClassLoader());
        communityId = (String) in.readValue(getClass().getClassLoader());
        communityName = (String) in.readValue(getClass().getClassLoader());
        id = (String) in.readValue(getClass().getClassLoader());
        ownerId = (String) in.readValue(getClass().getClassLoader());
        ownerName = (String) in.readValue(getClass().getClassLoader());
        ownerPhone = (String) in.readValue(getClass().getClassLoader());
        roomNo = (String) in.readValue(getClass().getClassLoader());
        unitNo = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(areaName);
        dest.writeValue(blockName);
        dest.writeValue(buildingNo);
        dest.writeValue(cityName);
        dest.writeValue(communityId);
        dest.writeValue(communityName);
        dest.writeValue(id);
        dest.writeValue(ownerId);
        dest.writeValue(ownerName);
        dest.writeValue(ownerPhone);
        dest.writeValue(roomNo);
        dest.writeValue(unitNo);
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android runtime looks up this public static final CREATOR to unparcel the type;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<HouseResourceBean> CREATOR = new Creator<HouseResourceBean>() {
        @Override
        public HouseResourceBean createFromParcel(Parcel in) {
            return new HouseResourceBean(in);
        }

        @Override
        public HouseResourceBean[] newArray(int size) {
            return new HouseResourceBean[size];
        }
    };
}
