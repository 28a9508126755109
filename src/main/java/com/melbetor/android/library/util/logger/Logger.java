/*
 * A static facade for logging that forwards every call to a single shared LoggerPrinter held in a
 * private field. Callers use init to choose a tag, and get back the printer's Settings object so
 * they can configure it in a chain. The t overloads return that same shared Printer for a call
 * that sets its own tag or method count. Since Logger has no state of its own, any behaviour
 * beyond forwarding comes from the printer.
 */
package com.melbetor.android.library.util.logger;

/**
 * 日志类
 */

public final class Logger {
  private static final String DEFAULT_TAG = "PRETTYLOGGER";

  /**
   * This one instance is shared by the whole process, so settings changed through init apply to
   * every later call.
   */
  private static final Printer printer = new LoggerPrinter();

  private Logger() {
    // no instance
  }

  public static void d(String message, Object... args) {
    printer.d(message, args);
  }

  public static void e(String message, Object... args) {
    // Passes a null throwable so that message-only errors go through the same printer.e path as
    // the overload below.
    printer.e(null, message, args);
  }

  public static void e(Throwable throwable, String message, Object... args) {
    printer.e(throwable, message, args);
  }

  public static void i(String message, Object... args) {
    printer.i(message, args);
  }

  /**
   * Initializes the logger with the default tag
   */
  public static Settings init() {
    return printer.init(DEFAULT_TAG);
  }

  /**
   * It is used to change the tag
   *
   * @param tag is the given string which will be used in Logger as TAG
   */
  public static Settings init(String tag) {
    return printer.init(tag);
  }

  public static void json(String json) {
    printer.json(json);
  }

  public static Printer t(int methodCount) {
    return printer.t(null, methodCount);
  }

  public static Printer t(String tag) {
    // Reuses the method count from the printer's current Settings, so only the tag is chosen here.
    return printer.t(tag, printer.getSettings().getMethodCount());
  }

  public static Printer t(String tag, int methodCount) {
    return printer.t(tag, methodCount);
  }

  public static void v(String message, Object... args) {
    printer.v(message, args);
  }

  public static void w(String message, Object... args) {
    printer.w(message, args);
  }

  public static void wtf(String message, Object... args) {
    printer.wtf(message, args);
  }

  public static void xml(String xml) {
    printer.xml(xml);
  }
}
