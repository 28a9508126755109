/*
 * Named list of subway filter items, generic so it can hold plain station items or items with
 * nested entries; it is not Parcelable itself.
 */
package com.fenralia.haofangtuo.api.filter;

import java.util.ArrayList;

/**
 * 地铁筛选列表
 */
public class RealSurveySubwayFilterBean<T extends RealSurveySubwayFilterItem> {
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
