/*
 * Wraps a list of CountryBean entries behind one getter and setter, stored as given.
 */
package com.fenralia.haofangtuo.api.pub;

import java.util.ArrayList;

public class CountryListBean {
    private ArrayList<CountryBean> list;

    public ArrayList<CountryBean> getList() {
        return list;
    }

    public void setList(ArrayList<CountryBean> list) {
        this.list = list;
    }
}
