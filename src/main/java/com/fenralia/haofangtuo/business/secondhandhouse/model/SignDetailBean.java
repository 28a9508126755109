/*
 * Details of a signing appointment: the time as a long, the contact's name and mobile, and the
 * contract type and type as int codes each with a display name. It also holds the reserved address
 * split into city, area, address text and id, and a list of PubImageBean images.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class SignDetailBean {
    /**
     * The unit of this long is not stated here. The getter and setter use the field name exactly:
     * getApprointmentTimeInt.
     */
    private long approintmentTimeInt;
    private String contackMobile;
    private String contactName;
    /**
     * contractType and type are stored separately from their *Name strings, and nothing keeps each
     * code in step with its name.
     */
    private int contractType;
    private String contractTypeName;
    /**
     * The getter returns this ArrayList itself, so a caller that changes it changes the bean's
     * list.
     */
    private ArrayList<PubImageBean> imageList;
    private String reserveAddressAddress;
    private String reserveAddressArea;
    private String reserveAddressCity;
    /**
     * reserveAddressId, type and contractType default to 0 when never set.
     */
    private int reserveAddressId;
    private int type;
    private String typeName;

    public long getApprointmentTimeInt() {
        return approintmentTimeInt;
    }

    public void setApprointmentTimeInt(long approintmentTimeInt) {
        this.approintmentTimeInt = approintmentTimeInt;
    }

    public String getContackMobile() {
        return contackMobile;
    }

    public void setContackMobile(String contackMobile) {
        this.contackMobile = contackMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getContractTypeName() {
        return contractTypeName;
    }

    public void setContractTypeName(String contractTypeName) {
        this.contractTypeName = contractTypeName;
    }

    public ArrayList<PubImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<PubImageBean> imageList) {
        this.imageList = imageList;
    }

    public String getReserveAddressAddress() {
        return reserveAddressAddress;
    }

    public void setReserveAddressAddress(String reserveAddressAddress) {
        this.reserveAddressAddress = reserveAddressAddress;
    }

    public String getReserveAddressArea() {
        return reserveAddressArea;
    }

    public void setReserveAddressArea(String reserveAddressArea) {
        this.reserveAddressArea = reserveAddressArea;
    }

    public String getReserveAddressCity() {
        return reserveAddressCity;
    }

    public void setReserveAddressCity(String reserveAddressCity) {
        this.reserveAddressCity = reserveAddressCity;
    }

    public int getReserveAddressId() {
        return reserveAddressId;
    }

    public void setReserveAddressId(int reserveAddressId) {
        this.reserveAddressId = reserveAddressId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
