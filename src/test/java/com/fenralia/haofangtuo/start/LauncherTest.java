/*
 * Each test boots the application through StartRun, runs the launcher and opens whichever screen
 * it started next. The first launch kills its own process and opens the login, where a wrong
 * password keeps the login open with the server's error shown in a dialog. After signing in, a
 * second launch goes straight to the main page, so the account survives between launches.
 */
package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.business.MainActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.uc.HftLoginActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The launcher, under the application the manifest names: it ends an unsigned process, then opens the
 * login page on a first start and the main page once an account is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private StartRun run;

    @Before
    public void startServer() {
        run = new StartRun();
    }

    @After
    public void stopServer() {
        run.end();
    }

    @Test
    public void firstStartEndsTheUnsignedProcessAndOpensTheLogin() throws Exception {
        // The run's application is App_, so the launcher runs under that application class.
        assertTrue(run.app instanceof App_);
        run.launch();
        // ShadowProcess records the kill of the test's own process id instead of ending the JVM,
        // so the test can go on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        android.app.Activity login = run.open(run.next());
        assertEquals(HftLoginActivity_.class, login.getClass());
        // a wrong password: the stand-in compares it with the user's and the page shows its answer
        run.type(login, "hft_login_edit_text_name", "13800000001");
        run.type(login, "hft_login_edit_text_password", "start124");
        run.click(login, "hft_login_btn");
        SignedInServer.until("no wrong-password answer", () -> SignedInServer.dialogText().contains("账号或密码错误"));
        // show returning the same login, with the login not finishing, means the failed sign-in
        // leaves the user on the page.
        assertTrue(run.show(login) == login && !login.isFinishing());
    }

    @Test
    public void laterStartSignsInWithTheSavedAccountAndOpensTheMainPage() throws Exception {
        run.launch();
        run.signIn(run.open(run.next()));
        run.launch();
        assertTrue(run.open(run.next()) instanceof MainActivity);
    }
}
