/*
 * Carries one page of task orders together with a total count; total is a separate field and is
 * not derived from the list's size, and the list stays null until it is set.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean;

import java.util.List;

public class TaskOrderListEntity {
    private List<TaskOrderListBean> list;
    private int total;

    public List<TaskOrderListBean> getList() {
        return list;
    }

    public void setList(List<TaskOrderListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
