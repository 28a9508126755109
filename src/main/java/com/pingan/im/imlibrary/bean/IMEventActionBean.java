/*
 * Carries one event: an action string fixed at construction, plus optional payload in public int,
 * message, object and Bundle fields.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Bundle;

/**
 * 事件的bean
 */

public class IMEventActionBean {
    public int intValule;
    public String msg;
    public Object obj;
    public Bundle bundle;

    private String action;

    /**
     * Private, so every event must be built with an action.
     */
    private IMEventActionBean() {
    }

    public IMEventActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
