package com.fenralia.haofangtuo.business.collection.bean;

import java.util.ArrayList;

public class ArticleListBean {
    private ArrayList<ArticleBean> articleList;
    private int total;

    public ArrayList<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<ArticleBean> articleList) {
        this.articleList = articleList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ArticleBean {
    }

    public static class Collection {
    }
}
