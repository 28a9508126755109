package com.fenralia.util;

/**
 * 工具层常量
 */
public class UtilConstants {

    /** Prefix of the app's own broadcast actions. */
    public static final String ACTION_PREFIX = "com.fenralia.haofangtuo.";
}
