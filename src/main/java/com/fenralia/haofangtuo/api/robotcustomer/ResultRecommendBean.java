package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

public class ResultRecommendBean {
    private String button;
    private String content;
    private int needRand;
    private int randNumber;
    private List<RecommendBean> recommend;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNeedRand() {
        return needRand;
    }

    public void setNeedRand(int needRand) {
        this.needRand = needRand;
    }

    public int getRandNumber() {
        return randNumber;
    }

    public void setRandNumber(int randNumber) {
        this.randNumber = randNumber;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public static class ButtonBean {
    }

    public static class RecommendBean {
    }
}
