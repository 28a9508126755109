/*
 * One row of the deal case list. It holds the order number, creation time, buyer and seller names,
 * community name, house address, risk text, and the latest trace text and time. Two lists of
 * coloured items, the case's tags and its open stages, are each typed by a nested class.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import java.util.List;

public class DealCaseListBean {
    private String buyerName;
    private String communityName;
    /**
     * createTime and traceTime are stored as plain strings; nothing here parses them as times.
     */
    private String createTime;
    private String houseAddress;
    /**
     * openStatusArr and tagList stay null until they are set, so code that loops over them must
     * check for null first.
     */
    private List<OpenStatusArrBean> openStatusArr;
    private String orderNo;
    /**
     * riskContent is a single free-text string with no flag or code beside it.
     */
    private String riskContent;
    private String sellerName;
    private List<TagListBean> tagList;
    private String traceInfo;
    private String traceTime;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public List<OpenStatusArrBean> getOpenStatusArr() {
        return openStatusArr;
    }

    public void setOpenStatusArr(List<OpenStatusArrBean> openStatusArr) {
        this.openStatusArr = openStatusArr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRiskContent() {
        return riskContent;
    }

    public void setRiskContent(String riskContent) {
        this.riskContent = riskContent;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    /** A tag of the case: its text and the colour ("#rrggbb") it is drawn in. */
    public static class TagListBean {
        private String desc;
        private String color;

        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
    }

    /** A stage of the case that is open: its short name and colour. */
    public static class OpenStatusArrBean {
        /**
         * stageAbbr is the stage's only text; this class has no full stage name.
         */
        private String stageAbbr;
        private String color;

        public String getStageAbbr() { return stageAbbr; }
        public void setStageAbbr(String stageAbbr) { this.stageAbbr = stageAbbr; }
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
    }
}
