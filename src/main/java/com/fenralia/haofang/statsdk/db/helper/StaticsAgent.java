/*
 * Buffers records in one static list and posts them as a single JSON array once the count reaches
 * uploadInterval or report is called. The list is guarded by its own lock. report serializes and
 * clears the list under that lock, then sends the data on a new background thread, so callers
 * never wait on the network. When no host is set, the batch is still cleared.
 */
package com.fenralia.haofang.statsdk.db.helper;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofang.statsdk.util.StatLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 统计记录缓存与上报: 缓存满 uploadInterval 条或调用 report 时, 以 JSON 数组 POST 到上报 host;
 * 未设置 host 时丢弃
 */
public class StaticsAgent {

    private static final List<Object> records = new ArrayList<>();
    private static String host;
    /**
     * Starts at 1, so until setUploadInterval is called, every stored record is sent at once.
     */
    private static int uploadInterval = 1;

    public static void setHost(String h) {
        host = h;
    }

    public static void setUploadInterval(int count) {
        uploadInterval = Math.max(1, count);
    }

    public static void storeObject(Object record) {
        boolean full;
        synchronized (records) {
            records.add(record);
            // With an interval of 3, the third add makes the size 3, which triggers a flush and
            // empties the list again.
            full = records.size() >= uploadInterval;
        }
        // report runs after the lock is released. If another thread flushed in the meantime,
        // report finds the list empty and returns.
        if (full) {
            report();
        }
    }

    public static void report() {
        final String body;
        synchronized (records) {
            if (records.isEmpty()) {
                return;
            }
            body = JSON.toJSONString(records);
            records.clear();
        }
        // The host is read once, so a setHost call during the upload does not change where this
        // batch goes.
        final String url = host;
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new OkHttpClient().newCall(new Request.Builder().url(url)
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build()).execute().close();
                } catch (Exception e) {
                    // A failed post is logged only in debug mode, and the batch is not put back
                    // into the list.
                    StatLog.v("StaticsAgent", "upload failed: " + e);
                }
            }
        }).start();
    }
}
