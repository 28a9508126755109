/*
 * Builds a crash record from a throwable. The name and location come from the deepest cause, while
 * the dump holds the full printed stack of the outermost throwable. The note is the first frame
 * from the app's package, else the root's top frame, and stays unset when the root has no frames.
 */
package com.welvilio.error;

import com.welvilio.crash.CrashRecord;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An uncaught exception: its name, its stack and the first line of the app's own code in it. */
public final class ErrorInfo extends CrashRecord {
    public final String errorName;
    public final String errorDump;

    public ErrorInfo(Throwable error, String appPackage) {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        errorName = root.getClass().getName();
        StringWriter sw = new StringWriter();
        error.printStackTrace(new PrintWriter(sw));
        errorDump = sw.toString();
        for (StackTraceElement e : root.getStackTrace()) {
            if (appPackage != null && e.getClassName().startsWith(appPackage)) {
                note = e.toString();
                break;
            }
        }
        if (note == null && root.getStackTrace().length > 0) note = root.getStackTrace()[0].toString();
    }
}
