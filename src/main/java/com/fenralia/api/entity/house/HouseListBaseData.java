/*
 * Generic holder for one page of house listings: the main list, two recommendation lists of the
 * same element type T, and several paging counts. It only stores values and derives none of them,
 * and every list stays null until a setter or a deserializer fills it.
 */
package com.fenralia.api.entity.house;

import java.util.ArrayList;

public class HouseListBaseData<T> {
    /**
     * 房屋列表
     */
    private ArrayList<T> list;
    /**
     * total, total_num and totalnum are independent fields with their own accessors; no method
     * copies one into another or into iTotalNum.
     */
    private int total;
    private int total_num;
    private int totalnum;

    /**
     * 根据后左右推荐
     */
    private ArrayList<T> aList;

    /**
     * 相关推荐
     */
    private ArrayList<T> aSuggests;

    /**
     * 当前页码
     */
    private int iPageIndex;
    /**
     * 一页条数
     */
    private int iPageSize;
    /**
     * 房屋总数(总条数)
     */
    private int iTotalNum;

    /**
     * Returns the stored reference itself, so changes made to the returned list show up in this
     * object.
     */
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
     * Prints only the paging fields and the two recommendation lists; list and the three lowercase
     * total fields do not appear in the output.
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
