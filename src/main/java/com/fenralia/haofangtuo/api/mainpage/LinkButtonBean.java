package com.fenralia.haofangtuo.api.mainpage;

public class LinkButtonBean {

    public static class DataBean {
    }
}
