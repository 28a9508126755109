/*
 * One running agent, built from an app Context. It creates the configuration controller, the
 * upload controller and the shutdown guard, and wraps net capture, web page collection and method
 * tracing as Modules that start and stop their collectors. Collectors are created on first use
 * under the object's lock and shared through getters. Inner classes give the device and network
 * view, the upload policy, the crash and ANR switches, and a main-looper lag monitor. exit() is
 * the one path that marks the agent stopped and switches every part off; after it, isAgentActive
 * is false and new data no longer triggers uploads.
 */
package com.welvilio.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Printer;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.activity.ShutdownGuard;
import com.welvilio.agent.android.comm.data.DeviceInfoBean;
import com.welvilio.agent.android.comm.data.DeviceStateInfoBean;
import com.welvilio.agent.android.comm.data.NetStateInfoBean;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.webview.WebviewMonitor;
import com.welvilio.crash.CrashReporter;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.custom.CustomLogManager;
import com.welvilio.lifecycle.MethodConfig;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.model.NetState;
import com.welvilio.network.NetworkUtils2;
import com.welvilio.netdata.NetCollector;
import com.welvilio.upload.UploadController;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One run of the agent: its settings, its collectors, the thread that fetches the configuration
 * and uploads, and what it knows of the device.
 */
public final class AgentContext implements BaseCollector.DataListener {
    final Logger logger = LoggerFactory.getLogger();
    private final Context context;
    final UploadController uploadController;
    final ShutdownGuard shutdownGuard;
    private final ConfigController configController;
    private final Device device = new Device();
    private final DataManager dataManager = new DataManager();
    private final CollectManager collectManager = new CollectManager();
    private final LagMonitor lagMonitor = new LagMonitor();
    private CrashReporter crashReporter;
    private WebviewMonitor webviewMonitor;
    private NetCollector netCollector;
    private final AgentConfig.Module uploadMerger, h5Monitor, linkMonitor;
    private volatile boolean stopped;

    public AgentContext(Context context) {
        // The application context is kept when there is one, so an Activity passed in is not held
        // for the agent's lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Stored before anything else, so getAppVersion, called through rememberAppVersion at the
        // end of this constructor, can read it.
        ContextHolder.setContext(this.context);
        // getUploadMerger, getH5Monitor and getLinkMonitor return null until this constructor has
        // assigned them below, so these constructors would see null from them.
        this.configController = new ConfigController(this);
        this.uploadController = new UploadController(this);
        this.shutdownGuard = new ShutdownGuard(this);
        // The Modules' actions create their collectors through the getters on first start; the
        // stop action checks isCapturing so that a capture that never started is not stopped.
        this.uploadMerger = new AgentConfig.Module(() -> getNetMonitor().startCapture(), () -> {
            if (getNetMonitor().isCapturing()) getNetMonitor().stopCapture();
        });
        this.h5Monitor = new AgentConfig.Module(() -> getWebviewMonitor().startCollection(), () -> getWebviewMonitor().stopCollection());
        this.linkMonitor = new AgentConfig.Module(() -> MethodConfig.setEnabled(true), () -> MethodConfig.setEnabled(false));
        // Runs once for each AgentContext; the stored versions change only when the installed
        // version differs from the stored current one.
        rememberAppVersion();
    }

    /** Names of the agent's own classes are not traced. */
    public static boolean isAllowed(String name) {
        // Null, empty, and names under the agent's own package prefix are all rejected.
        return name != null && name.length() > 0 && !name.startsWith("com.welvilio.");
    }

