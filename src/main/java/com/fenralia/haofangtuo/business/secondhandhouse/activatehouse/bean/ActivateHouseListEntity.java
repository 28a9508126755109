/*
 * One page of house list rows together with total, which is a separate count and not the size of
 * list.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean;

import java.util.List;

public class ActivateHouseListEntity {
    private List<ActivateHouseListBean> list;
    private int total;

    public List<ActivateHouseListBean> getList() {
        return list;
    }

    public void setList(List<ActivateHouseListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
