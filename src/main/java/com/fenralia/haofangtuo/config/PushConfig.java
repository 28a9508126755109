/*
 * Keeps the push service's application key as one shared constant.
 */
package com.fenralia.haofangtuo.config;

/**
 * 百度推送登记的应用 API Key; 正式包构建时填入.
 */
public final class PushConfig {
    public static final String API_KEY = "";
}
