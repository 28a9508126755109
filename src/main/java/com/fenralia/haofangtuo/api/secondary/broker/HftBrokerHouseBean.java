/*
 * Carries one broker house listing across Android component boundaries by flattening its fields
 * into a Parcel and rebuilding them from it. writeToParcel and the private Parcel constructor form
 * a pair: both walk the same fields in the same order, using writeInt/readInt for the numbers and
 * writeString/readString for the text. The stream holds no field names and is decoded purely by
 * position. The CREATOR field is the entry point the platform calls to rebuild instances, and the
 * getters and setters give plain mutable access between those trips.
 */
package com.fenralia.haofangtuo.api.secondary.broker;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftBrokerHouseBean extends BaseModel implements Parcelable {
    private int house_id;
    private String image;
    private String community_name;
    private String room;
    private String space;
    private int price;
    private String price_unit;
    private String floor_info;
    private String address;
    private String commission_info; //佣金

    private String room_info;
    private int total_price;
    //是否认证
    private int identify_type;

    /**
     * Leaves house_id, price, total_price and identify_type at 0 and every String field at null
     * until the setters are called.
     */
    public HftBrokerHouseBean(){}

    /**
     * Reads values back in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field tags; moving the readInt for price above the readString for space, for example, would
     * make price consume the bytes written for space and shift every later field.
     */
    private HftBrokerHouseBean(Parcel in) {
        house_id = in.readInt();
        // readString returns null when a null String was written, so an unset text field comes
        // back as null, not as an empty string.
        image = in.readString();
        community_name = in.readString();
        room = in.readString();
        space = in.readString();
        price = in.readInt();
        price_unit = in.readString();
        floor_info = in.readString();
        address = in.readString();
        commission_info = in.readString();
        room_info = in.readString();
        total_price = in.readInt();
        identify_type = in.readInt();
    }

    /**
     * The platform looks up this public static field by the name CREATOR when unparcelling, so it
     * must keep that name and stay non-null.
     */
    public static final Creator<HftBrokerHouseBean> CREATOR = new Creator<HftBrokerHouseBean>() {
        @Override
        public HftBrokerHouseBean createFromParcel(Parcel in) {
            return new HftBrokerHouseBean(in);
        }

        @Override
        public HftBrokerHouseBean[] newArray(int size) {
            // The returned array has the requested length with every slot null.
            return new HftBrokerHouseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen fields in the fixed order the Parcel constructor reads them, with
        // each int and String call matching the read call of the same type at the same position.
        dest.writeInt(house_id);
        dest.writeString(image);
        dest.writeString(community_name);
        dest.writeString(room);
        dest.writeString(space);
        dest.writeInt(price);
        dest.writeString(price_unit);
        dest.writeString(floor_info);
        dest.writeString(address);
        dest.writeString(commission_info);
        dest.writeString(room_info);
        dest.writeInt(total_price);
        // identify_type goes last, matching the final readInt in the constructor; a new field
        // belongs after it in both methods.
        dest.writeInt(identify_type);
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getIdentify_type() {
        return identify_type;
    }

    public void setIdentify_type(int identify_type) {
        this.identify_type = identify_type;
    }

    @Override
    public String toString() {
        // Builds a debugging string by concatenating each listed field name with its value; unset
        // String fields print as null.
        return "HftBrokerHouseBean{" +
                "house_id=" + house_id +
                ", image='" + image + '\'' +
                ", community_name='" + community_name + '\'' +
                ", room='" + room + '\'' +
                ", space='" + space + '\'' +
                ", price=" + price +
                ", price_unit='" + price_unit + '\'' +
                ", floor_info='" + floor_info + '\'' +
                ", address='" + address + '\'' +
                ", commission_info='" + commission_info + '\'' +
                ", room_info='" + room_info + '\'' +
                ", total_price=" + total_price +
                '}';
    }
}
