/*
 * A plain mutable record in which every field is a string except type. Fields start null, and type
 * starts at 0, so a new Event counts as an event record until setType changes it. Nothing checks
 * that the fields that are set match the type, and evts is a string in whatever format the caller
 * supplies.
 */
package com.common.livestream.statistics;

/**
 * A statistics record of the push SDK: type 0 an event (ea, el, ec, ex at evts), type 1 a
 * key/value setting; both under the session's guid.
 */
public class Event {
    private String guid;
    private String ea;
    private String el;
    private String ec;
    private String evts;
    private String ex;
    private String key;
    private String value;
    private int type;

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }
    public String getEa() { return ea; }
    public void setEa(String ea) { this.ea = ea; }
    public String getEl() { return el; }
    public void setEl(String el) { this.el = el; }
    public String getEc() { return ec; }
    public void setEc(String ec) { this.ec = ec; }
    public String getEvts() { return evts; }
    public void setEvts(String evts) { this.evts = evts; }
    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
