/*
 * Event payload holding a required action string set at construction, plus optional public msg,
 * bundle, intValule and obj fields that receivers read according to the action.
 */
package com.fenralia.haofangtuo.eventbusbean;

import android.os.Bundle;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类功能描述: 传递EventBus消息动作，通过ｍａｓｇ或ｏｂｊ、ｉｎｔＶａｌｕｅ
 */
public class EventActionBean extends BaseModel {
    private String action;
    public String msg;
    public Bundle bundle;
    public int intValule;
    public Object obj;

    private EventActionBean() {
    }

    public EventActionBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

}
