/*
 * Carries one room's id and price, plus a type flag whose two values are TYPE_RENT_IN (1) and
 * TYPE_RENT_OUT (2). fastjson reads the id from the JSON key room_id. The Parcel creator and
 * writeToParcel move roomId, price and type in that order, and the two must keep the same order.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class RoomBean extends BaseModel implements Parcelable {
    @JSONField(name = "room_id")
    private String roomId;
    private String price;

    // 1=换入 2=换出
    public final static int TYPE_RENT_IN = 1;
    public final static int TYPE_RENT_OUT = 2;
    /**
     * Starts at TYPE_RENT_IN (1). setType stores any int without comparing it to the two
     * constants.
     */
    private int type = TYPE_RENT_IN;

    public RoomBean() {
    }

    /**
     * Leaves type at its default, TYPE_RENT_IN.
     */
    public RoomBean(String roomId, String price) {
        this.roomId = roomId;
        this.price = price;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RoomBean{" +
                "room_id='" + roomId + '\'' +
                ", price='" + price + '\'' +
                ", type=" + type +
                '}';
    }

    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel in) {
            // Builds the object through the no-arg constructor and then assigns the private fields
            // directly. The anonymous creator may do this because it is nested inside RoomBean.
            RoomBean roomBean = new RoomBean();
            roomBean.roomId = in.readString();
            roomBean.price = in.readString();
            roomBean.type = in.readInt();
            return roomBean;
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, string, string, int, must match the three reads in createFromParcel. A
        // swap would put the price into roomId.
        dest.writeString(roomId);
        dest.writeString(price);
        dest.writeInt(type);
    }
}
