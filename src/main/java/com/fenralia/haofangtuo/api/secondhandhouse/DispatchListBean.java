package com.fenralia.haofangtuo.api.secondhandhouse;

public class DispatchListBean {

    public static class DataBean {
    }
}
