/*
 * Models one second-hand house listing row, filled through setters or rebuilt from an Android
 * Parcel, and passes it between components as a Parcelable. writeToParcel writes 21 fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order, so both lists must change together. Several values have two separately stored forms,
 * such as remain_time and remainTime or price_unit and priceUnit, and not every field takes part
 * in the parcel round trip.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Function: 二手房二手房列表实体类
 *
 */

public class HftSecondaryHouse extends BaseModel implements Parcelable {
    /**
     * Separate from remainTime below; getRemain_time and getRemainTime return different fields,
     * and only remainTime is written to the parcel.
     */
    private String remain_time;
    private int housing_id; //住宅id
    private int id;
    /**
     * Starts as an empty string and is neither parcelled nor tied to price_unit, so an instance
     * rebuilt from a Parcel always has it empty.
     */
    private String priceUnit = "";
    /**
     * Held apart from community_name and not parcelled, so it is null after a Parcel round trip.
     */
    private String comm_name;//小区名
    private int house_id; //新房id
    private String total_price;
    /**
     * The empty-string initializer lasts only until the Parcel constructor reads this field, which
     * replaces it with whatever the sender wrote, null included.
     */
    private String price_unit = "";
    private String space;//空间
    private String community_name;//小区名
    private String room_info;//室厅卫
    private String floor_info;//楼层信息 高层/20
    private String address;//地址
    private String commission_info;//中介费
    private String image;//图片
    private String title;
    private String name;
    /**
     * Numeric total price, stored apart from the string total_price; both are parcelled and
     * neither is derived from the other.
     */
    private float totalprice;
    private long publish_time;
    private String remainTime;
    /**
     * Not written to the parcel and not shown by toString, so it is 0 on a copy made through
     * CREATOR.
     */
    private long update_time;

    private int status;
    private float price;
    private String sRejectReason;
    // 审核失败的理由
    private String audit_reason;

    /**
     * Reads three ints, two strings, two floats, two strings, a long, a string, an int and then
     * nine strings; each read must match the type and position of the matching write in
     * writeToParcel, or every later field is decoded from the wrong bytes.
     */
    protected HftSecondaryHouse(Parcel in) {
        house_id = in.readInt();
        housing_id = in.readInt();
        id = in.readInt();
        title = in.readString();
        name = in.readString();
        totalprice = in.readFloat();
        price = in.readFloat();
        total_price = in.readString();
        price_unit = in.readString();
        publish_time = in.readLong();
        remainTime = in.readString();
        status = in.readInt();
        sRejectReason = in.readString();
        audit_reason = in.readString();
        space = in.readString();
        community_name = in.readString();
        room_info = in.readString();
        floor_info = in.readString();
        address = in.readString();
        commission_info = in.readString();
        image = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild listings from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<HftSecondaryHouse> CREATOR = new Creator<HftSecondaryHouse>() {
        @Override
        public HftSecondaryHouse createFromParcel(Parcel in) {
            return new HftSecondaryHouse(in);
        }

        @Override
        public HftSecondaryHouse[] newArray(int size) {
            return new HftSecondaryHouse[size];
        }
    };

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public int getHousing_id() {
        return housing_id;
    }

    public void setHousing_id(int housing_id) {
        this.housing_id = housing_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getComm_name() {
        return comm_name;
    }

    public void setComm_name(String comm_name) {
        this.comm_name = comm_name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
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

    /**
     * Leaves every field at its default, so priceUnit and price_unit start empty, the other
     * strings start null, and the ints, floats and longs start at zero.
     */
    public HftSecondaryHouse() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(float totalprice) {
        this.totalprice = totalprice;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    /**
     * Returns the parcelled remainTime, which setRemain_time does not update.
     */
    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getsRejectReason() {
        return sRejectReason;
    }

    public void setsRejectReason(String sRejectReason) {
        this.sRejectReason = sRejectReason;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Includes both price unit fields and both community name fields, but omits remain_time and
     * update_time.
     */
    @Override
    public String toString() {
        return "HftSecondaryHouse{" +
                "house_id=" + house_id +
                ", housing_id=" + housing_id +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", totalprice=" + totalprice +
                ", price=" + price +
                ", total_price='" + total_price + '\'' +
                ", price_unit='" + price_unit + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", publish_time=" + publish_time +
                ", remainTime='" + remainTime + '\'' +
                ", status=" + status +
                ", sRejectReason='" + sRejectReason + '\'' +
                ", audit_reason='" + audit_reason + '\'' +
                ", space='" + space + '\'' +
                ", community_name='" + community_name + '\'' +
                ", comm_name='" + comm_name + '\'' +
                ", room_info='" + room_info + '\'' +
                ", floor_info='" + floor_info + '\'' +
                ", address='" + address + '\'' +
                ", commission_info='" + commission_info + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order here is the layout the Parcel constructor expects, and
     * null strings survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(house_id);
        dest.writeInt(housing_id);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeFloat(totalprice);
        dest.writeFloat(price);
        dest.writeString(total_price);
        dest.writeString(price_unit);
        dest.writeLong(publish_time);
        dest.writeString(remainTime);
        dest.writeInt(status);
        dest.writeString(sRejectReason);
        dest.writeString(audit_reason);
        dest.writeString(space);
        dest.writeString(community_name);
        dest.writeString(room_info);
        dest.writeString(floor_info);
        dest.writeString(address);
        dest.writeString(commission_info);
        dest.writeString(image);
    }

}
