/*
 * Parses a float through NumberUtils with zero as the fallback.
 */
package com.pingan.jar.utils;

public class NumberUtil {

    /** 无法解析时为 0 */
    public static float toFloat(String value) {
        return NumberUtils.getFloatValue(value, 0);
    }
}
