/*
 * Log sink interface for the agent; the default short forms forward to the level methods, so an
 * implementation only supplies those.
 */
package com.welvilio.log;

/**
 * The agent's log sink; the short forms used across the agent go to the level methods.
 */
public interface Logger {
    void setLogLevel(int level);
    void logDebug(String message);
    void logError(String message, Throwable tr);
    void logVerbose(String message);
    void logInfo(String message);
    void logDhx(String message);
    void logBfc(String message);
    void logWarn(String message);
    void logErrorMessage(String message);

    default void debug(String message) { logDebug(message); }
    default void info(String message) { logInfo(message); }
    default void warn(String message) { logWarn(message); }
    default void verbose(String message) { logVerbose(message); }
    /**
     * The one-argument error goes to logErrorMessage; the two-argument forms and logException go
     * to logError.
     */
    default void error(String message) { logErrorMessage(message); }
    default void error(String message, Throwable tr) { logError(message, tr); }
    default void logException(String message, Throwable tr) { logError(message, tr); }
}
