/*
 * Runs a background looper thread that repeatedly preloads two fixed stream hosts through the
 * native MediaRecorderUtils.preLoad. startPreloadTask creates the thread only once, and the
 * handler then reschedules itself after every run, with no stop path in this class. The first run
 * happens after the long interval, and the short interval is used only while both preloads return
 * 7.
 */
package com.common.livestream.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.livestream.jni.MediaRecorderUtils;

public class PreloadUtil {
    private static int count = 1;
    private static final long TICK = 600500L;
    private static final long KICK = 3 * 1000;
    private static Thread thread;
    private static PreloadHandler mHandler;

    public static void startPreloadTask() {
        if (null != thread) {
            return;
        }
        thread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mHandler = new PreloadHandler(Looper.myLooper());
                // The first preload is delayed by TICK, about ten minutes (600500 ms), not run at
                // once.
                mHandler.sendEmptyMessageDelayed(0, TICK);
                Looper.loop();
            }

        };
        thread.start();
    }

    private static class PreloadHandler extends Handler {
        private PreloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String rtmp = "stream-a.example";
            int local_lt1 = MediaRecorderUtils.preLoad(rtmp);
            String wspush = "stream-b.example";
            int local_lt2 = MediaRecorderUtils.preLoad(wspush);
            // 两个预加载都返回7时缩短重试间隔
            if (local_lt1 == 7 && local_lt2 == 7) {
                // Both results 7 retry after 3 s; any other mix waits the full TICK again.
                mHandler.sendEmptyMessageDelayed(0, KICK);
            } else {
                mHandler.sendEmptyMessageDelayed(0, TICK);
            }
        }
    }

}
