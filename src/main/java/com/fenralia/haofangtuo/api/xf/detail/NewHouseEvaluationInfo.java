/*
 * Carries one new-house evaluation teaser: a title, content text, an image, a detail link, a list
 * link and an isMore int. It is parcelable, writing its six values in declaration order and
 * reading them back the same way.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseEvaluationInfo implements Parcelable {
    private String content;
    /**
     * detailUrl and listUrl are stored as given, with no validation or encoding here.
     */
    private String detailUrl;
    private String img;
    /**
     * isMore is an int rather than a boolean; this class gives no meaning to its values and never
     * checks them.
     */
    private int isMore;
    private String listUrl;
    private String title;

    public NewHouseEvaluationInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected NewHouseEvaluationInfo(Parcel in) {
        content = (String) in.readValue(getClass().getClassLoader());
        detailUrl = (String) in.readValue(getClass().getClassLoader());
        img = (String) in.readValue(getClass().getClassLoader());
        // The Integer cast unboxes; writeToParcel always writes isMore as a boxed int in the
        // fourth slot, so reading this class's own output never yields null here.
        isMore = (Integer) in.readValue(getClass().getClassLoader());
        listUrl = (String) in.readValue(getClass().getClassLoader());
        title = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
        dest.writeValue(detailUrl);
        dest.writeValue(img);
        dest.writeValue(isMore);
        dest.writeValue(listUrl);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, which must consume values in
     * write order.
     */
    public static final Creator<NewHouseEvaluationInfo> CREATOR = new Creator<NewHouseEvaluationInfo>() {
        @Override
        public NewHouseEvaluationInfo createFromParcel(Parcel in) {
            return new NewHouseEvaluationInfo(in);
        }

        @Override
        public NewHouseEvaluationInfo[] newArray(int size) {
            return new NewHouseEvaluationInfo[size];
        }
    };
}
