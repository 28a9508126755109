package com.fenralia.haofangtuo.business.secondary;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The survey (实勘) detail of a second-hand house, opened as the router opens it (its X_). */
@RunWith(RobolectricTestRunner.class)
public class SecondaryShiKanJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    @Test
    public void surveyDetailShowsTheStoredSurvey() {
        Intent open = new Intent(s.app, HftSecondShiKanDetailActivity_.class).putExtra("id", "1301");
        HftSecondShiKanDetailActivity_ detail = s.open(HftSecondShiKanDetailActivity_.class, open);
        until("the survey", () -> detail.agentNameTv.getText().length() > 0);
        assertEquals("实勘详情", detail.titlePageLabelTv.getText().toString());
        assertEquals("周先生", detail.agentNameTv.getText().toString());
    }
}
