package com.fenralia.haofangtuo.api.secondhandhouse;

public class AppointmentDetail {

    public static class DataBean {
    }
}
