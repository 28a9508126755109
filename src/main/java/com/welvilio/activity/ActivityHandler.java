/*
 * A Handler on the tracker's looper that turns page events carried in a message bundle into
 * MethodConfig records. It reads the name under "acName" and the time under "acTimeMs", and
 * ignores other what values.
 */
package com.welvilio.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.lifecycle.MethodConfig;

/** Records page events on the tracker's thread: 8 an event start, 9 its end. */
final class ActivityHandler extends Handler {
    private final ActivityTracker tracker;

    ActivityHandler(ActivityTracker tracker, Looper looper) {
        super(looper);
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        String name = msg.getData().getString("acName");
        long time = msg.getData().getLong("acTimeMs");
        if (msg.what == 8) {
            MethodConfig.recordResumeStart(name, time);
        } else if (msg.what == 9) {
            MethodConfig.recordResumeEnd(name, time);
            // The load time is 100 times the gap since the tracker's resume time; for example, an
            // end of 1500 and a resume of 1200 give 100 × 300 = 30000.
            tracker.getActivityInfo().loadTime = 100L * (time - tracker.getResumeTimeMs());
        }
    }
}
