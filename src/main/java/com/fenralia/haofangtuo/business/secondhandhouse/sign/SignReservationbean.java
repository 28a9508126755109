package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import java.util.ArrayList;

public class SignReservationbean {
    private int id;
    private ArrayList<PubImageBean> imageList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<PubImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }

    public static class PubImageBean {
    }
}
