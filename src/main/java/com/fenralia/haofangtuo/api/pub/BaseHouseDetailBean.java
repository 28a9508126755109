/*
 * Declares no methods of its own, so each concrete subclass must supply the Parcelable methods and
 * a CREATOR.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcelable;

/**
 * 房源详情基类: 标题与序列化由子类实现
 */
public abstract class BaseHouseDetailBean implements Parcelable {

    protected String sTitle;
}
