package com.fenralia.haofangtuo.business.secondhandhouse;

public class MobileConvertBean {

    public static class DataBean {
    }
}
