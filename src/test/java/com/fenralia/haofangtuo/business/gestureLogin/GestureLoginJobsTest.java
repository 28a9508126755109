/*
 * Drives the gesture unlock screen of a signed-in broker under Robolectric. A gesture is stored
 * and enabled for the broker's user id. The screen is opened and its login-type link is clicked.
 * The first row of the sheet that appears must start HftLoginActivity and leave the broker with an
 * empty token. A fresh SignedInServer is made before the test and stopped after it, so the run
 * starts signed in and leaves no server running.
 */
package com.fenralia.haofangtuo.business.gestureLogin;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ListView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.uc.HftLoginActivity;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gesture unlock of a broker who set a gesture, signed in to the stand-in server: its "switch
 * login" sheet offers the other ways in, and password login signs out to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLoginJobsTest {
    private SignedInServer run;

    @Before
    public void signIn() {
        run = new SignedInServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void switchLoginSheetOffersPasswordLoginWhichSignsOutToTheLoginPage() {
        // The gesture preferences are keyed by the user id as a string, so the key is built from
        // the same signed-in user the screen reads.
        String user = String.valueOf(run.user.getiUserID());
        // Both preferences are written before run.open, so they are already in place when the
        // activity is created.
        GestureLoginPrefs.setGesturePassword(run.app, user, "1478");
        GestureLoginPrefs.setGestureEnabled(run.app, user, true);
        HftGestureLoginActivity gesture = run.open(HftGestureLoginActivity.class);

        StartRun.shown(gesture.findViewById(R.id.tv_gesture_login_type)).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView ways = find(sheet.getWindow().getDecorView(), ListView.class);
        // rows joins the row texts with " | ", so exactly two rows are expected, and the first is
        // password login.
        assertEquals("密码登录 | 取消", rows(ways)); // no fingerprint sensor on this device
        // getChildAt(0) returns null until the list has laid out its rows, so the test waits for
        // both rows before clicking.
        until("the sheet's rows", () -> ways.getChildCount() == 2);
        ways.performItemClick(StartRun.shown(ways.getChildAt(0)), 0, 0);

        until("the login page", () -> shadowOf(run.app).peekNextStartedActivity() != null);
        // peekNextStartedActivity on the line above leaves the recorded intent in place;
        // getNextStartedActivity here takes it off the queue.
        assertEquals(HftLoginActivity.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
        assertTrue("signed out", TextUtils.isEmpty(UserManager.getInstance().getUserInfo(run.app).getsToken()));
    }
}
