package com.fenralia.haofangtuo.api.secondhandhouse;

public class FlowUpRecordListDetailBean {

    public static class DataBean {
    }
}
