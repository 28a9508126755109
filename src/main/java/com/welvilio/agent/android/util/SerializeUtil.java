/*
 * Turns beans into UTF-8 JSON bytes and JSON text back into beans, using a fresh Gson on every
 * call, and re-indents JSON text for display.
 */
package com.welvilio.agent.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;

/** The agent's wire form: JSON of its beans. */
public final class SerializeUtil {
    public static byte[] serialize(Object bean) {
        return new Gson().toJson(bean).getBytes(Charset.forName("UTF-8"));
    }

    public static Object deserialize(String json, Class<?> type) {
        return new Gson().fromJson(json, type);
    }

    /** Indented form of a JSON text; other text comes back as it is. */
    public static String prettyFormat(String json) {
        try {
            // Text that is not valid JSON makes the parser throw, and the catch then returns the
            // input unchanged.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
