/*
 * Null-safe array checks.
 */
package com.pingan.jar.utils;

/**
 * 数组判空与下标检查
 */
public class ObjectUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** 下标在范围内且该项不为空 */
    public static boolean isValid(Object[] array, int index) {
        // The null and range tests run before array[index], so this never throws.
        return array != null && index >= 0 && index < array.length && array[index] != null;
    }
}
