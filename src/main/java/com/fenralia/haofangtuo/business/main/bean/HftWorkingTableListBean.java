package com.fenralia.haofangtuo.business.main.bean;

public class HftWorkingTableListBean {

    public static class DataBean {
    }
}
