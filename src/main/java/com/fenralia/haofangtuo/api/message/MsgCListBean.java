/*
 * Holds four strings made Parcelable. writeToParcel writes them with writeValue, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgCListBean implements Parcelable {
    private String content;
    /**
     * createTime is stored as a string; nothing here parses it as a date or checks its form.
     */
    private String createTime;
    private String title;
    private String url;

    public MsgCListBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The order content, createTime, title, url must match writeToParcel. Since all four are
     * strings, swapping two would not fail a cast; it would silently exchange their values.
     */
    protected MsgCListBean(Parcel in) {
        content = (String) in.readValue(getClass().getClassLoader());
        createTime = (String) in.readValue(getClass().getClassLoader());
        title = (String) in.readValue(getClass().getClassLoader());
        url = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(createTime);
        dest.writeValue(title);
        dest.writeValue(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<MsgCListBean> CREATOR = new Creator<MsgCListBean>() {
        @Override
        public MsgCListBean createFromParcel(Parcel in) {
            return new MsgCListBean(in);
        }

        @Override
        public MsgCListBean[] newArray(int size) {
            return new MsgCListBean[size];
        }
    };
}