    public static String getAppVersion() {
        Context c = ContextHolder.getContext();
        // Any failure, including a null context, gives empty text.
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app version of the previous run (empty on the first run). */
    public static String getLastAppVersion() {
        Context c = ContextHolder.getContext();
        // Also empty when there is no context.
        return c == null ? "" : c.getSharedPreferences("AppVersion", Context.MODE_PRIVATE).getString("lastAppVersion", "");
    }

    private void rememberAppVersion() {
        String current = getAppVersion();
        // For example, a stored 1.0 and an installed 1.1 set lastAppVersion to 1.0 and
        // currentAppVersion to 1.1, while a second launch of 1.1 changes nothing.
        String stored = context.getSharedPreferences("AppVersion", Context.MODE_PRIVATE).getString("currentAppVersion", "");
        if (!current.equals(stored)) {
            // On a first install the stored value is empty, so lastAppVersion becomes empty;
            // commit writes synchronously on the thread running the constructor.
            context.getSharedPreferences("AppVersion", Context.MODE_PRIVATE).edit().putString("lastAppVersion", stored)
                    .putString("currentAppVersion", current).commit();
        }
    }

    public Context getContext() { return context; }
    public Context getAppContext() { return context; }
    public AgentConfig getConfig() { return AgentConfig.getInstance(); }
    public AgentConfig getSettings() { return AgentConfig.getInstance(); }
    public AgentConfig getAppConfig() { return AgentConfig.getInstance(); }
    public AgentConfig getConfigHolder() { return AgentConfig.getInstance(); }
    /**
     * The handler of the configuration controller's thread; onDataAdded posts uploads here.
     */
    public Handler getHandler() { return configController.getHandler(); }
    public UploadController getUploadController() { return uploadController; }
    /**
     * All six device getters return the same single Device instance.
     */
    public Device getDeviceInfo() { return device; }
    public Device getDeviceMonitor() { return device; }
    public Device getDeviceCollector() { return device; }
    public Device getDeviceState() { return device; }
    public Device getNetworkStateManager() { return device; }
    public Device getTrafficMonitor() { return device; }
    public DataManager getDataManager() { return dataManager; }
    public CollectManager getCollectManager() { return collectManager; }
    public LagMonitor getLagMonitor() { return lagMonitor; }
    public AgentConfig.Module getUploadMerger() { return uploadMerger; }
    public AgentConfig.Module getH5Monitor() { return h5Monitor; }
    public AgentConfig.Module getLinkMonitor() { return linkMonitor; }
    public CustomLogManager getCustomLogManager() { return CustomLogManager.getInstance(); }
    public MethodConfig getMethodConfig() { return MethodConfig.getInstance(); }
    public ActivityInfo getActivityTracer() { return ActivityTracker.getInstance().getActivityInfo(); }

    /**
     * Created on first use under the instance lock, so concurrent callers share one reporter; the
     * same holds for the two getters below.
     */
    public synchronized CrashReporter getCrashReporter() {
        if (crashReporter == null) crashReporter = new CrashReporter(this);
        return crashReporter;
    }

    public synchronized WebviewMonitor getWebviewMonitor() {
        if (webviewMonitor == null) webviewMonitor = new WebviewMonitor(this);
        return webviewMonitor;
    }

    public synchronized NetCollector getNetMonitor() {
        if (netCollector == null) netCollector = new NetCollector(this);
        return netCollector;
    }

    public boolean isStopped() { return stopped; }

    /** Nothing more to wait for once the agent has stopped. */
    public boolean isReady() { return stopped; }

    public boolean isAgentActive() {
        // Needs both this run's stopped flag and the process-wide enabled flag to allow it.
        return !stopped && AgentConfig.getInstance().isEnabled();
    }

    /** Asks for the configuration (message 4) unless that request is already queued. */
    public void sendPending() {
        uploadController.sendUploadMessage();
    }

    @Override
    public void onDataAdded() {
        // Each new piece of data posts an upload of type 4 to the controller's thread instead of
        // uploading on the caller's thread; nothing is posted once the agent is inactive.
        if (isAgentActive()) getHandler().post(() -> uploadController.upload(4));
    }

    /** A new session: what was queued for the last one is dropped. */
    public void resetSession() {
        // Drops the uploader's queued data and the action chain; the collectors keep running.
        uploadController.getUploader().clearUploadDatas();
        ActivityTracker.getInstance().clearActionChain();
    }

    /** Net capture needs the native hooks; without them it is switched off. */
    public void reset() {
        // Only the flag is cleared; a capture that is already running is not stopped here.
        AgentConfig.getInstance().setNetEnabled(false);
    }

    /** After a crash: monitors off, exit time kept, agent stopped. */
    public void shutdown() {
        // The reporter is touched only if it was ever created, so shutdown never creates one.
        if (crashReporter != null) crashReporter.stopCrashMonitor();
        // The exit time is saved before exit() quits the controller's thread.
        uploadController.saveExitTime();
        exit();
    }

    public void exit() {
        // Set first, so isAgentActive is already false while the parts stop and onDataAdded posts
        // nothing more.
        stopped = true;
        // Stopping a Module that never started does nothing.
        uploadMerger.stop();
        h5Monitor.stop();
        linkMonitor.stop();
        lagMonitor.stop();
        collectManager.stopCrashCollect();
        collectManager.stopThreadCollect();
        // Clears the process-wide flags, so AgentConfig.isRunning and the Sampler's answer turn
        // false as well.
        AgentConfig.getInstance().stop();
        // Quit last, so the controller's thread is still alive while the steps above run.
        configController.quit();
    }

    /** What the agent knows of the device and its network. */
    public final class Device {
        private long lastTraffic = -1;
        /**
         * Null until checkReachable runs and again after resetPingState; isNetworkGood treats null
         * as reachable.
         */
        private Boolean reachable;

        private NetworkInfo active() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public boolean isNetworkAvailable() {
            NetworkInfo n = active();
            return n != null && n.isConnected();
        }

        /** 0 none, 1 wifi, 2 mobile, 3 other. */
        public int getAccessMode() {
            NetworkInfo n = active();
            if (n == null || !n.isConnected()) return 0;
            // Types other than wifi and mobile, such as ethernet, map to 3.
            return n.getType() == ConnectivityManager.TYPE_WIFI ? 1 : n.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
        }

        public String getNetworkType() {
            switch (getAccessMode()) {
                case 1: return "wifi";
                case 2: return "mobile";
                case 3: return "other";
                default: return "none";
            }
        }

        public NetState getNetworkInfo() {
            return NetState.current();
        }

        /** Good enough to upload: connected, and the collector answered the last check. */
        public boolean isNetworkGood() {
            return isNetworkAvailable() && (reachable == null || reachable);
        }

        public NetStateInfoBean getNetStateInfo() {
            NetStateInfoBean b = new NetStateInfoBean();
            NetState s = getNetworkInfo();
            b.mNetType = s.getNetType();
            b.mSignal = s.getSignalStrength();
            b.mAccessMode = NetworkUtils2.mapAccessMode(s.getAccessMode());
            return b;
        }

        public NetStateInfoBean getDefaultNetState() {
            return getNetStateInfo();
        }

        public DeviceStateInfoBean getDeviceStateInfo() {
            DeviceStateInfoBean b = new DeviceStateInfoBean();
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // Memory and disk are given in kilobytes, divided down from bytes; for example,
                // 2147483648 bytes give 2097152 KB.
                b.mFreeMemoryKb = mi.availMem / 1024;
                b.mTotalMemoryKb = mi.totalMem / 1024;
                StatFs fs = new StatFs(context.getFilesDir().getPath());
                b.mFreeDiskKb = fs.getAvailableBytes() / 1024;
            } catch (Exception e) {
                logger.warn("device state: " + e);
            }
            return b;
        }

        public DeviceInfoBean getDeviceInfo() {
            DeviceInfoBean b = new DeviceInfoBean();
            // Null until setDeviceKey has been called.
            b.mDeviceId = AgentConfig.getInstance().getDeviceKey();
            b.mBrand = Build.BRAND;
            b.mModel = Build.MODEL;
            b.mOsVersion = Build.VERSION.RELEASE;
            b.mAppPackage = context.getPackageName();
            b.mAppVersion = getAppVersion();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            b.mScreenWidth = dm.widthPixels;
            b.mScreenHeight = dm.heightPixels;
            return b;
        }

        /** Bytes the app sent and received since the last call. */
        public synchronized long getTrafficUsage() {
            // Per-uid counters since boot; usage is the difference from the previous reading.
            long now = TrafficStats.getUidRxBytes(Process.myUid()) + TrafficStats.getUidTxBytes(Process.myUid());
            // The first call, or counters that went backward, return 0 and only set the baseline;
            // for example, readings of 1000 then 1600 give 0, then 600.
            long used = lastTraffic < 0 || now < lastTraffic ? 0 : now - lastTraffic;
            lastTraffic = now;
            return used;
        }

        /** Whether a TCP connection to "host[:port]" (port 443 by default) opens within 3 s. */
        public boolean checkReachable(String address) {
            // Splits at the last colon, so "host:8080" gives port 8080; a tail that is not a
            // number keeps the whole text as the host, with port 443.
            String host = address;
            int port = 443;
            int i = address.lastIndexOf(':');
            if (i > 0) {
                host = address.substring(0, i);
                try {
                    port = Integer.parseInt(address.substring(i + 1));
                } catch (NumberFormatException e) {
                    host = address;
                }
            }
            try (Socket s = new Socket()) {
                // The 3000 ms limit covers only the connect. The result stays in reachable, where
                // isNetworkGood sees it until resetPingState.
                s.connect(new InetSocketAddress(host, port), 3000);
                reachable = true;
            } catch (Exception e) {
                reachable = false;
            }
            return reachable;
        }

        public void resetPingState() {
            reachable = null;
        }
    }

