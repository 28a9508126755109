/*
 * Holds the filter and paging values for a list query: keyword, loupanId, offset, pageSize,
 * seeType, sortDirect and status, each behind a plain getter and setter. Nothing is validated or
 * defaulted, so unset strings stay null and the two int fields stay 0.
 */
package com.fenralia.haofangtuo.api.newhouse;

public class NewHouseReportListConditionRequset {
    private String keyword;
    private int loupanId;
    /**
     * offset and pageSize are kept as strings, so any number formatting is up to the caller that
     * fills them.
     */
    private String offset;
    private String pageSize;
    private String seeType;
    private int sortDirect;
    private String status;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSeeType() {
        return seeType;
    }

    public void setSeeType(String seeType) {
        this.seeType = seeType;
    }

    public int getSortDirect() {
        return sortDirect;
    }

    public void setSortDirect(int sortDirect) {
        this.sortDirect = sortDirect;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
