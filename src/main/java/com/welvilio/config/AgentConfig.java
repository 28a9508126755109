/*
 * A process-wide singleton of agent settings. init() records the app's token, the configuration
 * address and the start clocks, and marks the agent enabled. The setters are called as the
 * collector's configuration arrives, and the matching is/get methods answer the collectors'
 * checks. Addresses given to addAddress feed isAgentAddress, which tells the agent's own traffic
 * apart from the app's. The static clock helpers measure times against the uptime taken at init,
 * while the inner State and Sampler objects hold the loaded flag and the launch sampling draw.
 */
package com.welvilio.config;

import android.content.Context;
import android.os.SystemClock;

import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The agent's settings: what the app set at start (token, collector address) and what the
 * collector's configuration switched on, plus the agent's clocks.
 */
public final class AgentConfig {
    public static final Logger logger = LoggerFactory.getLogger();
    public static final Logger sdkLog = LoggerFactory.getLogger();
    /**
     * Gates the developer toast in StringUtils2.showMessage; the log line is written either way.
     */
    public static boolean debugEnabled = false;
    public static boolean debugLog = false;
    public static boolean debugPrint = false;
    public static boolean debug = false;
    public static boolean ipDebug = false;
    /** The collector is reached over plain http instead of https. */
    public static boolean useHttp = false;
    public static boolean netBackupEnabled = false;

    /**
     * Created eagerly when the class loads; the static helpers below read its fields directly.
     */
    private static final AgentConfig INSTANCE = new AgentConfig();
    /**
     * The getters return these lists themselves, not copies, so a change made through one caller
     * is seen by every other.
     */
    private static final List<String> EXCLUDED_HOSTS = new ArrayList<String>();
    private static final List<String> BLOCKED_HOSTS = new ArrayList<String>();
    private static final List<String> FILTERED_HOSTS = new ArrayList<String>();

