/*
 * Wraps fastjson to parse JSON into objects or lists and to write objects as JSON. The many parse
 * names all lead into three methods: fromJson for classes, parseObject for TypeReference and
 * parseArray for lists. Each of the three logs the exception and returns null.
 */
package com.fenralia.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.net.URLEncoder;
import java.util.List;

/**
 * JSON 解析与序列化（fastjson）。解析失败时返回 null
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.error("JsonUtil", String.valueOf(e));
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return parseObject(json, type);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, TypeReference<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            LogUtil.error("JsonUtil", String.valueOf(e));
            return null;
        }
    }

    public static <T> T parseJson(String json, TypeReference<T> type) {
        return parseObject(json, type);
    }

    /**
     * The TypeReference overload returns any type the reference describes, not only lists.
     */
    public static <T> T parseList(String json, TypeReference<T> type) {
        return parseObject(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtil.error("JsonUtil", String.valueOf(e));
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return parseArray(json, clazz);
    }

    public static String toJson(Object object) {
        // Unlike the parse methods, errors here are not caught and reach the caller.
        return JSON.toJSONString(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    /** URL-encodes a value (UTF-8) for a query parameter. */
    public static String encode(String value) {
        try {
            // Example: a b&c becomes a+b%26c, with spaces as plus signs as in form encoding. A
            // null value throws inside the try and comes back unchanged.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
