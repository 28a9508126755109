/*
 * Carries a list of article entries plus a separate total count. Each entry holds display text, an
 * image link, a detail link, a publish-time string and tags. All types are plain getter/setter
 * holders with no logic, so values are stored and returned as given, and lists are handed out
 * without copying.
 */
package com.fenralia.haofangtuo.business.collection.bean;

import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleListBean {
    private ArrayList<ArticleBean> articleList;
    /**
     * Kept apart from articleList, so it need not equal the list's size; nothing here ties the two
     * together.
     */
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

    /**
     * Static nested, so instances exist without any outer ArticleListBean.
     */
    public static class ArticleBean {
        private int type;
        private String imgUrl;
        private String title;
        private String source;
        private String publishTime;
        /**
         * Tag entries reuse TagBean from the second-hand-house task package rather than a type of
         * their own.
         */
        private List<TagBean> tagList;
        private int isShelf;
        private String detailUrl;
        private String desc;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public List<TagBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagBean> tagList) {
            this.tagList = tagList;
        }

        public int getIsShelf() {
            return isShelf;
        }

        public void setIsShelf(int isShelf) {
            this.isShelf = isShelf;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Declares no members and holds no data.
     */
    public static class Collection {
    }
}
