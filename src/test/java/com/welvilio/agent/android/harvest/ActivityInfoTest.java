/*
 * Drives an instrumented activity and a click through the agent's hooks and reads the results from
 * ActivityTracker and CrashTraceCollector. Both are shared singletons, so each check reads only
 * the newest trail entry. The second test then builds a crash log through AgentContext's crash
 * reporter and checks that it carries the exception class and that same click entry.
 */
package com.welvilio.agent.android.harvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.galtenor.open.AssistActivity;
import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.config.AgentContext;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.error.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Instrumented screens report their pages and clicks to the agent, and a crash carries them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityInfoTest {

    /**
     * Gives the newest trail entry; an empty trail makes get(-1) throw.
     */
    private static String last(List<String> trail) {
        return trail.get(trail.size() - 1);
    }

    @Test
    public void anInstrumentedScreenBecomesTheTrackedPageAndAStepOfTheTrail() {
        // Runs the whole lifecycle through stop. The tracked page stays this activity afterwards,
        // and the newest trail entry is still onCreate, so the later lifecycle steps add no entry
        // of their own.
        Robolectric.buildActivity(AssistActivity.class).create().start().resume().pause().stop();
        assertEquals(AssistActivity.class.getName(), ActivityTracker.getInstance().getCurrentActivityName());
        assertTrue(last(CrashTraceCollector.getInstance().getTrail(0)).endsWith(AssistActivity.class.getName() + "@onCreate"));
    }

    @Test
    public void aClickGoesIntoTheTrailThatACrashCarries() {
        Application app = RuntimeEnvironment.getApplication();
        CrashTrail.getInstance().onClickEventEnter(new View(app), ActivityInfoTest.class);
        assertTrue(last(CrashTraceCollector.getInstance().getTrail(0)).endsWith(ActivityInfoTest.class.getName() + "@onClick(View)"));

        AgentContext agent = new AgentContext(app);
        CrashLogBean log = agent.getCrashReporter().buildErrorLog(new ErrorInfo(new IllegalStateException("boom"), "com.welvilio"));
        assertEquals("java.lang.IllegalStateException", log.mErrorName);
        assertTrue(last(log.mCrashTrail).contains("@onClick(View)"));
    }
}
