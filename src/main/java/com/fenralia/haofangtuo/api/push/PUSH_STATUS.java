/*
 * A single compile-time constant, so referencing it inlines the string at each use site.
 */
package com.fenralia.haofangtuo.api.push;

/**
 * 推送设备注册时的应用渠道标识
 */
public class PUSH_STATUS {
    public static final String HAO_FANG_TUO = "hft";
}
