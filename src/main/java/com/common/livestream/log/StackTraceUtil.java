/*
 * Builds the caller's position from the stack trace of a new Throwable.
 */
package com.common.livestream.log;

/** Where the caller stands: {file name, method name, line number}. */
public class StackTraceUtil {

    public static String[] getStackTraceInfo() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Index 1 is the calling method and index 0 is this method.
        StackTraceElement e = trace.length > 1 ? trace[1] : trace[0];
        return new String[]{e.getFileName(), e.getMethodName(), String.valueOf(e.getLineNumber())};
    }
}
