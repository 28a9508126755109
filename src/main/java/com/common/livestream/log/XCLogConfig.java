/*
 * Holds one switch for the whole process, on by default; PALog still buffers lines for its file
 * while the switch is off.
 */
package com.common.livestream.log;

/** Whether the live SDK prints its debug output (set from BuildConfig.setEnv). */
public class XCLogConfig {
    private static boolean sPrintLog = true;

    public static void printLog(boolean print) {
        sPrintLog = print;
    }

    public static boolean printLog() {
        return sPrintLog;
    }
}
