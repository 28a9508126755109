/*
 * Drives the app from its main page to the me tab, then into the income screen and its per-kind
 * detail screens, and compares the text they show with fixed strings from the server's data. Each
 * test builds a fresh StartRun in toMeTab and ends it in end, so no activity or server state
 * carries over between tests. The tabs helper clicks the three status tabs of one detail screen in
 * a fixed order and joins what each shows into one string, so a whole detail screen is checked by
 * a single assertion.
 */
package com.fenralia.haofangtuo.business.order.income;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.clicked;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.pageRows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.verificaition.view.VerificationJobsTest;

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
    /**
     * Owns the app run for one test; it opens activities, clicks views by id name and hands out
     * the intents the app starts, in order, through next().
     */
    private StartRun run;
    private Activity main;

    @Before
    public void toMeTab() throws Exception {
        run = new StartRun();
        main = run.mainPage();
        run.click(main, "tab_4");
        // The me tab builds its menus after the click, so the entry is looked up only once it
        // exists; clicking earlier would find null.
        until("the me tab's menus", () -> withText(main.getWindow().getDecorView(), "我的收入") != null);
    }

    @After
    public void end() {
        run.end();
    }

    @Test
    public void incomeShowsTheTotalAndTheSumsOfEachStatus() throws Exception {
        StartRun.shown(clicked(withText(main.getWindow().getDecorView(), "我的收入"))).performClick();
        // run.next() returns the intent the entry's click started, and open turns it into the
        // running income activity.
        MyIncomeMainActivity income = (MyIncomeMainActivity) run.open(run.next());
        // The totals arrive after the screen opens, so the assertions wait for non-empty text;
        // read earlier they would see an empty field.
        until(() -> income.totalIncome.getText().length() > 0);
        assertEquals("144200元", income.totalIncome.getText().toString());
        assertEquals("待审核", income.totalStatusCommission.getText().toString());
        assertEquals("56000元", income.totalStatusCommissionContent.getText().toString());
        // Page 0 is the 待审核 page, whose kinds add up to the 56000 shown as its status sum; page 1
        // is 待支付, whose only non-zero kind is 租房 with 1200.
        assertEquals("新房    0元 | 二手房    56000元 | 租房    0元 | 金融    0元", pageRows(income.viewPager, 0));
        assertEquals("新房    0元 | 二手房    0元 | 租房    1200元 | 金融    0元", pageRows(income.viewPager, 1));

        // Clicking the 待支付 tab moves the pager to item 1 and swaps the status header; run.show
        // lays the screen out so the flags' visibility can be read.
        run.click(income, "my_income_detail_will_pay_rl"); // 待支付
        assertEquals(1, income.viewPager.getCurrentItem());
        run.show(income);
        assertEquals("待支付 1200元", income.totalStatusCommission.getText() + " " + income.totalStatusCommissionContent.getText());
        assertEquals(View.VISIBLE, income.willPaySelectFlag.getVisibility());
        assertEquals(View.INVISIBLE, income.willCheckSelectFlag.getVisibility());
    }

    /** 收入明细 of two kinds (their rows on 待审核's page): each tab lists only the rows of its status, an empty one says so. */
    @Test
    public void eachDetailTabListsOnlyTheIncomeOfItsStatus() throws Exception {
        StartRun.shown(clicked(withText(main.getWindow().getDecorView(), "我的收入"))).performClick();
        MyIncomeMainActivity income = (MyIncomeMainActivity) run.open(run.next());
        // Each string has three parts joined by " / " in the order 待审核, 待支付, 已支付; for 租房 only the
        // 待支付 tab has a row and the other two show the empty alert.
        assertEquals("暂无收入明细 / 汇景苑 5栋2单元602  1200 | 订单 902  房价 12000  业绩 1200\n  待支付 / 暂无收入明细", tabs(income, "租房    0元"));
        assertEquals("暂无收入明细 / 暂无收入明细 / 浦江壹号 3栋1201  87000 | 订单 601  房价 5800000  业绩 87000\n2025-03-28  已支付", tabs(income, "新房    0元"));
    }

    /** What each tab of a kind's detail shows: its rows, or the alert of an empty one (closed). */
    private String tabs(MyIncomeMainActivity income, String kind) throws Exception {
        // Opens a kind's detail by tapping its row on the first page's list, found by the row's
        // text, so the expected text must match that row exactly, including its 0元 sum.
        SecondHandHouseJobsTest.row((ListView) income.viewPager.getChildAt(0), kind);
        MyIncomeDetailActivity detail = (MyIncomeDetailActivity) run.open(run.next());
        StringBuilder shown = new StringBuilder();
        // The order of these ids fixes the order of the parts in the returned string.
        for (String tab : new String[]{"my_income_detail_will_check_rl", "my_income_detail_will_pay_rl", "my_income_detail_already_pay_rl"}) {
            run.click(detail, tab);
            ListView page = VerificationJobsTest.page(detail.viewPager);
            // A separator goes in front of every part but the first; an empty tab contributes the
            // alert's text in place of rows.
            shown.append(shown.length() > 0 ? " / " : "").append(page.getCount() > 0 ? SignedInServer.rows(page) : SignedInServer.alert());
            // The empty tab's alert is closed with its positive button before the next tab is
            // clicked, so it does not stay open over the following tab.
            if (page.getCount() == 0) StartRun.shown(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)).performClick();
        }
        // Finishing the detail brings the income screen back, so a later call can tap another
        // kind's row on the same pager.
        detail.finish();
        return shown.toString();
    }
}
