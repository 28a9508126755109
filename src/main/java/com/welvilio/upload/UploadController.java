/*
 * Holds the agent's config session and upload executor, both created lazily, and turns app
 * lifecycle events into handler messages. It decides from stored preferences when a new config
 * fetch is due, and reports session state such as configured, trace enabled and monitor time. It
 * also derives the data-back interval from the server response. The session stays null until
 * getSessionCount first runs, and several getters return defaults while it is null.
 */
package com.welvilio.upload;

import android.content.Context;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.upload.UploadExecutor;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.config.BaseCollector;
import com.welvilio.config.ConfigController;
import com.welvilio.configuration.ConfigExecutor;
import com.welvilio.lifecycle.AppStateListener;
import com.welvilio.network.NetworkUtils2;

public final class UploadController extends BaseCollector implements AppStateListener
{
    private ConfigExecutor session;
    private UploadExecutor uploader;

    public UploadController(AgentContext agentContext)
    {
        super(agentContext);
    }

    /**
     * For example, a stored interval of 5 with a response saved 200000 ms ago needs 300000 ms, so
     * this returns false. A missing interval (-1) always asks for a fetch.
     */
    public static boolean shouldFetchConfig(Context context)
    {
        // The stored interval is in minutes
        int interval = ActivityTracker.readIntPref(context, "ConfigInterval", "nextConfigInterval");
        return (interval == -1) || (System.currentTimeMillis() - ActivityTracker.readLongPref(context, "ConfigResponseTime", "configResponseTime") >= interval * 60 * 1000);
    }

    /**
     * Creates the session on the first call and runs fetchConfig on every call, returning whatever
     * fetchConfig reports.
     */
    public final int getSessionCount()
    {
        if (this.session == null)
            this.session = new ConfigExecutor(this.agent);
        return this.session.fetchConfig();
    }

    public final int upload(int type)
    {
        return getUploader().uploadByType(type);
    }

    /**
     * It is synchronized so that concurrent callers share one executor. The executor is given
     * this.session as it is at creation, which is null if getSessionCount has not yet run.
     */
    public final synchronized UploadExecutor getUploader()
    {
        if (this.uploader == null)
            this.uploader = new UploadExecutor(this.agent, this.session);
        return this.uploader;
    }

    @Override
    public final void sendUploadMessage()
    {
        // It skips posting while a message 4 is already queued, so repeated calls collapse into
        // one message.
        if ((this.agent == null) || (this.agent.getHandler() == null) || (this.agent.getHandler().hasMessages(4)))
            return;
        this.agent.getHandler().sendEmptyMessage(4);
    }

    @Override
    public final void onAppExit()
    {
        this.agent.getDeviceCollector();
        // Message 8 is posted before message 2 only when no network is available.
        if (!NetworkUtils2.isNetworkAvailable())
            this.agent.getHandler().sendEmptyMessage(8);
        this.agent.getHandler().sendEmptyMessage(2);
        saveExitTime();
    }

    public final void saveExitTime()
    {
        // The exit time stored is the agent start time plus the session monitor time; nothing is
        // saved without a session or when the monitor time is zero.
        if ((this.session != null) && (this.session.getMonitorTimeMs() != 0L))
            ConfigController.saveLong("exitTime", AgentConfig.getStartTime() + this.session.getMonitorTimeMs());
    }

    public final long getExitTime()
    {
        if (this.session != null)
            return this.session.getMonitorTimeMs();
        return 0L;
    }

    public final boolean hasActiveSession()
    {
        return (this.session != null) && (this.session.isConfigured());
    }

    public final boolean isSessionIdle()
    {
        return (this.session == null) || (this.session.isTraceEnabled());
    }

    public final long getConfigInterval()
    {
        // First interval is in seconds; 60 s is used when it is missing or invalid
        int[] intervals = (this.session != null) ? this.session.getResponse().getDataBackCycles() : null;
        // For example, cycles [30, ...] give 30000 ms, while [0], [60] or an empty list give 60000
        // ms.
        if ((intervals != null) && (intervals.length > 0) && (intervals[0] > 0) && (intervals[0] != 60))
            return intervals[0] * 1000;
        return 60000L;
    }

    public final ConfigExecutor getSession()
    {
        return this.session;
    }
}
