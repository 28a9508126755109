/*
 * Adds a phone number and an int customerXfAuth value to GroupMemberBean; CustomerSearchActivity
 * fills both from each fetched customer.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.fenralia.haofangtuo.business.main.GroupMemberBean;

public class GroupMemberCustomerBean extends GroupMemberBean {

    private String phone;

    private int customerXfAuth;


    public int getCustomerXfAuth() {
        return customerXfAuth;
    }

    public void setCustomerXfAuth(int customerXfAuth) {
        this.customerXfAuth = customerXfAuth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


}
