package com.fenralia.haofangtuo.api.secondhandhouse;

public class ReceiveListBean {

    public static class DataBean {
    }
}
