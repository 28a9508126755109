/*
 * Holds one house entry as fastjson maps it from snake_case keys: house and loupan ids, loupan
 * name and address, image, level and status codes with their _cn string forms, room prices, total
 * price, price range, a button object and a reject reason. It is passed between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel move all 18 fields in one fixed order
 * that differs from declaration order, so the two methods must be edited together.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftZfOnlineHouseBean extends BaseModel implements Parcelable {
    /**
     * Initialised to 1, so a bean built with the no-arg constructor and never given rent_type_int
     * reports 1, not 0. The Parcel constructor overwrites it with the parcelled value.
     */
    @JSONField(name = "rent_type_int")
    private int rentTypeInt = 1;
    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "loupan_address")
    private String loupanAddress;
    @JSONField(name = "image_url")
    private String imageUrl;
    /**
     * levelState and levelStateCn, like houseStatus and houseStatusCn, come from separate keys.
     * Setting the int does not update its string.
     */
    @JSONField(name = "level_state")
    private int levelState;
    @JSONField(name = "house_status")
    private int houseStatus;
    @JSONField(name = "house_info")
    private String houseInfo;
    /**
     * Both offline and online status are Strings, unlike the int houseStatus.
     */
    @JSONField(name = "offline_status")
    private String offlineStatus;
    @JSONField(name = "online_status")
    private String onlineStatus;
    @JSONField(name = "house_status_cn")
    private String houseStatusCn;
    @JSONField(name = "level_state_cn")
    private String levelStateCn;
    /**
     * Parcelled as a typed list of RoomBean, so a null list stays null and each element goes
     * through RoomBean.CREATOR.
     */
    @JSONField(name = "room_id_price")
    private ArrayList<RoomBean> roomIdPrice;
    @JSONField(name = "total_price")
    private int totalPrice;
    @JSONField(name = "price_range")
    private String priceRange;

    private HouseManagerButton button;
    @JSONField(name = "reject_reason")
    private String rejectReason;

    /**
     * The explicit super() matches the implicit call. Field initialisers, including rentTypeInt =
     * 1, run right after it.
     */
    public HftZfOnlineHouseBean() {
        super();
    }

    /**
     * Reads in the writeToParcel order, where rentTypeInt comes after houseStatus rather than
     * first as declared. Changing the order in one method without the other shifts every later
     * read; for example, a String would be read where an int was written.
     */
    protected HftZfOnlineHouseBean(Parcel in) {
        super();
        houseId = in.readInt();
        loupanId = in.readInt();
        loupanName = in.readString();
        loupanAddress = in.readString();
        imageUrl = in.readString();
        levelState = in.readInt();
        houseStatus = in.readInt();
        rentTypeInt = in.readInt();
        houseInfo = in.readString();
        offlineStatus = in.readString();
        onlineStatus = in.readString();
        houseStatusCn = in.readString();
        levelStateCn = in.readString();
        roomIdPrice = in.createTypedArrayList(RoomBean.CREATOR);
        totalPrice = in.readInt();
        priceRange = in.readString();
        // Passing HouseManagerButton's class loader lets the Parcel resolve the recorded class. A
        // null button written by writeParcelable reads back as null.
        button = in.readParcelable(HouseManagerButton.class.getClassLoader());
        rejectReason = in.readString();
    }

    public static final Creator<HftZfOnlineHouseBean> CREATOR = new Creator<HftZfOnlineHouseBean>() {
        @Override
        public HftZfOnlineHouseBean createFromParcel(Parcel in) {
            return new HftZfOnlineHouseBean(in);
        }

        @Override
        public HftZfOnlineHouseBean[] newArray(int size) {
            return new HftZfOnlineHouseBean[size];
        }
    };

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLoupanAddress() {
        return loupanAddress;
    }

    public void setLoupanAddress(String loupanAddress) {
        this.loupanAddress = loupanAddress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLevelState() {
        return levelState;
    }

    public void setLevelState(int levelState) {
        this.levelState = levelState;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public int getRentTypeInt() {
        return rentTypeInt;
    }

    public void setRentTypeInt(int rentTypeInt) {
        this.rentTypeInt = rentTypeInt;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(String houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }

    public void setOfflineStatus(String offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getHouseStatusCn() {
        return houseStatusCn;
    }

    public void setHouseStatusCn(String houseStatusCn) {
        this.houseStatusCn = houseStatusCn;
    }

    public String getLevelStateCn() {
        return levelStateCn;
    }

    public void setLevelStateCn(String levelStateCn) {
        this.levelStateCn = levelStateCn;
    }

    public ArrayList<RoomBean> getRoomIdPrice() {
        return roomIdPrice;
    }

    public void setRoomIdPrice(ArrayList<RoomBean> roomIdPrice) {
        this.roomIdPrice = roomIdPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public HouseManagerButton getButton() {
        return button;
    }

    public void setButton(HouseManagerButton button) {
        this.button = button;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor order field for field; flags is forwarded only to the nested button.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseId);
        dest.writeInt(loupanId);
        dest.writeString(loupanName);
        dest.writeString(loupanAddress);
        dest.writeString(imageUrl);
        dest.writeInt(levelState);
        dest.writeInt(houseStatus);
        dest.writeInt(rentTypeInt);
        dest.writeString(houseInfo);
        dest.writeString(offlineStatus);
        dest.writeString(onlineStatus);
        dest.writeString(houseStatusCn);
        dest.writeString(levelStateCn);
        dest.writeTypedList(roomIdPrice);
        dest.writeInt(totalPrice);
        dest.writeString(priceRange);
        dest.writeParcelable(button, flags);
        dest.writeString(rejectReason);
    }


}
