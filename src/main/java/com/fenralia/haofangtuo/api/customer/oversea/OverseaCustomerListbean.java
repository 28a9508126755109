/*
 * Holds the overseas customer list and a count; totalnum is mapped to iTotalNum by annotations,
 * while list has no annotation and keeps the default key "list".
 */
package com.fenralia.haofangtuo.api.customer.oversea;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 *客户列表总
 */

public class OverseaCustomerListbean extends BaseBean{
    private ArrayList<OverseaCustomerBean> list;
    /**
     * The count is read from the server's totalnum key and is stored apart from the list, so it is
     * never computed from list.size().
     */
    private int iTotalNum;

    public ArrayList<OverseaCustomerBean> getList() {
        return list;
    }

    public void setList(ArrayList<OverseaCustomerBean> list) {
        this.list = list;
    }

    @JSONField(name = "totalnum")
    public int getiTotalNum() {
        return iTotalNum;
    }

    @JSONField(name = "totalnum")
    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }
}
