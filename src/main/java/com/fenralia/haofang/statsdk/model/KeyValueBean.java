/*
 * One named string parameter. The constructor sets both parts, and the setters can change them
 * afterwards.
 */
package com.fenralia.haofang.statsdk.model;

/** 统计参数 */
public class KeyValueBean {
    private String key;
    private String value;

    /**
     * Either part may be null; nothing is checked here.
     */
    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
