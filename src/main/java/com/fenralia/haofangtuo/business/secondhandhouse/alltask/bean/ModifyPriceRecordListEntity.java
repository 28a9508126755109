/*
 * One page of price-change records as returned by the server. It holds the overall total for
 * paging, the page's list and the commission title and content. The list activity replaces or
 * extends its records from list, compares total with its held count to control load-more, and
 * shows the two commission strings in its header.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ModifyPriceRecordListEntity extends BaseModel {

    /**
     * Overall record count across all pages, not the size of list.
     */
    private int total;
    /**
     * May be null; the activity then keeps its previous records and total.
     */
    private ArrayList<ModifyPriceRecordBean> list;
    @JSONField(name = "commission_title")
    private String commissionTitle;
    @JSONField(name = "commission_content")
    private String commissionContent;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, which the activity may adopt as its records and append to.
     */
    public ArrayList<ModifyPriceRecordBean> getList() {
        return list;
    }

    public void setList(ArrayList<ModifyPriceRecordBean> list) {
        this.list = list;
    }

    public String getCommissionTitle() {
        return commissionTitle;
    }

    public void setCommissionTitle(String commissionTitle) {
        this.commissionTitle = commissionTitle;
    }

    public String getCommissionContent() {
        return commissionContent;
    }

    public void setCommissionContent(String commissionContent) {
        this.commissionContent = commissionContent;
    }
}
