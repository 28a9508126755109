/*
 * Robolectric tests for the app's new-house screens, each run against a fresh `SignedInServer`
 * that is created before the test and stopped after it. A typical test opens an activity through
 * `s.open`, `s.menu` or a tap. It waits with `until` for the server's answer to appear in the
 * views, then checks the text gathered by `texts`/`rows`, the clipboard, started intents, popups
 * or fragments. Some tests act in steps whose server-side effects a later screen reads back, such
 * as a report lowering the customer's quota or an authorization making a resubmit succeed. One
 * test sets the `LocationClient.SETTING` system property and clears it before it returns.
 */
package com.fenralia.haofangtuo.business.newhouse;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.business.customer.customer.ApplyHistoryListActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerProgressDetailActivity1;
import com.fenralia.haofangtuo.business.customer.newhouse.NewHouseReportRresultActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep2Activity;
import com.fenralia.haofangtuo.business.customer.newhouse.SendAgreementActivity;
import com.fenralia.haofangtuo.business.house.houseType.HouseTypeDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.LookApplicationActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.SignInActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.LookDetailActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.detail.RecognizeDetailActivity;
import com.fenralia.haofangtuo.business.order.AddIntentionHouseListActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.sns.entity.SnsPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * New-house jobs: a project's detail (house types, share), subscribed projects, reporting a customer, the report follow-up
 * list (applications, re-reports and the customer's authorization, check-in at a viewing), a pledge (认筹) application's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseJobsTest {
    /**
     * Replaced in every `setUp`, so no test sees the reports, applications or clipboard writes
     * that another test left on the server.
     */
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    /**
     * JUnit runs this even when the test fails, so the server is stopped after every test.
     */
    @After
    public void tearDown() { s.stop(); }

    /**
     * Opens the pledge application detail for application number 1601, passed as a long extra. The
     * rejected-application test calls this twice, so the second screen loads whatever the server
     * stored after the resubmit.
     */
    private RecognizeDetailActivity open() {
        return s.open(RecognizeDetailActivity.class, new Intent(s.app, RecognizeDetailActivity.class).putExtra("_applyNO", 1601L));
    }

    /**
     * Opens a project detail by its int `loupanID`. It returns only once the window's text
     * contains `shown`, so callers can query views that are bound from the server's answer.
     */
    private NewHouseDetailesActivity detail(int loupanId, String shown) {
        NewHouseDetailesActivity detail = s.open(NewHouseDetailesActivity.class, new Intent().putExtra("loupanID", loupanId));
        until("the project's detail", () -> texts(detail.getWindow().getDecorView()).contains(shown));
        return detail;
    }

    /** The view of a window over the screen (a popup) that carries this tag. */
    private static View popupView(Object tag) {
        // Popups are attached as separate windows, not inside the activity's decor view, so every
        // root view that `WindowManagerGlobal` tracks is searched. The first view carrying the tag
        // is returned. Null means no window carries it, which the no-permit test uses to show that
        // no share panel appeared.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = window.findViewWithTag(tag);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void projectDetailShowsItsHouseTypesAndSharesItsLink() {
        // Project 201 is the project with house types A and B. The wait on "A户型" ensures its
        // house-type list has been bound before the assertions below read it.
        NewHouseDetailesActivity detail = detail(201, "A户型");
        View root = detail.getWindow().getDecorView();
        String shown = texts(root);
        assertTrue(shown, shown.contains("三室两厅两卫 · 89㎡"));
        assertTrue(shown, shown.contains("B户型"));
        assertFalse(shown, shown.contains("C户型")); // a house type of another project

        // Taps the clickable view that `SignedInServer.clicked` gives for the "B户型" text. The
        // house-type screen it starts is then fetched with `s.started`.
        tap(SignedInServer.clicked(withText(root, "B户型")));
        HouseTypeDetailActivity houseType = s.started(HouseTypeDetailActivity.class);
        until("the house type", () -> texts(houseType.getWindow().getDecorView()).contains("双套房设计"));
        assertTrue(texts(houseType.getWindow().getDecorView()).contains("021-50000201")); // the project's sales phone
        // The expected string is the labels and values as `texts` joins them with " | ", so the
        // label–value order is checked, not just the presence of each value.
        assertTrue(texts(houseType.getWindow().getDecorView()).contains("户型 | 四室两厅两卫 | 总价 | 980 | 万/套 | 销售状态 | 待售 | 朝向 | 南北 | 层高 | 3.0米")); // each value with its label

        // The title's right button opens the share panel for a project that may be shared.
        tap(detail.findViewById(R.id.tv_title_right));
        shadowOf(Looper.getMainLooper()).idle(); // the panel lays out its platforms
        View copy = popupView(SnsPlatform.COPY);
        assertNotNull("the share panel", copy);
        tap(copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the server URL, the project's page m/xf/201.html and
        // `_share=copy`, so it carries both the project id and the platform the link was shared
        // to.
        assertEquals(s.server.url() + "m/xf/201.html?_share=copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void projectWithoutPreSalePermitIsNeitherSharedNorReported() {
        // Project 203 has no pre-sale permit. Waiting on its address means the detail is loaded
        // before the share button is tried.
        NewHouseDetailesActivity detail = detail(203, "南山蛇口望海路6号");
        tap(detail.findViewById(R.id.tv_title_right));
        // Lets any popup or toast be posted before the checks, so a null from `popupView` means no
        // panel was opened rather than a panel that was not yet shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.no_pre_sale_permit_no_share), ShadowToast.getTextOfLatestToast());
        assertNull(popupView(SnsPlatform.COPY));
        // The report button at the bottom is disabled for such a project, as well as sharing being
        // refused.
        assertFalse(detail.findViewById(R.id.tv_new_house_bottom_report).isEnabled());
    }

    @Test
    public void subscribedProjectsListTheProjectsTheBrokerFollows() {
        s.menu("订阅楼盘");
        SubscribeLoupanActivity list = s.started(SubscribeLoupanActivity.class);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        // `until` can poll before the list has an adapter, and `rows` needs one, so the null check
        // comes first.
        until("the subscribed projects", () -> rows.getAdapter() != null && rows(rows).contains("浦江壹号"));
        String shown = rows(rows);
        assertTrue(shown, shown.contains("浦江壹号 | 浦东-张江 | 68000"));
        assertTrue(shown, shown.contains("徐汇云庭 | 徐汇-田林 | 95000"));
        // A project the broker does not follow must not be listed.
        assertFalse(shown, shown.contains("南山海悦"));
    }

    /** The report page for a customer, opened with a new house as a project's report button opens it, once it lists the house. */
    private ReportCustomerStep2Activity reportPage(String name, String mobile) {
        // Opens the report page with the extras a project's report button passes: the customer's
        // name, the mobile under `key_hft_mobile`, and the project as an `HftLoupanBean` under
        // `key_loupan`.
        ReportCustomerStep2Activity report = s.open(ReportCustomerStep2Activity.class, new Intent().putExtra("name", name)
                .putExtra("key_hft_mobile", mobile).putExtra("key_loupan", new HftLoupanBean(201, "浦江壹号")));
        RecyclerView houses = (RecyclerView) report.findViewById(R.id.hft_report_customer_recycler_view);
        // Exactly one bound row means the house from the intent is listed and no other house has
        // been added yet.
        until("the report page's new house", () -> houses.getAdapter().getItemCount() == 1);
        return report;
    }

    @Test
    public void customerReportedToTwoNewHousesShowsTheOnSiteAgentsAndUsesTheQuota() {
        ReportCustomerStep2Activity report = reportPage("赵女士", "13900000021");
        TextView quota = (TextView) report.findViewById(R.id.report_customer_number_tv);
        // The quota text starts with a space and is compared with `equals`, so its exact form is
        // checked.
        until("the customer's quota", () -> quota.getText().toString().equals(" 还能报备2个楼盘"));

        tap(report.findViewById(R.id.hft_report_customer_add_ll));
        // Returns the intent the report page started for a result. It is kept so that the picker's
        // answer can be handed back to that same request further down.
        Intent pick = SignedInServer.nextStartedForResult(report, AddIntentionHouseListActivity.class);
        AddIntentionHouseListActivity picker = s.open(AddIntentionHouseListActivity.class, pick);
        RecyclerView houses = find(picker.findViewById(R.id.new_house_customer_sub_list), RecyclerView.class);
        until("the city's new houses", () -> houses.getAdapter() != null && rows(houses).contains("徐汇云庭"));
        View row = onScreen(houses, "徐汇云庭");
        // The house's tick is found by its unchecked icon's text within the row.
        tap(withText(row, row.getContext().getString(R.string.ic_uncheck))); // its tick
        tap(picker.findViewById(R.id.new_house_customer_sub_btn));
        // Hands the picker's result code and data back to the report page, as the system would
        // when the picker closes. Without this the report page would never receive the second
        // house.
        shadowOf(report).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView chosen = (RecyclerView) report.findViewById(R.id.hft_report_customer_recycler_view);
        until("both new houses", () -> chosen.getAdapter().getItemCount() == 2);

        tap(report.findViewById(R.id.hft_report_customer_sub_btn));
        // The result screen is opened from the intent the report page started for a result when
        // the report was submitted.
        NewHouseReportRresultActivity result = s.open(NewHouseReportRresultActivity.class, SignedInServer.nextStartedForResult(report, NewHouseReportRresultActivity.class));
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("报备成功"));
        // Each line pairs a project with its own on-site agent and protection period: 30 days for
        // one project and 15 days for the other.
        assertTrue(shown, shown.contains("驻场：陈驻场 | 手机 | 13700000201 | 微信号 | chen201 | 复制 | [上海-浦东]浦江壹号 | 报备成功，保护期30天"));
        assertTrue(shown, shown.contains("驻场：林驻场 | 手机 | 13700000202 | 微信号 | lin202 | 复制 | [上海-徐汇]徐汇云庭 | 报备成功，保护期15天"));

        // A fresh report page for the same customer reads the quota back from the server after the
        // two reports were made.
        ReportCustomerStep2Activity again = reportPage("赵女士", "13900000021");
        TextView left = (TextView) again.findViewById(R.id.report_customer_number_tv);
        until("the quota left", () -> left.getText().toString().equals(" 还能报备1个楼盘")); // 2 of 3 in force
    }

    /** The report follow-up list (新房报备 of the application menu), once it shows the broker's reports. */
    private RecyclerView reportRows() {
        // Opens the follow-up list from the application menu. Waiting for the lapsed row means the
        // whole list has been bound, since the tests act on rows that come before it.
        s.menu("新房报备");
        NewHouseReportListActivity list = s.started(NewHouseReportListActivity.class);
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        until("the reports", () -> rows.getAdapter() != null && rows(rows).contains("已失效"));
        return rows;
    }

    @Test
    public void reportRowsOfferTheApplicationsOfTheirStageAndAViewingApplicationIsKept() {
        RecyclerView rows = reportRows();
        // On a row that has had a viewing, the commit button offers the two applications that can
        // follow, in a dialog.
        tap(onScreen(rows, "王女士 | 139****0002 | 已带看").findViewById(R.id.baobei_order_commit_button));
        until("the applications after a viewing", () -> SignedInServer.dialogText().equals("认筹申请 | 认购申请"));
        // Closes the dialog so the dialog checks that come later cannot read this one.
        ShadowDialog.getLatestDialog().dismiss();
        tap(SignedInServer.clicked(withText(onScreen(rows, "王女士 | 139****0002 | 已带看"), "王女士"))); // the row's words open its progress
        // The progress screen receives the row's order id, 602, as an int extra; the default 0
        // would mean no id was passed.
        assertEquals(602, s.started(CustomerProgressDetailActivity1.class).getIntent().getIntExtra("_orderID", 0));
        View lapsed = onScreen(rows, "已失效");
        // A lapsed row hides the commit button and shows only the resubmit button.
        assertEquals(View.GONE, lapsed.findViewById(R.id.baobei_order_commit_button).getVisibility());
        assertEquals(View.VISIBLE, lapsed.findViewById(R.id.baobei_order_resubmmit_button).getVisibility());

        // On a reported row, the commit button opens the viewing application form.
        tap(onScreen(rows, "李先生 | 139****0001 | 已报备").findViewById(R.id.baobei_order_commit_button));
        LookApplicationActivity apply = s.started(LookApplicationActivity.class);
        RecyclerView items = (RecyclerView) apply.findViewById(R.id.list_content);
        View item = onScreen(items, "实际到访日期");
        // Taps the visit-date field to open its date picker before the remark is typed.
        tap(item.findViewById(R.id.sign_time).findViewById(R.id.ll_input_view));
        ((PaBasicInputView) item.findViewById(R.id.pin_tip)).setText("客户到访，已签带看确认单");
        // Lets the date picker's dialog fragment be added, so the lookup by tag below finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("date_picker");
        // Confirms the picker's default day, which `today` below is expected to match.
        tap(picker.getDialog().findViewById(R.id.tv_sure));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tap(apply.findViewById(R.id.look_conmitt_btn));
        // The form finishing is the sign that the server accepted the application.
        until("the application's answer", apply::isFinishing);

        // Opens the application history for appointment 604 directly.
        ApplyHistoryListActivity applications = s.open(ApplyHistoryListActivity.class, new Intent().putExtra("appointmentId", 604L));
        RecyclerView kept = find(applications.getWindow().getDecorView(), RecyclerView.class);
        until("the report's applications", () -> kept.getAdapter() != null && rows(kept).contains("带看申请"));
        String shown = rows(kept);
        // The viewing application must be the first row and still under review.
        assertTrue(shown, shown.startsWith("带看申请 | 审核中"));
        assertTrue(shown, shown.contains(today));
        tap(onScreen(kept, "带看申请"));
        LookDetailActivity detail = s.started(LookDetailActivity.class);
        until("the application's detail", () -> texts(detail.getWindow().getDecorView()).contains("客户到访，已签带看确认单"));
    }

    /** The QR code of a report (扫码签到), then of a report at another new house: the second popup names its own new house. */
    @Test
    public void reportQrCodeNamesTheNewHouseOfTheReportItWasOpenedFor() throws Exception {
        RecyclerView rows = reportRows();
        // The row is found by its status and project, so the first QR code belongs to the signed
        // report.
        tap(onScreen(rows, "已签约 | 浦江壹号").findViewById(R.id.tv_saoma_qiandao_picture));
        until("the first QR code", () -> qrTitle() != null && qrTitle().isShown());
        assertEquals("浦江壹号", qrTitle().getText().toString());
        // The first popup is closed and the wait below confirms it, so that `qrTitle` cannot find
        // the first popup's title while the second one is being checked.
        SignedInServer.pressBack(qrTitle().getRootView());
        until("the popup closed", () -> qrTitle() == null || !qrTitle().isShown());

        tap(onScreen(rows, "已报备 | 徐汇云庭").findViewById(R.id.tv_saoma_qiandao_picture));
        until("the second QR code", () -> qrTitle() != null && qrTitle().isShown());
        assertEquals("徐汇云庭", qrTitle().getText().toString());
        // Saves the second popup as drawn, to an image under the given name.
        StartRun.save(StartRun.drawn(qrTitle().getRootView()), "NewHouseJobsTest-report-qrcode");
    }

    /** The title of the QR code popup over the screen, or null. */
    private static TextView qrTitle() {
        // `SignedInServer.inPopup` looks the id up in a popup window. The result is null when no
        // popup carries it, which the waits above rely on.
        return (TextView) SignedInServer.inPopup(R.id.iv_qrcode_tips);
    }

    @Test
    public void lapsedReportIsReportedAgainOnceItsCustomerAuthorizesTheLinkSentToThem() throws Exception {
        RecyclerView rows = reportRows();
        // The customer of the lapsed row has not authorized reports yet, so resubmitting opens the
        // agreement screen rather than reporting again.
        tap(onScreen(rows, "已失效").findViewById(R.id.baobei_order_resubmmit_button));
        SendAgreementActivity agreement = s.started(SendAgreementActivity.class); // 王女士 has not authorized reports
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("[上海-浦东] | 浦江壹号"));

        // SMS sharing starts an `ACTION_SENDTO` intent whose message is in the `sms_body` extra.
        tap(agreement.findViewById(R.id.ll_send_agreement_sms));
        Intent sms = shadowOf(agreement).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String text = sms.getStringExtra("sms_body");
        assertTrue(text, text.startsWith("【好房】张经纪邀请您授权报备浦江壹号，请点击 " + s.server.url() + "m/xf_auth?"));
        tap(agreement.findViewById(R.id.ll_send_agreement_copy));
        ClipboardManager clipboard = (ClipboardManager) agreement.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The message ends with the copied link, so the SMS and the copy actions hand out the same
        // authorization link.
        assertTrue(text, text.endsWith(link));

        // Opens the link over HTTP against the test server as the customer's browser would. The
        // JSON that comes back must show the authorization as recorded.
        try (InputStream opened = new URL(link).openStream()) { // the customer opens the link
            assertTrue(new String(readAll(opened), "UTF-8").contains("\"xf_auth\":1"));
        }
        // With the customer's authorization stored, the same resubmit button now reports again
        // instead of opening the agreement.
        tap(onScreen(rows, "已失效").findViewById(R.id.baobei_order_resubmmit_button));
        until("the report again", () -> "重新报备成功".equals(alert())); // shown as the list loads again
        until("the report in force", () -> rows(rows).contains("王女士 | 139****0002 | 已报备 | 浦江壹号"));
        // After the report again, no lapsed row is left in the list.
        assertFalse(rows(rows).contains("已失效"));
    }

    @Test
    public void viewingCheckInTakesTheBrokerAtTheNewHousesSignAddress() {
        // The GPS provider is enabled through the shadow so that the check-in screen can ask for a
        // location.
        ShadowLocationManager gps = shadowOf((LocationManager) s.app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty(LocationClient.SETTING, "31.2304,121.4737,上海市,上海市,黄浦区,人民大道,200"); // 6 km away
        // `try`/`finally` clears the property even when an assertion fails, so no later test in
        // the same JVM starts with this location.
        try {
            RecyclerView rows = reportRows();
            tap(onScreen(rows, "李先生 | 139****0001 | 已报备 | 徐汇云庭").findViewById(R.id.ll_sign_in));
            SignInActivity checkIn = s.started(SignInActivity.class);
            TextView error = (TextView) checkIn.findViewById(R.id.tv_error_info);
            // `contentEquals` is used because `getText` returns a `CharSequence`, which may not be
            // a `String`.
            until("the check-in refused", () -> checkIn.getString(R.string.localize_location_error).contentEquals(error.getText()));
            // The refusal still shows the new house's sign address, so the broker knows where to
            // check in.
            assertTrue(texts(checkIn.getWindow().getDecorView()).contains("徐汇田林路18号 徐汇云庭售楼处")); // where to check in

            // The location is moved to the sales office, and the re-locate button makes the screen
            // try the check-in again.
            System.setProperty(LocationClient.SETTING, "31.1702,121.4212,上海市,上海市,徐汇区,田林路,18"); // at the sales office
            tap(checkIn.findViewById(R.id.re_location_ll));
            TextView back = (TextView) checkIn.findViewById(R.id.tv_down_time_back_content);
            until("the check-in", () -> back.getText().length() > 0); // the countdown back to the list runs
            assertEquals(View.GONE, checkIn.findViewById(R.id.localize_error_layout).getVisibility());
            assertFalse("the refusal is gone", error.isShown());
            // The follow-up list is reopened from the menu, so the row's status is read fresh from
            // the server after the check-in.
            assertTrue(rows(reportRows()).contains("李先生 | 139****0001 | 已带看 | 徐汇云庭"));
        } finally {
            System.clearProperty(LocationClient.SETTING);
        }
    }

    /**
     * Reads the stream to its end into a byte array. `read` returns -1 at the end of the stream;
     * with a 4096-byte buffer it never returns 0. For example, 10000 bytes are read as 4096, 4096
     * and 1808 bytes, and then -1 ends the loop.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void rejectedApplicationShowsWhyAndGoesBackForReviewWhenResubmitted() {
        RecognizeDetailActivity detail = open();
        PaBasicInputView remark = (PaBasicInputView) detail.findViewById(R.id.remark_piv);
        // The application's remark is loaded from the server; waiting on it means the reject
        // reason below has also been bound.
        until("the application", () -> "李先生认筹5万".equals(remark.getInputText()));
        assertEquals("认筹凭证不清晰", ((TextView) detail.findViewById(R.id.info_tv)).getText().toString());
        assertNull(detail.findViewById(R.id.newhouse_detail_reject_vs)); // the rejection panel was put up
        View submit = detail.findViewById(R.id.submit);

        // The remark is changed before the resubmit, so the second opening can show that the
        // change was stored.
        remark.setText("李先生认筹5万，凭证已重拍");
        tap(submit);
        until("the resubmit answer", detail::isFinishing);

        // A second detail screen for the same application number, loaded after the resubmit.
        RecognizeDetailActivity again = open();
        PaBasicInputView stored = (PaBasicInputView) again.findViewById(R.id.remark_piv);
        until("the stored remark", () -> "李先生认筹5万，凭证已重拍".equals(stored.getInputText()));
        assertNull(again.findViewById(R.id.newhouse_detail_review_vs)); // under review again: the review panel is up
        assertNotNull(again.findViewById(R.id.newhouse_detail_reject_vs)); // and no rejection panel
    }

    /** A project's share by 短信: the message app opens with the project's page tagged as an SMS share, a well-formed link (the page has no query). */
    @Test
    public void projectSharedBySmsCarriesItsPageTaggedForSms() {
        NewHouseDetailesActivity detail = detail(201, "A户型");
        tap(detail.findViewById(R.id.tv_title_right));
        shadowOf(Looper.getMainLooper()).idle(); // the panel lays out its platforms
        // The share panel tags each platform's view with its `SnsPlatform` value; here the SMS one
        // is found.
        View sms = popupView(SnsPlatform.SMS);
        assertNotNull("the share panel", sms);
        tap(sms);
        Intent message = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        String text = message.getStringExtra("sms_body");
        // The message starts with the brand prefix and ends with a full-width comma followed by
        // the page link tagged `_share=sms`.
        assertTrue(text, text.startsWith("【青木居】新房分享：") && text.endsWith("，" + s.server.url() + "m/xf/201.html?_share=sms"));
    }

    /** The viewing-time picker (预约看房时间) of the report page is open when the screen turns: the page comes back with the picker closed, and 预约看房时间 opens it again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewingTimePickerOpenWhenTheScreenTurnsClosesAndOpensAgain() throws Exception {
        // Built through an `ActivityController` rather than `s.open`, so the test can call
        // `recreate`. `setup` carries the activity through to resumed.
        ActivityController<ReportCustomerStep2Activity> report = Robolectric.buildActivity(ReportCustomerStep2Activity.class,
                new Intent(s.app, ReportCustomerStep2Activity.class).putExtra("name", "赵女士").putExtra("key_hft_mobile", "13900000021")
                        .putExtra("key_loupan", new HftLoupanBean(201, "浦江壹号"))).setup();
        until("the new house's booking", () -> withText(report.get().getWindow().getDecorView(), "预约看房时间") != null);
        tap(withText(report.get().getWindow().getDecorView(), "预约看房时间"));
        // Gives the picker's dialog fragment time to be added before the screen is made anew.
        SignedInServer.idle(100);
        report.recreate(); // the system makes the screen, and the picker on it, anew
        SignedInServer.idle(500);
        // After recreation no picker fragment is left under its tag.
        assertNull(report.get().getSupportFragmentManager().findFragmentByTag("year_month_day_ampm"));

        // The recreated page loads its new house again before the booking entry can be tapped.
        until("the new house's booking again", () -> withText(report.get().getWindow().getDecorView(), "预约看房时间") != null);
        tap(withText(report.get().getWindow().getDecorView(), "预约看房时间"));
        SignedInServer.idle(100);
        DialogFragment picker = (DialogFragment) report.get().getSupportFragmentManager().findFragmentByTag("year_month_day_ampm");
        assertTrue(picker.getDialog().isShowing());
        StartRun.save(StartRun.drawn(picker.getDialog().getWindow().getDecorView()), "NewHouseJobsTest-viewing-time-picker");
    }

    /** 预约看房时间 of a report with no viewing booked opens the picker; the day confirmed is the row's viewing time, and the picker opens on it again with 取消当前预约. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewingTimeBookedOnAReportIsShownOnItsRow() throws Exception {
        RecyclerView rows = reportRows();
        // The list's context is the report list activity, whose fragment manager holds the picker.
        NewHouseReportListActivity list = (NewHouseReportListActivity) rows.getContext();
        tap(withText(onScreen(rows, "李先生 | 139****0001 | 已报备"), "预约看房时间"));
        SignedInServer.idle(100);
        DialogFragment picker = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("year_month_day_ampm");
        // Confirms the picker's default day, which the booked row must then show as today's date.
        tap(picker.getDialog().findViewById(R.id.tv_sure));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        until("the booked time on the row", () -> rows(rows).contains("李先生 | 139****0001 | 已报备 | 徐汇云庭 | " + today));
        StartRun.save(StartRun.drawn(list.getWindow().getDecorView()), "NewHouseJobsTest-report-viewing-booked");

        tap(withText(onScreen(rows, "李先生 | 139****0001 | 已报备"), "预约看房时间"));
        SignedInServer.idle(100);
        DialogFragment again = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("year_month_day_ampm");
        // The second opening shows the picker's title view, which the test's own comment names as
        // the cancel-booking action.
        assertTrue(again.getDialog().findViewById(R.id.tv_title).isShown()); // 取消当前预约
        StartRun.save(StartRun.drawn(again.getDialog().getWindow().getDecorView()), "NewHouseJobsTest-report-viewing-booked-picker");
    }
}
