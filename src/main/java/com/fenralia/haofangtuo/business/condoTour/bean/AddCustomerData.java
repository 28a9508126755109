/*
 * Pairs a customer list with a separate total. The setters store values as given, so total need
 * not match the list's size, and the list may be null.
 */
package com.fenralia.haofangtuo.business.condoTour.bean;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 看房团可添加（已报备）客户的一页数据与总数
 */
public class AddCustomerData extends BaseModel {
    private int total;
    private ArrayList<CondoTourCustomerInfo> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public ArrayList<CondoTourCustomerInfo> getList() { return list; }
    public void setList(ArrayList<CondoTourCustomerInfo> list) { this.list = list; }
}
