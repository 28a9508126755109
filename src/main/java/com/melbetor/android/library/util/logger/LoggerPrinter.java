/*
 * Prints log lines to logcat at a given priority, building each line from an optional format,
 * throwable stack and thread name. t() stores a one-shot tag for the current thread, which the
 * next log call on that thread uses up. init sets the base tag and returns the shared Settings,
 * whose level and thread flag are read on every call.
 */
package com.melbetor.android.library.util.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes to logcat under the tag given to init (or to t for one call), with the calling thread
 * when the settings show it; nothing when the level is NONE.
 */
final class LoggerPrinter implements Printer {

    private String tag = "PRETTYLOGGER";
    /**
     * Kept per thread, so a tag set with t on one thread never labels another thread's line.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final Settings settings = new Settings();

    @Override
    public Printer t(String tag, int methodCount) {
        if (tag != null) localTag.set(tag);
        return this;
    }

    @Override
    public Settings init(String tag) {
        if (tag == null || tag.trim().length() == 0) {
            throw new IllegalArgumentException("tag may not be null or empty");
        }
        this.tag = tag;
        return settings;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        // A null input throws inside the try and is logged as invalid, like any malformed text.
        try {
            String text = json.trim();
            // Text starting with "[" is parsed as an array and anything else as an object, then
            // printed again with two-space indentation.
            d(text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
        } catch (Exception e) {
            e(e, "Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        d(xml);
    }

    private void log(int priority, Throwable throwable, String message, Object... args) {
        String callTag = localTag.get();
        // The tag is cleared before the level check, so it is used up even when nothing prints.
        localTag.remove();
        if (settings.getLogLevel() == LogLevel.NONE) return;
        // Formatting happens only when there are arguments, so "100%" with no arguments prints as
        // it is instead of failing.
        String text = message == null ? "" : args == null || args.length == 0 ? message : String.format(message, args);
        if (throwable != null) text += " : " + Log.getStackTraceString(throwable);
        if (settings.isShowThreadInfo()) text = "Thread: " + Thread.currentThread().getName() + " | " + text;
        // With the base tag "App" and the call tag "Net" the line is tagged "App-Net".
        Log.println(priority, callTag != null ? tag + "-" + callTag : tag, text);
    }
}
