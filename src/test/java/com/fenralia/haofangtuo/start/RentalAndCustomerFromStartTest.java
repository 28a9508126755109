package com.fenralia.haofangtuo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.find;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.zf.ZfShiKanDetailBean;
import com.fenralia.haofangtuo.business.customer.AddCustomerNewActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.customer.customer.CustomerDetailActivity;
import com.fenralia.haofangtuo.business.customer.customer.CustomerProgressDetailActivity1;
import com.fenralia.haofangtuo.business.secondhandhouse.EsfReportDetailActivity;
import com.fenralia.haofangtuo.business.tab.HftCustomerManagerTabFragment;
import com.fenralia.haofangtuo.business.house.zf.RentHouseDetailActivity;
import com.fenralia.haofangtuo.business.order.income.MyCommissionActivity;
import com.fenralia.router.PaRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * From the launcher, signed in on the login page, to the main page; from there a rental list and a
 * customer list with the stand-in server's rows, and one row's detail with that row's data; a rental
 * viewing record checked in where the location stand-in puts the device; the customers tab by kind
 * and stage, customers added from it; a report's progress from the working table; a customer's
 * second-hand report and the houses shown to him.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RentalAndCustomerFromStartTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toTheMainPage() throws Exception {
        System.setProperty("baidu.location", "31.2402,121.5003,上海市,上海市,浦东新区,滨江大道,100号");
        run = new StartRun();
        run.launch();
        main = run.signIn(run.open(run.next()));
    }

    @After
    public void end() {
        System.clearProperty("baidu.location");
        run.end();
    }

    @Test
    public void rentalManagerListsTheBrokersRentalsAndOpensOnesDetail() throws Exception {
        PaRouter.buildRouter("rentManager", main).start();
        Activity manager = run.show(run.open(run.next()));
        ListView rentals = find(manager.findViewById(R.id.housemanager_viewpager), ListView.class);
        until(() -> rentals.getAdapter().getCount() > 0);
        String shown = rows(rentals);
        assertTrue(shown, shown.contains("12/28层  8500元/月") && shown.contains("6/18层  12000元/月"));

        int row = shown.indexOf("8500元/月") < shown.indexOf("12000元/月") ? 0 : 1;
        rentals.performItemClick(StartRun.shown(rentals.getChildAt(row)), row, row);
        RentHouseDetailActivity detail = (RentHouseDetailActivity) run.open(run.next());
        until(() -> text(detail, R.id.zf_house_title_tv).length() > 0);
        run.show(detail);
        assertEquals("滨江花园 精装两房", text(detail, R.id.zf_house_title_tv));
        assertEquals("8500元/月", text(detail, R.id.rent_hous_totalprice_tv));
        assertEquals("房源编号：401", text(detail, R.id.house_id_tv));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("面积 | 89 | ㎡"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("朝向 | 南 | 装修 | 精装 | 付款方式 | 押一付三 | 出租方式 | 整租 | 建筑年代 | 2008年"));
    }

    @Test
    public void customersTabListsTheBrokersCustomersAndOpensOnesDetail() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && customers().getAdapter().getItemCount() > 0);
        RecyclerView list = customers();
        run.show(main);
        String shown = rows(list);
        assertTrue(shown, shown.contains("王女士") && shown.contains("李先生"));
        assertTrue("the list's load leaves the main page open", !main.isFinishing());

        String name = "李先生";
        SignedInServer.tap(SignedInServer.onScreen(list, name).findViewById(R.id.item_contain_ll));
        CustomerDetailActivity detail = (CustomerDetailActivity) run.open(run.next());
        until(() -> texts(detail.getWindow().getDecorView()).contains(name));
        run.show(detail);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("139 0000 0001"));
    }

    /** 李先生's detail from the customers tab: the QR code (扫码签到) of his first new-house report, back, then of his second names the second's new house. */
    @Test
    public void customersReportQrCodeNamesTheNewHouseOfTheReportItWasOpenedFor() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && rows(customers()).contains("李先生"));
        SignedInServer.tap(SignedInServer.onScreen(customers(), "李先生").findViewById(R.id.item_contain_ll));
        CustomerDetailActivity detail = (CustomerDetailActivity) run.open(run.next());
        RecyclerView reports = find(detail.findViewById(R.id.baobei_viewpager), RecyclerView.class);
        SignedInServer.tap(SignedInServer.onScreen(reports, "徐汇云庭").findViewById(R.id.tv_saoma_qiandao_picture)); // newest first
        until("the first QR code", () -> qrTitle() != null && qrTitle().isShown());
        assertEquals("徐汇云庭", qrTitle().getText().toString());
        SignedInServer.pressBack(qrTitle().getRootView());
        until("the popup closed", () -> qrTitle() == null || !qrTitle().isShown());

        SignedInServer.tap(SignedInServer.onScreen(reports, "浦江壹号").findViewById(R.id.tv_saoma_qiandao_picture));
        until("the second QR code", () -> qrTitle() != null && qrTitle().isShown());
        assertEquals("浦江壹号", qrTitle().getText().toString());
        StartRun.save(StartRun.drawn(qrTitle().getRootView()), "RentalAndCustomerFromStartTest-report-qrcode");
    }

    /** The title of the QR code popup over the screen, or null. */
    private static TextView qrTitle() {
        return (TextView) SignedInServer.inPopup(R.id.iv_qrcode_tips);
    }

    @Test
    public void customersTabListsEachKindOfCustomerByStageWithItsCounts() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && rows(customers()).contains("李先生"));
        run.click(main, "house_type_xf_select_rl2");
        View stages = main.findViewById(R.id.slidingtablayout);
        until(() -> texts(stages).equals("所有(2) | 报备(1) | 带看(1) | 成交(0) | 结佣(1) | 无效(1)"));
        SignedInServer.tap(SignedInServer.clicked(withText(stages, "带看(1)")));
        String row = "王女士 | " + main.getString(R.string.ic_customer_list_new) + " | 13900000002 | " + main.getString(R.string.ic_person_center_phone_new) + " | 徐汇云庭";
        until(() -> rows(customers()).equals(row));
        run.show(main);

        run.click(main, "house_type_esf_select_rl3");
        until(() -> texts(stages).equals("所有(1) | 已匹配专家(0) | 已推荐房源(0) | 已发起签约(1)"));
        until(() -> rows(customers()).startsWith("李先生 | "));
        assertTrue(!rows(customers()).contains("王女士"));
    }

    @Test
    public void customersAddedWithTheTabsPlusShowInItsList() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && rows(customers()).contains("李先生"));
        AddCustomerNewActivity add = addCustomer("", "13700000011");
        until(() -> dialogText().contains("请填写客户姓名"));
        assertTrue(!add.isFinishing());
        add.finish();
        for (String[] customer : new String[][]{{"钱先生", "13700000011"}, {"孙女士", "13700000012"}}) {
            AddCustomerNewActivity next = addCustomer(customer[0], customer[1]);
            until(next::isFinishing);
        }
        until(() -> rows(customers()).contains("孙女士"));
        run.show(main);
        String shown = rows(customers());
        assertTrue(shown, shown.contains("孙女士 | 13700000012 | ") && shown.contains("钱先生 | 13700000011 | ") && shown.contains("王女士 | "));
    }

    /** The customers tab's 搜索客户: a name no customer has says so (无搜索结果), one a customer has lists him and the word goes. */
    @Test
    public void customersTabSearchSaysWhenNoCustomerIsFound() throws Exception {
        run.click(main, "tab_3");
        until(() -> customers() != null && customers().getAdapter() != null && rows(customers()).contains("李先生"));
        run.click(main, "search_customer_ll");
        Activity search = run.open(run.next());
        EditText field = find(search.findViewById(R.id.hft_search_text_name), EditText.class);
        StartRun.shown(field).setText("钱无名");
        View none = search.findViewById(R.id.no_thinkmode_rl);
        until("the no-result word", () -> none.getVisibility() == View.VISIBLE);
        run.show(search);
        StartRun.shown(withText(none, search.getString(R.string.no_search_result)));
        StartRun.shown(field).setText("李");
        ListView results = (ListView) search.findViewById(R.id.customer_search_listview);
        until("his row", () -> results.getVisibility() == View.VISIBLE && rows(results).contains("李先生"));
        assertEquals(View.GONE, none.getVisibility());
        run.show(search);
    }

    @Test
    public void workingTableTaskOpensTheReportsProgress() throws Exception {
        until(() -> main.findViewById(R.id.recyclerview_home_working_table) != null);
        View row = SignedInServer.onScreen((RecyclerView) main.findViewById(R.id.recyclerview_home_working_table), "徐汇云庭 · 王女士");
        SignedInServer.tap(SignedInServer.clicked(withText(row, "徐汇云庭 · 王女士")));
        CustomerProgressDetailActivity1 progress = (CustomerProgressDetailActivity1) run.open(run.next());
        until(() -> texts(progress.getWindow().getDecorView()).contains("报备单号 602"));
        RecyclerView steps = find(progress.findViewById(R.id.order_viewpager), RecyclerView.class);
        until("the steps drawn", () -> texts(steps).contains("2025-03-04 10:30:00")); // the rows laid out on the page, not only bound
        run.show(progress);
        assertTrue(texts(progress.getWindow().getDecorView()).contains("王女士 | 13900000002 | 徐汇云庭"));
    }

    @Test
    public void secondHandReportOfACustomerAndTheHousesShownToHim() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until(() -> withText(apps.getWindow().getDecorView(), "二手房报备") != null);
        SignedInServer.tap(SignedInServer.clicked(withText(apps.getWindow().getDecorView(), "二手房报备")));
        Activity reports = run.open(run.next());
        EsfReportDetailActivity report = esfReport(reports);
        until(() -> texts(report.getWindow().getDecorView()).contains("发起签约"));
        run.show(report);
        // reported with his second-hand need, no house shown yet, one trade begun as buyer
        assertTrue(texts(report.getWindow().getDecorView()).startsWith("报备详情 | 报备成功 | 2025-03-01 10:00:00 | 匹配专家 | 进行中 | 推荐带看房源 | (共0套) | 发起签约 | 2025-03-10 | (共1套)"));
        // the house he signed for, opened: the trade's steps done
        RecyclerView signed = (RecyclerView) report.findViewById(R.id.report_list);
        until(() -> signed.getChildCount() == 1);
        SignedInServer.tap(signed.getChildAt(0).findViewById(R.id.group));
        RecyclerView flow = (RecyclerView) signed.getChildAt(0).findViewById(R.id.recycle1);
        until("the trade's steps", () -> texts(flow).contains("确认价格"));
        run.show(report);

        // two houses shown to him, confirmed with the code sent to him (as the house picker hands them on)
        PaRouter.buildRouter("commonSMS", main).putString("customerName", "李先生").putInt("customer_id", 501).putString("mobile", "13900000001")
                .putStringArrayList("houseIDs", new ArrayList<>(Arrays.asList("302", "303"))).start();
        Activity confirm = run.open(run.next());
        run.click(confirm, "hft_common_sms_get_auth_code_btn");
        until(() -> run.server.codeFor("13900000001") != null);
        run.type(confirm, "hft_common_sms_edit_text_auth_code", run.server.codeFor("13900000001"));
        run.click(confirm, "hft_common_sms_submit_btn");
        until(confirm::isFinishing);

        // the report counts them, its recommended houses are those two, each 待带看 as on his 带看 page, until the broker's follow-up of it
        recommended(reports, "T \\| 待带看", "T \\| 待带看");

        PaRouter.buildRouter("seeCustomerPage", main).putInt("id", 501).start();
        Activity seen = run.open(run.next());
        ListView houses = find(seen.getWindow().getDecorView(), ListView.class);
        until(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
        String row = rows(houses);
        assertTrue(row, row.matches("(?s).*待带看.*待带看.*") && !row.contains("已带看"));
        int first = row.indexOf("汇景苑") < row.indexOf("海岸城") ? 0 : 1;
        until(() -> houses.getChildCount() == 2);
        houses.performItemClick(StartRun.shown(houses.getChildAt(first)), first, first);
        Activity follow = run.open(run.next());
        run.show(follow);
        run.type(follow, "follow_customer_et", "客户对南北通透的户型满意");
        // the house and the customer, the count of the house's follow-ups under its label, the note, then 提交
        assertTrue(texts(follow.getWindow().getDecorView()).contains("汇景苑 | 三室二厅 120㎡ | 6/18层 | 980万 | 李先生 | 13900000001 | 跟进次数 | 0 | 客户对南北通透的户型满意 | 提交"));
        run.click(follow, "follow_customer_commit_btn");
        until(follow::isFinishing);
        ((com.fenralia.haofangtuo.business.customer.secondary.SeeCustomerActivity) seen).loadData(); // what its onRestart does on coming back
        until(() -> rows(houses).contains("已带看") && rows(houses).contains("待带看"));
        run.show(seen);
        // 推荐带看房源 gives the follow-up's time as his 带看 page does, above the confirmation's 待带看
        String followed = rows(houses).replaceAll("(?s).*已带看  (\\S+) (\\S+).*", "$1\\\\s$2");
        recommended(reports, followed + " \\| 已带看 \\| T \\| 待带看", "T \\| 待带看");
    }

    /** 李先生's report, its 推荐带看房源: the two houses shown to him, each tapped (its words) opens its 带看's steps under it as given (T: a time of today). */
    private void recommended(Activity reports, String... states) throws Exception {
        EsfReportDetailActivity report = esfReport(reports);
        until(() -> texts(report.getWindow().getDecorView()).contains("(共2套)"));
        SignedInServer.tap(SignedInServer.clicked(withText(report.getWindow().getDecorView(), "推荐带看房源")));
        Activity recommended = run.open(run.next());
        RecyclerView groups = find(recommended.findViewById(R.id.recommend_see_house_recycler_view), RecyclerView.class);
        until("the houses shown", () -> groups.getAdapter() != null && texts(groups).contains("海岸城"));
        String shownHouses = texts(groups), today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(shownHouses, shownHouses.contains("汇景苑 三室二厅 120㎡") && shownHouses.contains("海岸城 二室一厅 75㎡") && !shownHouses.contains("滨江花园"));
        String[] houses = {"汇景苑 三室二厅 120㎡", "海岸城 二室一厅 75㎡"};
        for (int i = 0; i < houses.length; i++) {
            String house = houses[i], state = states[i];
            SignedInServer.tap(SignedInServer.clicked(withText(SignedInServer.onScreen(groups, house), house)));
            until("the progress of " + house, () -> texts(SignedInServer.onScreen(groups, house).findViewById(R.id.recommend_see_house_follow_layout))
                    .matches(state.replace("T", today + "\\s\\d\\d:\\d\\d:\\d\\d")));
        }
        run.show(recommended);
    }

    /** The second-hand report of 李先生, from his row in the list of second-hand reports. */
    private EsfReportDetailActivity esfReport(Activity reports) throws InterruptedException {
        RecyclerView buyers = find(reports.getWindow().getDecorView(), RecyclerView.class);
        until(() -> buyers.getChildCount() == 1);
        SignedInServer.tap(SignedInServer.clicked(withText(buyers, "李先生")));
        return (EsfReportDetailActivity) run.open(run.next());
    }

    /** The add page the customers tab's "+" opens, its name and mobile typed, saved. */
    private AddCustomerNewActivity addCustomer(String name, String mobile) throws Exception {
        HftCustomerManagerTabFragment tab = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HftCustomerManagerTabFragment) tab = (HftCustomerManagerTabFragment) f;
        SignedInServer.tap(tab.getView().findViewById(R.id.right_tv));
        AddCustomerNewActivity add = (AddCustomerNewActivity) run.open(run.next());
        ((EditText) add.findViewById(R.id.et_add_customer_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_add_customer_mobile)).setText(mobile);
        run.click(add, "button_add_customer");
        return add;
    }

    /** 我的佣金 of the me tab's menus opens the commission list (the built screen, not its left-out generated subclass) with the server's sums. */
    @Test
    public void meTabsMyCommissionOpensTheCommissionList() throws Exception {
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(cb -> App_.getInstance().getHaofangtuoApi()
                .saveBankCard("6222020000005678", "中国工商银行", 1, "310101199001011234", "13800000001", cb)); // the broker's card
        run.click(main, "tab_4");
        until("the me tab's menus", () -> withText(main.getWindow().getDecorView(), "我的佣金") != null);
        SignedInServer.tap(SignedInServer.clicked(withText(main.getWindow().getDecorView(), "我的佣金")));
        Activity commission = run.open(run.next());
        assertEquals(MyCommissionActivity.class, commission.getClass());
        RecyclerView list = find(commission.findViewById(R.id.rv_commisition_list), RecyclerView.class);
        until(() -> list.getAdapter().getItemCount() > 0);
        run.show(commission);
        // the deal as 我的收入 shows it: its 87000 paid, so arrived, none still to arrive; each sum with its label and unit
        assertEquals("未到账佣金 | 0.00 | 元 | 已到账佣金 | 87000.00 | 元 | 佣金总额 | 87000.00 | 元 | 更新时间 | 2025-03-20 11:00:00 | 客户姓名 | 李先生 | 佣金状态 | 已结佣 | 房源 | 浦江壹号", rows(list));
        // its detail: each value with its label
        SignedInServer.tap(SignedInServer.onScreen(list, "李先生").findViewById(R.id.ll_commisition_root));
        Activity detail = run.open(run.next());
        until("the commission's detail", () -> texts(detail.getWindow().getDecorView()).contains("XF"));
        String shown = texts(run.show(detail).getWindow().getDecorView());
        assertTrue(shown, shown.contains("佣金总额 | 87000.00 | 元 | 税后佣金 | 81780.00元 | 个人所得税 | 5220.00元 | 佣金状态 | 已结佣 | "));
        // paid to the broker's card, with the payment's note
        assertTrue(shown, shown.contains("收款银行卡 | 6222020000005678\n(中国工商银行）") && shown.contains("备注 | 浦江壹号3栋1201成交佣金，开发商已于2025-03-28结清"));
    }

    /**
     * The launcher asks for the location once; a rental waiting for its viewing starts its record from
     * its row in the list of rentals to view (step 1: the house is real), step 2 checks in there, and
     * what it records is kept.
     */
    @Test
    public void rentalViewingRecordChecksInWhereTheStartLocated() throws Exception {
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(cb -> App_.getInstance().getHaofangtuoApi()
                .launchZfShiKan(701, "3", "1", "1201", "陈女士", "13600000001", 1742277600L, cb));
        String surveyId = run.server.rows("surveys").get(run.server.rows("surveys").size() - 1).getString("survey_id");
        PaRouter.buildRouter("waitSurveyRentController", main).start();
        Activity waiting = run.open(run.next());
        RecyclerView rentals = find(waiting.getWindow().getDecorView(), RecyclerView.class);
        until(() -> rows(rentals).contains("滨江花园"));
        run.show(waiting);
        SignedInServer.tap(SignedInServer.onScreen(rentals, "滨江花园"));
        Activity step1 = run.open(run.next());
        run.click(step1, "action1");
        run.click(step1, "submit_btn");
        Activity record = run.open(run.next());
        assertEquals("滨江花园", text(record, R.id.xiaoqu_name));
        run.click(record, "qiandao_btn");
        assertEquals("已签到", text(record, R.id.qiandao_result));
        run.type(record, "hft_rent_area", "88");
        run.type(record, "hft_rent_price", "8600");
        run.type(record, "hft_rent_shihao", "1201");
        run.show(record);
        run.click(record, "submit_btn");
        until(record::isFinishing);

        ZfShiKanDetailBean kept = SignedInServer.call(cb -> App_.getInstance().getHaofangtuoApi().getZfShiKanDetail(surveyId, cb));
        assertEquals("8600", kept.getSurvey().getPrice());
        assertEquals("88", kept.getSurvey().getSpace());
    }

    /** The customers tab's list, once its page is in place. */
    private RecyclerView customers() {
        View page = main.findViewById(R.id.second_hand_house_listview);
        return page == null ? null : find(page, RecyclerView.class);
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
