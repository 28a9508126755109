package com.fenralia.haofangtuo.api.mainpage;

public class AllApplicationsBean {

    public static class DataBean {
    }
}
