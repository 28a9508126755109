package com.fenralia.haofangtuo.business.condoTour;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New-house tours (看房团) of one new house, opened as its route /view/watchHouseListView opens it. */
@RunWith(RobolectricTestRunner.class)
public class CondoTourJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    @Test
    public void tourListShowsOnlyTheToursOfTheNewHouseAsked() {
        Intent open = new Intent(s.app, CondoTourListActivity.class).putExtra("loupan_id", 201);
        CondoTourListActivity list = s.open(CondoTourListActivity.class, open);
        View root = list.getWindow().getDecorView();
        until("the tours", () -> texts(root).contains("张江新盘看房团"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("看房日期 2025-04-12 09:30"));
        assertTrue(shown, shown.contains("报名中"));
        assertTrue(shown, shown.contains("浦江壹号  浦东张江路1号")); // the new houses the tour visits
        assertFalse(shown, shown.contains("蛇口海景看房团")); // a tour of another new house
    }
}
