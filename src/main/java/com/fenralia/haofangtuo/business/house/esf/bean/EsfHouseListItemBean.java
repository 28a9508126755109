/*
 * Holds one second-hand house list entry as decoded from JSON by fastjson, where each @JSONField
 * maps a snake_case key onto a field, and lets it travel between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the fields in the same order
 * and with the same types, since a Parcel carries no field names. Equality and hashing rest on the
 * house id alone, and the isChecked selection flag is kept in memory only and never parcelled.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class EsfHouseListItemBean extends BaseModel implements Parcelable {
    /**
     * Rebuilds items from a parcel through the protected constructor; newArray only creates an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<EsfHouseListItemBean> CREATOR = new Parcelable.Creator<EsfHouseListItemBean>() {
        @Override
        public EsfHouseListItemBean createFromParcel(Parcel source) {
            return new EsfHouseListItemBean(source);
        }

        @Override
        public EsfHouseListItemBean[] newArray(int size) {
            return new EsfHouseListItemBean[size];
        }
    };

    /**
     * Ids and totalFloor are ints, so a JSON key that is absent leaves them at 0, while the text
     * fields stay null.
     */
    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "village_id")
    private int villageId;
    @JSONField(name = "xq_name")
    private String xqName;
    @JSONField(name = "room_location")
    private String roomLocation;
    @JSONField(name = "housing_area")
    private String housingArea;
    @JSONField(name = "layout")
    private String layout;
    @JSONField(name = "current_floor")
    private String currentFloor;
    @JSONField(name = "total_floor")
    private int totalFloor;
    @JSONField(name = "total_price")
    private String totalPrice;
    @JSONField(name = "total_price_unit")
    private String totalPriceUnit;
    @JSONField(name = "unit_price")
    private String unitPrice;
    @JSONField(name = "unit_price_unit")
    private String unitPriceUnit;
    @JSONField(name = "area_id")
    private int areaId;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "block_id")
    private int blockId;
    @JSONField(name = "block_name")
    private String blockName;
    private ArrayList<TagBean> tags;
    @JSONField(name = "room_pic")
    private String roomPic;
    /**
     * Not read or written by the parcel methods, so a copy rebuilt from a parcel always starts
     * with this flag false, whatever the sender held.
     */
    private boolean isChecked;

    public EsfHouseListItemBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, houseId first and roomPic last;
     * moving or adding a field on one side only shifts every later read onto the wrong bytes.
     */
    protected EsfHouseListItemBean(Parcel in) {
        this.houseId = in.readInt();
        this.villageId = in.readInt();
        this.xqName = in.readString();
        this.roomLocation = in.readString();
        this.housingArea = in.readString();
        this.layout = in.readString();
        this.currentFloor = in.readString();
        this.totalFloor = in.readInt();
        this.totalPrice = in.readString();
        this.totalPriceUnit = in.readString();
        this.unitPrice = in.readString();
        this.unitPriceUnit = in.readString();
        this.areaId = in.readInt();
        this.areaName = in.readString();
        this.blockId = in.readInt();
        this.blockName = in.readString();
        // Rebuilds the list with TagBean.CREATOR; a list that was written as null comes back null
        // rather than empty.
        this.tags = in.createTypedArrayList(TagBean.CREATOR);
        this.roomPic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.houseId);
        dest.writeInt(this.villageId);
        dest.writeString(this.xqName);
        dest.writeString(this.roomLocation);
        dest.writeString(this.housingArea);
        dest.writeString(this.layout);
        dest.writeString(this.currentFloor);
        dest.writeInt(this.totalFloor);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalPriceUnit);
        dest.writeString(this.unitPrice);
        dest.writeString(this.unitPriceUnit);
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
        dest.writeInt(this.blockId);
        dest.writeString(this.blockName);
        // Writes a length and then each tag, or a null marker, which createTypedArrayList in the
        // constructor must read back at this same position.
        dest.writeTypedList(this.tags);
        dest.writeString(this.roomPic);
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }

    public String getRoomLocation() {
        return roomLocation;
    }

    public void setRoomLocation(String roomLocation) {
        this.roomLocation = roomLocation;
    }

    public String getHousingArea() {
        return housingArea;
    }

    public void setHousingArea(String housingArea) {
        this.housingArea = housingArea;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPriceUnit() {
        return unitPriceUnit;
    }

    public void setUnitPriceUnit(String unitPriceUnit) {
        this.unitPriceUnit = unitPriceUnit;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    /**
     * Two items are equal when their houseId matches, even if every other field differs; for
     * example, an item with houseId 42 from a refreshed page equals an older item with houseId 42,
     * so list lookups and removals find it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EsfHouseListItemBean that = (EsfHouseListItemBean) o;
        return houseId == that.houseId;
    }

    @Override
    public int hashCode() {
        return houseId;
    }
}
