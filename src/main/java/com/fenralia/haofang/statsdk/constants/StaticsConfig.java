package com.fenralia.haofang.statsdk.constants;

/**
 * 统计配置
 */
public class StaticsConfig {
    /** 调试模式 */
    public static boolean DEBUG = false;
    /** 设备指纹, 取得后不再重复获取 */
    public static String DNS_IS_OK = "";
}
