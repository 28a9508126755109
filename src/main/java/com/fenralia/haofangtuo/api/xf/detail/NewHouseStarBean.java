/*
 * Pairs two nested objects that fastjson fills from the user_info and order_info keys. Both are
 * parcelled as nested Parcelables, so the pair can pass between Android components.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 经纪人detail bean
 */
public class NewHouseStarBean extends BaseModel implements Parcelable {
    @JSONField(name = "user_info")
    private NewHouseStarUserInfo userInfo;

    @JSONField(name = "order_info")
    private NewHouseOrderInfo orderInfo;

    public NewHouseStarBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, userInfo first. The class loaders let the
     * Parcel find each nested class, and a null written for either field reads back as null.
     */
    protected NewHouseStarBean(Parcel in) {
        userInfo = in.readParcelable(NewHouseStarUserInfo.class.getClassLoader());
        orderInfo = in.readParcelable(NewHouseOrderInfo.class.getClassLoader());
    }

    public static final Creator<NewHouseStarBean> CREATOR = new Creator<NewHouseStarBean>() {
        @Override
        public NewHouseStarBean createFromParcel(Parcel in) {
            return new NewHouseStarBean(in);
        }

        @Override
        public NewHouseStarBean[] newArray(int size) {
            return new NewHouseStarBean[size];
        }
    };

    public NewHouseStarUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NewHouseStarUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public NewHouseOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(NewHouseOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class along with its data, so the reader needs
        // only a class loader. Swapping these two lines breaks the constructor's reads.
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(orderInfo, flags);
    }
}
