/*
 * Plain bean for one project in the viewing-booking list, an id and name pair with no superclass.
 */
package com.fenralia.haofangtuo.api.customer;

/**
 * 代约看
 *
 * 楼盘列表Bean
 *
 */

public class ReserveLpBean {

    private int iLoupanId;
    private String iLoupanName;

    public ReserveLpBean(){
    }

    /**
     * Sets both fields at once; the no-argument constructor leaves the id at zero and the name
     * null.
     */
    public ReserveLpBean(int iLoupanId, String iLoupanName) {
        this.iLoupanId = iLoupanId;
        this.iLoupanName = iLoupanName;
    }

    public int getiLoupanId() {
        return iLoupanId;
    }

    public String getiLoupanName() {
        return iLoupanName;
    }

    public void setiLoupanId(int iLoupanId) {
        this.iLoupanId = iLoupanId;
    }

    public void setiLoupanName(String iLoupanName) {
        this.iLoupanName = iLoupanName;
    }
}
