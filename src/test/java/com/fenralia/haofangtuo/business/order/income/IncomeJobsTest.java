package com.fenralia.haofangtuo.business.order.income;

import static org.junit.Assert.assertEquals;

import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The income of the broker 13800000001 on the stand-in server, summed by status and kind of deal. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {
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
    public void incomeShowsTheTotalAndTheSumsOfEachStatus() {
        MyIncomeMainActivity_ income = run.open(MyIncomeMainActivity_.class);
        run.until(() -> income.totalIncome.getText().length() > 0);
        assertEquals("144200元", income.totalIncome.getText().toString());
        assertEquals("待审核", income.totalStatusCommission.getText().toString());
        assertEquals("56000元", income.totalStatusCommissionContent.getText().toString());
        assertEquals("新房    0元 | 二手房    56000元 | 租房    0元 | 金融    0元", run.pageRows(income.viewPager, 0));
        assertEquals("新房    0元 | 二手房    0元 | 租房    1200元 | 金融    0元", run.pageRows(income.viewPager, 1));
    }
}
