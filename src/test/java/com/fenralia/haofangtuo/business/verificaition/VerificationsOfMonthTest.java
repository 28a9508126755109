/*
 * Opens the month lists of rental and second-hand verifications from their entries in the
 * application grid and checks the page title and the rows loaded from the server. A new signed-in
 * server is created before each test and stopped after it.
 */
package com.fenralia.haofangtuo.business.verificaition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rental and second-hand verifications of one month of the broker 13800000001 on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationsOfMonthTest {
    private SignedInServer run;

    @Before
    public void signIn() {
        // Signed in as the default broker.
        run = new SignedInServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The month's link (3月租房验房, an entry of the application grid) names the month its list shows. */
    @Test
    public void monthListShowsTheRentalVerificationsOfThatMonth() {
        ZFVerificationsOfMonthActivity_ month = (ZFVerificationsOfMonthActivity_) run.fromApps("3月租房验房");
        RecyclerView list = SignedInServer.find(month.recyclerView, RecyclerView.class);
        // The list fills in asynchronously, so the test waits until it has at least one row before
        // reading the title and rows.
        run.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("2025年3月", month.titlePageLabelTv.getText().toString());
        // Row text is compared exactly, so any change to the row layout's text or its spacing
        // breaks this check.
        assertEquals("滨江花园  已通过 | 浦东滨江大道100号3栋1单元1201\n业主 陈女士 13600000001  2025-03-16 09:00:00", SignedInServer.rows(list));
    }

    @Test
    public void monthListShowsTheSecondHandVerificationsOfThatMonth() {
        Activity month = run.fromApps("3月二手房验房");
        RecyclerView list = SignedInServer.find(month.getWindow().getDecorView(), RecyclerView.class);
        // This screen is reached through a plain Activity, so the list may still have no adapter
        // when the wait starts; the null check avoids a NullPointerException.
        run.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("2025年3月", ((android.widget.TextView) month.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv)).getText().toString());
        assertTrue(SignedInServer.rows(list), SignedInServer.rows(list).startsWith("汇景苑  待实勘 | 徐汇天钥桥路8号5栋2单元602"));
    }
}
