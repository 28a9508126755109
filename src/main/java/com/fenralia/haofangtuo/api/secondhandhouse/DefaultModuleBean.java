package com.fenralia.haofangtuo.api.secondhandhouse;

public class DefaultModuleBean {

    public static class DataBean {
    }
}
