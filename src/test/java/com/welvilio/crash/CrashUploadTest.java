/*
 * Sets up the agent against a collector on a free local port and reports a crash while the agent
 * counts as not launched, so that CrashStore saves it. It then runs one configuration fetch and
 * checks that the request carried the crash and that the store was emptied. The keep time and
 * useHttp are set before init, and the launched flag is cleared just before reportCrash.
 */
package com.welvilio.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.configuration.ConfigExecutor;
import com.welvilio.error.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welviliocollector.CollectorStandIn;

/**
 * A crash before the agent finished starting is kept on the device, goes to the collector with the
 * next configuration request, and is dropped once the collector answered.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void aKeptCrashIsSentWithTheConfigurationRequest() throws Exception {
        CollectorStandIn collector = CollectorStandIn.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.writeIntPref(app, "CrashKeepTime", "crashKeepTime", 24 * 60 * 60);
        AgentConfig.useHttp = true;
        AgentConfig.getInstance().init(app, "test-app-key", "http://127.0.0.1:" + collector.port() + "/config");
        AgentContext agent = new AgentContext(app);
        try {
            ErrorInfo crash = new ErrorInfo(new IllegalStateException("boom at start"), app.getPackageName());
            crash.setCrashLog(agent.getCrashReporter().buildErrorLog(crash));
            // With launched false, reportCrash keeps the crash on the device, which the count of
            // saved crashes then shows.
            AgentConfig.getInstance().setLaunched(false);
            agent.getCrashReporter().reportCrash(crash);
            assertEquals(1, CrashStore.getInstance().listSavedCrashes().size());

            // fetchConfig must return 0 here, and the collector's first request must be on the
            // config path, carrying the crash log under cl together with the app key.
            assertEquals(0, new ConfigExecutor(agent).fetchConfig());

            String sent = collector.received().get(0);
            assertTrue(sent.startsWith("/config"));
            assertTrue(sent.contains("\"cl\"") && sent.contains("boom at start") && sent.contains("test-app-key"));
            assertEquals(0, CrashStore.getInstance().listSavedCrashes().size());
        } finally {
            agent.exit();
            collector.stop();
        }
    }
}
