/*
 * Holds a list-style reply: a title and a more link, two int settings, a grid of buttons and a
 * list of rows. Each ListBean row is itself a grid of ContentBean pieces, and each piece may carry
 * its own flat list of nested buttons, so text and links sit three levels deep. All classes are
 * plain holders with no logic.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

/** Robot answer shown as a text list: title (with link), more link, buttons and the rows (shown a page at a time when needRandom is 1). */
public class ResultListBean {
    private String title;
    private String titleUrl;
    private String more;
    private String moreUrl;
    /**
     * needRandom and randomNumber are plain ints with no range check. Nothing in this class picks
     * rows from list, so any selection using them happens in the caller.
     */
    private int needRandom;
    private int randomNumber;
    /**
     * Buttons for the whole reply, grouped in rows: the outer list holds the rows and each inner
     * list holds the buttons of one row.
     */
    private List<List<ButtonBean>> button;
    private List<ListBean> list;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleUrl() { return titleUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public String getMore() { return more; }
    public void setMore(String more) { this.more = more; }
    public String getMoreUrl() { return moreUrl; }
    public void setMoreUrl(String moreUrl) { this.moreUrl = moreUrl; }
    public int getNeedRandom() { return needRandom; }
    public void setNeedRandom(int needRandom) { this.needRandom = needRandom; }
    public int getRandomNumber() { return randomNumber; }
    public void setRandomNumber(int randomNumber) { this.randomNumber = randomNumber; }
    public List<List<ButtonBean>> getButton() { return button; }
    public void setButton(List<List<ButtonBean>> button) { this.button = button; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public static class ButtonBean {
        private String content;
        private String contentUrl;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    }
    public static class ListBean {
        /**
         * Uses the same row-of-pieces layout as ResultCommonBean's content, but with this class's
         * own ContentBean type.
         */
        private List<List<ContentBean>> content;
        public List<List<ContentBean>> getContent() { return content; }
        public void setContent(List<List<ContentBean>> content) { this.content = content; }
        public static class ContentBean {
            private String content;
            private String contentUrl;
            /**
             * A flat list, unlike the outer button grid, typed with the innermost ButtonBean. That
             * type is separate from ResultListBean.ButtonBean even though both hold content and
             * contentUrl.
             */
            private List<ButtonBean> button;
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getContentUrl() { return contentUrl; }
            public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
            public List<ButtonBean> getButton() { return button; }
            public void setButton(List<ButtonBean> button) { this.button = button; }
            public static class ButtonBean {
                private String content;
                private String contentUrl;
                public String getContent() { return content; }
                public void setContent(String content) { this.content = content; }
                public String getContentUrl() { return contentUrl; }
                public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
            }
        }
    }
}
