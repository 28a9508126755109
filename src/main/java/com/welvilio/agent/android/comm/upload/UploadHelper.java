/*
 * Keeps the last upload answer's code and send permission in volatile fields. handleResponse
 * writes them, the getters read them, and recover sets both back.
 */
package com.welvilio.agent.android.comm.upload;

import com.welvilio.agent.android.comm.transfer.UploadDataResponseBean;
import com.welvilio.config.AgentConfig;
import com.welvilio.status.AgentStatus;

/** Reads the collector's answers to uploads: their code, and whether it still wants data. */
public final class UploadHelper {
    private final UploadExecutor executor;
    private volatile int result;
    private volatile boolean allowed = true;

    public UploadHelper(UploadExecutor executor) {
        this.executor = executor;
    }

    public void handleResponse(UploadDataResponseBean response) {
        if (response == null) {
            // A missing answer sets -1 but leaves the permission as it was.
            result = -1;
            return;
        }
        result = response.mResponseCode;
        allowed = response.mNeedTrace;
        // A refusal also makes the executor clear its upload data at once.
        if (!allowed) executor.clearUploadDatas();
    }

    public int getResult() {
        return result;
    }

    public boolean isUploadAllowed() {
        return allowed;
    }

    /**
     * Reads both global states on every call; nothing is cached.
     */
    public boolean isSessionReady() {
        return AgentConfig.getInstance().isStarted() && !AgentStatus.isShutdown();
    }

    /** Back to sending after a refusal, as when a configuration is taken up again. */
    public void recover() {
        allowed = true;
        result = 0;
    }
}
