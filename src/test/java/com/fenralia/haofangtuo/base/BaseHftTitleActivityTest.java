package com.fenralia.haofangtuo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.uc.HftAuditResultActivity;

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
        ActivityController<HftAuditResultActivity> controller = Robolectric.buildActivity(HftAuditResultActivity.class).setup();
        HftAuditResultActivity activity = controller.get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App_);
        assertSame(App_.getInstance(), activity.app);
        assertNotNull(activity.userInfo);
        assertEquals(activity.getString(R.string.hft_login_title), activity.titlePageLabelTv.getText().toString());
        assertNotNull(activity.findViewById(R.id.hft_audit_result_back_btn));

        com.fenralia.haofangtuo.start.StartRun.shown(activity.titleBackTv).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
