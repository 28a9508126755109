/*
 * Turns a null string into an empty one and leaves any other string unchanged.
 */
package com.fenralia.haofangtuo.common.permission;

/**
 * 文字处理工具类
 */
public class TextFormatUtil {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

}
