/*
 * 门店实体：holds a store's numeric id and name, filled from the JSON keys store_id and store_name by
 * fastjson, and lets the object pass between Android components as a Parcelable. The id is written
 * first and the name second, and every reader must follow that order.
 */
package com.fenralia.haofangtuo.api.regist;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 门店实体类
 */
public class StoreBean extends BaseModel implements Parcelable {

    @JSONField(name = "store_id")
    private int iStoreID;
    @JSONField(name = "store_name")
    private String storeName;

    public int getiStoreID() {
        return iStoreID;
    }

    public void setiStoreID(int iStoreID) {
        this.iStoreID = iStoreID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public StoreBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(iStoreID);
        parcel.writeString(storeName);
    }

    /**
     * Rebuilds objects through the no-arg constructor and setters, not the Parcel constructor
     * below. Both read paths must stay in step with writeToParcel's id-then-name order.
     */
    public static Creator<StoreBean> CREATOR = new Creator<StoreBean>() {
        @Override
        public StoreBean createFromParcel(Parcel parcel) {
            StoreBean storeBean = new StoreBean();
            storeBean.setiStoreID(parcel.readInt());
            storeBean.setStoreName(parcel.readString());
            return storeBean;
        }

        @Override
        public StoreBean[] newArray(int i) {
            return new StoreBean[i];
        }
    };

    /**
     * Reads the same id-then-name sequence as CREATOR, but createFromParcel above does not call
     * it.
     */
    public StoreBean(Parcel in) {
        iStoreID = in.readInt();
        storeName = in.readString();
    }

}
