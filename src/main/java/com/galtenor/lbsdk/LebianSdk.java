/*
 * Runs an update check in two stages. queryUpdate moves the work onto a background thread and
 * hands the code back through a main-thread Handler. query reads the service base and the
 * installed version code from the package manager, then compares that version with the number the
 * service returns. Every outcome maps to one of the RESULT_ constants, and exceptions never reach
 * the caller.
 */
package com.galtenor.lbsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update service whether a newer build of the app exists. The service address is the
 * manifest meta-data "lebian_update_url"; it answers the latest version code as text.
 */
public final class LebianSdk {
    public static final int RESULT_NO_UPDATE = 0;
    public static final int RESULT_HAS_UPDATE = 1;
    public static final int RESULT_NOT_CONFIGURED = -1;
    public static final int RESULT_FAILED = -2;

    private LebianSdk() {
    }

    /** Queries off the main thread and reports the result on it; channel may be null. */
    public static void queryUpdate(final Context context, final IQueryUpdateCallback callback, final String channel) {
        // Keeps the application context when one exists, so the background thread does not hold on
        // to an Activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = query(app, channel);
                // With no callback the query still runs, and its result is dropped.
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdateResult(result);
                        }
                    });
                }
            }
        }, "lebian-query").start();
    }

    static int query(Context context, String channel) {
        String base;
        int installed;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            base = info.metaData == null ? null : info.metaData.getString("lebian_update_url");
            installed = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return RESULT_FAILED;
        }
        // A missing or empty meta-data value gets its own code, separate from network failures.
        if (base == null || base.length() == 0) return RESULT_NOT_CONFIGURED;
        HttpURLConnection c = null;
        try {
            // The base's own query string is kept: a base that already contains "?" gets
            // "&package=…" appended, and any other base gets "?package=…". The channel parameter
            // is added only when it is non-null.
            String url = base + (base.contains("?") ? "&" : "?") + "package=" + context.getPackageName()
                    + "&versionCode=" + installed + (channel == null ? "" : "&channel=" + channel);
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            // Any status other than 200 counts as a failure, and no body is read.
            if (c.getResponseCode() != 200) return RESULT_FAILED;
            BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
            String line = r.readLine();
            r.close();
            // Only the first line counts. "15" against an installed 12 means an update, an empty
            // body means none, and non-numeric text throws into RESULT_FAILED.
            return line != null && Integer.parseInt(line.trim()) > installed ? RESULT_HAS_UPDATE : RESULT_NO_UPDATE;
        } catch (Exception e) {
            return RESULT_FAILED;
        } finally {
            // Runs on every path once the connection is opened, including the early return on a
            // non-200 status.
            if (c != null) c.disconnect();
        }
    }
}
