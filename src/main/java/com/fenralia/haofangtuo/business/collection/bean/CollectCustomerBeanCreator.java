/*
 * Rebuilds CollectCustomerBean objects from a Parcel through that class's Parcel constructor and
 * creates typed arrays. The class is package-private, so only this package can use it.
 */
package com.fenralia.haofangtuo.business.collection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of CollectCustomerBean
 */
class CollectCustomerBeanCreator implements Parcelable.Creator<CollectCustomerBean> {

    @Override
    public CollectCustomerBean createFromParcel(Parcel in) {
        return new CollectCustomerBean(in);
    }

    @Override
    public CollectCustomerBean[] newArray(int size) {
        return new CollectCustomerBean[size];
    }
}
