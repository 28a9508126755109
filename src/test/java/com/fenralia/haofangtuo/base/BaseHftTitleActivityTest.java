/*
 * Robolectric tests of screens built on the titled base activity. One screen is driven through its
 * whole lifecycle to check that the base hands it the application, the user info, the title and a
 * working back button. Another screen, opened through SignedInServer, has its bar's label and back
 * text checked for contrast. readableOnItsBar is the shared check: it takes the colour actually
 * drawn (text, or hint when there is no text), reads the solid colour of the parent bar and
 * demands a wide luminance gap. It is public static, so other test classes can call it.
 */
package com.fenralia.haofangtuo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyMissionActivity;
import com.fenralia.haofangtuo.business.uc.HftAuditResultActivity;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A screen of the app on the titled base screen, under the application the manifest names: the
 * base hands it the app, puts its title and content up, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHftTitleActivityTest {

    @Test
    public void auditResultScreenRunsThroughItsLifecycle() {
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // base class's binding and title are in place before anything is read.
        ActivityController<HftAuditResultActivity> controller = Robolectric.buildActivity(HftAuditResultActivity.class).setup();
        HftAuditResultActivity activity = controller.get();

        // The application Robolectric built must be App_, and the next assertion ties the
        // activity's app field to App_.getInstance() by identity, not by equality.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App_);
        assertSame(App_.getInstance(), activity.app);
        assertNotNull(activity.userInfo);
        // The title is compared through getString, so the check follows the hft_login_title
        // resource rather than a literal.
        assertEquals(activity.getString(R.string.hft_login_title), activity.titlePageLabelTv.getText().toString());
        assertNotNull(activity.findViewById(R.id.hft_audit_result_back_btn));

        // The back text is clicked as a user would click it; the base's handler must finish the
        // activity, which isFinishing reports before any further lifecycle step.
        com.fenralia.haofangtuo.start.StartRun.shown(activity.titleBackTv).performClick();
        assertTrue(activity.isFinishing());
        // The finishing screen is then walked down through pause, stop and destroy, so its
        // teardown callbacks run as well.
        controller.pause().stop().destroy();
    }

    /** 实勘任务 on the base class's own bar: its 返回 and title read light on the bar's navy. */
    @Test
    public void theBarsWordsReadOnItsNavy() {
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // the next test.
        SignedInServer s = new SignedInServer();
        try {
            SurveyMissionActivity surveys = s.open(SurveyMissionActivity.class);
            // The label has text, so its own colour is measured, not its hint colour.
            assertEquals("实勘任务", readableOnItsBar(surveys.titlePageLabelTv));
            // The back text is only checked for contrast; the returned word is dropped.
            readableOnItsBar(StartRun.shown(surveys.titleBackTv));
        } finally {
            s.stop();
        }
    }

    /** A bar's word (its text, or its hint while it has none), checked to read lighter or darker enough than the bar's colour behind it. */
    public static String readableOnItsBar(TextView word) {
        // A label with empty text draws its hint, so the hint colour is the one judged then; a
        // label reading 返回 is judged by its text colour.
        int shown = word.getText().length() > 0 ? word.getCurrentTextColor() : word.getCurrentHintTextColor();
        // The bar is the label's direct parent and must have a plain ColorDrawable background; any
        // other drawable makes the cast throw ClassCastException, and the test errors.
        int bar = ((ColorDrawable) ((View) word.getParent()).getBackground()).getColor();
        // Color.luminance runs from 0 to 1, so a gap over 0.5 asks for strong contrast: white text
        // at 1.0 on a bar of 0.05 differs by 0.95 and passes, while grey at 0.4 on that bar
        // differs by only 0.35 and fails.
        assertTrue(word.getText() + " reads on its bar", Math.abs(Color.luminance(shown) - Color.luminance(bar)) > 0.5f);
        return word.getText().toString();
    }
}
