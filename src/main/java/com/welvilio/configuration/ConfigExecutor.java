/*
 * Fetches the agent's remote configuration and keeps the latest parsed reply. fetchConfig sends
 * one request through requestConfig and then hands off to attemptFirstPhase or attemptRetryPhase,
 * which can call each other. A null result leads to the retry loop after a 60-second sleep, and
 * response code 14 leads back to the first-phase loop. Each request result is stored in
 * lastResponse, which getResponse creates on demand. The remaining getters read lastResponse, so
 * they report placeholder defaults until a reply has been applied.
 */
package com.welvilio.configuration;

import com.welvilio.agent.android.comm.transfer.ConfigRequestBean;
import com.welvilio.agent.android.comm.transfer.ConfigResponseBean;
import com.welvilio.agent.android.comm.transfer.SDKResponseBean;
import com.welvilio.agent.android.util.ThreadUtils;
import com.welvilio.status.AgentStatus;
import com.welvilio.crash.CrashRecord;
import com.welvilio.crash.CrashStore;
import com.welvilio.config.AgentContext;
import com.welvilio.config.ConfigController;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.upload.DataSender;

import java.util.ArrayList;
import java.util.List;

public final class ConfigExecutor {

    private Logger logger = null;

    private AgentContext agent = null;

    /**
     * Upper bound for the retry loop; each failed pass sleeps 60 seconds, so five failures wait
     * about five minutes in total.
     */
    private int maxConfigRetries = 5;

    /**
     * Upper bound for consecutive code-14 answers that attemptFirstPhase handles before it stops
     * and returns that code.
     */
    private int maxRequestAttempts = 3;

    /**
     * Shared by both request loops and all getters; it is null until the first successful request
     * or the first getResponse call.
     */
    private ConfigResponse lastResponse = null;

    private DataSender requester = null;

    public ConfigExecutor(AgentContext agent) {
        this.agent = agent;
        logger = LoggerFactory.getLogger();
        requester = new DataSender(this);
    }

    /**
     * Builds the request from device and network state, the last exit time and any saved or custom
     * crash logs, then sends it. On a non-null reply the embedded config is applied to the shared
     * ConfigResponse, which is returned; otherwise the method returns null.
     */
    private ConfigResponse requestConfig(boolean retry, boolean firstInstalled, boolean halfPath) {
        DataSender requester = getRequester();

        logger.info("****************************************************************************");
        logger.info("************************* print ConfigRequest info *************************");
        logger.info("****************************************************************************");

        ConfigRequestBean configRequest = new ConfigRequestBean();
        configRequest.mDeviceStateInfo = agent.getDeviceMonitor().getDeviceStateInfo();
        configRequest.mNetStateInfo = agent.getDeviceMonitor().getNetStateInfo();
        configRequest.mIsRetry = retry;

        // Zero counts as no recorded exit, so the request field keeps its default.
        long exitTime = ConfigController.getLong("exitTime");
        if (exitTime != 0) {
            configRequest.mLastExitTime = exitTime;
        }

        agent.getCollectManager();
        // Each saved crash contributes one log through takeCrashLog; an empty or null list leaves
        // mCrashLog unset rather than sending an empty list.
        List<CrashRecord> crashRecordList = CrashStore.getInstance().listSavedCrashes();
        List crashInfoList = null;
        if (crashRecordList != null && crashRecordList.size() > 0) {
            crashInfoList = new ArrayList();
            for (int i = 0; i < crashRecordList.size(); i++) {
                crashInfoList.add(crashRecordList.get(i).takeCrashLog());
            }
        }

        if (crashInfoList != null && crashInfoList.size() > 0) {
            configRequest.mCrashLog = crashInfoList;
        }
        List customCrashList = agent.getCustomLogManager().getCustomCrashLogs();
        if (customCrashList != null && customCrashList.size() > 0) {
            configRequest.mCustomCrash = customCrashList;
        }

        ConfigResponseBean configResponse = null;
        SDKResponseBean sdkResponseBean = requester.requestConfig(configRequest, firstInstalled);
        if (sdkResponseBean != null) {
            if (sdkResponseBean != null) {
                configResponse = sdkResponseBean.mConfigResponse;
            }
            // isCached false makes the response persist its intervals and timestamps; the same
            // ConfigResponse object is reused across requests.
            getResponse().applyResponse(configResponse, false);
            return getResponse();
        }
        return null;
    }

