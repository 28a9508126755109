/*
 * Drives the app once from its manifest launcher to MainActivity under Robolectric, using StartRun
 * to launch, follow each started screen, print its texts and save a screenshot. The guide page is
 * passed with its right_tv button, and the login page by signing in. Both servers are stopped
 * whatever the outcome.
 */
package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenralia.haofangtuo.business.GuideActivity;
import com.fenralia.haofangtuo.business.MainActivity;
import com.fenralia.haofangtuo.business.uc.HftLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command, `mvn -B test -Dtest=StartApp`: the program from its launcher to the main
 * page, through the screens the launcher and the app's own buttons open, with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StartRun run = new StartRun();
        try {
            // The launcher's own screen is shown first; the screen it starts next depends on what
            // the app has saved, so the guide and login steps below run only when their screen is
            // the one that appears.
            run.show(run.launch());
            Activity screen = run.show(run.open(run.next()));
            if (screen instanceof GuideActivity) {
                run.click(screen, "right_tv");
                screen = run.show(run.open(run.next()));
            }
            if (screen instanceof HftLoginActivity) {
                screen = run.show(run.signIn(screen));
            }
            // The failure message names the class actually reached, for example HftLoginActivity
            // if signing in opened nothing further.
            assertTrue("reached " + screen.getClass().getName(), screen instanceof MainActivity);
        } finally {
            // Stopping in finally keeps both servers from running on after a failed assertion.
            run.server.stop();
            run.outside.stop();
        }
    }
}
