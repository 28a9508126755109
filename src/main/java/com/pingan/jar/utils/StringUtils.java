/*
 * Null-or-zero-length test; a string of spaces is not empty.
 */
package com.pingan.jar.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