    /**
     * Repeats first-install requests while the server answers 14, up to maxRequestAttempts times,
     * and returns -1 on shutdown, a missing agent or a stopped agent. A null reply sleeps 60
     * seconds and returns whatever the retry phase returns. Three code-14 answers in a row end the
     * loop with 14.
     */
    private int attemptFirstPhase() {
        for (int i = 0; i < maxRequestAttempts; i++) {
            if (AgentStatus.isShutdown()) {
                return -1;
            }
            if (agent == null) {
                return -1;
            }
            if (agent.isStopped()) {
                return -1;
            }
            lastResponse = requestConfig(false, true, false);
            if (lastResponse == null) {
                ThreadUtils.sleep(60 * 1000);
                return attemptRetryPhase();
            }
            // response code 14 asks for another request
            if (lastResponse.getResponseCode() != 14) {
                return lastResponse.getResponseCode();
            }
        }
        if (lastResponse != null) {
            return lastResponse.getResponseCode();
        }
        return -1;
    }

    /**
     * Sends retry-flagged requests, sleeping 60 seconds after each null, for at most
     * maxConfigRetries passes, and returns -1 if all fail or the agent stops. A code-14 answer
     * hands control to attemptFirstPhase, so the two phases can alternate through recursion.
     */
    private int attemptRetryPhase() {
        for (int i = 0; i < maxConfigRetries; i++) {

            if (AgentStatus.isShutdown()) {
                return -1;
            }

            if (agent == null) {
                return -1;
            }

            if (agent.isStopped()) {
                return -1;
            }
            lastResponse = requestConfig(true, false, false);
            if (lastResponse != null) {
                if (lastResponse.getResponseCode() != 14) {
                    return lastResponse.getResponseCode();
                } else {
                    return attemptFirstPhase();
                }
            }
            ThreadUtils.sleep(60 * 1000);
        }
        return -1;
    }

    /**
     * Returns the server's response code, or -1 when no request succeeded or the agent stopped.
     * Example: the first reply carries 14, so attemptFirstPhase runs; if its next reply carries 0,
     * fetchConfig returns 0.
     */
    public final int fetchConfig() {
        int statusCode = -1;

        lastResponse = requestConfig(false, false, false);
        if (lastResponse != null) {
            if (lastResponse.getResponseCode() == 14) {
                statusCode = attemptFirstPhase();
            } else {
                statusCode = lastResponse.getResponseCode();
            }
        } else {
            statusCode = attemptRetryPhase();
        }
        return statusCode;
    }

    /**
     * Never returns null. The placeholder has responseCode 0, needTrace true and configApplied
     * false until a reply is applied.
     */
    public final ConfigResponse getResponse() {
        if (lastResponse == null) {
            lastResponse = new ConfigResponse(this);
        }
        return lastResponse;
    }

    public final AgentContext getAgent() {
        return agent;
    }

    public final long getMonitorTimeMs() {
        try {
            return (getResponse().getMonitorTimeMs());
        } catch (Exception e) {
            // Any exception while reading the response is logged rather than thrown, and callers
            // get 0.
            logger.logException("ConfigExecutor getMonitorTimeMs Exception:", e);
            return 0L;
        }
    }

    public final boolean isTraceEnabled() {
        return getResponse().isNeedTrace();
    }

    public final boolean isConfigured() {
        return getResponse().isConfigApplied();
    }

    public final DataSender getRequester() {
        return requester;
    }
}
