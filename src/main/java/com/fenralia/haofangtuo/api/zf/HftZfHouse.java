/*
 * Holds one house record as fastjson parses it: ids, names, prices, area, times, review status and
 * reasons, image, room and floor text, tags and region data. It is carried between Android
 * components as a Parcelable. Several values come in two forms kept as separate fields that are
 * never synced: comm_name and community_name, price_unit and priceUnit, publishTime and
 * publish_time, remainTime and remain_time. writeToParcel and the Parcel constructor move all 32
 * fields in declaration order, while toString prints only part of them.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftZfHouse extends BaseModel implements Parcelable {
    private int id;
    private int house_id;
    private String title;
    private String comm_name;
    private String community_name;
    private int total_price;
    private int price;
    private String space;
    private String price_unit;
    /**
     * Held as a long, while publish_time below holds a String. The two are separate values,
     * parcelled with writeLong and writeString respectively.
     */
    private long publishTime;
    private String remainTime;//惩罚倒计时
    /**
     * A separate field from remainTime above, with its own accessors and its own parcel slot.
     * Setting one leaves the other unchanged.
     */
    private String remain_time;//惩罚倒计时
    private int status;// 1-待审核、2-审核成功、3-审核失败、4-发布成功
    private String sRejectReason;//驳回原因
    private String image;//图片
    private String room_info;
    private String room;
    private String commission_info;
    private String floor_info;
    private String address;
    private String name;
    private String priceUnit;
    private String audit_reason;
    private String publish_time;
    private long update_time;
    private String house_title;
    private int identify_type;//真实照片标签
    private ArrayList<HftNewHouseListTag> tags;//房源标签
    private String region;/*大区域*/
    private String block;
    private int is_expert;// 是否是房天使 0 不是 1 是 数据共享 房套套 房天使
    private String allocate_url;

    public HftZfHouse() {
    }

    /**
     * Returns the same static CREATOR instance as the public field. Class initialisation finishes
     * before any outside caller runs this method, so the value is set by then.
     */
    public static Creator<HftZfHouse> getCREATOR() {
        return CREATOR;
    }

    public int getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }

    public String getAllocate_url() {
        return allocate_url;
    }

    public void setAllocate_url(String allocate_url) {
        this.allocate_url = allocate_url;
    }

    /**
     * Reads the 32 values in the order writeToParcel writes them. Each read consumes one typed
     * slot, so a missing or reordered line, such as an int read where a String was written, shifts
     * every later field.
     */
    protected HftZfHouse(Parcel in) {
        id = in.readInt();
        house_id = in.readInt();
        title = in.readString();
        comm_name = in.readString();
        community_name = in.readString();
        total_price = in.readInt();
        price = in.readInt();
        space = in.readString();
        price_unit = in.readString();
        publishTime = in.readLong();
        remainTime = in.readString();
        remain_time = in.readString();
        status = in.readInt();
        sRejectReason = in.readString();
        image = in.readString();
        room_info = in.readString();
        room = in.readString();
        commission_info = in.readString();
        floor_info = in.readString();
        address = in.readString();
        name = in.readString();
        priceUnit = in.readString();
        audit_reason = in.readString();
        publish_time = in.readString();
        update_time = in.readLong();
        house_title = in.readString();
        identify_type = in.readInt();
        // Tags come back as a new ArrayList built through HftNewHouseListTag.CREATOR, or as null
        // if null was written.
        tags = in.createTypedArrayList(HftNewHouseListTag.CREATOR);
        region = in.readString();
        block = in.readString();
        is_expert = in.readInt();
        allocate_url = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<HftZfHouse> CREATOR = new Creator<HftZfHouse>() {
        @Override
        public HftZfHouse createFromParcel(Parcel in) {
            return new HftZfHouse(in);
        }

        @Override
        public HftZfHouse[] newArray(int size) {
            return new HftZfHouse[size];
        }
    };

    /**
     * Getter for remain_time; remainTime has its own getter further down, and toString prints only
     * remainTime.
     */
    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    /**
     * update_time is a long that is parcelled but left out of toString.
     */
    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the String form; getPublishTime returns the separate long field.
     */
    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    /**
     * priceUnit and price_unit are distinct fields with separate accessors; getPrice_unit reads
     * the other one.
     */
    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * community_name sits beside comm_name, and each setter updates only its own field.
     */
    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComm_name() {
        return comm_name;
    }

    public void setComm_name(String comm_name) {
        this.comm_name = comm_name;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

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

    /**
     * The accessor names keep the field's lowercase s prefix. audit_reason is a separate String
     * with its own accessors.
     */
    public String getsRejectReason() {
        return sRejectReason;
    }

    public void setsRejectReason(String sRejectReason) {
        this.sRejectReason = sRejectReason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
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

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public int getIdentify_type() {
        return identify_type;
    }

    public void setIdentify_type(int identify_type) {
        this.identify_type = identify_type;
    }

    public ArrayList<HftNewHouseListTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<HftNewHouseListTag> tags) {
        this.tags = tags;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    /**
     * 0 marks that the parcelled contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints id through publish_time in declaration order but skips remain_time and audit_reason.
     * It also skips every field after publish_time: update_time, house_title, identify_type, tags,
     * region, block, is_expert and allocate_url. Strings are quoted except publish_time, and a
     * null string prints as null.
     */
    @Override
    public String toString() {
        return "HftZfHouse{" +
                "id=" + id +
                ", house_id=" + house_id +
                ", title='" + title + '\'' +
                ", comm_name='" + comm_name + '\'' +
                ", community_name='" + community_name + '\'' +
                ", total_price=" + total_price +
                ", price=" + price +
                ", space='" + space + '\'' +
                ", price_unit='" + price_unit + '\'' +
                ", publishTime=" + publishTime +
                ", remainTime='" + remainTime + '\'' +
                ", status=" + status +
                ", sRejectReason='" + sRejectReason + '\'' +
                ", image='" + image + '\'' +
                ", room_info='" + room_info + '\'' +
                ", room='" + room + '\'' +
                ", commission_info='" + commission_info + '\'' +
                ", floor_info='" + floor_info + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", publish_time=" + publish_time +
                '}';
    }

    /**
     * Writes every field in declaration order, matching the Parcel constructor value for value. A
     * new field must be added at the same position in both methods. flags is not used here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(house_id);
        dest.writeString(title);
        dest.writeString(comm_name);
        dest.writeString(community_name);
        dest.writeInt(total_price);
        dest.writeInt(price);
        dest.writeString(space);
        dest.writeString(price_unit);
        dest.writeLong(publishTime);
        dest.writeString(remainTime);
        dest.writeString(remain_time);
        dest.writeInt(status);
        dest.writeString(sRejectReason);
        dest.writeString(image);
        dest.writeString(room_info);
        dest.writeString(room);
        dest.writeString(commission_info);
        dest.writeString(floor_info);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeString(priceUnit);
        dest.writeString(audit_reason);
        dest.writeString(publish_time);
        dest.writeLong(update_time);
        dest.writeString(house_title);
        dest.writeInt(identify_type);
        // writeTypedList writes the list size, or -1 for null, and then each tag's own parcelled
        // data.
        dest.writeTypedList(tags);
        dest.writeString(region);
        dest.writeString(block);
        dest.writeInt(is_expert);
        dest.writeString(allocate_url);
    }
}
