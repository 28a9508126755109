/*
 * Maps a customer entry from JSON, holding id, name, mobile, pinyin and an int customer_xf_auth
 * flag. Unlike the other models in this package, it is not Parcelable, so it cannot travel through
 * an Intent as a Parcelable.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerBeanItem extends BaseModel {


    @JSONField(name = "customer_id")
    private int customerId;

    @JSONField(name = "customer_name")
    private String customerName;

    @JSONField(name = "customer_mobile")
    private String customerMobile;

    @JSONField(name = "customer_pinyin")
    private String customerPinyin;

    @JSONField(name = "customer_xf_auth")
    private int customerXfAuth;

    public int getCustomer_id() {
        return customerId;
    }

    public void setCustomer_id(int customer_id) {
        this.customerId = customer_id;
    }

    public String getCustomer_name() {
        return customerName;
    }

    public void setCustomer_name(String customer_name) {
        this.customerName = customer_name;
    }

    public String getCustomer_mobile() {
        return customerMobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customerMobile = customer_mobile;
    }

    public String getCustomer_pinyin() {
        return customerPinyin;
    }

    public void setCustomer_pinyin(String customer_pinyin) {
        this.customerPinyin = customer_pinyin;
    }

    public int getCustomerXfAuth() {
        return customerXfAuth;
    }

    public void setCustomerXfAuth(int customerXfAuth) {
        this.customerXfAuth = customerXfAuth;
    }


}
