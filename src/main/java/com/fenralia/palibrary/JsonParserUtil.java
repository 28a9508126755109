/*
 * Static helpers for JSON text: a yes/no check that the text parses as an org.json object, a
 * fastjson parse into key-value entries, and a lookup that returns a field as a string, with an
 * empty string for every miss. Failures are swallowed and become false, null or empty results.
 */
package com.fenralia.palibrary;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {

    /**
     * 判断返回的字符串是否为Json对象
     */
    public static boolean isJSONObject(String jsonStr) {
        boolean result = true;
        try {
            // The object is built only to see whether parsing throws; text such as "[1]" parses as
            // an array and so gives false.
            JSONObject object = new JSONObject(jsonStr);
        } catch (JSONException ex) {
            result = false;
        }
        return result;
    }

    public static Set<Map.Entry<String, Object>> parseJsonObjectToSet(String string) {
        Set<Map.Entry<String, Object>> set = null;
        com.alibaba.fastjson.JSONObject jsonObject = null;
        try {
            // Null comes back when parsing throws or yields no object; the exception is printed,
            // not rethrown.
            jsonObject = JSON.parseObject(string);
            if (jsonObject != null) {
                set = jsonObject.entrySet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jsonObject != null) {
                set = jsonObject.entrySet();
            }
        }
        return set;
    }

    public static String getJSONObjectValue(JSONObject jb, String key) {
        String res = "";
        try {
            // A missing key and a JSON null both give an empty string; a null jb throws inside the
            // try and also ends as an empty string.
            if (!jb.has(key) || jb.isNull(key)) {
                return res;
            }
            res = jb.getString(key);
            if (res == null) res = "";
        } catch (Exception e) {
        }
        return res;
    }
}
