/*
 * Runs the broker's customer jobs under Robolectric against the signed-in test server: listing and
 * adding customers, form checks on names, prices and mobiles, follow-up records, reporting a
 * customer to a new house and the report's progress, recommended houses, and publishing buy
 * requests into my requests. Each test gets a new SignedInServer that is stopped afterwards.
 * Screens are opened directly with the extras they read, or through the application menu, and
 * until waits for what the server sends back. Screens that start their next step for a result are
 * continued by opening the intent nextStartedForResult returns. Texts are compared as
 * SignedInServer joins them, with " | " between pieces.
 */
package com.fenralia.haofangtuo.business.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.business.CustomerManagerListActivity_;
import com.fenralia.haofangtuo.business.MyPublishRequestActivity;
import com.fenralia.haofangtuo.business.ReleaseRequestStep1Activity;
import com.fenralia.haofangtuo.business.ReleaseRequestStep2Activity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerIntentionActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerProgressDetailActivity1;
import com.fenralia.haofangtuo.business.customer.customer.AddGenJinInfoActivity;
import com.fenralia.haofangtuo.business.customer.customer.GenJinInfoActivity;
import com.fenralia.haofangtuo.business.customer.customer.ReportListSearchActivity;
import com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep1Activity;
import com.fenralia.haofangtuo.business.customer.newhouse.ReportCustomerStep2Activity;
import com.fenralia.haofangtuo.business.daikan.RecommendSeeHouseActivity_;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer jobs against the stand-in server, signed in as its broker 13800000001: the customer
 * list, adding a customer, writing a follow-up, reporting a customer to a new house and following
 * the report's progress, and publishing a customer's buy request.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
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
    public void customerListShowsTheBrokersCustomers() {
        CustomerManagerListActivity_ list = run.open(CustomerManagerListActivity_.class);
        // The first page of the list holds the broker's two customers, each as name then mobile.
        assertEquals("王女士 | 13900000002 | 李先生 | 13900000001", rows(list));
    }

    @Test
    public void addedCustomerComesBackInTheCustomerList() {
        AddCustomerActivity_ add = run.open(AddCustomerActivity_.class);
        add.customerNameEt.setText("赵先生");
        add.customerPhoneEt.setText("13700000009");
        SignedInServer.tap(add.confirmBtn);
        // The form closes once the server has added the customer.
        run.until(add::isFinishing);

        // The new customer heads the list, so only the start of it is fixed.
        assertTrue(rows(run.open(CustomerManagerListActivity_.class)).startsWith("赵先生 | 13700000009 | "));
    }

    @Test
    public void customerWithoutNameIsRefusedByTheForm() {
        AddCustomerActivity_ add = run.open(AddCustomerActivity_.class);
        add.customerPhoneEt.setText("13700000009");
        SignedInServer.tap(add.confirmBtn);

        // Without a name the form prompts in a dialog and stays open.
        assertTrue(SignedInServer.dialogText().contains("请填写客户姓名"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void intentionWithOnlyAPointForAPriceAsksForANumber() {
        CustomerIntentionActivity intention = run.open(CustomerIntentionActivity.class);
        ((EditText) intention.findViewById(R.id.et_customer_intention_min_price)).setText(".");
        SignedInServer.tap(intention.findViewById(R.id.tv_customer_news_sure_btn));

        // A lone point is no number, so the sure button shows a toast instead of closing the
        // screen.
        assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(intention.isFinishing());
    }

    @Test
    public void followUpWrittenShowsInTheCustomersRecords() {
        GenJinInfoActivity records = followUps();
        AddGenJinInfoActivity write = writeFollowUp(records);
        ((EditText) write.findViewById(R.id.record_et)).setText("客户约周六复看");
        SignedInServer.tap(write.findViewById(R.id.save_btn));
        // Saving closes the writing page; the records page then shows the text once it has it from
        // the server.
        run.until(write::isFinishing);

        LinearLayout rows = (LinearLayout) records.findViewById(R.id.genjin_records);
        run.until(() -> SignedInServer.texts(rows).contains("客户约周六复看"));
    }

    @Test
    public void emptyFollowUpShowsTheServersRefusal() {
        AddGenJinInfoActivity write = writeFollowUp(followUps());
        SignedInServer.tap(write.findViewById(R.id.save_btn));
        // Empty content is still sent, and the server's refusal comes back in a dialog while the
        // page stays.
        run.until(() -> SignedInServer.dialogText().contains("请填写跟进内容"));
        assertFalse(write.isFinishing());
    }

    @Test
    public void customerReportedToANewHouseComesBackInTheReportSearch() {
        ReportCustomerStep2Activity report = reportTo("周先生", "13900000009", 202);
        SignedInServer.tap(report.findViewById(R.id.hft_report_customer_sub_btn));
        // isLoading turns false once the submit's request has ended.
        run.until(() -> !report.isLoading());

        ReportListSearchActivity search = run.open(ReportListSearchActivity.class);
        // Typing the name into the search field runs the search; the test waits until the visible
        // list has more than one row.
        SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class).setText("周先生");
        ListView results = (ListView) search.findViewById(R.id.customer_search_listview);
        run.until(() -> results.getVisibility() == View.VISIBLE && results.getAdapter() != null && results.getAdapter().getCount() > 1);
        assertTrue(SignedInServer.rows(results).contains("周先生"));
    }

    @Test
    public void reportOfAnAlreadyReportedHouseShowsTheServersRefusal() {
        ReportCustomerStep2Activity report = reportTo("李先生", "13900000001", 201);
        SignedInServer.tap(report.findViewById(R.id.hft_report_customer_sub_btn));
        // House 201 already has this customer's report, so the server refuses the new one.
        run.until(() -> SignedInServer.dialogText().contains("该客户已报备浦江壹号"));
    }

    @Test
    public void reportAgainAfterTheSecondStepAsksForTheAuthorizationTickAgain() {
        // The new house is given by id 202 with an empty name.
        ReportCustomerStep1Activity first = run.open(ReportCustomerStep1Activity.class, new Intent().putExtra("name", "周先生")
                .putExtra("key_hft_mobile", "13900000009").putExtra("key_loupan", new HftLoupanBean(202, "")));
        SignedInServer.tap(first.findViewById(R.id.hft_new_house_report_customer_next_btn));
        Dialog ask = authorizationAsked("the authorization asked");
        SignedInServer.tap(ask.findViewById(R.id.linearlayout)); // 我确认已线下获得 周先生 报备授权, ticked
        SignedInServer.tap(ask.findViewById(R.id.positive_btn));
        SignedInServer.nextStartedForResult(first, ReportCustomerStep2Activity.class); // the second step, left with back

        SignedInServer.tap(first.findViewById(R.id.hft_new_house_report_customer_next_btn));
        Dialog again = authorizationAsked("the authorization asked again");
        SignedInServer.tap(again.findViewById(R.id.positive_btn)); // not ticked this time
        // A second of idle lets any delayed step run; the dialog must still show and no second
        // step may start, since the tick is needed each time.
        SignedInServer.idle(1000);
        assertTrue(again.isShowing());
        assertNull(org.robolectric.Shadows.shadowOf(first).getNextStartedActivityForResult());
    }

    /** The report's authorization dialog, once it shows (after the loading dialog of the check). */
    private Dialog authorizationAsked(String what) {
        // The loading dialog of the check comes first, so only a showing dialog that holds the
        // authorization row counts.
        run.until(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.linearlayout) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportProgressShowsTheCustomerTheReportNumberAndTheStepsDone() {
        // Report 602 is asked for through the _orderID extra.
        CustomerProgressDetailActivity1 progress = run.open(CustomerProgressDetailActivity1.class, new Intent().putExtra("_orderID", 602));
        View screen = progress.getWindow().getDecorView();
        run.until(() -> SignedInServer.texts(screen).contains("报备单号 602"));
        assertTrue(SignedInServer.texts(screen), SignedInServer.texts(screen).contains("王女士 | 13900000002 | 徐汇云庭 | 驻场：林驻场")); // the house's on-site agent, as the report list names him
        RecyclerView steps = SignedInServer.find(progress.findViewById(R.id.order_viewpager), RecyclerView.class);
        run.until(() -> steps.getChildCount() > 0); // the dated steps laid out on the page, not only bound
        // Each step gives its name, state and times, and only the rows laid out on the page are
        // read.
        assertEquals("已报备 | 已完成 | 预计带看 2025-03-04 10:00 | 2025-03-03 16:00:00 | 已带看 | 已完成 | 2025-03-04 10:30:00", SignedInServer.texts(steps));
    }

    @Test
    public void progressOfAnUnknownReportShowsTheServersRefusal() {
        run.open(CustomerProgressDetailActivity1.class, new Intent().putExtra("_orderID", 699));
        // An unknown report id brings the server's error in a dialog.
        run.until(() -> SignedInServer.dialogText().contains("错误:记录不存在"));
    }

    @Test
    public void recommendedHousesOfAReportWithNoneSayThereAreNone() {
        // Customer 501 and report 501 have no recommended houses.
        Activity houses = run.open(RecommendSeeHouseActivity_.class, new Intent().putExtra("customerId", 501).putExtra("reportId", 501));
        View none = houses.findViewById(R.id.have_no_reommend_house_empty_layout);
        run.until("the empty list's word", () -> none.getVisibility() == View.VISIBLE);
        // The empty layout must hold the no-houses text, passed through StartRun.shown.
        StartRun.shown(SignedInServer.withText(none, "暂无房源"));
    }

    @Test
    public void buyRequestsOfANewAndAKnownCustomerShowInMyRequests() {
        // The right text of my requests starts step 1 of a new request.
        SignedInServer.tap(myRequests().findViewById(R.id.right_tv));
        // The first request is for a customer the broker does not have yet; the list it opens has
        // its own right text, which starts the second request, for a known customer.
        SignedInServer.tap(publish(run.started(ReleaseRequestStep1Activity.class), "孙先生", "13700000021", "求购孙先生学区房").findViewById(R.id.right_tv));
        MyPublishRequestActivity mine = publish(run.started(ReleaseRequestStep1Activity.class), "李先生", "13900000001", "求购李先生二手房");
        RecyclerView rows = SignedInServer.find(mine.findViewById(R.id.my_publish_request_recycle_view), RecyclerView.class);
        // The list shows once the first, older request is in, and rows run newest first;
        // publishing days are replaced below, so the check holds on any day.
        run.until(() -> rows.getAdapter() != null && SignedInServer.rows(rows).contains("求购孙先生学区房"));
        // newest first: title, publishing day, the customer's intention (none yet for the new one), views, chats, calls
        assertEquals("上架 | 求购李先生二手房 | <day> | 新房,二手房 500-800万 三室 | 0 | 0 | 0 | 上架 | 求购孙先生学区房 | <day> | 0 | 0 | 0",
                SignedInServer.rows(rows).replaceAll("\\d{4}-\\d{2}-\\d{2}", "<day>"));
    }

    @Test
    public void buyRequestWithAWrongMobileStaysOnTheFirstStep() {
        SignedInServer.tap(myRequests().findViewById(R.id.right_tv));
        ReleaseRequestStep1Activity form = run.started(ReleaseRequestStep1Activity.class);
        ((EditText) form.findViewById(R.id.release_request_step1_name_et)).setText("孙先生");
        ((EditText) form.findViewById(R.id.release_request_step1_tel_et)).setText("5551234"); // a fixed line, no mobile
        SignedInServer.tap(form.findViewById(R.id.release_request_step1_save_bt));
        // A seven-digit number is no mobile, so a toast shows and step 1 stays open.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void intentionRowTappedAfterTheRequestFailedToLoadKeepsTheSecondStep() {
        ReleaseRequestStep2Activity step2 = run.open(ReleaseRequestStep2Activity.class, new Intent().putExtra("customer_id", 599)); // no customer of the broker
        run.until("the server's refusal", () -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The intention row is tapped with no request loaded, and the step must not close.
        SignedInServer.tap(step2.findViewById(R.id.perfect_intention_layout));
        assertFalse(step2.isFinishing());
    }

    /** Step 1 with the customer's name and mobile, step 2 with a title and a note, published: the list of requests it opens. */
    private MyPublishRequestActivity publish(ReleaseRequestStep1Activity step1, String name, String mobile, String title) {
        ((EditText) step1.findViewById(R.id.release_request_step1_name_et)).setText(name);
        ((EditText) step1.findViewById(R.id.release_request_step1_tel_et)).setText(mobile);
        SignedInServer.tap(step1.findViewById(R.id.release_request_step1_save_bt));
        ReleaseRequestStep2Activity step2 = run.started(ReleaseRequestStep2Activity.class);
        // Step 2 is ready once it shows the mobile from step 1.
        run.until(() -> mobile.contentEquals(((android.widget.TextView) step2.findViewById(R.id.release_request_step2_tel_tv)).getText()));
        ((EditText) step2.findViewById(R.id.release_request_step2_title_et)).setText(title);
        ((EditText) step2.findViewById(R.id.release_request_step2_content_et)).setText("预算600万以内，近地铁");
        SignedInServer.tap(step2.findViewById(R.id.release_bt));
        // Publishing opens my requests, which is returned.
        return run.started(MyPublishRequestActivity.class);
    }

    /** The follow-ups of 李先生's report of house 301. */
    private GenJinInfoActivity followUps() {
        HouseBaoBeiListBean report = new HouseBaoBeiListBean();
        // The report bean carries only house 301; the customer is given separately as 501.
        report.setHouseId(301);
        return run.open(GenJinInfoActivity.class, new Intent().putExtra("customerId", 501).putExtra("CustomerNameStr", "李先生").putExtra("bean", report));
    }

    /** The page its 添加跟进 opens. */
    private AddGenJinInfoActivity writeFollowUp(GenJinInfoActivity records) {
        SignedInServer.tap(records.findViewById(R.id.add_order_btn));
        // The records page starts the writing page for a result; that intent is opened here.
        return run.open(AddGenJinInfoActivity.class, SignedInServer.nextStartedForResult(records, AddGenJinInfoActivity.class));
    }

    /** 我的求购, from the application menu. */
    private MyPublishRequestActivity myRequests() {
        run.menu("我的求购");
        return run.started(MyPublishRequestActivity.class);
    }

    /** The report page opened for a customer and a new house, once it lists the house. */
    private ReportCustomerStep2Activity reportTo(String name, String mobile, int loupanId) {
        ReportCustomerStep2Activity report = run.open(ReportCustomerStep2Activity.class, new Intent().putExtra("name", name)
                .putExtra("key_hft_mobile", mobile).putExtra("key_loupan", new HftLoupanBean(loupanId, "")));
        RecyclerView houses = (RecyclerView) report.findViewById(R.id.hft_report_customer_recycler_view);
        // Exactly one house listed, the one given, means the page has loaded.
        run.until(() -> houses.getAdapter().getItemCount() == 1);
        return report;
    }

    private String rows(CustomerManagerListActivity_ list) {
        // The customer list's first page, read as joined texts.
        return run.pageRows((ViewPager) list.findViewById(R.id.customer_list_vp), 0);
    }

    /**
     * A request of my own, opened from its row in my requests: its chat icon asks for its agent's chat id (mine: the
     * router opens no chat with oneself) and the request stays shown.
     */
    @Test
    public void chatIconOfMyOwnRequestKeepsTheRequestShown() {
        SignedInServer.tap(myRequests().findViewById(R.id.right_tv));
        MyPublishRequestActivity mine = publish(run.started(ReleaseRequestStep1Activity.class), "周先生", "13700000031", "求购周先生两房");
        RecyclerView rows = SignedInServer.find(mine.findViewById(R.id.my_publish_request_recycle_view), RecyclerView.class);
        run.until(() -> rows.getAdapter() != null && SignedInServer.rows(rows).contains("求购周先生两房"));
        // The row's container is tapped to open the request's detail.
        SignedInServer.tap(SignedInServer.onScreen(rows, "求购周先生两房").findViewById(R.id.my_publish_request_contain_ll));
        Activity detail = run.started();
        run.until("the request shown", () -> SignedInServer.texts(detail.getWindow().getDecorView()).contains("求购周先生两房"));
        SignedInServer.tap(detail.findViewById(R.id.requirement_detail_im_icon));
        // Half a second of idle lets the chat icon's request come back before the screen is
        // checked.
        SignedInServer.idle(500);
        assertFalse(detail.isFinishing());
        assertTrue(SignedInServer.texts(detail.getWindow().getDecorView()).contains("求购周先生两房"));
    }
}