    /** Holds the policy for sending kept data. */
    public final class DataManager {
        private final UploadPolicy uploadPolicy = new UploadPolicy();

        public UploadPolicy getUploadPolicy() {
            return uploadPolicy;
        }
    }

    /** When and how kept data is sent. */
    public final class UploadPolicy {
        public boolean isReportable() {
            // Needs both an active agent and an active session at the upload controller.
            return isAgentActive() && uploadController.hasActiveSession();
        }

        public boolean isUploadEnabled() {
            return isReportable() && uploadController.getUploader().canUpload();
        }

        /** Queues the kept crash for the next upload. */
        public void flush() {
            uploadController.getUploader().addCrashUploadData();
        }

        public int startUpload(int type) {
            return uploadController.upload(type);
        }
    }

    /** Switches the crash and ANR collection. */
    public final class CollectManager {
        /**
         * Makes start and stop act once per switch, so the reporter's monitors are not started or
         * stopped twice in a row.
         */
        private boolean crashOn;

        public synchronized void startCrashCollect() {
            if (crashOn) return;
            crashOn = true;
            // Creates the reporter if it does not exist yet.
            getCrashReporter().startCrashMonitor();
        }

        public synchronized void stopCrashCollect() {
            if (!crashOn) return;
            crashOn = false;
            getCrashReporter().stopStackMonitor();
        }

