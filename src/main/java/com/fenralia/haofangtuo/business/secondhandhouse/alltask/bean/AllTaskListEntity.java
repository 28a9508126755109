/*
 * One page of task rows together with total, a separate count that is not derived from the size of
 * list.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import java.util.List;

public class AllTaskListEntity {
    private List<AllTaskListBean> list;
    private int total;

    public List<AllTaskListBean> getList() {
        return list;
    }

    public void setList(List<AllTaskListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
