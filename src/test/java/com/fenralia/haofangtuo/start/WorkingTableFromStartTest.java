/*
 * Exercises the home page's working table end to end. Each test begins on the main page, signed in
 * through StartRun, and opens a row's screen by its task button or its title. It then completes
 * that screen with typed values, refreshes the home tab, and waits for the row to disappear.
 * Results are checked against the StubServer's stored rows and the codes it sent, and waits go
 * through SignedInServer's until helpers. StartRun.end runs after every test, so each one starts
 * with fresh servers and no leftover singletons.
 */
package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.clicked;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.onScreen;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.tap;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.tab.MainHomeTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The work the server hands the broker in the home page's working table (工作台), from the records'
 * state: a row opens its record's screen (its task button or the row), the screen's job is done
 * with the broker's own inputs, and once done the row is gone when the page is pulled to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkingTableFromStartTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toTheMainPage() throws Exception {
        run = new StartRun();
        // Each test gets a new StartRun and a new main page, so no server data carries over from
        // one test to the next.
        main = run.mainPage();
    }

    @After
    public void end() {
        // end settles pending answers, stops both servers and clears the app's singletons before
        // the next test builds its own.
        run.end();
    }

    @Test
    public void tradesBusinessesPickedAndConfirmedWithTheCodesSent() throws Exception {
        // The third and fourth arguments pick whose sent codes are typed into the confirmation
        // screen.
        confirmBusinesses("滨江花园", 1, "13600000001", "13900000001"); // 贷款办理
        // This checks what the server stored for the trade after the second business row was
        // ticked and confirmed.
        assertEquals("2", run.server.rows("trades").get(0).getString("business_ids"));
        // Taking the started intent here keeps it from being read as the screen opened by a later
        // button.
        run.next(); // the contract's photo, its next step, left for later
        assertGone("滨江花园 · 交易业务");

        // the businesses are no step of the schedule: the deal keeps its 待签约; its 基础信息 reads the house's area and state
        Activity schedule = schedule(myDeals(), "滨江花园");
        assertEquals("待签约", ((TextView) schedule.findViewById(R.id.head_view_deal_schedule_track_schedule)).getText().toString());
        run.click(schedule, "head_view_deal_schedule_track_see_information");
        Activity info = run.open(run.next());
        // The wait is on the house-state text, so that the screenshot taken next already shows the
        // loaded data.
        until("its 基础信息", () -> texts(info.getWindow().getDecorView()).contains("房源状态 | 无抵押，无租约"));
        assertTrue(texts(run.show(info).getWindow().getDecorView()).contains("面积 | 89㎡"));
    }

    @Test
    public void contractPriceRefusedIsChangedThenAgreed() throws Exception {
        Activity price = run.open(button("汇景苑 · 合同价格"));
        TextView housePrice = (TextView) price.findViewById(R.id.hetong_price_house_price);
        // The price arrives from the server after the screen opens, so it is waited for before the
        // screenshot and the refusal.
        until(() -> "9800000元".contentEquals(housePrice.getText()));
        run.show(price);
        run.click(price, "reject_bt");
        // The refusal asks for confirmation in a dialog; its 确定 button is checked as tappable and
        // then tapped.
        tap(clicked(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        until(price::isFinishing);
        // The row is only replaced after the home tab reloads, so the 修改价格 row can appear only
        // after this refresh.
        refresh();

        // refused: the price is changed from its row, and the new price waits for its answer again
        Activity modify = run.open(button("汇景苑 · 修改价格"));
        EditText house = (EditText) modify.findViewById(R.id.need_modify_price_house_price_et);
        until(() -> house.getText().length() > 0);
        house.selectAll(); // a word typed over the price, as the keyboard commits it: the field keeps its digits only
        house.onCreateInputConnection(new EditorInfo()).commitText("740万", 1);
        assertEquals("740", house.getText().toString());
        run.type(modify, "need_modify_price_shoufu_et", "."); // no number yet: the form's own message, no crash
        run.click(modify, "need_modify_price_bt");
        assertTrue(SignedInServer.dialogText().contains("请填写房价和各期付款"));
        ShadowDialog.getLatestDialog().dismiss();
        // The parts add up to the new house price: 2850000 + 3800000 + 2850000 = 9500000.
        run.type(modify, "need_modify_price_house_price_et", "9500000");
        run.type(modify, "need_modify_price_shoufu_et", "2850000");
        run.type(modify, "need_modify_price_second_et", "3800000");
        run.type(modify, "need_modify_price_end_et", "2850000");
        run.show(modify);
        run.click(modify, "need_modify_price_bt");
        until(modify::isFinishing);
        refresh();

        Activity again = run.open(button("汇景苑 · 合同价格"));
        TextView newPrice = (TextView) again.findViewById(R.id.hetong_price_house_price);
        until(() -> "9500000元".contentEquals(newPrice.getText()));
        // 190000 is 2% of the new price of 9500000.
        assertEquals("190000元", ((TextView) again.findViewById(R.id.hetong_price_total_commission)).getText().toString());
        run.click(again, "agree_bt");
        until(again::isFinishing);
        assertGone("汇景苑 · 合同价格");
        // Once the price is agreed, neither the price row nor the modify-price row remains.
        assertFalse(rows(table()).contains("汇景苑 · 修改价格"));
    }

    @Test
    public void appointmentReadBackAndAgreed() throws Exception {
        Activity deal = run.open(button("滨江花园 · 成交预约"));
        TextView store = (TextView) deal.findViewById(R.id.hetong_deal_yuyue_city_door);
        until(() -> store.getText().length() > 0);
        run.show(deal);
        // The decor view's texts form the failure message, so a failed check shows what the screen
        // actually read.
        assertTrue(texts(deal.getWindow().getDecorView()), texts(deal.getWindow().getDecorView()).contains("面积 | 89㎡") && texts(deal.getWindow().getDecorView()).contains("陆家嘴交易中心"));
        run.click(deal, "agree_bt");
        until(deal::isFinishing);
        // The server's trade row records the agreement in yuyue_agree.
        assertEquals("1", run.server.rows("trades").get(0).getString("yuyue_agree"));
        assertGone("滨江花园 · 成交预约");
    }

    @Test
    public void rentalsFollowUpsNoneAndItsDataCompleted() throws Exception {
        // the row: the rental's follow-ups, none written yet
        tap(clicked(withText(row("滨江花园 精装两房 · 租房资料"), "滨江花园 精装两房 · 租房资料")));
        Activity followUps = run.open(run.next());
        View none = followUps.findViewById(R.id.have_no_data_layout);
        until("the empty list's word", () -> none.getVisibility() == View.VISIBLE);
        run.show(followUps);
        StartRun.shown(withText(none, "暂无跟进记录"));
        // The follow-up screen is closed, so the next button tap is made from the main page.
        followUps.finish();

        // its button: the owner's data completed
        Activity data = run.open(button("滨江花园 精装两房 · 租房资料"));
        TextView plot = (TextView) data.findViewById(R.id.plot_name);
        until(() -> "滨江花园".contentEquals(plot.getText()));
        // Each pair is an id name and the value typed into it.
        for (String[] field : new String[][]{{"hft_owner_address_long", "5"}, {"hft_danyuanid", "2"}, {"hft_shi", "502"}, {"hft_owner_name_et", "赵先生"}})
            run.type(data, field[0], field[1]);
        run.show(data);
        // The order of this sequence follows the screen's layout, so it also checks that each
        // value landed in its own field.
        assertTrue(texts(data.getWindow().getDecorView()), texts(data.getWindow().getDecorView()).contains("楼栋 | 5 | 单元 | 2 | 室号 | 502 | 业主姓名 | 赵先生"));
        assertFalse("a rental never sent back shows no 退回原因", withText(data.getWindow().getDecorView(), "退回原因").isShown());
        run.click(data, "right_tv");
        until(data::isFinishing);
        // The owner's name must reach the server inside the zf row's landlord_info.
        assertEquals("赵先生", run.server.rows("zf").get(0).getJSONObject("landlord_info").getString("landlord_name"));
        assertGone("滨江花园 精装两房 · 租房资料");
        // Only the completed rental's row goes; the other rental's row stays.
        assertTrue(rows(table()).contains("汇景苑 三房近地铁 · 租房资料"));
    }

    @Test
    public void tourCustomersSignedInOnTheirDay() throws Exception {
        for (String[] customer : new String[][]{{"孙先生", "13900000031"}, {"周女士", "13900000032"}})
            SignedInServer.<com.fenralia.haofangtuo.api.condotour.CustomerApplyBean>call(cb -> App_.getInstance().getHaofangtuoApi().getCustomerApply("1001", 1501, customer[0], customer[1], "1", cb));
        refresh();
        Activity signIn = run.open(button("张江新盘看房团 · 签到"));
        RecyclerView customers = (RecyclerView) signIn.findViewById(R.id.sign_list);
        // The wait is on the second customer, so both rows are bound before their ticks are
        // tapped.
        until("the tour's customers", () -> customers.getAdapter() != null && rows(customers).contains("周女士 13900000032"));
        // Each customer's row is scrolled to, then its chose_ic is tapped to tick it.
        for (String name : new String[]{"孙先生", "周女士"}) tap(onScreen(customers, name).findViewById(R.id.chose_ic));
        run.show(signIn);
        run.click(signIn, "sign_submit");
        until(signIn::isFinishing);
        assertGone("张江新盘看房团 · 签到");
    }

    @Test
    public void reportRowsSwipedToShowNoTaskButtonAndAWorkRowStillOpensItsPage() throws Exception {
        // swiped past the rows with work to the reports in progress, whose rows reuse the work rows' views
        for (String title : new String[]{"徐汇云庭 · 王女士", "徐汇云庭 · 李先生"}) {
            // These rows reuse views that the work rows had bound, so an empty button text and no
            // click listener show that the task button was reset.
            TextView button = (TextView) row(title).findViewById(R.id.tv_home_working_table_button);
            assertEquals(title, "", button.getText().toString());
            assertFalse(title, button.hasOnClickListeners());
        }
        run.show(main);
        // Scrolling back to a work row and tapping its button must still open that row's page.
        Activity business = run.open(button("滨江花园 · 交易业务")); // swiped back
        RecyclerView items = (RecyclerView) business.findViewById(R.id.house_business_list_view);
        until("the businesses", () -> items.getChildCount() == 3);
    }

    /**
     * 汇景苑's businesses confirmed before its contract price: the price still waits in its row; agreed there,
     * the deal's schedule (我的成交, the buyer's side) reads 已确认价格 with 确认价格 done that day.
     */
    @Test
    public void contractPriceWaitsAfterTheBusinessesAndAgreedShowsInTheSchedule() throws Exception {
        // Business index 0 ticks the first business row this time.
        confirmBusinesses("汇景苑", 0, "13600000002", "13900000002"); // 网签
        run.next(); // the contract's photo, its next step, left for later
        assertGone("汇景苑 · 交易业务");

        Activity price = run.open(button("汇景苑 · 合同价格"));
        TextView housePrice = (TextView) price.findViewById(R.id.hetong_price_house_price);
        until(() -> "9800000元".contentEquals(housePrice.getText()));
        run.click(price, "agree_bt");
        until(price::isFinishing);
        assertGone("汇景苑 · 合同价格");

        Activity deals = myDeals();
        run.click(deals, "my_trade_list_title_right_tv"); // 买方
        Activity schedule = schedule(deals, "汇景苑");
        assertEquals("已确认价格", ((TextView) schedule.findViewById(R.id.head_view_deal_schedule_track_schedule)).getText().toString());
        // The schedule shows today's date in yyyy-MM-dd form for the step just done.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Only the start of the schedule is checked: the confirmed price step with today's date,
        // then the appointment step still 未完成.
        assertTrue(rows((RecyclerView) schedule.findViewById(R.id.deal_schedule_track_layout)).startsWith("确认价格 | " + today + " | 成交预约 | 未完成"));
    }

    /** The home page's 进行中 opens the page of work in progress: a row shows its work, business, state and button, and its words open its record. */
    @Test
    public void inProgressPageRowShowsItsWorkAndOpensIt() throws Exception {
        // The table exists only once the home tab has inflated, so it is waited for before 进行中 is
        // tapped.
        until("the working table", () -> table() != null);
        tap(clicked(withText(main.getWindow().getDecorView(), "进行中")));
        Activity page = run.open(run.next());
        // The list sits inside the page's view pager, so it is found by type under that pager.
        RecyclerView list = SignedInServer.find(page.findViewById(R.id.working_table_viewpager), RecyclerView.class);
        String title = "滨江花园 精装两房 · 租房资料";
        until("its rows", () -> list.getAdapter() != null && rows(list).contains(title));
        run.show(page);
        View row = onScreen(list, title);
        // The row's texts begin with its title, business, state and button word, in that order.
        assertTrue(texts(row), texts(row).startsWith(title + " | 租房 | 待完善资料 | 完善资料"));
        // Tapping the title inside ll_working_table, not the button, opens the record's
        // follow-ups.
        tap(clicked(withText(row.findViewById(R.id.ll_working_table), title)));
        Activity followUps = run.open(run.next());
        until("its follow-ups", () -> followUps.findViewById(R.id.have_no_data_layout).getVisibility() == View.VISIBLE);
    }

    /** The trade's 交易业务 row opened, the business at that place ticked, and confirmed with the codes sent to the seller and the buyer. */
    private void confirmBusinesses(String house, int business, String seller, String buyer) throws Exception {
        Activity businesses = run.open(button(house + " · 交易业务"));
        RecyclerView items = (RecyclerView) businesses.findViewById(R.id.house_business_list_view);
        // Exactly three business rows must be laid out first, because business is a child index: 0
        // ticks the first row and 1 the second.
        until("the businesses", () -> items.getChildCount() == 3);
        run.show(businesses);
        tap(StartRun.shown(items.getChildAt(business)));
        run.click(businesses, "house_business_next_step_btn");
        Activity sms = run.open(run.next());
        run.click(sms, "hft_get_auth_code_btn");
        // Only the buyer's code is waited for; both codes are then read from the server and typed
        // in.
        until(() -> run.server.codeFor(buyer) != null);
        run.type(sms, "hft_seller_edit_text_auth_code", run.server.codeFor(seller));
        run.type(sms, "hft_buyer_edit_text_auth_code", run.server.codeFor(buyer));
        run.click(sms, "house_business_submit_btn");
        // The SMS screen finishing marks the confirmation as accepted.
        until(sms::isFinishing);
    }

    /** 我的成交 from the server's applications, the seller's deals shown first. */
    private Activity myDeals() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        // The applications come from the server, so 我的成交 is waited for before it is checked and
        // clicked.
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "我的成交") != null);
        StartRun.shown(clicked(withText(apps.getWindow().getDecorView(), "我的成交"))).performClick();
        Activity deals = run.open(run.next());
        // The seller's list is shown first, and a 滨江花园 deal in it shows that the list has loaded.
        until("the seller's deals, shown first", () -> rows(SignedInServer.find(deals.findViewById(R.id.order_list_view), RecyclerView.class)).contains("滨江花园"));
        return deals;
    }

    /** The deal of that house tapped in 我的成交: its schedule, once read. */
    private Activity schedule(Activity deals, String house) throws Exception {
        // The house's deal is scrolled to in the order list and checked as tappable before it is
        // tapped.
        tap(StartRun.shown(onScreen(SignedInServer.find(deals.findViewById(R.id.order_list_view), RecyclerView.class), house)));
        Activity schedule = run.open(run.next());
        TextView head = (TextView) schedule.findViewById(R.id.head_view_deal_schedule_track_schedule);
        until("the schedule", () -> head.getText().length() > 0);
        return run.show(schedule);
    }

    /** The home page's working table. */
    private RecyclerView table() {
        // Returns null until the home tab has inflated its list, which is why the callers wait on
        // it.
        return (RecyclerView) main.findViewById(R.id.recyclerview_home_working_table);
    }

    /** The working table's row that shows this title, scrolled to. */
    private View row(String title) {
        until("the working table", () -> table() != null && table().getAdapter() != null);
        // onScreen scrolls the table to the row that shows the title before returning it.
        return onScreen(table(), title);
    }

    /** Taps the task button of the working table's row of that title; returns the screen it opens. */
    private android.content.Intent button(String title) throws Exception {
        View row = row(title);
        // The main page is saved as a screenshot before the tap, showing the row about to be used.
        run.show(main);
        tap(row.findViewById(R.id.tv_home_working_table_button));
        // The intent is returned unopened, so the caller decides when to build the screen.
        return run.next();
    }

    /** The home page pulled to refresh, as a user does on coming back to it. */
    private void refresh() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MainHomeTabFragment) ((MainHomeTabFragment) f).onRefresh();
        // 500 ms of idle time let the reload's requests go out and their answers return.
        SignedInServer.idle(500);
    }

    private void assertGone(String title) {
        // A refresh comes first, because a finished job's row only disappears when the table
        // reloads.
        refresh();
        until("the row gone: " + title, () -> table() != null && table().getAdapter() != null && !rows(table()).contains(title));
    }
}
