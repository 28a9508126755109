/*
 * Model that holds a single integer status, iStatus, read and written through a plain getter and
 * setter.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @ClassName BaseStatusBean
 */
public class BaseStatusBean extends BaseModel {
    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
