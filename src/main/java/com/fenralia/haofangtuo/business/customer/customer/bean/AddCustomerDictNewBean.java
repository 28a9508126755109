package com.fenralia.haofangtuo.business.customer.customer.bean;

public class AddCustomerDictNewBean {

    public static class DataBean {
    }
}
