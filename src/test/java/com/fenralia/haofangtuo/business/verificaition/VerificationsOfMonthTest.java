package com.fenralia.haofangtuo.business.verificaition;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rental verifications of one month of the broker 13800000001 on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VerificationsOfMonthTest {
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
    public void monthListShowsTheRentalVerificationsOfThatMonth() {
        ZFVerificationsOfMonthActivity_ month = run.open(ZFVerificationsOfMonthActivity_.class, new Intent().putExtra("date", "2025-03").putExtra("date_format", "2025年3月"));
        RecyclerView list = SignedInServer.find(month.recyclerView, RecyclerView.class);
        run.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("2025年3月", month.titlePageLabelTv.getText().toString());
        assertEquals("滨江花园  已通过 | 浦东滨江大道100号3栋1单元1201\n业主 陈女士 13600000001  2025-03-16 09:00:00", SignedInServer.rows(list));
    }
}
