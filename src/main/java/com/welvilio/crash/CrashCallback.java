/*
 * Task run under a time limit during crash reporting to flush pending data and then start an
 * upload through the agent's upload policy.
 */
package com.welvilio.crash;

import com.welvilio.agent.android.util.TaskCallback;

final class CrashCallback implements TaskCallback {
    private CrashReporter reporter;

    CrashCallback(CrashReporter crashReporter) {
        reporter = crashReporter;
    }

    @Override
    public final Object call() {
        CrashReporter crashReport = this.reporter.agent.getCrashReporter();
        crashReport.agent.getDataManager().getUploadPolicy().flush();
        crashReport.agent.getDataManager().getUploadPolicy().startUpload(5);
        return null;
    }
}
