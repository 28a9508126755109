/*
 * Customer list data: the CustomerBean2 entries in list and a total count in iTotalNum.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.haofangtuo.api.customer.secondary.CustomerBean2;

import java.util.ArrayList;

/**
 *
 * 客源列表数据
 *
 */

public class CustomerListBean2 {

    private ArrayList<CustomerBean2> list;
    /**
     * Stays zero until set; nothing ties it to list.size(), so the two can differ.
     */
    private int iTotalNum;

    public ArrayList<CustomerBean2> getList() {
        return list;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setList(ArrayList<CustomerBean2> list) {
        this.list = list;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }
}
