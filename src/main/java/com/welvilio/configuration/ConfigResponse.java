/*
 * Turns a server config reply into agent state. It stores the trace flag and response code,
 * persists intervals and timestamps, switches feature modules and collectors on or off, and
 * records ping and data-server addresses. ConfigExecutor calls applyResponse with isCached false
 * for fresh replies, and applyPendingConfig replays the last stored reply with isCached true,
 * which skips the persistence steps. applyResponse sets configApplied after the collectors are
 * switched. It clears configApplied again if the device key or ping address is missing or the ping
 * test target is unreachable. The getters expose the parsed values and hold defaults until a reply
 * reaches them.
 */
package com.welvilio.configuration;

import android.content.Context;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.transfer.ConfigResponseBean;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.config.ConfigController;
import com.welvilio.crash.CrashStore;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public final class ConfigResponse {

    private AgentContext agent = null;

    private ConfigExecutor executor;

    /**
     * Copied from each applied reply; it is 0 until then.
     */
    private int responseCode = 0;

    private String statMainId = "";

    private long monitorTime = 0;

    private String resultAddress = "";

    /**
     * Stays null until a traced reply with a ping address is applied.
     */
    private int[] dataBackCycles;

    /**
     * Starts true, so isTraceEnabled reports tracing before any reply arrives.
     */
    private boolean needTrace = true;

    /**
     * Starts as an empty array rather than null, so the length comparison in updatePingAddresses
     * works on first use.
     */
    private String[] pingAddresses = new String[0];

    private Logger logger;

    private boolean configApplied = false;

    private long deviceIp = 0;

    /**
     * Set only by fresh replies; applyPendingConfig does nothing while it is null.
     */
    private ConfigResponseBean response = null;

    /**
     * Set only when a reply carries code 14.
     */
    private String ipAddress;

    public ConfigResponse(ConfigExecutor executor) {
        logger = LoggerFactory.getLogger();
        needTrace = true;
        configApplied = false;
        this.executor = executor;
        this.agent = executor.getAgent();
    }

    /**
     * Replaces the stored list and returns true when the incoming list differs. It compares
     * lengths first, then checks that each stored address appears in the incoming list, ignoring
     * order. Example: stored {a,b} and incoming {b,a} gives false and keeps the stored array,
     * while stored {a,b} and incoming {a,c} gives true. Stored {a,a} against {a,b} also counts as
     * unchanged.
     */
    private boolean updatePingAddresses(String[] incomingAddresses) {
        boolean changed = true;
        if (pingAddresses.length != incomingAddresses.length) {
            pingAddresses = incomingAddresses;
        } else {
            List<String> incoming = Arrays.asList(incomingAddresses);
            boolean in = true;
            for (String addr : pingAddresses) {
                in = incoming.contains(addr);
                if (!in) {
                    break;
                }
            }
            if (!in) {
                pingAddresses = incomingAddresses;
            } else {
                changed = false;
            }
        }
        return changed;
    }

    /**
     * Re-applies the last fresh reply as cached, so module switches and settings come back without
     * rewriting preferences or logging a new connection.
     */
    public final void applyPendingConfig() {
        if (response == null) {
            return;
        }
        applyResponse(response, true);
    }

    /**
     * Applies the reply in a fixed order: flags, preferences for fresh replies only, module
     * switches, collector start/stop, then trace-specific settings. Any early return leaves the
     * steps before it in effect.
     */
    public final void applyResponse(ConfigResponseBean response, boolean isCached) {
        Context context = agent.getContext();
        // Every later step depends on the lag monitor's hook. Without it nothing from the reply is
        // applied, and configApplied keeps its previous value.
        if (!executor.getAgent().getLagMonitor().isHookReady()) {
            AgentConfig.sdkLog.info("BRAgent parse config response but hook exception!");
            StringUtils2.showMessage("SDK启动失败\nso初始化异常");
            return;
        }
        needTrace = response.mNeedTrace;
        responseCode = response.mResponseCode;
        // Only fresh replies are kept for applyPendingConfig and write the launch rate, config
        // interval and response time to preferences, each timestamp taken from the current clock.
        if (!isCached) {
            AgentConfig.sdkLog.info("BRAgent connect server success");
            logger.info("BRAgent connect server success");
            this.response = response;
            ActivityTracker.writeIntPref(context, "configuration", "rateOfLaunch", response.mRateOfLaunch);
            ActivityTracker.writeLongPref(context, "configuration", "startTime", System.currentTimeMillis());
            ActivityTracker.writeLongPref(context, "configuration", "rateOfLaunchValidTime", response.mRateOfLaunchValidTime);

            logger.info("NextConInterval:" + response.mNextConfigCycle);
            ActivityTracker.saveTraceState(needTrace, responseCode);
            ActivityTracker.writeIntPref(context, "ConfigInterval", "nextConfigInterval", response.mNextConfigCycle);
            ActivityTracker.writeLongPref(context, "ConfigResponseTime", "configResponseTime", System.currentTimeMillis());

            // 存储崩溃过期时长
            int timeoutHour = response.mCrashSaveTimeoutHour;
            // Hours are stored as seconds, so 24 becomes 86400; zero or a negative value keeps the
            // stored value.
            if (timeoutHour > 0) {
                ActivityTracker.writeIntPref(context, "CrashKeepTime", "crashKeepTime", timeoutHour * 60 * 60);
            }
        }
        agent.getSettings().setOpenDataMerge(response.mOpenDataMerge);
        agent.getSettings().setSystemLogcat(response.mSystemLogcat);
        // 模块控制
        List<String> modulesControl = response.mModulesControl;
        // A missing or empty list leaves every module switch unchanged. A non-empty list turns off
        // each of the nine modules it does not name, both in AgentConfig and in the persisted
        // ConfigController flags.
        if (modulesControl != null && modulesControl.size() > 0) {
            // 1.网络
            if (modulesControl.contains("Net")) {
                AgentConfig.getInstance().setNetEnabled(true);
                ConfigController.putBoolean("configResponseNet", true);
            } else {
                AgentConfig.getInstance().setNetEnabled(false);
                ConfigController.putBoolean("configResponseNet", false);
            }
            // 2.崩溃
            if (modulesControl.contains("Crash")) {
                AgentConfig.getInstance().setCrashEnabled(true);
                ConfigController.putBoolean("configResponseCrash", true);
            } else {
                AgentConfig.getInstance().setCrashEnabled(false);
                ConfigController.putBoolean("configResponseCrash", false);
            }
            // 3.webView探针
            if (modulesControl.contains("Webview")) {
                AgentConfig.getInstance().setWebviewEnabled(true);
                ConfigController.putBoolean("configResponseWebView", true);
            } else {
                AgentConfig.getInstance().setWebviewEnabled(false);
                ConfigController.putBoolean("configResponseWebView", false);
            }
            // 4.交互事件
            if (modulesControl.contains("Interact")) {
                AgentConfig.getInstance().setInteractEnabled(true);
                ConfigController.putBoolean("configResponseInteract", true);
            } else {
                AgentConfig.getInstance().setInteractEnabled(false);
                ConfigController.putBoolean("configResponseInteract", false);
            }
            // 5.ANR
            if (modulesControl.contains("ANR")) {
                AgentConfig.getInstance().setAnrEnabled(true);
                ConfigController.putBoolean("configResponseANR", true);
            } else {
                AgentConfig.getInstance().setAnrEnabled(false);
                ConfigController.putBoolean("configResponseANR", false);
            }
            // 6.Lag
            if (modulesControl.contains("Lag")) {
                AgentConfig.getInstance().setLagEnabled(true);
                ConfigController.putBoolean("configResponseLag", true);
            } else {
                AgentConfig.getInstance().setLagEnabled(false);
                ConfigController.putBoolean("configResponseLag", false);
            }
            // 7.Activity
            if (modulesControl.contains("Activity")) {
                AgentConfig.getInstance().setActivityEnabled(true);
                ConfigController.putBoolean("configResponseActivity", true);
            } else {
                AgentConfig.getInstance().setActivityEnabled(false);
                ConfigController.putBoolean("configResponseActivity", false);
            }
            // 8.ActionActivity
            if (modulesControl.contains("ActionActivity")) {
                AgentConfig.getInstance().setActionActivityEnabled(true);
                ConfigController.putBoolean("configResponseActionActivity", true);
            } else {
                AgentConfig.getInstance().setActionActivityEnabled(false);
                ConfigController.putBoolean("configResponseActionActivity", false);
            }
            // 9.Session
            if (modulesControl.contains("Session")) {
                AgentConfig.getInstance().setSessionEnabled(true);
                ConfigController.putBoolean("configResponseSession", true);
            } else {
                AgentConfig.getInstance().setSessionEnabled(false);
                ConfigController.putBoolean("configResponseSession", false);
            }
        }
        // Each collector below is started or stopped on every apply, cached or not, according to
        // AgentConfig's current flags.
        if (AgentConfig.getInstance().isUploadMergeEnabled()) {
            agent.getUploadMerger().start();
        } else {
            agent.getUploadMerger().stop();
        }
        if (AgentConfig.getInstance().isLagMergeEnabled()) {
            agent.getLagMonitor().start();
        } else {
            agent.getLagMonitor().stop();
        }
        if (AgentConfig.getInstance().isCrashCollectEnabled()) {
            agent.getCollectManager().startCrashCollect();
        } else {
            agent.getCollectManager().stopCrashCollect();
        }
        if (AgentConfig.getInstance().isThreadCollectEnabled()) {
            agent.getCollectManager().startThreadCollect();
        } else {
            agent.getCollectManager().stopThreadCollect();
        }
        if (AgentConfig.getInstance().isH5MergeEnabled()) {
            agent.getH5Monitor().start();
        } else {
            agent.getH5Monitor().stop();
        }
        if (AgentConfig.getInstance().isLinkMergeEnabled()) {
            agent.getLinkMonitor().start();
        } else {
            agent.getLinkMonitor().stop();
        }

        // Set before the remaining checks, so code-14 and no-trace replies return still counted as
        // applied; later failures clear it again.
        configApplied = true;
        // A code-14 reply turns tracing off and keeps only the IP address. Device key, ping and
        // server settings are left untouched.
        if (responseCode == 14) {
            needTrace = false;
            ipAddress = response.mGetIpAddress;
            logger.info("---responseCode send---");
            return;
        }

        if (!needTrace) {
            AgentConfig.sdkLog.info("No need to trace from Config");
            logger.info("No need to trace from Config");
            return;
        }

        String deviceKey = response.mDeviceKey;
        // A missing device key aborts the apply as not configured before any ping or server
        // address is read.
        if (deviceKey != null && deviceKey.length() > 0) {
            agent.getSettings().setDeviceKey(deviceKey);
        } else {
            logger.error("Server err : deviceKey null");
            configApplied = false;
            return;
        }
        String pingAddress = response.mPingAddress;
        if (pingAddress != null && pingAddress.length() > 0) {
            boolean updatePings = true;

            if (agent.getSettings().isPingEnabled()) {
                String[] pingAddresses = null;
                // A single address without ';' is wrapped in a one-element array; otherwise the
                // string is split on ';', so "a;b" yields two entries.
                if (!pingAddress.contains(";")) {
                    logger.warn("Reveived old pingAddr : " + pingAddress);
                    pingAddresses = new String[] { pingAddress };
                } else {
                    pingAddresses = pingAddress.split(";");
                }
                // Only a changed list is re-registered, with the third argument true for the first
                // address and false for the rest; ping state is reset afterwards.
                if ((updatePings = updatePingAddresses(pingAddresses))) {
                    boolean first = true;
                    for (String addr : pingAddresses) {
                        AgentConfig.getInstance().addAddress(addr, 2, first);
                        first = false;
                    }
                    agent.getDeviceMonitor().resetPingState();
                }
                // The reachability check runs only when the ping list changed. An unreachable target
                // clears the stored list, so the same list is checked again with the next response.
                if (updatePings) {
                    if (AgentConfig.getPingTestAddress() != null) {
                        if (!agent.getDeviceMonitor().checkReachable(AgentConfig.getPingTestAddress())) {
                            this.pingAddresses = new String[0];
                            configApplied = false;
                            return;
                        }
                    }
                }
            }

            // These fields change only on this path, so a reply that fails an earlier check leaves
            // the getters returning the previous values.
            deviceIp = response.mDeviceIp;

            monitorTime = response.mMonitorTime;

            dataBackCycles = response.mDataBackCycleSec;

            resultAddress = response.mDataServerAddress;
            statMainId = response.mStatmainId;

            agent.getSettings().setDataServerAddress(resultAddress);

            // 9527 means no threshold
            int crashThreshold = response.mCrashTrailThreshold;
            // 9527 is stored as 0, and any other value, including 0, is stored as sent; for
            // example, 30 stays 30.
            if (crashThreshold == 0 || crashThreshold != 9527) {
                agent.getSettings().setCrashTrailThreshold(crashThreshold);
            } else {
                agent.getSettings().setCrashTrailThreshold(0);
            }

            agent.getSettings().setOpenCrashThread(response.mOpenCrashThread);

            int triggerCount = response.mDataSaveThresholdMb;
            if (triggerCount != 0) {
                // Shifting left by 10 multiplies by 1024, so 5 becomes 5120; zero keeps the
                // previous threshold.
                agent.getSettings().setDataSaveThreshold(triggerCount << 10);
            }

            int interactTime = response.mInteractThresholdTimeMs;
            if (interactTime != 0) {
                // Scaled by 1000, so 2 becomes 2000; zero keeps the previous threshold.
                agent.getSettings().setInteractThreshold(interactTime * 1000);
            }

            int lagLeave = response.mLagThreshold;
            // Unlike the two thresholds above, the lag and H5 values are written even when they
            // are zero.
            agent.getSettings().setLagThreshold(lagLeave);

            /** Webview模块中的h5加载时间可容忍阈值 **/
            int h5LoadThreshold = response.mH5LoadTime;
            agent.getSettings().setH5LoadTime(h5LoadThreshold * 1000);

            /** Webview模块中的h5首屏时间可容忍阈值 **/
            float h5FirstPaint = response.mH5FirstPaintTime;
            // The float is scaled by 1000, so 1.5 becomes 1500.0.
            agent.getSettings().setH5FirstPaintTime(h5FirstPaint * 1000);
        } else {
            logger.error("Server err : pingAddress null");
            configApplied = false;
            return;
        }

        // Registered before the trailing slash is added, so the settings receive the address
        // exactly as the reply sent it.
        agent.getSettings().addServerAddress(resultAddress, 1, true);
        // 非法URL
        try {
            URL url = new URL(resultAddress);
            if (!url.getPath().endsWith("/")) {
                resultAddress = resultAddress + "/";
            }
        } catch (MalformedURLException e) {
            logger.logException("BRSDK-CR", e);
        }
        AgentConfig.sdkLog.debug("CR OK");
        agent.getCollectManager();
        // Saved crashes are cleared only when the apply reaches its end. An earlier return keeps
        // them, and the next requestConfig sends them again.
        CrashStore.getInstance().clearStore();
    }

    public final String getResultAddress() {
        try {
            // Any address that does not parse as a URL, including the initial empty value, is
            // replaced by AgentConfig's default.
            new URL(resultAddress);
        } catch (MalformedURLException e) {
            logger.logException("Exception", e);
            return AgentConfig.getDefaultResultAddress();
        }
        return resultAddress;
    }

    public final long getDeviceIp() {
        return deviceIp;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final String getStatMainId() {
        return statMainId;
    }

    public final long getMonitorTimeMs() {
        return monitorTime;
    }

    public final int[] getDataBackCycles() {
        return dataBackCycles;
    }

    public final String getIpAddress() {
        return ipAddress;
    }

    public final boolean isNeedTrace() {
        return needTrace;
    }

    /**
     * True after a reply passes every check in applyResponse, or after it returns early for code
     * 14 or no trace. ConfigExecutor.isConfigured forwards this value.
     */
    public final boolean isConfigApplied() {
        return configApplied;
    }

    @Override
    public final String toString() {
        return "ConfigResponse { responseCode='" + responseCode + "', statMainId='" + statMainId + "', monitorTime='"
            + monitorTime + "', resultAddress='" + resultAddress + "', recoveryCycle='" + dataBackCycles
            + "', needTrace='" + needTrace + "'" + " }";
    }
}
