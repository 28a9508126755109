/*
 * Generic holder for one page of list results: the page index, the page size, several list fields
 * and several total fields. All of them are set and read through plain accessors with no logic
 * linking them. Three list fields and four count fields sit side by side. Nothing here picks one
 * or keeps them consistent, so a caller must read whichever field the response actually filled.
 */
package com.fenralia.palibrary.entity;

import java.util.ArrayList;

/**
 * 房源列表列表基类数据
 */
public class HouseListBaseData<T> {
    private int iPageIndex;
    private int iPageSize;
    private int iTotalNum;

    private ArrayList<T> aList;
    private ArrayList<T> aSuggests;
    private ArrayList<T> list;

    /**
     * total, total_num and totalnum are independent of each other and of iTotalNum. Setting one
     * leaves the others at their default of zero.
     */
    private int total;
    private int total_num;
    private int totalnum;

    public ArrayList<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public ArrayList<T> getaSuggests() {
        return aSuggests;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setaList(ArrayList<T> aList) {
        this.aList = aList;
    }

    public void setaSuggests(ArrayList<T> aSuggests) {
        this.aSuggests = aSuggests;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    /**
     * Only the i-prefixed counters, aList and aSuggests appear in the output. list, total,
     * total_num and totalnum are left out, so a log line can look empty even when list holds data.
     */
    @Override
    public String toString() {
        return "HouseListBaseData{" +
                "iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", iTotalNum=" + iTotalNum +
                ", aList=" + aList +
                ", aSuggests=" + aSuggests +
                '}';
    }
}
