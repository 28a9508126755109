/*
 * Walks the new-house tour screens against the signed-in test server under Robolectric: a new
 * house's own tour list, the all-cities list from the application menu, a tour's sign-up pages,
 * the broker's own tours, the tour city chooser and the day's sign-in list. A SignedInServer is
 * made before every test and stopped after it. The helpers build on each other: signUpPage opens
 * the tours from the menu and taps a sign-up link, signUp fills that page and steps through the
 * confirm and result pages, and tourPage opens a tour's web page and reads it back as text. Later
 * steps check what earlier ones changed on the server, such as the places left after a sign-up or
 * a tick kept after a sign-in.
 */
package com.fenralia.haofangtuo.business.condoTour;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.alert;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.onScreen;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.tap;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.business.newhouse.SignInListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * New-house tours (看房团): the tours of a new house (/view/watchHouseListView) and a customer signed up to one, the cities
 * with tours, the sign-in of a tour's customers on the day (/view/signManagerVC).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CondoTourJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private CondoTourListActivity tours() {
        // loupan_id 201 asks for the tours of one new house only; the test then waits for the
        // server's rows.
        CondoTourListActivity list = s.open(CondoTourListActivity.class, new Intent().putExtra("loupan_id", 201));
        until("the tours", () -> texts(list.getWindow().getDecorView()).contains("张江新盘看房团"));
        return list;
    }

    /** The screen the application menu's entry of that title opens. */
    private <T extends android.app.Activity> T fromMenu(String title, Class<T> screen) {
        // The menu entry is chosen by its title, and the screen it starts is returned as the given
        // class.
        s.menu(title);
        return s.started(screen);
    }

    /** The sign-up page of a tour, opened from the tour's sign-up link in 看房团 of the application menu, once it shows the places left. */
    private CustomerEnrollActivity signUpPage() {
        CondoTourListActivity all = fromMenu("看房团", CondoTourListActivity.class);
        RecyclerView rows = find(all.getWindow().getDecorView(), RecyclerView.class);
        until("the tours", () -> rows.getAdapter() != null && rows(rows).contains("蛇口海景看房团")); // every city's tours
        // onScreen finds the laid-out row with that tour's title; its link text, not the row
        // itself, leads to the sign-up page.
        tap(onScreen(rows, "张江新盘看房团").findViewById(R.id.item_condo_tour_Link_txt));
        CustomerEnrollActivity enroll = s.started(CustomerEnrollActivity.class);
        TextView left = (TextView) enroll.findViewById(R.id.tv_customer_enroll_residue_num);
        // The places left come from the server, so the page counts as ready only once that field
        // has text.
        until("the places left", () -> left.getText().length() > 0);
        return enroll;
    }

    /** Signs a customer up with companions through the sign-up pages; returns the last page, once it shows the customer reported. */
    private CustomerEnrollSuccessActivity signUp(CustomerEnrollActivity enroll, String name, String mobile, int companions) {
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_name)).setText(name);
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_phone)).setText(mobile);
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_together)).setText(String.valueOf(companions));
        tap(enroll.findViewById(R.id.btn_customer_next));
        // The page starts its next step for a result; the recorded intent is opened as the confirm
        // screen, since Robolectric only records it.
        CustomerEnrollNewsActivity confirm = s.open(CustomerEnrollNewsActivity.class, SignedInServer.nextStartedForResult(enroll, CustomerEnrollNewsActivity.class));
        String shown = texts(confirm.getWindow().getDecorView());
        // The count covers the customer and the companions: 2 companions give 共3人, and none gives
        // 共1人.
        assertTrue(shown, shown.contains("共" + (companions + 1) + "人"));
        assertTrue(shown, shown.contains("浦江壹号 | 浦东张江路1号 | 徐汇云庭 | 徐汇田林路18号")); // the new houses the tour visits
        tap(confirm.findViewById(R.id.btn_customer_ok));
        CustomerEnrollSuccessActivity done = s.open(CustomerEnrollSuccessActivity.class, SignedInServer.nextStartedForResult(confirm, CustomerEnrollSuccessActivity.class));
        TextView status = (TextView) done.findViewById(R.id.tv_customer_status);
        // The result page reports the customer after it opens, so the test waits for that status.
        until("the customer reported to the tour's new houses", () -> "报备成功".contentEquals(status.getText()));
        return done;
    }

    /** The page the in-app browser loads when a tour's row is tapped: its address, then what the page says; its bar's 返回 closes it. */
    private String tourPage(RecyclerView list, String tour, int row) throws Exception {
        // row is the id of the view to tap inside the tour's row, so one helper serves both the
        // all-tours list and the broker's own list.
        tap(onScreen(list, tour).findViewById(row));
        android.app.Activity browser = s.started();
        View view = browser.findViewById(R.id.browse_page_wb);
        android.webkit.WebView web = (android.webkit.WebView) ((com.fenralia.haofangtuo.hybrid.core.view.HybridWebView) view).getView();
        // The address the web view was told to load; the page text is fetched from it below.
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url); // what the web engine tells once the page is in (Robolectric's loads nothing)
        TextView title = (TextView) browser.findViewById(R.id.title_pagelabel_tv);
        // The back text's y on screen must be above the web view's, with the title shown and
        // non-empty and the page given some height, so the bar sits over the page.
        int[] bar = new int[2], below = new int[2];
        StartRun.shown(browser.findViewById(R.id.title_back_tv)).getLocationOnScreen(bar);
        view.getLocationOnScreen(below);
        assertTrue("返回 and " + title.getText() + " above the page", title.isShown() && title.getText().length() > 0 && bar[1] < below[1] && view.getHeight() > 0);
        StartRun.save(StartRun.drawn(browser.getWindow().getDecorView()), "tour-page");
        StartRun.shown(browser.findViewById(R.id.title_back_tv)).performClick(); // 返回
        // The back text must finish the browser screen before the page is read.
        assertTrue(browser.isFinishing());
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // Tags become spaces and runs of white space a single space, so the page reads as one
            // line of words after its address, which is how the tests compare it.
            return url + " " + page.useDelimiter("\\A").next().replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        }
    }

    @Test
    public void eachToursRowOpensItsOwnPage() throws Exception {
        RecyclerView rows = find(fromMenu("看房团", CondoTourListActivity.class).getWindow().getDecorView(), RecyclerView.class);
        // The first tour's page is fixed word for word, while the second is checked only up to its
        // viewing time.
        assertEquals(s.server.url() + "m/tour?seehousegroup_id=1501 张江新盘看房团 看房日期 2025-04-12 09:30 报名截止 2025-04-11 18:00 剩余名额 8 看房楼盘 "
                + "浦江壹号 浦东张江路1号 68000元/㎡ 徐汇云庭 徐汇田林路18号 95000元/㎡", tourPage(rows, "张江新盘看房团", R.id.item_condo_tour_layout));
        assertTrue(tourPage(rows, "蛇口海景看房团", R.id.item_condo_tour_layout).startsWith(s.server.url() + "m/tour?seehousegroup_id=1502 蛇口海景看房团 看房日期 2025-04-13 09:30"));
    }

    @Test
    public void tourListShowsOnlyTheToursOfTheNewHouseAsked() {
        View root = tours().getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown, shown.contains("看房日期 2025-04-12 09:30"));
        assertTrue(shown, shown.contains("报名中"));
        assertTrue(shown, shown.contains("浦江壹号  浦东张江路1号")); // the new houses the tour visits
        assertFalse(shown, shown.contains("蛇口海景看房团")); // a tour of another new house
    }

    @Test
    public void customerSignedUpToATourTakesItsPlacesAndIsReportedToItsNewHouses() throws Exception {
        CustomerEnrollActivity enroll = signUpPage();
        // The tour starts with 8 places, read before any sign-up.
        assertEquals("8", ((TextView) enroll.findViewById(R.id.tv_customer_enroll_residue_num)).getText().toString());
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_name)).setText("孙先生");
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_phone)).setText("13900000031");
        ((EditText) enroll.findViewById(R.id.et_customer_enroll_together)).setText("8");
        tap(enroll.findViewById(R.id.btn_customer_next));
        // Eight companions plus the customer make nine people, one more than the 8 places, so the
        // page refuses and stays open for the retry below.
        until("the refusal", () -> "无法报名，该团仅剩8个名额".equals(alert())); // the customer and 8 companions

        // The same page is reused; 2 companions make 3 people, which fit.
        signUp(enroll, "孙先生", "13900000031", 2);

        // A fresh sign-up page now shows 8 − 3 = 5 places.
        assertEquals("5", ((TextView) signUpPage().findViewById(R.id.tv_customer_enroll_residue_num)).getText().toString());
        MyCondoTourListActivity mine = fromMenu("我的看房团", MyCondoTourListActivity.class);
        RecyclerView tours = find(mine.getWindow().getDecorView(), RecyclerView.class);
        until("the broker's tours", () -> tours.getAdapter() != null && rows(tours).contains("张江新盘看房团"));
        // The broker's list holds only tours the broker signed someone up to, so the other city's
        // tour is absent.
        assertFalse(rows(tours).contains("蛇口海景看房团"));
        assertTrue(tourPage(tours, "张江新盘看房团", R.id.item_my_condo_tour_layout).contains("张江新盘看房团 看房日期 2025-04-12 09:30 报名截止 2025-04-11 18:00 剩余名额 5 ")); // the places the sign-up took
    }

    @Test
    public void tourCitiesAreTheCitiesOfTheNewHousesToured() {
        CondoTourSelectCityActivity cities = s.open(CondoTourSelectCityActivity.class);
        ListView list = find(cities.getWindow().getDecorView(), ListView.class);
        until("the cities", () -> list.getAdapter() != null && rows(list).contains("上海") && rows(list).contains("深圳"));
        assertEquals(3, list.getAdapter().getCount()); // all, 上海, 深圳
        // The adapter position of 上海 is found by name rather than assumed; the loop relies on the
        // wait above having seen that city.
        int shanghai = 0;
        while (!"上海".equals(((com.fenralia.haofangtuo.business.main.GroupMemberBean) list.getAdapter().getItem(shanghai)).getName())) shanghai++;
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        list.performItemClick(com.fenralia.haofangtuo.start.StartRun.shown(list.getChildAt(shanghai - list.getFirstVisiblePosition())), shanghai, shanghai);
        // Choosing a city finishes the screen with a result carrying a CityBean under ct_city.
        assertEquals("上海", ((CityBean) shadowOf(cities).getResultIntent().getParcelableExtra("ct_city")).getsName());
    }

    @Test
    public void toursCustomersAreSignedInOnTheDayWithTheirCompanions() {
        // Two customers, of 3 people and 1 person, sign up to tour 1501, the id the tour's web
        // address carries.
        signUp(signUpPage(), "孙先生", "13900000031", 2);
        signUp(signUpPage(), "周女士", "13900000032", 0);

        SignInListActivity signIn = s.open(SignInListActivity.class, new Intent().putExtra("_groupId", 1501));
        RecyclerView customers = (RecyclerView) signIn.findViewById(R.id.sign_list);
        until("the tour's customers", () -> customers.getAdapter() != null && rows(customers).contains("周女士 13900000032"));
        assertTrue(rows(customers).contains("孙先生 13900000031"));
        tap(signIn.findViewById(R.id.sign_submit));
        // Submitting with nobody ticked raises an alert and signs nobody in.
        until("nobody ticked", () -> "请选择签到的客户".equals(alert()));

        View arrived = onScreen(customers, "孙先生");
        // Only one customer is ticked before the submit, which closes the screen once the server
        // has taken it.
        tap(arrived.findViewById(R.id.chose_ic));
        tap(signIn.findViewById(R.id.sign_submit));
        until("the sign-in", signIn::isFinishing);

        // A new sign-in screen loads the list from the server again, so the tick seen below is
        // what the server kept.
        SignInListActivity again = s.open(SignInListActivity.class, new Intent().putExtra("_groupId", 1501));
        RecyclerView kept = (RecyclerView) again.findViewById(R.id.sign_list);
        until("the tour's customers", () -> kept.getAdapter() != null && rows(kept).contains("孙先生"));
        // The tick is drawn as the ic_cry icon-font string: the signed-in customer's row holds it
        // and the other customer's row does not.
        String ticked = again.getString(R.string.ic_cry);
        assertTrue(withText(onScreen(kept, "孙先生"), ticked) != null);
        assertTrue(withText(onScreen(kept, "周女士"), ticked) == null);
    }
}
