package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

public class ResultListBean {
    private String button;
    private List<ListBean> list;
    private String more;
    private String moreUrl;
    private String needRandom;
    private String randomNumber;
    private String title;
    private String titleUrl;

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getNeedRandom() {
        return needRandom;
    }

    public void setNeedRandom(String needRandom) {
        this.needRandom = needRandom;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public static class ButtonBean {
    }

    public static class ListBean {
    }
}