    /**
     * Volatile, so a change made by init or stop on one thread is seen at once by readers on other
     * threads.
     */
    private volatile boolean enabled, started, launched;
    /**
     * Never null: init replaces a null token or address with an empty string.
     */
    private String appKey = "";
    private String configUrl = "";
    /**
     * The wall clock and uptime taken at init; both stay 0 until init runs.
     */
    private long startTime;
    private long startUptime;
    /**
     * The agent's server addresses in the order addAddress placed them; ping addresses are also
     * kept here and in their own list.
     */
    private final List<String> addresses = new ArrayList<String>();
    private final List<String> pingAddresses = new ArrayList<String>();
    private final State state = new State();
    private final Sampler sampler = new Sampler();
    /**
     * Every module starts switched on and stays so until the collector's configuration changes it.
     */
    private boolean netEnabled = true, crashEnabled = true, webviewEnabled = true, interactEnabled = true,
            anrEnabled = true, lagEnabled = true, activityEnabled = true, actionActivityEnabled = true, sessionEnabled = true;
    private boolean openDataMerge, systemLogcat, openCrashThread, gzipEnabled = true, userInfoEnabled = true;
    private String deviceKey, dataServerAddress;
    /**
     * Defaults until set: a 1024 KB cache, 2000 ms for the interaction and lag thresholds, 3000 ms
     * for page load and 1000 ms for first paint.
     */
    private int dataSaveThreshold = 1024, interactThreshold = 2000, lagThreshold = 2000, h5LoadTime = 3000;
    private float h5FirstPaintTime = 1000f;

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the configuration from the collector has arrived. */
    public static final class State {
        /**
         * Written through setLoaded and read on other threads, hence volatile.
         */
        volatile boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }
    }

    /** Whether this launch is one of the sampled ones, at the rate the collector set. */
    public final class Sampler {
        /**
         * True until the first redraw, so a launch counts as sampled before any draw has happened.
         */
        private boolean sampled = true;
        private int pages;

        public boolean isSamplingEnabled() {
            // Reads the outer instance's flags, so sampling stops as soon as the agent or the
            // activity module is switched off.
            return enabled && activityEnabled && sampled;
        }

        /** Draws again whether to sample when asked, and counts a finished page. */
        public void update(boolean redraw, boolean pageDone) {
            if (redraw) {
                Context c = getContext();
                // The rate is a percentage kept in the "configuration" preferences; with no
                // context or no stored value it is 100, which always samples.
                int rate = c == null ? 100 : c.getSharedPreferences("configuration", Context.MODE_PRIVATE).getInt("rateOfLaunch", 100);
                // nextInt(100) gives 0 to 99, so a rate of 30 samples when the draw is below 30,
                // about 30 launches in 100; a rate of 0 never samples, and 100 or more always
                // does.
                sampled = new Random().nextInt(100) < rate;
            }
            // The page count only grows; a redraw does not reset it.
            if (pageDone) pages++;
        }

        public int getPages() {
            return pages;
        }
    }

    /** Switches a module (net, crash, web pages, ...) on or off together with the agent. */
    public static class Module {
        /**
         * Either action may be null; then start and stop only flip the running flag.
         */
        private final Runnable onStart, onStop;
        private boolean running;

        public Module(Runnable onStart, Runnable onStop) {
            this.onStart = onStart;
            this.onStop = onStop;
        }

        /**
         * The flag makes repeated starts run onStart only once until the next stop, and the lock
         * keeps two threads from both running it.
         */
        public synchronized void start() {
            if (running) return;
            running = true;
            if (onStart != null) onStart.run();
        }

        public synchronized void stop() {
            if (!running) return;
            running = false;
            if (onStop != null) onStop.run();
        }

        /**
         * Reads the flag without the lock; subclasses may answer from other state, as
         * sessionModule does.
         */
        public boolean isEnabled() {
            return running;
        }
    }

    /** Called when the app starts the agent with its token and the collector's configuration address. */
    public void init(Context context, String appKey, String configUrl) {
        // The context is stored first, so from here on Sampler and isCrashRecovery can read
        // preferences.
        ContextHolder.setContext(context);
        this.appKey = appKey == null ? "" : appKey;
        this.configUrl = configUrl == null ? "" : configUrl;
        // The uptime clock, which does not count deep sleep, is the base for getConfiguredDuration
        // and getCurrentMonitorTime.
        startTime = System.currentTimeMillis();
        startUptime = SystemClock.uptimeMillis();
        enabled = true;
        started = true;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public void setLoaded(boolean loaded) {
        state.loaded = loaded;
    }

    public void stop() {
        // Only enabled and started are cleared; addresses, module flags and thresholds keep their
        // values until set again.
        enabled = false;
        started = false;
    }

    public Context getContext() {
        return ContextHolder.getContext();
    }

    public State getState() {
        return state;
    }

    public Sampler getSampler() {
        return sampler;
    }

    public AgentConfig getConfigHolder() {
        return this;
    }

    public boolean isEnabled() { return enabled; }
    public boolean isStarted() { return started; }
    public boolean isRunning() { return enabled && started; }
    public boolean isLaunched() { return launched; }
    public String getAppKey() { return appKey; }
    public String getApplicationToken() { return appKey; }
    public String getConfigUrl() { return configUrl; }
    public long getBaseTime() { return startTime; }
    public long getStartUptime() { return startUptime; }

    /** A crash in the agent itself on the last run leaves only crash collection on for this one. */
    public boolean isCrashRecovery() {
        Context c = getContext();
        // Reads the "safeGuard" flag from the "CrashSafeGuard" preferences, giving false when
        // there is no context or no stored value; this method never writes it.
        return c != null && c.getSharedPreferences("CrashSafeGuard", Context.MODE_PRIVATE).getBoolean("safeGuard", false);
    }

    public boolean isSafeGuardEnabled() { return true; }
    public boolean isCrashReportEnabled() { return crashEnabled; }
    public boolean isLogcatEnabled() { return systemLogcat; }
    public boolean isOtherThreadsEnabled() { return openCrashThread; }
    public boolean isGzipEnabled() { return gzipEnabled; }
    public boolean isUserInfoEnabled() { return userInfoEnabled; }
    public boolean isUploadMergeEnabled() { return netEnabled; }
    public boolean isLagMergeEnabled() { return lagEnabled; }
    public boolean isCrashCollectEnabled() { return crashEnabled; }
    public boolean isThreadCollectEnabled() { return anrEnabled; }
    public boolean isH5MergeEnabled() { return webviewEnabled; }
    public boolean isLinkMergeEnabled() { return interactEnabled; }
    /**
     * Method tracing needs both the activity switch and the interaction switch.
     */
    public boolean isMethodTraceEnabled() { return activityEnabled && interactEnabled; }
    public boolean isCustomEventEnabled() { return actionActivityEnabled; }
    public boolean isSessionEnabled() { return sessionEnabled; }

    public void setNetEnabled(boolean b) { netEnabled = b; }
    public void setCrashEnabled(boolean b) { crashEnabled = b; }
    public void setWebviewEnabled(boolean b) { webviewEnabled = b; }
    public void setInteractEnabled(boolean b) { interactEnabled = b; }
    public void setAnrEnabled(boolean b) { anrEnabled = b; }
    public void setLagEnabled(boolean b) { lagEnabled = b; }
    public void setActivityEnabled(boolean b) { activityEnabled = b; }
    public void setActionActivityEnabled(boolean b) { actionActivityEnabled = b; }
    public void setSessionEnabled(boolean b) { sessionEnabled = b; }

    public void setOpenDataMerge(boolean b) { openDataMerge = b; }
    public boolean isOpenDataMerge() { return openDataMerge; }
    public void setSystemLogcat(boolean b) { systemLogcat = b; }
    public void setOpenCrashThread(boolean b) { openCrashThread = b; }
    public void setDeviceKey(String key) { deviceKey = key; }
    public String getDeviceKey() { return deviceKey; }
    public void setDataServerAddress(String address) { dataServerAddress = address; }
    public String getDataServerAddress() { return dataServerAddress; }
    /**
     * The limit is passed straight to the crash trail collector and is not kept here.
     */
    public void setCrashTrailThreshold(int n) { CrashTraceCollector.getInstance().setMaxSize(n); }
    public void setDataSaveThreshold(int kb) { dataSaveThreshold = kb; }
    /**
     * In kilobytes, as given to setDataSaveThreshold.
     */
    public int getMaxCacheSizeKb() { return dataSaveThreshold; }
    public void setInteractThreshold(int ms) { interactThreshold = ms; }
    /** Methods and pages slower than this, in microseconds, are reported with their detail. */
    public long getSlowThresholdUs() { return interactThreshold * 1000L; }
    /**
     * Zero or negative values are ignored, and the previous threshold stays.
     */
    public void setLagThreshold(int ms) { if (ms > 0) lagThreshold = ms; }
    public int getLagThreshold() { return lagThreshold; }
    public void setH5LoadTime(int ms) { h5LoadTime = ms; }
    public long getLoadTimeThreshold() { return h5LoadTime; }
    public void setH5FirstPaintTime(float ms) { h5FirstPaintTime = ms; }
    /**
     * The float is cut toward zero, so 1500.9 gives 1500.
     */
    public long getPaintTimeThreshold() { return (long) h5FirstPaintTime; }
    public boolean isPingEnabled() { return true; }
    public AgentConfig.Module getCustomEventSettings() { return sessionModule; }

    /**
     * The session switch as a Module: its start and stop do nothing, and isEnabled reports
     * sessionEnabled, so setSessionEnabled is what turns it on or off.
     */
    private final Module sessionModule = new Module(null, null) {
        @Override
        public boolean isEnabled() { return sessionEnabled; }
    };

    /** Adds an address of the agent's own servers (1 result server, 2 ping); the first one comes first. */
    public synchronized void addAddress(String address, int type, boolean first) {
        // Null, empty and blank addresses are ignored; all others are stored trimmed.
        if (address == null || address.trim().length() == 0) return;
        String a = address.trim();
        // Removing first keeps each address only once, and adding again with first set moves it to
        // the front; for example, [a, b] plus b with first set gives [b, a].
        addresses.remove(a);
        if (first) addresses.add(0, a); else addresses.add(a);
        // Ping addresses (type 2) also go into the general list, so isAgentAddress matches them
        // too; every other type goes only into the general list.
        if (type == 2) {
            pingAddresses.remove(a);
            if (first) pingAddresses.add(0, a); else pingAddresses.add(a);
        }
    }

    public void addServerAddress(String address, int type, boolean first) {
        addAddress(address, type, first);
    }

    public synchronized boolean isAgentAddress(String host) {
        String h = hostOf(host);
        for (String a : addresses) if (hostOf(a).equals(h)) return true;
        // The configuration address's host counts as the agent's own even when it was never passed
        // to addAddress.
        return hostOf(configUrl).equals(h);
    }

    private static String hostOf(String address) {
        String s = address == null ? "" : address.trim();
        int i = s.indexOf("://");
        if (i >= 0) s = s.substring(i + 3);
        int j = s.indexOf('/');
        if (j >= 0) s = s.substring(0, j);
        int k = s.lastIndexOf(':');
        return k > 0 ? s.substring(0, k) : s;
    }

    /** The file that net event backups are appended to. */
    public String getBackupData() {
        Context c = getContext();
        // The path is returned whether or not the file exists yet; empty text when there is no
        // context.
        return c == null ? "" : new File(c.getFilesDir(), "welvilio_net_backup.json").getPath();
    }

    public static long getTrailId() {
        return CrashTraceCollector.getInstance().getTrailId();
    }

    /** A time on the uptime clock as milliseconds since the agent started. */
    public static long getConfiguredDuration(long uptimeMs) {
        long start = INSTANCE.startUptime;
        // Before init (start 0), or for a time not after the start, the input comes back
        // unchanged; for example, a start of 5000 and an input of 7500 give 2500.
        return uptimeMs > start && start > 0 ? uptimeMs - start : uptimeMs;
    }

    public static long getLauncherTimeMs() {
        return getConfiguredDuration(SystemClock.uptimeMillis());
    }

    public static long getStartTime() {
        return INSTANCE.startTime;
    }

    public static long getCurrentMonitorTime() {
        // Unlike getConfiguredDuration, this subtracts with no check, so before init it returns
        // the whole uptime.
        return SystemClock.uptimeMillis() - INSTANCE.startUptime;
    }

    public static long getNowUs() {
        // Microseconds, but only with millisecond precision, since it multiplies the wall clock by
        // 1000.
        return System.currentTimeMillis() * 1000L;
    }

    /** Milliseconds between timed uploads. */
    public static long getUploadInterval() {
        return 60000L;
    }

    public static String getPingTestAddress() {
        synchronized (INSTANCE) {
            // The first ping address, which is the latest one added with first set, or the
            // earliest added if none was; null when there is none.
            return INSTANCE.pingAddresses.isEmpty() ? null : INSTANCE.pingAddresses.get(0);
        }
    }

    public static String getDefaultResultAddress() {
        // Only the host of the configuration address is used, so its port and path are dropped;
        // the scheme follows useHttp.
        return (useHttp ? "http://" : "https://") + hostOf(INSTANCE.configUrl) + "/";
    }

    public static String getConfigHost() {
        return hostOf(INSTANCE.configUrl);
    }

    public static String getUploadHost() {
        // Before setDataServerAddress is called the address is null, and hostOf turns that into
        // empty text.
        return hostOf(INSTANCE.dataServerAddress);
    }

    public static List<String> getExcludedHosts() { return EXCLUDED_HOSTS; }
    public static List<String> getBlockedHosts() { return BLOCKED_HOSTS; }
    public static List<String> getFilteredHosts() { return FILTERED_HOSTS; }

    /** The DNS servers the system uses, as far as the system tells them. */
    public static String[] getLocalDns() {
        List<String> out = new ArrayList<String>();
        for (String key : new String[] {"net.dns1", "net.dns2"}) {
            try {
                // android.os.SystemProperties is not public API, so it is reached by reflection;
                // any failure ends the loop and keeps what was read so far.
                Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
                // Empty values are skipped, so the array holds zero, one or two entries.
                if (v != null && v.toString().length() > 0) out.add(v.toString());
            } catch (Exception e) {
                break;
            }
        }
        return out.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return "AgentConfig{appKey=" + appKey + ", configUrl=" + configUrl + ", enabled=" + enabled + ", net=" + netEnabled
                + ", crash=" + crashEnabled + ", webview=" + webviewEnabled + ", anr=" + anrEnabled + ", lag=" + lagEnabled + "}";
    }
}
