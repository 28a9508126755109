/*
 * Holds a single string, ext, through a plain getter and setter.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

public class NewHouseReportResponseBean {
    private String ext;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
