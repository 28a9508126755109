/*
 * Wraps a list of CityBean entries behind one getter and setter; the list is stored as given.
 */
package com.fenralia.haofangtuo.api.pub;

import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import java.util.ArrayList;

public class CityListBean {
    private ArrayList<CityBean> list;

    public ArrayList<CityBean> getList() {
        return list;
    }

    public void setList(ArrayList<CityBean> list) {
        this.list = list;
    }
}
