/*
 * Carries one push message's fields between the callback's parser, the notification builder and
 * the click receiver. It flattens itself into a Parcel so it can travel in an Intent extra. The
 * Parcel constructor and writeToParcel must handle the fields in the same order and with the same
 * types, and CREATOR is what getParcelableExtra uses to rebuild the object.
 */
package com.pingan.push;

import android.os.Parcel;
import android.os.Parcelable;

public class PaPushMsgInfo implements Parcelable {

    private int msgid;

    private String title;
    private String description;
    private String url;
    private long publishtime;
    private int category;
    private String image;
    private int id;
    /**
     * Two separate read flags; only isReaded feeds isReaded(), and both start at 0.
     */
    private int isReaded = 0;
    private int is_read = 0;
    private int cid;

    /**
     * True only for exactly 1, so 0, 2 and -1 all read as false.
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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Labels itself PushMsgBean and leaves out is_read and cid, so log lines show only part of the
     * state.
     */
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

    public PaPushMsgInfo() {
    }

    /**
     * Reads an int, three strings, a long, an int, a string and four ints. A new field must go at
     * the same position here and in writeToParcel, otherwise every later field is read from the
     * wrong offset.
     */
    protected PaPushMsgInfo(Parcel in) {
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * Parcelable requires a public static field named CREATOR; without it, getParcelableExtra
     * cannot rebuild the object.
     */
    public static final Creator<PaPushMsgInfo> CREATOR = new Creator<PaPushMsgInfo>() {

        @Override
        public PaPushMsgInfo createFromParcel(Parcel in) {
            return new PaPushMsgInfo(in);
        }

        @Override
        public PaPushMsgInfo[] newArray(int size) {
            // Used when arrays of this type are unparcelled; the new slots start as null.
            return new PaPushMsgInfo[size];
        }
    };
}
