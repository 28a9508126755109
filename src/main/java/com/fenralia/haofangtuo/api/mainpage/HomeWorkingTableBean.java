package com.fenralia.haofangtuo.api.mainpage;

public class HomeWorkingTableBean {

    public static class DataBean {
    }
}
