package com.fenralia.haofangtuo.api.secondhandhouse;

public class AcceptorListBean {

    public static class DataBean {
    }
}
