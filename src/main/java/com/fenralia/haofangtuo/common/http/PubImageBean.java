/*
 * Image or attachment record that can be passed through Android Parcels. It holds an upload flag,
 * cover and secret markers, a key and extension, thumbnail and original URLs, type names, a memo,
 * a check status and a file name. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order. Static constants give the cover, secret and attachment-check values that
 * callers compare against.
 */
package com.fenralia.haofangtuo.common.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class PubImageBean extends BaseModel implements Parcelable {
    public static final int NOT_COVER = 0;
    public static final int IS_COVER = 1;
    /**
     * Has the same value as IS_COVER, so the two can only be told apart by the field they are
     * compared with.
     */
    public static final int IS_SECRET = 1;
    public static final int ATTACHMENT_STATUS_UNKNOWN = 0; /* 0:未知 */
    public static final int ATTACHMENT_STATUS_PASS = 1;    /* 1:核查通过 */
    public static final int ATTACHMENT_STATUS_ERROR = 2;   /* 2:核查异常*/
    /**
     * Starts as true for both public constructors; it travels through a Parcel as a single byte.
     */
    private boolean imgUpload = true;
    private int img_type;
    private int cover_status;
    private String img_key;
    private String img_ext;
    private String thumbnail_img_url;
    private String origin_img_url;
    private int secretImg;
    private int channelType;
    private int id;
    private int pic_type;
    private String attachment_type_name;
    private String type_name;
    private String memo;
    /**
     * Status name and file name default to empty rather than null. attachment_status starts at -1,
     * outside the 0 to 2 range of the ATTACHMENT_STATUS constants, until it is set.
     */
    private String attachment_status_name="";
    private int attachment_status=-1;
    private String fileName="";


    public PubImageBean(){

    }


    /**
     * Reads the fields in the order writeToParcel writes them. Adding, removing or moving a field
     * in only one of the two places shifts every later value. The upload flag comes back from a
     * byte, where any non-zero value means true.
     */
    protected PubImageBean(Parcel in) {
        cover_status = in.readInt();
        img_key = in.readString();
        img_ext = in.readString();
        thumbnail_img_url = in.readString();
        origin_img_url = in.readString();
        secretImg = in.readInt();
        channelType = in.readInt();
        imgUpload = in.readByte() != 0;
        id = in.readInt();
        pic_type = in.readInt();
        type_name = in.readString();
        attachment_type_name = in.readString();
        memo = in.readString();
        attachment_status_name=in.readString();
        attachment_status=in.readInt();
        fileName=in.readString();
    }


    /**
     * Sets only the original image URL; all other fields keep their declared defaults.
     */
    public PubImageBean(String origin_img_url) {
        this.origin_img_url = origin_img_url;
    }


    public String getAttachment_status_name() {
        return attachment_status_name;
    }

    public void setAttachment_status_name(String attachment_status_name) {
        this.attachment_status_name = attachment_status_name;
    }

    public int getAttachment_status() {
        return attachment_status;
    }

    public void setAttachment_status(int attachment_status) {
        this.attachment_status = attachment_status;
    }

    /**
     * Needed by the Parcelable contract: Android uses it to rebuild single beans and arrays of
     * beans from a Parcel.
     */
    public static final Creator<PubImageBean> CREATOR = new Creator<PubImageBean>() {
        @Override
        public PubImageBean createFromParcel(Parcel source) {
            return new PubImageBean(source);
        }

        @Override
        public PubImageBean[] newArray(int size) {
            return new PubImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Only ints, strings and a byte are written, so no special content flags are reported.
        return 0;
    }

    /**
     * flags is not used; values are written in a fixed order that the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cover_status);
        dest.writeString(img_key);
        dest.writeString(img_ext);
        dest.writeString(thumbnail_img_url);
        dest.writeString(origin_img_url);
        dest.writeInt(secretImg);
        dest.writeInt(channelType);
        // The boolean is stored as a byte, 1 for true and 0 for false.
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getImg_type() {
        return img_type;
    }

    public void setImg_type(int img_type) {
        this.img_type = img_type;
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


    public String getType_name() {
        return type_name;
    }


    public void setType_name(String type_name) {
        this.type_name = type_name;
    }


    public String getAttachment_type_name() {
        return attachment_type_name;
    }


    public void setAttachment_type_name(String attachment_type_name) {
        this.attachment_type_name = attachment_type_name;
    }


    /**
     * These static accessors return the same values as the constants of the same names.
     */
    public static int getIsCover() {
        return IS_COVER;
    }

    public static int getIsSecret() {
        return IS_SECRET;
    }

    public static int getNotCover() {
        return NOT_COVER;
    }
}
