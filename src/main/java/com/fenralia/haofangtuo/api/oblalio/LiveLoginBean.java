/*
 * Public sid and userId strings, filled and read directly without accessors.
 */
package com.fenralia.haofangtuo.api.oblalio;

/** 直播登录结果: sid 与 userId */
public class LiveLoginBean {
    public String sid;
    public String userId;
}
