/*
 * The logging calls Logger forwards to: a per-call tag, setup that returns Settings, one method
 * per priority, and JSON and XML printing.
 */
package com.melbetor.android.library.util.logger;

/**
 * What Logger hands each call to.
 */
public interface Printer {

    Printer t(String tag, int methodCount);

    Settings init(String tag);

    Settings getSettings();

    void d(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);
}
