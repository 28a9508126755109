/*
 * Carries the text fields of one house listing plus a checked flag and an integer identify type,
 * filled by fastjson from the snake_case keys in the annotations. writeToParcel and the Parcel
 * constructor move the same eleven values in one fixed order: nine strings, then a byte, then an
 * int. CREATOR lets Android rebuild single instances and arrays from a Parcel. Getters and setters
 * only read and assign, with no checks or conversion.
 */
package com.fenralia.haofangtuo.business.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class IMpickHouseBean extends BaseModel
       implements Parcelable {
        
        @JSONField(name = "house_id")
	private String                      houseId;
	@JSONField(name = "house_title")
	private String                      houseTitle;
	@JSONField(name = "house_regionblock")
	private String                      houseRegionblock;
	@JSONField(name = "house_type")
	private String                      houseType;
	@JSONField(name = "house_space")
	private String                      houseSpace;
	@JSONField(name = "house_floor")
	private String                      houseFloor;
	@JSONField(name = "house_price")
	private String                      housePrice;
	@JSONField(name = "search_house_empty")
	private String                      housePriceUnit;
        @JSONField(name = "house_icon")
	private String                      houseIcon;
	/**
	 * fastjson sets this from "is_check"; across a Parcel it travels as a single byte rather than
	 * as a boolean.
	 */
	@JSONField(name = "is_check")
	private boolean                      isCheck;

        /**
         * Stays 0 when the JSON has no "identify_type" key and no setter is called.
         */
        @JSONField(name = "identify_type")
        private int identifyType;

public IMpickHouseBean() {
super();
}

/**
 * Reads the values in exactly the order writeToParcel writes them. A new field needs its read here
 * and its write there at the same position, or every later value comes from the wrong slot.
 */
protected IMpickHouseBean(Parcel in) {

houseId = in.readString();
houseTitle = in.readString();
houseRegionblock = in.readString();
houseType = in.readString();
houseSpace = in.readString();
houseFloor = in.readString();
housePrice = in.readString();
housePriceUnit = in.readString();
houseIcon = in.readString();
// Any non-zero byte counts as checked; writeToParcel only ever writes 1 or 0.
isCheck = in.readByte() != 0;
identifyType = in.readInt();
}

@Override
public int describeContents() {

return 0;
}

public String getHouseId() {
return houseId;
}

public void setHouseId(String houseId) {
this.houseId = houseId;
}

public String getHouseTitle() {
return houseTitle;
}

public void setHouseTitle(String houseTitle) {
this.houseTitle = houseTitle;
}

public String getHouseRegionblock() {
return houseRegionblock;
}

public void setHouseRegionblock(String houseRegionblock) {
this.houseRegionblock = houseRegionblock;
}

public String getHouseType() {
return houseType;
}

public void setHouseType(String houseType) {
this.houseType = houseType;
}

public String getHouseSpace() {
return houseSpace;
}

public void setHouseSpace(String houseSpace) {
this.houseSpace = houseSpace;
}

public String getHouseFloor() {
return houseFloor;
}

public void setHouseFloor(String houseFloor) {
this.houseFloor = houseFloor;
}

public String getHousePrice() {
return housePrice;
}

public void setHousePrice(String housePrice) {
this.housePrice = housePrice;
}

public String getHousePriceUnit() {
        return housePriceUnit;
}

public void setHousePriceUnit(String housePriceUnit) {
        this.housePriceUnit = housePriceUnit;
}

public String getHouseIcon() {
        return houseIcon;
}

public void setHouseIcon(String houseIcon) {
        this.houseIcon = houseIcon;
}

public boolean isCheck() {
        return isCheck;
}

public void setCheck(boolean check) {
        isCheck = check;
}

public int getIdentifyType() {
        return identifyType;
}

public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
}

/**
 * Writes the fields in the order the Parcel constructor reads them; the flags argument is not
 * used.
 */
@Override
public void writeToParcel(Parcel dest, int flags) {

dest.writeString(houseId);
dest.writeString(houseTitle);
dest.writeString(houseRegionblock);
dest.writeString(houseType);
dest.writeString(houseSpace);
dest.writeString(houseFloor);
dest.writeString(housePrice);
dest.writeString(housePriceUnit);
dest.writeString(houseIcon);
// The boolean is stored as a byte: true gives 1, false gives 0.
dest.writeByte((byte) (isCheck ? 1 : 0));
dest.writeInt(identifyType);
}

/**
 * Android calls createFromParcel to rebuild a bean through the Parcel constructor and newArray to
 * size an array of them; the field must stay public static final and named CREATOR for the
 * framework to find it.
 */
public static final Creator<IMpickHouseBean> CREATOR = new Creator<IMpickHouseBean>() {

@Override
public IMpickHouseBean createFromParcel(Parcel in) {

return new IMpickHouseBean(in);
}

@Override
public IMpickHouseBean[] newArray(int size) {

return new IMpickHouseBean[size];
}
};
}
