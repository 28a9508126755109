package com.fenralia.haofangtuo.api.user;

public class HftCommissionRelation {

    public static class DataBean {
    }
}
