/*
 * Holds a picture set with its count, picture entries, title, content text, publish date, image,
 * phone, score and review count, as fastjson fills it from JSON, and carries it between Android
 * components as a Parcelable. fastjson maps the snake_case keys publish_date, count_score and
 * count_review onto the camelCase fields. writeToParcel and the Parcel constructor copy the same
 * nine values in one fixed order. getUrlList turns the picture entries into a plain list of their
 * URLs.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class NewHousePicsBean extends BaseModel implements Parcelable {
    private int count;
    private ArrayList<NewHousePicBean> list;
    private String title;
    private String content;
    @JSONField(name = "publish_date")
    private String publishDate;
    private String img;
    private String phone;
    @JSONField(name = "count_score")
    private float countScore;
    //该楼盘的点评数量
    @JSONField(name = "count_review")
    private int countReview;

    public NewHousePicsBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and that order differs from declaration
     * order: countScore comes between publishDate and img. Both methods must change together, or
     * every later value is read from the wrong slot.
     */
    protected NewHousePicsBean(Parcel in) {
        count = in.readInt();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        list = in.createTypedArrayList(NewHousePicBean.CREATOR);
        title = in.readString();
        content = in.readString();
        publishDate = in.readString();
        countScore = in.readFloat();
        img = in.readString();
        phone = in.readString();
        countReview = in.readInt();
    }

    public static final Creator<NewHousePicsBean> CREATOR = new Creator<NewHousePicsBean>() {
        @Override
        public NewHousePicsBean createFromParcel(Parcel in) {
            return new NewHousePicsBean(in);
        }

        @Override
        public NewHousePicsBean[] newArray(int size) {
            return new NewHousePicsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(list);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(publishDate);
        dest.writeFloat(countScore);
        dest.writeString(img);
        dest.writeString(phone);
        dest.writeInt(countReview);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<NewHousePicBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewHousePicBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getCountScore() {
        return countScore;
    }

    public void setCountScore(float countScore) {
        this.countScore = countScore;
    }

    public int getCountReview() {
        return countReview;
    }

    public void setCountReview(int countReview) {
        this.countReview = countReview;
    }

    /**
     * Returns null, not an empty list, when list is null or empty, so callers must check for null.
     * Each URL is inserted at list.indexOf of its entry. When all entries are distinct by equals,
     * that index is the loop position, so entries A, B, C put their URLs at 0, 1 and 2 in the same
     * order.
     */
    public ArrayList<String> getUrlList() {
        if (list != null && !list.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();
            for (NewHousePicBean newHousePicBean : list) {
                urls.add(list.indexOf(newHousePicBean), newHousePicBean.getUrl());
            }
            return urls;
        }
        return null;
    }

}
