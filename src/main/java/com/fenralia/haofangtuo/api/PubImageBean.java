/*
 * Image record carrying keys, URLs, cover and secret flags, upload state and review status, passed
 * between components as a Parcelable. The Parcel constructor and writeToParcel handle the same
 * fields in the same order, so CREATOR rebuilds the same field values. img_type is the one field
 * outside that pair. Declared defaults (imgUpload true, attachment_status -1, empty fileName and
 * attachment_status_name) apply to objects built by the public constructors and are overwritten
 * when read from a parcel.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * pub image
 */
public class PubImageBean extends BaseBean implements Parcelable {
    /**
     * 是否已经上传，默认true, 设置为false表示初次添加，还没有上传到服务器
     */
    private boolean imgUpload = true;
    /**
     * 封面
     */
    private int cover_status;
    /**
     * Values compared against cover_status; a new object starts at 0, which equals NOT_COVER.
     */
    public static final int IS_COVER = 1;
    public static final int NOT_COVER = 0;

    /**
     * 图片名称
     */
    private String img_key;
    /**
     * 图片扩展名
     */
    private String img_ext;
    /**
     * 缩略图
     */
    private String thumbnail_img_url;
    /**
     * 原图地址
     */
    private String origin_img_url;
    /**
     * 保密图
     */
    private int secretImg;
    /**
     * Value for secretImg. Its default of 0 is simply any value other than this one, since no
     * separate constant exists for it.
     */
    public static final int IS_SECRET = 1;
    /**
     * 设置通道保密类型
     */
    private int channelType;

    /**
     * 房源图片id
     */
    private int id;
    /**
     * 图片类别 pic_type
     */
    private int pic_type;

    private String memo;


    /**
     * Starts empty rather than null, so callers of getFileName on a freshly built object get "",
     * not null.
     */
    private String fileName="";

    public PubImageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving or inserting one
     * read without the matching write shifts every later value into the wrong field.
     */
    protected PubImageBean(Parcel in) {
        cover_status = in.readInt();
        img_key = in.readString();
        img_ext = in.readString();
        thumbnail_img_url = in.readString();
        origin_img_url = in.readString();
        secretImg = in.readInt();
        channelType = in.readInt();
        // The boolean travels as a single byte, and any nonzero byte reads as true, which matches
        // the 1/0 written in writeToParcel.
        imgUpload = in.readByte() != 0;
        id = in.readInt();
        pic_type = in.readInt();
        type_name = in.readString();
        attachment_type_name = in.readString();
        memo = in.readString();
        attachment_status_name = in.readString();
        attachment_status = in.readInt();
        fileName = in.readString();
    }

    public static final Creator<PubImageBean> CREATOR = new Creator<PubImageBean>() {
        @Override
        public PubImageBean createFromParcel(Parcel in) {
            return new PubImageBean(in);
        }

        @Override
        public PubImageBean[] newArray(int size) {
            return new PubImageBean[size];
        }
    };

    /**
     * These static getters return the constants unchanged, as an alternative to reading the fields
     * directly.
     */
    public static int getIsCover() {
        return IS_COVER;
    }

    public static int getNotCover() {
        return NOT_COVER;
    }

    public static int getIsSecret() {
        return IS_SECRET;
    }

    public int getCover_status() {
        return cover_status;
    }

    public void setCover_status(int cover_status) {
        this.cover_status = cover_status;
    }

    public String getImg_key() {
        return img_key;
    }

    public void setImg_key(String img_key) {
        this.img_key = img_key;
    }

    public String getImg_ext() {
        return img_ext;
    }

    public void setImg_ext(String img_ext) {
        this.img_ext = img_ext;
    }

    public String getThumbnail_img_url() {
        return thumbnail_img_url;
    }

    public void setThumbnail_img_url(String thumbnail_img_url) {
        this.thumbnail_img_url = thumbnail_img_url;
    }

    public String getOrigin_img_url() {
        return origin_img_url;
    }

    /**
     * Sets only the original URL; every other field keeps its declared default, for example
     * imgUpload true and attachment_status -1.
     */
    public PubImageBean(String origin_img_url) {
        this.origin_img_url = origin_img_url;
    }

    public void setOrigin_img_url(String origin_img_url) {
        this.origin_img_url = origin_img_url;
    }

    public int getSecretImg() {
        return secretImg;
    }

    public void setSecretImg(int secretImg) {
        this.secretImg = secretImg;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public boolean isImgUpload() {
        return imgUpload;
    }

    public void setImgUpload(boolean imgUpload) {
        this.imgUpload = imgUpload;
    }

    /**
     * Not written to or read from the parcel, so after a parcel round trip it comes back as 0
     * whatever it held before.
     */
    private int img_type;
    /**
     * The -1 default lies outside the ATTACHMENT_STATUS constants (0 to 2), so a status never set
     * can be told apart from the unknown status 0.
     */
    private int attachment_status = -1;
    private String type_name;
    private String attachment_type_name;

    public String getAttachment_status_name() {
        return attachment_status_name;
    }

    public void setAttachment_status_name(String attachment_status_name) {
        this.attachment_status_name = attachment_status_name;
    }

    /**
     * Starts empty rather than null for objects built by the public constructors.
     */
    private String attachment_status_name = "";

    public int getAttachment_status() {
        return attachment_status;
    }

    public void setAttachment_status(int attachment_status) {
        this.attachment_status = attachment_status;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
    }

    public String getAttachment_type_name() {
        return attachment_type_name;
    }

    public void setAttachment_type_name(String attachment_type_name) {
        this.attachment_type_name = attachment_type_name;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the Parcel constructor one for one, including
        // the types (int, String, byte).
        dest.writeInt(cover_status);
        dest.writeString(img_key);
        dest.writeString(img_ext);
        dest.writeString(thumbnail_img_url);
        dest.writeString(origin_img_url);
        dest.writeInt(secretImg);
        dest.writeInt(channelType);
        // Encodes the boolean as 1 or 0 because it is stored here as a byte.
        dest.writeByte((byte) (imgUpload ? 1 : 0));
        dest.writeInt(id);
        dest.writeInt(pic_type);
        dest.writeString(type_name);
        dest.writeString(attachment_type_name);
        dest.writeString(memo);
        dest.writeString(attachment_status_name);
        dest.writeInt(attachment_status);
        dest.writeString(fileName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    /**
     * Possible values of attachment_status; a new object holds -1 until one of these is set.
     */
    public static final int ATTACHMENT_STATUS_UNKNOWN = 0;
    public static final int ATTACHMENT_STATUS_PASS = 1;
    public static final int ATTACHMENT_STATUS_ERROR = 2;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
