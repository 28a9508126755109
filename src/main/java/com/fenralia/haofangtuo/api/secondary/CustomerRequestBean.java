/*
 * Collects the parameters of a customer listing request: one token string and seven integer values
 * for city, region, paging, user, demand type and budget. Each field has a plain getter and setter
 * and no checks. Every int field starts at 0 and the token at null, so any value never set reads
 * back as 0 or null.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseBean;

public class CustomerRequestBean extends BaseBean {
    /**
     * The only non-numeric field; its accessors keep the lower-case prefix, as getsToken and
     * setsToken.
     */
    private String sToken;
    private int city_id;                    // 城市ID
    private int record_offset;              // 记录偏移量
    private int page_size;                  // 记录数
    private int region_id;                  // 区域ID
    private int iUserID;                    // 客户ID
    private int cusomer_type_id;            // 客户需求字典表ID
    private int budget_id;                  // 客户买房预算ID

    public int getBudget_id() {
        return budget_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getCusomer_type_id() {
        return cusomer_type_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getRecord_offset() {
        return record_offset;
    }

    public int getRegion_id() {
        return region_id;
    }

    /**
     * Accessor names keep the lower-case i prefix, so the getter is getiUserID rather than
     * getIUserID.
     */
    public int getiUserID() {
        return iUserID;
    }

    public String getsToken() {
        return sToken;
    }

    public void setBudget_id(int budget_id) {
        this.budget_id = budget_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCusomer_type_id(int cusomer_type_id) {
        this.cusomer_type_id = cusomer_type_id;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setRecord_offset(int record_offset) {
        this.record_offset = record_offset;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, with the token in single quotes.
        return "CustomerRequestBean{" +
                "sToken='" + sToken + '\'' +
                ", city_id=" + city_id +
                ", record_offset=" + record_offset +
                ", page_size=" + page_size +
                ", region_id=" + region_id +
                ", iUserID=" + iUserID +
                ", cusomer_type_id=" + cusomer_type_id +
                ", budget_id=" + budget_id +
                '}';
    }
}
