/*
 * Holds the customer rows and a total count from a list response; list stays null unless it is
 * set, and total defaults to 0.
 */
package com.fenralia.haofangtuo.business.customer;

import com.fenralia.haofangtuo.api.customer.HftListCustomerBean;
import java.util.ArrayList;

public class HftCustomerListData {
    private ArrayList<HftListCustomerBean> list;
    private int total;

    public ArrayList<HftListCustomerBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftListCustomerBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
