/*
 * Holds one robot reply that shows a titled list of houses with pictures, plus a more link and
 * buttons. The object is plain state: setters store what they are given and getters hand back the
 * same references, lists included, so a caller that edits a returned list edits this bean. Nothing
 * checks sizes or nulls, so a list never set stays null and the two int fields stay 0.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

/** Robot answer shown as a house list with pictures: title, more link, buttons and the houses (shown a page at a time when needRandom is 1). */
public class ResultListPicBean {
    private String title;
    private String more;
    private String moreUrl;
    /**
     * needRandom is an int flag rather than a boolean; per the class comment only 1 turns paging
     * on, and an unset field reads 0.
     */
    private int needRandom;
    /**
     * randomNumber only matters when needRandom is 1; the bean does not check it against the size
     * of list, so a value of 0, or one larger than the list, reaches the caller as is.
     */
    private int randomNumber;
    /**
     * Buttons come as a list of groups, each inner list holding its own ButtonBeans; empty inner
     * lists are kept as they are.
     */
    private List<List<ButtonBean>> button;
    private List<ListBean> list;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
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
        private String blockUrl;
        private String leftPic;
        /**
         * right and bottom use the same list-of-lists shape as button, each inner list being one
         * group of content and contentUrl pairs.
         */
        private List<List<RightBean>> right;
        private List<List<BottomBean>> bottom;
        public String getBlockUrl() { return blockUrl; }
        public void setBlockUrl(String blockUrl) { this.blockUrl = blockUrl; }
        public String getLeftPic() { return leftPic; }
        public void setLeftPic(String leftPic) { this.leftPic = leftPic; }
        public List<List<RightBean>> getRight() { return right; }
        public void setRight(List<List<RightBean>> right) { this.right = right; }
        public List<List<BottomBean>> getBottom() { return bottom; }
        public void setBottom(List<List<BottomBean>> bottom) { this.bottom = bottom; }
        public static class RightBean {
            private String content;
            private String contentUrl;
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getContentUrl() { return contentUrl; }
            public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
        }
        public static class BottomBean {
            private String content;
            private String contentUrl;
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getContentUrl() { return contentUrl; }
            public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
        }
    }
}
