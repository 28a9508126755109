/*
 * Small JSON helpers on org.json and fastjson that return an empty string, false or null instead
 * of propagating parse errors.
 */
package com.fenralia.haofangtuo.common.permission;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSetParser {
    /**
     * 解析json数据的一个属性值
     */
    public static String optString(JSONObject json, String param) {
        String data = "";
        try {
            // A missing key, a JSON null and any exception, including one from a null json
            // argument, all give an empty string.
            if(json.has(param) && !json.isNull(param)) {
                data = json.getString(param);
                if(data == null) {
                    data = "";
                }
            }
        } catch (Exception e) {
        }

        return data;
    }

    /**
     * 判断字符串是否为json格式的内容
     */
    public static boolean isValidJson(String content) {
        try {
            // Only text that parses as a JSON object counts; a top-level array makes the
            // constructor throw, so the result is false.
            new JSONObject(content);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 解析一个json数据串
     */
    public static Set<Map.Entry<String, Object>> parseEntries(String json) {
        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
            // Gives null when fastjson yields no object or when parsing fails. An Exception is
            // printed first, while any other Throwable returns null silently.
            return object != null ? object.entrySet() : null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            return null;
        }
        return null;
    }
}
