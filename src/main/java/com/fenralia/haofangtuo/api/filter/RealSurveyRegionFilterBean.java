/*
 * Named list of region filter items, generic over the item type so it can hold plain items or
 * items with children; it is not Parcelable itself.
 */
package com.fenralia.haofangtuo.api.filter;

import java.util.ArrayList;

/**
 * 区域筛选列表
 */
public class RealSurveyRegionFilterBean<T extends RealSurveyRegionFilterItem> {
    private ArrayList<T> list;
     private String sName;

    public ArrayList<T> getList() {
        return list;
    }

    public String getsName() {
        return sName;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
