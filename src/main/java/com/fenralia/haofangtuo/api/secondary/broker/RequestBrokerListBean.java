/*
 * Holds the parameters of one broker-list request as plain mutable fields with getters and
 * setters; it has no Parcel support and no checks, so any values, including a null sToken or a
 * negative offset, pass through as set.
 */
package com.fenralia.haofangtuo.api.secondary.broker;

public class RequestBrokerListBean {
    private String sToken;
    private int city_id;
    /**
     * record_offset and page_size start at 0, like every int field here, until a setter changes
     * them.
     */
    private int record_offset;
    private int page_size;
    private int region_id;
    private int iUserID;

    /**
     * The accessor names keep the field's leading lowercase letter after get and set, as in
     * getsToken and getiUserID.
     */
    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getRecord_offset() {
        return record_offset;
    }

    public void setRecord_offset(int record_offset) {
        this.record_offset = record_offset;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    @Override
    public String toString() {
        return "RequestBrokerListBean{" +
                "sToken='" + sToken + '\'' +
                ", city_id=" + city_id +
                ", record_offset=" + record_offset +
                ", page_size=" + page_size +
                ", region_id=" + region_id +
                ", iUserID=" + iUserID +
                '}';
    }
}
