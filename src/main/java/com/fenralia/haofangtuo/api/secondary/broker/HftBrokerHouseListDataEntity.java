/*
 * Holds one page of broker house results: the list, a msg string and total_num. total_num is
 * stored apart from the list, and nothing here keeps it equal to list.size(); when unset it reads
 * 0.
 */
package com.fenralia.haofangtuo.api.secondary.broker;

import java.util.ArrayList;

public class HftBrokerHouseListDataEntity {
    private ArrayList<HftBrokerHouseBean> list;
    private String msg;
    private int total_num;

    public ArrayList<HftBrokerHouseBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftBrokerHouseBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
