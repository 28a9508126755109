/*
 * Holds one event record: its name, time, page, referring page, city and user id as strings, plus
 * an optional list of key-value parameters.
 */
package com.fenralia.haofang.statsdk.model;

import java.util.List;

/** 事件记录 */
public class Event {
    /**
     * fastjson, which StaticsAgent uses for the upload, takes property names from these getters,
     * so renaming one changes the JSON key it produces.
     */
    private String action_time;
    private String city_id;
    private String event_name;
    private String page_id;
    /**
     * Null when no parameters were set; each entry is a KeyValueBean.
     */
    private List<KeyValueBean> parameter;
    private String referer_page_id;
    private String uid;

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public List<KeyValueBean> getParameter() {
        return parameter;
    }

    public void setParameter(List<KeyValueBean> parameter) {
        this.parameter = parameter;
    }

    public String getReferer_page_id() {
        return referer_page_id;
    }

    public void setReferer_page_id(String referer_page_id) {
        this.referer_page_id = referer_page_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
