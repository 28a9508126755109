/*
 * Wraps one SharedPreferences file as a lazily created singleton for string key–value storage,
 * with reads and writes serialized on the preferences object.
 */
package com.pingan.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
public class PushPreferences {

    private static PushPreferences instance;
    /**
     * Static and set once by the constructor: the first Context passed fixes the file, named after
     * the package, for the whole process.
     */
    private static SharedPreferences preferences;

    /**
     * 单例模式，获取实例
     *
     * @param context 上下文
     * @return PushPreferences
     */
    public static synchronized PushPreferences getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return this same instance.
            instance = new PushPreferences(context);
        }

        return instance;
    }

    /**
     * private constructor
     *
     * @param context 上下文
     */
    private PushPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * 保存键值对
     *
     * @param key   键
     * @param value 值
     */
    public void putValue(String key, final String value) {
        synchronized (preferences) {
            // commit writes to storage synchronously before returning, so the value is persisted
            // once putValue returns, at the cost of blocking the calling thread.
            preferences.edit()
                    .putString(key, value)
                    .commit();
        }
    }

    /**
     * 获取值
     *
     * @param key 键
     * @return 值
     */
    public String getValue(String key) {
        synchronized (preferences) {
            // Keys that were never stored yield "" rather than null.
            return preferences.getString(key, "");
        }
    }

}
