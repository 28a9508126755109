package com.fenralia.haofangtuo.api;

public class FindChannelBean {

    public static class DataBean {
    }
}
