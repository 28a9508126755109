package com.fenralia.haofangtuo.api.mainpage;

import java.util.ArrayList;

public class HomePageBannerBean {
    private ArrayList<AdsBean> list;

    public ArrayList<AdsBean> getList() {
        return list;
    }

    public void setList(ArrayList<AdsBean> list) {
        this.list = list;
    }

    public static class AdsBean {
    }
}
