/*
 * Integer result codes for the live SDK; AV_OK is zero.
 */
package com.pingan.avlive.sdk;

public class AVError {
    public static final int AV_OK = 0;
    public static final int AV_ERR_FAIL = 1;                //通用错误码
    public static final int AV_ERR_LIVING_NOT_STARTED = 2; // 主播未开播
    public static final int AV_ERR_HAS_ANCHOR = 40003;//房间内已经存在主播
}
