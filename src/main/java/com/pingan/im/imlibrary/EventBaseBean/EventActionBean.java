/*
 * Carries an event's action string, fixed at construction and read-only, plus public int, Bundle,
 * object and message fields that callers fill in as parameters.
 */
package com.pingan.im.imlibrary.EventBaseBean;

import android.os.Bundle;

public class EventActionBean {
    /*
    事件的类别
     */
    private String action;

    /*
    设置事件的参数
    */
    public int intValule;

    public Bundle bundle;

    public Object obj;
    public String msg;

    private EventActionBean() {
    }

    public EventActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

}
