/*
 * Holds a robot reply made of grouped text lines, a pool of recommended questions and grouped
 * buttons. Setters store references and getters return them unchanged, so the lists are shared
 * with whoever set them. Unset lists stay null and the two ints stay 0.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

import java.util.List;

/** Robot answer with text lines, recommended questions (shown randNumber at a time when needRand is 1) and buttons. */
public class ResultRecommendBean {
    private List<List<ContentBean>> content;
    /**
     * needRand is an int, not a boolean; per the class comment only the value 1 turns on showing a
     * subset, and an unset field reads 0.
     */
    private int needRand;
    /**
     * randNumber is how many of recommend show at a time; nothing here caps it at the size of
     * recommend.
     */
    private int randNumber;
    private List<RecommendBean> recommend;
    private List<List<ButtonBean>> button;
    public List<List<ContentBean>> getContent() { return content; }
    public void setContent(List<List<ContentBean>> content) { this.content = content; }
    public int getNeedRand() { return needRand; }
    public void setNeedRand(int needRand) { this.needRand = needRand; }
    public int getRandNumber() { return randNumber; }
    public void setRandNumber(int randNumber) { this.randNumber = randNumber; }
    public List<RecommendBean> getRecommend() { return recommend; }
    public void setRecommend(List<RecommendBean> recommend) { this.recommend = recommend; }
    public List<List<ButtonBean>> getButton() { return button; }
    public void setButton(List<List<ButtonBean>> button) { this.button = button; }
    public static class ContentBean {
        private String content;
        private String contentUrl;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    }
    public static class ButtonBean {
        private String content;
        private String contentUrl;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getContentUrl() { return contentUrl; }
        public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    }
    /**
     * content and question are stored as two separate strings; nothing here requires them to match
     * or to be non-null.
     */
    public static class RecommendBean {
        private String content;
        private String question;
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
    }
}
