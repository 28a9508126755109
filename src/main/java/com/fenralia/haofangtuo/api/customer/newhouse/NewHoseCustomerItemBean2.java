/*
 * Holds one customer entry as a BaseBean whose eleven fields each have a plain getter and setter
 * and no other logic. The field names are snake case and carry no @JSONField renames, so the
 * property names exposed by the accessors are these names as written.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 客户列表的一个Item实体类
 */
public class NewHoseCustomerItemBean2 extends BaseBean {

    /**
     * The ids and type fields are primitive ints, so an unset value reads as 0 rather than null
     * and callers cannot tell an unset value from a real 0.
     */
    private int common_user_id;
    /**
     * Kept as a String, not a number, so any parsing, rounding or currency formatting is left to
     * the caller, and the value may be null.
     */
    private String customer_earnest_money;
    private int customer_id;
    private String customer_intentions;
    private String customer_loupan;
    private String customer_mobile;
    private String customer_name;
    private String customer_oversea_intentions;
    /**
     * customer_type_esf, customer_type_hw and customer_type_xf are three independent ints; nothing
     * in this class limits their values or keeps them consistent with one another.
     */
    private int customer_type_esf;
    private int customer_type_hw;
    private int customer_type_xf;

    public int getCommon_user_id() {
        return common_user_id;
    }

    public String getCustomer_earnest_money() {
        return customer_earnest_money;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_intentions() {
        return customer_intentions;
    }

    public String getCustomer_loupan() {
        return customer_loupan;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_oversea_intentions() {
        return customer_oversea_intentions;
    }

    public int getCustomer_type_esf() {
        return customer_type_esf;
    }

    public int getCustomer_type_hw() {
        return customer_type_hw;
    }

    public int getCustomer_type_xf() {
        return customer_type_xf;
    }

    public void setCommon_user_id(int common_user_id) {
        this.common_user_id = common_user_id;
    }

    public void setCustomer_earnest_money(String customer_earnest_money) {
        this.customer_earnest_money = customer_earnest_money;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_intentions(String customer_intentions) {
        this.customer_intentions = customer_intentions;
    }

    public void setCustomer_loupan(String customer_loupan) {
        this.customer_loupan = customer_loupan;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_oversea_intentions(String customer_oversea_intentions) {
        this.customer_oversea_intentions = customer_oversea_intentions;
    }

    public void setCustomer_type_esf(int customer_type_esf) {
        this.customer_type_esf = customer_type_esf;
    }

    public void setCustomer_type_hw(int customer_type_hw) {
        this.customer_type_hw = customer_type_hw;
    }

    public void setCustomer_type_xf(int customer_type_xf) {
        this.customer_type_xf = customer_type_xf;
    }
}
