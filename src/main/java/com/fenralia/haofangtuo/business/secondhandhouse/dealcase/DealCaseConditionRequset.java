/*
 * Collects the deal case list's query: date, filter groups, keyword, order status, sort and
 * paging. offset and pageSize are held as strings, not numbers.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.api.secondhandhouse.KWBean;

public class DealCaseConditionRequset {
    private String dateTime;
    /**
     * Held as an object; unlike kw, it is not turned into text here.
     */
    private DealCaseFitlerRequset filterBean;
    /**
     * Holds JSON text rather than a KWBean.
     */
    private String kw;
    private String offset;
    private int orderStatus;
    private String pageSize;
    private int sort;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public DealCaseFitlerRequset getFilterBean() {
        return filterBean;
    }

    public void setFilterBean(DealCaseFitlerRequset filterBean) {
        this.filterBean = filterBean;
    }

    /**
     * Returns the text that setKw produced from the last KWBean, or null. There is no setter that
     * takes a string.
     */
    public String getKw() {
        return kw;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /** 关键字条件以 JSON 文本保存, 为 null 时不按关键字筛选 */
    public void setKw(KWBean kw) {
        this.kw = kw == null ? null : JSON.toJSONString(kw);
    }
}
