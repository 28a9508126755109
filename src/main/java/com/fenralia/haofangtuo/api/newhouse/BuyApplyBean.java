package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.haofangtuo.common.http.PubImageBean;
import java.util.ArrayList;

public class BuyApplyBean {
    private String date;
    private ArrayList<PubImageBean> pics;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<PubImageBean> getPics() {
        return pics;
    }

    public void setPics(ArrayList<PubImageBean> pics) {
        this.pics = pics;
    }
}
