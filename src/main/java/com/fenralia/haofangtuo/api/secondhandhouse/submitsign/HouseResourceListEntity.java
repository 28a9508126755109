/*
 * Wraps HouseResourceBean listings under a single list property, which stays null until setList
 * runs.
 */
package com.fenralia.haofangtuo.api.secondhandhouse.submitsign;

import java.util.ArrayList;

public class HouseResourceListEntity {
    private ArrayList<HouseResourceBean> list;

    public ArrayList<HouseResourceBean> getList() {
        return list;
    }

    public void setList(ArrayList<HouseResourceBean> list) {
        this.list = list;
    }
}
