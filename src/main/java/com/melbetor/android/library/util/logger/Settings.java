package com.melbetor.android.library.util.logger;

/**
 * 日志配置类
 */
public final class Settings {
  /**
   * Defaults: two stack frames shown, thread info on, no frame offset, and FULL log level.
   */
  private int methodCount = 2;
  private boolean showThreadInfo = true;
  private int methodOffset = 0;
  private LogLevel logLevel = LogLevel.FULL;

  public LogLevel getLogLevel() {
    return logLevel;
  }

  public int getMethodCount() {
    return methodCount;
  }

  public int getMethodOffset() {
    return methodOffset;
  }

  /**
   * Determines to hide thread info or not
   */
  public Settings hideThreadInfo() {
    showThreadInfo = false;

    return this;
  }

  public boolean isShowThreadInfo() {
    return showThreadInfo;
  }

  public Settings setLogLevel(LogLevel logLevel) {
    this.logLevel = logLevel;

    return this;
  }

  /**
   * Setting calling stack trace. Default 2
   *
   * @param methodCount Way much you want to see stack trace of a log call, default is 2
   */
  public Settings setMethodCount(int methodCount) {
    // No range check; the value is stored as given.
    this.methodCount = methodCount;

    return this;
  }

  /**
   * Setting calling stack trace offset. Default 0
   *
   * @param offset Way much you want to set offset on calling stack trace log, default is 0
   */
  public Settings setMethodOffset(int offset) {
    this.methodOffset = offset;
    return this;
  }
}
