package com.fenralia.haofangtuo.business.order.income;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.clicked;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.pageRows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The income of the broker 13800000001 on the stand-in server, from the me tab's 我的收入: summed by
 * status (its tabs) and kind of deal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IncomeJobsTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toMeTab() throws Exception {
        run = new StartRun();
        main = run.mainPage();
        run.click(main, "tab_4");
        until("the me tab's menus", () -> withText(main.getWindow().getDecorView(), "我的收入") != null);
    }

    @After
    public void end() {
        run.end();
    }

    @Test
    public void incomeShowsTheTotalAndTheSumsOfEachStatus() throws Exception {
        StartRun.shown(clicked(withText(main.getWindow().getDecorView(), "我的收入"))).performClick();
        MyIncomeMainActivity income = (MyIncomeMainActivity) run.open(run.next());
        until(() -> income.totalIncome.getText().length() > 0);
        assertEquals("144200元", income.totalIncome.getText().toString());
        assertEquals("待审核", income.totalStatusCommission.getText().toString());
        assertEquals("56000元", income.totalStatusCommissionContent.getText().toString());
        assertEquals("新房    0元 | 二手房    56000元 | 租房    0元 | 金融    0元", pageRows(income.viewPager, 0));
        assertEquals("新房    0元 | 二手房    0元 | 租房    1200元 | 金融    0元", pageRows(income.viewPager, 1));

        run.click(income, "my_income_detail_will_pay_rl"); // 待支付
        assertEquals(1, income.viewPager.getCurrentItem());
        run.show(income);
        assertEquals("待支付 1200元", income.totalStatusCommission.getText() + " " + income.totalStatusCommissionContent.getText());
        assertEquals(View.VISIBLE, income.willPaySelectFlag.getVisibility());
        assertEquals(View.INVISIBLE, income.willCheckSelectFlag.getVisibility());
    }
}
