package com.fenralia.haofangtuo.business.customer.customer.bean;

public class CustomerEditInfos {

    public static class DataBean {
    }
}
