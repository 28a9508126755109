/*
 * Small static helpers that the agent's parts share: JSON to and from UTF-8 bytes, big-endian byte
 * decoding, header and host checks, a debug toast, and reading the process log. Apart from the
 * constants, none of them keeps state. The host check and the toast read AgentConfig, so their
 * answers follow the configuration as it changes.
 */
package com.welvilio.agent.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvilio.config.AgentConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Text and byte helpers shared by the agent's parts. */
public final class StringUtils2 {
    /** Separates the stored data from its time in a saved record. */
    public static final String SEPARATOR = "#BR#";
    /** Separates the page elements that the web page script reports. */
    public static final String ELEMENT_SEPARATOR = ";";
    /**
     * Used by toBytes, fromBytes and readLogcat, so those three encode and decode text with the
     * same charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isEmpty(String s) {
        // Null and the empty string both count as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }

    /** Shows the agent's status text to the developer (a toast on the main thread) and logs it. */
    public static void showMessage(final String message) {
        // The log line is written even when no toast follows.
        Log.i("BRSDK-Agent", message);
        final Context context = ContextHolder.getContext();
        // With no context, or with debugEnabled off, the message is only logged.
        if (context == null || !AgentConfig.debugEnabled) return;
        // Toasts have to be shown from the main thread, so the toast is posted to the main looper;
        // that lets showMessage be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { Toast.makeText(context, message, Toast.LENGTH_LONG).show(); }
        });
    }

    public static byte[] toBytes(Object o) {
        return new Gson().toJson(o).getBytes(UTF8);
    }

    public static Object fromBytes(byte[] data, Class<?> type) {
        return new Gson().fromJson(new String(data, UTF8), type);
    }

    /** The last lines of this process's log; empty when the log cannot be read. */
    public static String readLogcat(int lines) {
        StringBuilder sb = new StringBuilder();
        try {
            // Runs logcat once with -d (dump and exit) and -t n (only the last n lines), so the
            // reader reaches end of stream instead of blocking.
            Process p = Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-t", String.valueOf(lines)});
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), UTF8));
            for (String l; (l = r.readLine()) != null; ) sb.append(l).append('\n');
            r.close();
        } catch (Exception e) {
            // Any failure, such as logcat being unavailable, throws away the lines already read
            // and returns empty text.
            return "";
        }
        return sb.toString();
    }

    /** The agent's own servers are not recorded as the app's traffic. */
    public static boolean isIgnoredHost(String host) {
        // A null or empty host also counts as ignored, so callers skip it without a check of their
        // own.
        return isEmpty(host) || AgentConfig.getInstance().isAgentAddress(host);
    }

    public static short toShort(byte[] b) {
        // Keeps only the low 16 bits of the big-endian value; for example, the bytes 0x01 0x02
        // 0x03 give 0x010203, and that becomes 0x0203.
        return (short) toLong(b);
    }

    public static int toInt(byte[] b) {
        return (int) toLong(b);
    }

    /** Big-endian value of the bytes. */
    public static long toLong(byte[] b) {
        long v = 0;
        // Each byte shifts the total left by 8 bits, and the 0xFF mask stops sign extension; for
        // example, 0x01 0xFF gives 0x01FF = 511. With more than 8 bytes the leading ones fall off,
        // and an empty array gives 0.
        for (byte x : b) v = (v << 8) | (x & 0xFF);
        return v;
    }

    public static String hashRequestHeader(String header) {
        // The hex form of String.hashCode, so equal headers give equal text; null comes back as
        // null.
        return header == null ? null : Integer.toHexString(header.hashCode());
    }

    public static String hashResponseHeader(String header) {
        return header == null ? null : Integer.toHexString(header.hashCode());
    }

    /** The value of the Content-Type line of a header block, without parameters. */
    public static String parseMimeType(String headerText) {
        if (headerText == null) return null;
        // Lines may end in LF or CRLF. The first Content-Type line wins, and the header name is
        // matched ignoring case and surrounding spaces.
        for (String line : headerText.split("\r?\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase("content-type")) {
                // For example, "Content-Type: text/html; charset=utf-8" gives "text/html".
                return line.substring(i + 1).split(";")[0].trim();
            }
        }
        return null;
    }

    /** The device's DNS servers as one comma-separated text. */
    public static String encodeDns(String[] servers) {
        // Null input, or input whose entries are all empty, gives an empty string, never null.
        if (servers == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : servers) {
            if (isEmpty(s)) continue;
            // A comma goes only between kept entries, so the entries "a", "" and "b" give "a,b".
            if (sb.length() > 0) sb.append(',');
            sb.append(s);
        }
        return sb.toString();
    }
}
