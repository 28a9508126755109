package com.pingan.jar.utils;

import java.util.Collection;
import java.util.List;

/**
 * 集合判空工具类
 *
 */
public class CollectionUtil {

    /**
     * 方法功能说明：判断集合是否是null或长度为0
     *
     * @参数：@param collection
     * @参数：@return
     * @return boolean
     */
    public static <T> boolean isEmpty(Collection<T> collection) {
        if (collection == null) return true;
        // True for both null and a non-null collection of size zero, so callers cannot tell the
        // two apart.
        return !(collection.size() != 0);
    }

    /**
     * 方法功能说明：判断数组是否是null或长度为0
     *
     * @参数：@param array
     * @参数：@return
     * @return boolean
     */
    public static <T> boolean isEmpty(T[] array) {
        if (array == null) return true;
        return !(array.length != 0);
    }

    /**
     * 方法功能说明：通过list安全取值
     * @param list 集合
     * @param index 下标
     * @param <T>
     * @return 通过index从list，否则返回null
     */
    public static <T> T getObjectByIndex(List<T> list, int index) {
        // A negative or out-of-range index returns null instead of throwing. A null result can
        // also mean the stored element itself is null.
        if (null != list && index >= 0 && index < list.size()) {
            return list.get(index);
        }

        return null;
    }
}
