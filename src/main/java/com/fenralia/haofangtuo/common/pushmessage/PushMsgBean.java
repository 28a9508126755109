/*
 * Holds one received push message, mapped by the xutils Table annotation to t_push_data and passed
 * between components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so any field that is added, removed or moved must change in both
 * places together. The TYPE_MSG_ codes are plain ints, not an enum, so category can hold any int
 * value.
 */
package com.fenralia.haofangtuo.common.pushmessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 接受的消息的msg
 *
 */
@Table(name = "t_push_data")
public class PushMsgBean extends BaseEntity implements Parcelable{

    /**
     * 系统消息
     */
    public static final int TYPE_MSG_SYSYTEM = 1;
    /**
     * 动态消息
     */
    public static final int TYPE_MSG_DYNAMIC = 2;
    /**
     * 房源消息
     */
    public static final int TYPE_MSG_HOUSE = 3;

    /**
     * 合同经纪人推送
     */
    public static final int TYPE_MSG_CTR = 4;

    /**
     * 合同变更
     */
    public static final int TYPE_MSG_CONTRACT_CHANGE = 9;
    /**
     * 实勘预约提醒
     */
    public static final int TYPE_MSG_REAL_SURVEY = 10;


    private int msgid;
    private String title;
    private String description;
    private String url;
    private long publishtime;
    private int category;
    private String image;

    private int id;
    /**
     * There are two read flags. isReaded backs isReaded(), while is_read has its own accessors and
     * isReaded() never consults it. Both start at 0.
     */
    private int isReaded = 0;

    private int is_read = 0;

    private int cid; //推送id

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public PushMsgBean() {
    }

    /**
     * True only when the flag equals exactly 1; 0, 2 or any other value counts as unread.
     */
    public boolean isReaded() {
        return 1 == isReaded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(long publishtime) {
        this.publishtime = publishtime;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    @Override
    public String toString() {
        return "PushMsgBean{" +
                "msgid=" + msgid +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", publishtime=" + publishtime +
                ", category=" + category +
                ", image='" + image + '\'' +
                ", id=" + id +
                ", isReaded=" + isReaded +
                '}';
    }

    /**
     * Reads in writeToParcel order: int msgid, three strings, long publishtime, int category,
     * string image, then the four ints id, isReaded, is_read and cid. A mismatch in type or
     * position shifts every later read.
     */
    protected PushMsgBean(Parcel in) {
        msgid = in.readInt();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        publishtime = in.readLong();
        category = in.readInt();
        image = in.readString();
        id = in.readInt();
        isReaded = in.readInt();
        is_read = in.readInt();
        cid = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays; newArray
     * returns an array of nulls.
     */
    public static final Creator<PushMsgBean> CREATOR = new Creator<PushMsgBean>() {
        @Override
        public PushMsgBean createFromParcel(Parcel in) {
            return new PushMsgBean(in);
        }

        @Override
        public PushMsgBean[] newArray(int size) {
            return new PushMsgBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor expects. publishtime must
        // stay writeLong to match readLong, or the four trailing ints decode wrongly.
        dest.writeInt(msgid);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeLong(publishtime);
        dest.writeInt(category);
        dest.writeString(image);
        dest.writeInt(id);
        dest.writeInt(isReaded);
        dest.writeInt(is_read);
        dest.writeInt(cid);
    }
}
