/*
 * Holds a person's name, store and avatar, parcelled as three nullable strings. The avatar is
 * reduced to its url when written and rebuilt as a new AvatarImg when read, because AvatarImg is
 * not Parcelable itself.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseStarUserInfo implements Parcelable {
    private AvatarImg avatarImg;
    private String name;
    private String store;

    public NewHouseStarUserInfo() {
    }

    public AvatarImg getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(AvatarImg avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    protected NewHouseStarUserInfo(Parcel in) {
        // Only a non-null url rebuilds the avatar. A missing avatar and an avatar whose url was
        // null both come back as avatarImg == null.
        String url = (String) in.readValue(getClass().getClassLoader());
        if (url != null) {
            avatarImg = new AvatarImg();
            avatarImg.setUrl(url);
        }
        name = (String) in.readValue(getClass().getClassLoader());
        store = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the url is written, so any other data later added to AvatarImg would not survive
        // the parcel.
        dest.writeValue(avatarImg == null ? null : avatarImg.getUrl());
        dest.writeValue(name);
        dest.writeValue(store);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 头像图片 */
    public static class AvatarImg {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static final Creator<NewHouseStarUserInfo> CREATOR = new Creator<NewHouseStarUserInfo>() {
        @Override
        public NewHouseStarUserInfo createFromParcel(Parcel in) {
            return new NewHouseStarUserInfo(in);
        }

        @Override
        public NewHouseStarUserInfo[] newArray(int size) {
            return new NewHouseStarUserInfo[size];
        }
    };
}
