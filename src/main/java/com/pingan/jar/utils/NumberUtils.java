/*
 * Wraps the standard parse methods after trimming, so surrounding spaces are accepted.
 */
package com.pingan.jar.utils;

/**
 * 数字解析, 无法解析时返回默认值
 */
public class NumberUtils {

    public static int getIntValue(String value, int def) {
        try {
            // Null input throws on trim and, like a bad format or an out-of-range value, falls
            // back to def: " 42 " gives 42, while "4.2" gives def.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long getLongValue(String value, long def) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float getFloatValue(String value, float def) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
