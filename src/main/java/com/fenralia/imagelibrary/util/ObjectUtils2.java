package com.fenralia.imagelibrary.util;

public class ObjectUtils2 {

    /**
     * 检验参数，如果value 为 null则抛出异常
     *
     * @param reference 参数的值
     * @param errorMessage 出现异常时的异常信息
     * @return 原参数value
     */
    public static <T> T requireNonNull(T reference, String errorMessage) {
        // Returns its argument, so it can be used inline in assignments.
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }


    /**
     * 是否抛出 NPE
     * @param value 参数的值
     * @return 是否需要抛出 NPE
     */
    public static <T> boolean isNull(T value) {
        return value == null;
    }
}
