/*
 * Holds one page of collected customers: the page index and size, the total count, and that page's
 * list of CollectCustomerBean records, each with a getter and setter.
 */
package com.fenralia.haofangtuo.business.collection.bean;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class CollectCustomerData extends BaseBean {
    private int iPageIndex;
    private int iPageSize;
    private int totalnum;
    /**
     * Stays null until setList is called; getList returns the stored list object itself, not a
     * copy.
     */
    private ArrayList<CollectCustomerBean> list;

    public void setList(ArrayList<CollectCustomerBean> list) {
        this.list = list;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public ArrayList<CollectCustomerBean> getList() {
        return list;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    @Override
    public String toString() {
        // The labels iTotalNum and aList differ from the field names totalnum and list. A null
        // list prints as null.
        return "CollectCustomerData{" +
                "iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", iTotalNum=" + totalnum +
                ", aList=" + list +
                '}';
    }
}
