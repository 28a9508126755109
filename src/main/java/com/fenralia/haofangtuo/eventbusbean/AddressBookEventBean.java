/*
 * Plain holder for a picked contact's name and mobile number, with getters and setters only; it
 * does no checking or formatting.
 */
package com.fenralia.haofangtuo.eventbusbean;

/**
 * A contact picked from the address book (name and mobile), posted on the event bus and handed
 * to the H5 page as JSON.
 */
public class AddressBookEventBean {

    private String sName;
    private String sMobile;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }
}
