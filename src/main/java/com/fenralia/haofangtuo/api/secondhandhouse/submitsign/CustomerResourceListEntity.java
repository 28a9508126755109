/*
 * Wraps a list of CustomerResourceBean records under one list property; the list is null until
 * setList is called.
 */
package com.fenralia.haofangtuo.api.secondhandhouse.submitsign;

import java.util.ArrayList;

public class CustomerResourceListEntity {
    private ArrayList<CustomerResourceBean> list;

    public ArrayList<CustomerResourceBean> getList() {
        return list;
    }

    public void setList(ArrayList<CustomerResourceBean> list) {
        this.list = list;
    }
}
