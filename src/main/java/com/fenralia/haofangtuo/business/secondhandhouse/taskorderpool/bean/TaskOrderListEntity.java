package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean;

import java.util.List;

public class TaskOrderListEntity {
    private List<Object> list;
    private int total;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
