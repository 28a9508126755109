package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseStarUserInfo implements Parcelable {
    private String avatarImg;
    private String name;
    private String store;

    public NewHouseStarUserInfo() {
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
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
        avatarImg = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        store = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(avatarImg);
        dest.writeValue(name);
        dest.writeValue(store);
    }

    @Override
    public int describeContents() {
        return 0;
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
