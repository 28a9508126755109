/*
 * Every level goes through add, which echoes the line to logcat when XCLogConfig allows it and
 * then buffers a timestamped line under the class lock. flushLog appends the buffer to the file
 * named by sDay, the day of the buffered lines. Lines still in memory when the process ends are
 * never written.
 */
package com.common.livestream.log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.common.livestream.env.Env;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live SDK's log file: lines are kept in memory and written on flushLog (or when the buffer
 * fills or the day changes) to one file a day, pingan/&lt;package&gt;/log/palivesdk_yyyyMMdd.log,
 * the files that ErrorLogUtil uploads.
 */
public class PALog {
    public static final String PREFIX = "palivesdk_";
    /**
     * add flushes as soon as 50 lines are buffered, so after each add at most 49 lines wait in
     * memory.
     */
    static final int MAX_LINES = 50;
    private static final List<String> sLines = new ArrayList<>();
    /**
     * The day of the lines in sLines, in yyyyMMdd form; null until the first line is added.
     */
    private static String sDay;

    public static void d(String tag, String msg) {
        add("D", tag, msg);
    }

    public static void e(String tag, String msg) {
        add("E", tag, msg);
    }

    public static void e(String tag, String file, String method, int line, String msg) {
        add("E", tag, file + ":" + method + ":" + line + " " + msg);
    }

    private static synchronized void add(String level, String tag, String msg) {
        if (XCLogConfig.printLog()) {
            Log.println("E".equals(level) ? Log.ERROR : Log.DEBUG, tag, String.valueOf(msg));
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        // A change of day flushes the earlier lines before sDay moves on, so a line logged at
        // 00:00:01 first sends the 23:59 lines to the previous day's file.
        if (sDay != null && !sDay.equals(day)) {
            flushLog();
        }
        sDay = day;
        // Each line reads like "12:03:04.005 E/Net: timeout".
        sLines.add(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + msg);
        if (sLines.size() >= MAX_LINES) {
            flushLog();
        }
    }

    /** Writes the kept lines to the file of the day they were logged on. */
    public static synchronized void flushLog() {
        File dir = getLogDir();
        // When nothing has been buffered or nothing has ever been logged, no file is touched.
        if (sLines.isEmpty() || sDay == null) {
            return;
        }
        // When there is no context, or the directory cannot be made, the lines are dropped rather
        // than kept for a later attempt.
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            sLines.clear();
            return;
        }
        // true opens the file for appending, so several flushes on the same day add to one file.
        try (FileWriter w = new FileWriter(new File(dir, PREFIX + sDay + ".log"), true)) {
            for (String line : sLines) {
                w.write(line);
                w.write('\n');
            }
            sLines.clear();
        } catch (IOException e) {
            // On IOException the lines stay buffered, and the next flush tries to write them
            // again.
            Log.e("PALog", "flushLog", e);
        }
    }

    /**
     * Returns null until Env holds a context; otherwise the path is under external storage and
     * includes the app's package name.
     */
    public static File getLogDir() {
        Context context = Env.getContext();
        if (context == null) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pingan"
                + File.separator + context.getPackageName() + File.separator + "log");
    }
}
