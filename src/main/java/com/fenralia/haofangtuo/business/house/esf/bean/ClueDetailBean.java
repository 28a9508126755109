/*
 * Holds one clue's details as plain fields, each with a getter and a setter, with no logic or
 * checks. Ids differ in type: cityId, clueId, jobId and xqId are ints, while buildId and unitId
 * are Strings, so they compare differently. Area and price are kept as Strings, so no number
 * parsing or formatting happens here.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class ClueDetailBean {
    private String accreditPics;
    private String area;
    private String buildId;
    private String buildNo;
    /**
     * cityId and cityName are set separately; nothing keeps them in step.
     */
    private int cityId;
    private String cityName;
    private int clueId;
    /**
     * accreditPics is a single String, kept apart from this list.
     */
    private ArrayList<PubImageBean> imageList;
    private int jobId;
    private String ownerName;
    private String ownerPhone;
    private String price;
    private String roomNo;
    private String unitId;
    private String unitNo;
    private String validCode;
    private int xqId;
    private String xqName;

    public String getAccreditPics() {
        return accreditPics;
    }

    public void setAccreditPics(String accreditPics) {
        this.accreditPics = accreditPics;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getClueId() {
        return clueId;
    }

    public void setClueId(int clueId) {
        this.clueId = clueId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<PubImageBean> getImageList() {
        return imageList;
    }

    /**
     * Stores the given list by reference, so later changes by the caller show here; a null is kept
     * as null.
     */
    public void setImageList(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public int getXqId() {
        return xqId;
    }

    public void setXqId(int xqId) {
        this.xqId = xqId;
    }

    public String getXqName() {
        return xqName;
    }

    public void setXqName(String xqName) {
        this.xqName = xqName;
    }
}
