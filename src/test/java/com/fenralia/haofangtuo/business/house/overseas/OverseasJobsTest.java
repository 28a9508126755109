/*
 * Drives the app's overseas-house screens in Robolectric against a SignedInServer that each test
 * creates and stops. Each test opens a screen from the application menu and waits with until for
 * server rows to appear in its lists. The helpers entry and pick find a picker row by one whole "
 * | "-separated cell, then click it once it is laid out. pickCountry hands a picker's result back
 * to the screen that asked for it. Where a report screen starts, the test takes the base screen
 * from s first and then its _ subclass, in the order they start.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.alert;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.onScreen;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.tap;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.customer.oversea.CitySelectorOverseaActivity;
import com.fenralia.haofangtuo.business.customer.oversea.CountrySelectorActivity;
import com.fenralia.haofangtuo.business.customer.oversea.HftReportOverseaModifyIntentionActivity;
import com.fenralia.haofangtuo.business.customer.oversea.HftReportOverseaModifyIntentionActivity_;
import com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep1Activity;
import com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep1Activity_;
import com.fenralia.haofangtuo.business.customer.oversea.OverSeaRpStep2Activity;
import com.fenralia.haofangtuo.business.customer.oversea.SelectOverseaLoupanActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.HWBaobeiListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.HwBaobeiDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Overseas houses (/view/hftForeignHouseList) of a country chosen, and a customer reported to two of them
 * (/view/overReportCustomerStepOne) that the overseas report list (/view/router_path_hwreport_list) then shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OverseasJobsTest {
    /**
     * One signed-in server per test; every helper and test reaches the app and its started screens
     * through it.
     */
    private SignedInServer s;

    /**
     * A fresh server for each test, so screens and pickers start without state from the test
     * before.
     */
    @Before
    public void setUp() { s = new SignedInServer(); }

    /**
     * Stops the server each test started, so the next test's server begins anew.
     */
    @After
    public void tearDown() { s.stop(); }

    /**
     * Finds the RecyclerView inside the overseas list view and returns it only once its adapter is
     * set and one row shows the given text. Callers can then read or tap rows without racing the
     * load.
     */
    private RecyclerView houses(OverSeasListActivity1 list, String shown) {
        // The id names a container, so find looks inside it for the RecyclerView.
        RecyclerView rows = find(list.findViewById(R.id.overseas_list_view), RecyclerView.class);
        // The adapter check comes first because rows would have nothing to read while the adapter
        // is null.
        until("the overseas houses", () -> rows.getAdapter() != null && rows(rows).contains(shown));
        return rows;
    }

    /** The screen the application menu's entry of that title opens. */
    private <T extends Activity> T fromMenu(String title, Class<T> screen) {
        // The menu entry is tapped before started is called, so started sees the screen that tap
        // opened.
        s.menu(title);
        return s.started(screen);
    }

    /** The position of the picker's row that shows that name. */
    private static int entry(ListView list, String name) {
        // Each position's view is built fresh from the adapter with no recycled view, so rows
        // scrolled out of sight are checked too. The regex needs name to be a whole cell: "不限 |
        // 曼谷" matches name 曼谷, but "曼谷素坤逸公寓" does not.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (texts(list.getAdapter().getView(i, null, list)).matches("(.* \\| )?" + name + "( \\| .*)?")) return i;
        // When no row matches, the error lists every row so the failure shows what the picker
        // held.
        throw new AssertionError("no entry " + name + ": " + rows(list));
    }

    /** Taps the picker's row that shows that name, as laid out in its list. */
    private static void pick(ListView list, String name) {
        // The position comes from the adapter, but the click needs that row's laid-out child view.
        int at = entry(list, name);
        list.setSelection(at); // scrolled to, as a user scrolls
        // The wait ends once the row is among the children. The child index is the position minus
        // the first visible position, e.g. position 7 with first visible 5 is child 2.
        until("the row laid out", () -> list.getFirstVisiblePosition() <= at && list.getChildCount() > at - list.getFirstVisiblePosition());
        // Clicking the laid-out child with its position and id sends the list's item-click
        // listener the same arguments a user tap would.
        list.performItemClick(com.fenralia.haofangtuo.start.StartRun.shown(list.getChildAt(at - list.getFirstVisiblePosition())), at, list.getItemIdAtPosition(at));
    }

    /** Picks the country of that name in the country picker a screen opened for a result, and hands the result back. */
    private void pickCountry(Activity from, String name) {
        // The intent the asking screen started for the country picker; the same intent is later
        // used to route the result back.
        Intent pick = SignedInServer.nextStartedForResult(from, CountrySelectorActivity.class);
        // The picker is opened from that intent, so it sees the same extras the asking screen
        // sent.
        CountrySelectorActivity countries = s.open(CountrySelectorActivity.class, pick);
        // The picker's ListView is found anywhere in its window instead of by an id.
        ListView list = find(countries.getWindow().getDecorView(), ListView.class);
        // The adapter check comes before rows reads the list, which is still empty while the
        // countries load.
        until("the countries", () -> list.getAdapter() != null && rows(list).contains(name));
        pick(list, name);
        // Robolectric does not route a result between screens on its own, so the picker's result
        // code and intent are given to the asking screen here. This must follow pick, which is
        // what sets the result.
        shadowOf(from).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
    }

    @Test
    public void housesOfTheCountryChosen() {
        // The list starts with every country's houses: both the Melbourne and the Bangkok house
        // show below.
        OverSeasListActivity1 list = fromMenu("海外房产", OverSeasListActivity1.class);
        RecyclerView rows = houses(list, "墨尔本CBD公寓");
        assertTrue(rows(rows).contains("曼谷素坤逸公寓 | 泰国 | 曼谷 | 35-80㎡ | 公寓 | 永久产权 | 95 | 万元起"));
        // The tap goes to the row's info layout, the part that opens the detail.
        tap(onScreen(rows, "墨尔本CBD公寓").findViewById(R.id.item_overs_house_info_layout)); // 房源信息
        OverSeaHouseDetailesActivity detail = s.started(OverSeaHouseDetailesActivity.class);
        // The detail fills in after it loads, so the test waits for the house's name before
        // reading the rest.
        until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains("墨尔本CBD公寓"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("价格 | 180 | 万元 | (37万澳元起) | 面积 | 50-110㎡ | 产权 | 永久产权")); // each value with its label, the foreign price with its unit
        assertTrue(shown, shown.contains("周边配套 | 维多利亚女王市场、墨尔本大学、南十字星火车站"));
        assertTrue(shown, shown.contains("地址 | 澳大利亚墨尔本柯林斯街")); // country, city and the street, each once

        // The country head is tapped on the list screen, so pickCountry hands the result back to
        // the list.
        tap(list.findViewById(R.id.country_select_rl));
        pickCountry(list, "泰国");
        // The same RecyclerView is reused after the country change. The test waits until it drops
        // Melbourne and shows both Thai houses.
        until("the houses of 泰国", () -> rows(rows).contains("曼谷素坤逸公寓") && rows(rows).contains("芭提雅海景别墅") && !rows(rows).contains("墨尔本CBD公寓"));
    }

    /** The list's 城市 filter: its popup lists the cities, and the one picked narrows the houses to it. */
    @Test
    public void theCityFilterListsTheCitiesAndNarrowsTheHousesToThePickedOne() {
        OverSeasListActivity1 list = fromMenu("海外房产", OverSeasListActivity1.class);
        RecyclerView rows = houses(list, "曼谷素坤逸公寓");
        tap(list.findViewById(R.id.country_select_rl));
        pickCountry(list, "泰国");
        until("the houses of 泰国", () -> !rows(rows).contains("墨尔本CBD公寓"));
        android.view.View filter = list.findViewById(R.id.overseas_filter_cfv);
        // The filter's heads appear after the filter is built, so the test waits for 总价 before
        // looking up any head.
        until("the filter's heads", () -> SignedInServer.withText(filter, "总价") != null);
        int[] city = new int[2], price = new int[2];
        com.fenralia.haofangtuo.start.StartRun.shown(SignedInServer.withText(filter, "城市")).getLocationOnScreen(city);
        com.fenralia.haofangtuo.start.StartRun.shown(SignedInServer.withText(filter, "总价")).getLocationOnScreen(price);
        // Same y with a smaller x means 城市 sits left of 总价 in one row. The message prints both
        // positions so a failure shows where each head landed.
        assertTrue("城市 at " + city[0] + "," + city[1] + ", 总价 at " + price[0] + "," + price[1], city[1] == price[1] && city[0] < price[0]); // the heads in one row
        tap(SignedInServer.clicked(SignedInServer.withText(filter, "城市")));
        // The 城市 head opens a popup window rather than a screen; its list is read from the most
        // recent popup.
        android.view.View popup = shadowOf(s.app).getLatestPopupWindow().getContentView();
        ListView cities = (ListView) popup.findViewById(R.id.lv_double_list_group);
        // The cities come in this order, with 不限 first, as one row each.
        until("the cities of 泰国", () -> rows(cities).contains("不限 | 曼谷 | 芭提雅"));
        pick(cities, "芭提雅");
        // the list is emptied while the picked city's houses load: waited for until they show
        until("the houses of 芭提雅", () -> rows(rows).contains("芭提雅海景别墅") && !rows(rows).contains("曼谷素坤逸公寓"));
        // 不限 undoes the city picked: the head shows its name again, over all the country's houses
        tap(SignedInServer.clicked(SignedInServer.withText(filter, "芭提雅")));
        // The head now reads 芭提雅, so the popup is opened by that text, and 不限 is picked from the
        // new popup.
        pick((ListView) shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_double_list_group), "不限");
        until("the houses of 泰国 again", () -> rows(rows).contains("芭提雅海景别墅") && rows(rows).contains("曼谷素坤逸公寓"));
        // After 不限, the head shows 城市 again.
        assertTrue(SignedInServer.withText(filter, "城市") != null);
    }

    /** How many views shown under v read that word (as their text, or as the hint an empty one shows). */
    public static int showing(android.view.View v, String word) {
        // A view counts only if it is shown, which includes its ancestors. Its text counts when it
        // has any; otherwise its hint counts. A null hint becomes "null" through String.valueOf,
        // so it only counts when word is "null".
        int n = v.isShown() && v instanceof android.widget.TextView && word.equals(((android.widget.TextView) v).getText().length() > 0
                ? ((android.widget.TextView) v).getText().toString() : String.valueOf(((android.widget.TextView) v).getHint())) ? 1 : 0;
        // The count covers every view in the tree, so two shown views that both read the word
        // count 2.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) n += showing(((android.view.ViewGroup) v).getChildAt(i), word);
        return n;
    }

    @Test
    public void customerReportedToTwoOverseasHousesIsInTheReportList() {
        OverSeasListActivity1 list = fromMenu("海外房产", OverSeasListActivity1.class);
        android.view.View row = onScreen(houses(list, "曼谷素坤逸公寓"), "曼谷素坤逸公寓");
        // The count is 1 when exactly one shown view under the row reads 报备客户, so the tap below
        // cannot pick the wrong one.
        assertEquals(1, showing(row, "报备客户")); // once, and that one reports
        tap(SignedInServer.clicked(SignedInServer.withText(row, "报备客户")));
        // The base screen is consumed first so that the next started call returns the _ subclass.
        s.started(OverSeaRpStep1Activity.class); // hands over to its generated subclass
        OverSeaRpStep1Activity_ step1 = s.started(OverSeaRpStep1Activity_.class);
        ((EditText) step1.findViewById(R.id.hft_new_house_report_customer_edit_text_name)).setText("吴先生");
        ((EditText) step1.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile)).setText("1390000004");
        // The first mobile number has ten digits and the next is refused with an alert. The test
        // then corrects the number and taps again.
        tap(step1.findViewById(R.id.hft_new_house_report_customer_next_btn));
        until("the mobile refused", () -> "请输入正确的手机号".equals(alert()));
        ((EditText) step1.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile)).setText("13900000041");
        tap(step1.findViewById(R.id.hft_new_house_report_customer_next_btn));

        // Step 2 opens with one intention already listed: the house whose report button was
        // tapped.
        OverSeaRpStep2Activity step2 = s.started(OverSeaRpStep2Activity.class);
        ListView intentions = (ListView) step2.findViewById(R.id.hft_report_customer_list_view);
        assertTrue(rows(intentions).contains("曼谷素坤逸公寓")); // the house whose report button was used
        // right_tv adds another intention; its screen starts as base and then _ subclass, like
        // step 1.
        tap(step2.findViewById(R.id.right_tv)); // another intention
        s.started(HftReportOverseaModifyIntentionActivity.class);
        HftReportOverseaModifyIntentionActivity_ intention = s.started(HftReportOverseaModifyIntentionActivity_.class);
        tap(intention.findViewById(R.id.hft_report_customer_country_layout));
        // The intention screen opened the country picker, so the result goes back to it.
        pickCountry(intention, "澳大利亚");
        tap(intention.findViewById(R.id.hft_report_customer_city_layout));
        CitySelectorOverseaActivity cities = s.started(CitySelectorOverseaActivity.class);
        ListView cityList = (ListView) cities.findViewById(R.id.city_selector_list_view);
        until("the cities of 澳大利亚", () -> cityList.getAdapter() != null && rows(cityList).contains("墨尔本"));
        // The city list holds only the picked country's cities.
        assertFalse(rows(cityList).contains("曼谷"));
        pick(cityList, "墨尔本");
        tap(intention.findViewById(R.id.hft_report_customer_loupan_layout));
        SelectOverseaLoupanActivity pick = s.started(SelectOverseaLoupanActivity.class);
        ListView houses = (ListView) pick.findViewById(R.id.selector_list_view);
        until("the houses of 墨尔本", () -> houses.getAdapter() != null && rows(houses).contains("墨尔本CBD公寓"));
        pick(houses, "墨尔本CBD公寓");
        // The three fields are joined with " | " and checked together, so one assertion shows all
        // three values.
        assertEquals("澳大利亚 | 墨尔本 | 墨尔本CBD公寓", String.join(" | ", texts(intention.findViewById(R.id.hft_report_customer_country_tv)),
                texts(intention.findViewById(R.id.hft_report_customer_city_tv)), texts(intention.findViewById(R.id.hft_report_customer_loupan_tv))));
        tap(intention.findViewById(R.id.hft_report_customer_intention_save_btn));
        // The saved intention shows up in step 2's list, next to the first one.
        until("both intentions", () -> rows(intentions).contains("墨尔本CBD公寓"));

        // The next button sits below the list, so the list is scrolled to its last row and given a
        // moment to lay out first.
        intentions.setSelection(intentions.getCount() - 1); // scrolled down to the button under the list
        SignedInServer.idle(100);
        tap(step2.findViewById(R.id.hft_report_customer_step2_next_btn));
        // Step 2 finishes once the server has answered the report. The result code is read only
        // after that.
        until("the report's answer", step2::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());

        HWBaobeiListActivity reports = fromMenu("海外报备", HWBaobeiListActivity.class);
        RecyclerView reported = find(reports.findViewById(R.id.common_list_view), RecyclerView.class);
        // The reports list loads from the server, so the test waits for the new report's house
        // before reading all rows.
        until("the overseas reports", () -> reported.getAdapter() != null && rows(reported).contains("墨尔本CBD公寓"));
        String shown = rows(reported);
        // Both intentions of the one report are listed under the customer's name.
        assertTrue(shown, shown.contains("吴先生") && shown.contains("曼谷素坤逸公寓"));
        tap(onScreen(reported, "墨尔本CBD公寓"));
        HwBaobeiDetailActivity detail = s.started(HwBaobeiDetailActivity.class);
        // The detail loads its progress after it opens, so the test waits for 已报备 before checking
        // the name.
        until("the report's progress", () -> texts(detail.getWindow().getDecorView()).contains("已报备"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("吴先生"));
    }

    /** A house typed in the 其他楼盘 field instead of picked: saved, the intention names it (once refused while no city is chosen). */
    @Test
    public void aHouseTypedInsteadOfPickedIsTheSavedIntention() {
        OverSeasListActivity1 list = fromMenu("海外房产", OverSeasListActivity1.class);
        // The history is reset before any report screen opens, so the country picker opened later
        // reads it already reset.
        com.fenralia.util.PreferenceHelper.getInstance(list).putString(list.getUserID() + "_HISTORY_COUNTRY", ""); // no picker history from an earlier case
        android.view.View row = onScreen(houses(list, "墨尔本CBD公寓"), "墨尔本CBD公寓");
        tap(SignedInServer.clicked(SignedInServer.withText(row, "报备客户")));
        s.started(OverSeaRpStep1Activity.class);
        OverSeaRpStep1Activity_ step1 = s.started(OverSeaRpStep1Activity_.class);
        ((EditText) step1.findViewById(R.id.hft_new_house_report_customer_edit_text_name)).setText("郑女士");
        ((EditText) step1.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile)).setText("13900000042");
        tap(step1.findViewById(R.id.hft_new_house_report_customer_next_btn));
        OverSeaRpStep2Activity step2 = s.started(OverSeaRpStep2Activity.class);
        ListView intentions = (ListView) step2.findViewById(R.id.hft_report_customer_list_view);
        tap(step2.findViewById(R.id.right_tv));
        s.started(HftReportOverseaModifyIntentionActivity.class);
        HftReportOverseaModifyIntentionActivity_ intention = s.started(HftReportOverseaModifyIntentionActivity_.class);
        tap(intention.findViewById(R.id.hft_report_customer_country_layout));
        pickCountry(intention, "澳大利亚");
        ((EditText) intention.findViewById(R.id.hft_report_customer_other_lp_edit_text)).setText("墨尔本南岸公寓");
        // The first save is made with a country and a typed house but no city; it is refused with
        // an alert.
        tap(intention.findViewById(R.id.hft_report_customer_intention_save_btn));
        until("no city refused", () -> "请先选择城市".equals(alert()));
        tap(intention.findViewById(R.id.hft_report_customer_city_layout));
        CitySelectorOverseaActivity cities = s.started(CitySelectorOverseaActivity.class);
        ListView cityList = (ListView) cities.findViewById(R.id.city_selector_list_view);
        until("the cities of 澳大利亚", () -> cityList.getAdapter() != null && rows(cityList).contains("墨尔本"));
        pick(cityList, "墨尔本");
        // With the city now picked, the same save goes through and the typed house becomes an
        // intention in step 2.
        tap(intention.findViewById(R.id.hft_report_customer_intention_save_btn));
        until("the typed house's intention", () -> rows(intentions).contains("墨尔本南岸公寓"));
        // The intention from the tapped house stays listed beside the typed one.
        assertTrue(rows(intentions), rows(intentions).contains("墨尔本CBD公寓"));
    }
}
