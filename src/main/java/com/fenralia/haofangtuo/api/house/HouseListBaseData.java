/*
 * Generic paged-list holder whose element type T is chosen by the caller. It has page index and
 * size plus parallel, independent fields: two item lists (aList, list), two suggestion lists
 * (aSuggests, suggests) and four totals (iTotalNum, total, totalNum, totalnum). Nothing links
 * them, so each caller reads the one its response fills.
 */
package com.fenralia.haofangtuo.api.house;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HouseListBaseData<T> extends BaseModel {

    private int iPageIndex;
    private int iPageSize;
    private int iTotalNum;

    private ArrayList<T> aList;
    private ArrayList<T> aSuggests;
    private ArrayList<T> list;
    private int total;
    @JSONField(name = "total_num")
    private int totalNum;
    private ArrayList<T> suggests;
    private int totalnum;

    @JSONField(name = "is_open")
    private int isOpen = 1;

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<T> getaList() {
        return aList;
    }

    public void setaList(ArrayList<T> aList) {
        this.aList = aList;
    }

    public ArrayList<T> getaSuggests() {
        return aSuggests;
    }

    public void setaSuggests(ArrayList<T> aSuggests) {
        this.aSuggests = aSuggests;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "HouseListBaseData{" +
                "iPageIndex=" + iPageIndex +
                ", iPageSize=" + iPageSize +
                ", iTotalNum=" + iTotalNum + ", "+
                "aList=" + aList +
                ", aSuggests=" + aSuggests +
                ", suggests=" + suggests + "}";
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<T> getSuggests() {
        return suggests;
    }

    public void setSuggests(ArrayList<T> suggests) {
        this.suggests = suggests;
    }
}
