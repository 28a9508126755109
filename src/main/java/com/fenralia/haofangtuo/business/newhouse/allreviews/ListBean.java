/*
 * Holds one review: the reviewer's phone number and image, the review text and its creation time.
 * fastjson fills the fields from the JSON keys given in the annotations. The bean can also travel
 * in a Parcel: the Parcel constructor reads the four strings in the order writeToParcel writes
 * them, and CREATOR calls that constructor.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class ListBean extends BaseModel implements Parcelable{

    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "img")
    private String img;
    @JSONField(name = "content")
    private String content;
    /**
     * The JSON key create_time is stored in createTime, while its getter and setter keep the
     * underscored name.
     */
    @JSONField(name = "create_time")
    private String createTime;

    public ListBean() {
    }

    /**
     * The read order must match writeToParcel (phone, img, content, createTime); reordering one
     * side puts values into the wrong fields.
     */
    protected ListBean(Parcel in) {
        phone = in.readString();
        img = in.readString();
        content = in.readString();
        createTime = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
        @Override
        public ListBean createFromParcel(Parcel in) {
            return new ListBean(in);
        }

        @Override
        public ListBean[] newArray(int size) {
            return new ListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(img);
        dest.writeString(content);
        dest.writeString(createTime);
    }
}
