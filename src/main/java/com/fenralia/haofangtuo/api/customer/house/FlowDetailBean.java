/*
 * Holds three text parts (header, body, footer) and an int highLight, each through a plain getter
 * and setter with only Java's null and 0 as defaults.
 */
package com.fenralia.haofangtuo.api.customer.house;

public class FlowDetailBean {
    private String body;
    private String footer;
    private String header;
    /**
     * Starts at 0 and accepts any int; nothing here limits it to particular values.
     */
    private int highLight;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getHighLight() {
        return highLight;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }
}