        public void startThreadCollect() {
            // Has no guard flag, so every call goes straight to the reporter and may create it.
            getCrashReporter().startAnrMonitor();
        }

        public void stopThreadCollect() {
            // Does not create a reporter just to stop it.
            if (crashReporter != null) crashReporter.stopAnrMonitor();
        }
    }

    /** Notes main-thread messages that block longer than the lag threshold in the crash trail. */
    public final class LagMonitor implements Printer {
        /**
         * Uptime when the current message started; it stays 0 until the first start line, so an
         * end line seen before any start is ignored.
         */
        private long begin;

        public boolean isHookReady() {
            return Looper.getMainLooper() != null;
        }

        public void start() {
            // Installs this as the main looper's message logger, replacing any logger already set;
            // stop sets null and does not restore the earlier one.
            Looper.getMainLooper().setMessageLogging(this);
        }

        public void stop() {
            Looper.getMainLooper().setMessageLogging(null);
        }

        @Override
        public void println(String x) {
            // The main looper logs a line starting ">>>>>" before it dispatches each message and
            // one starting "<<<<<" after, so the gap between the two is how long the message ran.
            if (x.startsWith(">>>>>")) {
                begin = SystemClock.uptimeMillis();
            } else if (x.startsWith("<<<<<") && begin > 0) {
                long took = SystemClock.uptimeMillis() - begin;
                // With the default 2000 ms threshold, a message that ran 2350 ms adds "lag@2350ms
                // " followed by the current activity name to the trail.
                if (took >= AgentConfig.getInstance().getLagThreshold()) {
                    CrashTraceCollector.getInstance().addTrace("lag@" + took + "ms " + ActivityTracker.getInstance().getCurrentActivityName());
                }
            }
        }
    }
}
