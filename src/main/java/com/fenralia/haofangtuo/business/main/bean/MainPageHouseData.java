/*
 * Carries an int total and an ArrayList of MainPageHouseInfo, plus whatever BaseModel adds; total
 * is set separately and may differ from the list's size.
 */
package com.fenralia.haofangtuo.business.main.bean;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * One page of main-page house cards (collected or waiting-survey houses) plus the server's total.
 */
public class MainPageHouseData extends BaseModel {
    private int total;
    private ArrayList<MainPageHouseInfo> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public ArrayList<MainPageHouseInfo> getList() { return list; }
    public void setList(ArrayList<MainPageHouseInfo> list) { this.list = list; }
}
