/*
 * Pairs a total count with a list of NewHouseCustomerBean, mapping the JSON keys iTotal and aLists
 * onto iTotalNum and list.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * 这是新房客户列表的实体类
 */
public class NewHouseCustomerListBean extends BaseBean {

    @JSONField(name = "iTotal")
    private int iTotalNum;
    @JSONField(name = "aLists")
    private ArrayList<NewHouseCustomerBean> list;

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public ArrayList<NewHouseCustomerBean> getList() {
        return list;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setList(ArrayList<NewHouseCustomerBean> list) {
        this.list = list;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }
}
