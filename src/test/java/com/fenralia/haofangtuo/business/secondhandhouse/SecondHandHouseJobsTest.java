package com.fenralia.haofangtuo.business.secondhandhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity;
import com.fenralia.haofangtuo.business.house.community.EstateDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseOpenNewModuleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.dealcase.DealCaseMainActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.AddTrackInfoActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListDetailActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.ReservationListsActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignAddressActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign.TerminateSignActivity;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.business.verificaition.view.LaunchVerificationActivity_;
import com.fenralia.haofangtuo.business.house.esf.HouseClueListActivity;
import com.fenralia.haofangtuo.business.house.esf.SecondHouseDetailesActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.homepage.SecondHandHouseHomePageActivity_;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.EsfPushAddressActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.TaskOrderGrabActivity;
import com.fenralia.haofangtuo.widget.inputview.PaInputNumberView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict.EsfConcerneDistrictListActivity_;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Second-hand house jobs against the stand-in server, signed in as its broker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondHandHouseJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    /** The second-hand list's search: a community picked among the suggestions narrows the list to its listings. */
    @Test
    public void aCommunityPickedInTheSearchNarrowsTheSecondHandList() {
        Activity list = s.fromApps("二手房");
        until("the listings", () -> listed(list.getWindow().getDecorView()).contains("汇景苑"));
        StartRun.shown(list.findViewById(R.id.ll_search_loupan_customer_order)).performClick();
        Activity search = s.started();
        SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class).setText("滨江");
        row(search.findViewById(R.id.search_listview), "滨江花园", 0);
        until("the pick handed back", search::isFinishing);
        s.result(list, search);
        until("the community's listings", () -> !listed(list.getWindow().getDecorView()).contains("汇景苑"));
        assertTrue(listed(list.getWindow().getDecorView()), listed(list.getWindow().getDecorView()).contains("滨江花园"));
    }

    @Test
    public void reportListShowsTheBrokersBuyersAndAKeywordNarrowsIt() {
        EsfBaobeiListActivity list = s.open(EsfBaobeiListActivity.class);
        until("the list answer", () -> list.adapter != null);
        assertEquals(1, list.adapter.getItemCount()); // 李先生 wants a second-hand house, 王女士 does not
        assertEquals("李先生", list.customers.get(0).customerName);

        list.searchText.getEditext().setText("王");
        until("the keyword answer", () -> list.adapter.getItemCount() == 0);
        assertEquals("王", list.request.keyword);
        TextView tip = list.swipeRefreshList.getEmptyView().findViewById(R.id.msg_tip1);
        assertEquals("无筛选结果", tip.getText().toString());
    }

    @Test
    public void followUpsOfAListingShowOnItsDetailWithTheirType() {
        SecondHouseDetailesActivity detail = s.open(SecondHouseDetailesActivity.class, new Intent().putExtra("_id", 301));
        View root = detail.getWindow().getDecorView();
        until("the listing", () -> texts(root).contains("滨江花园"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.follow_up_information_no_info).getVisibility());

        followUp(detail, "其他", "");
        assertTrue(SignedInServer.dialogText(), SignedInServer.dialogText().contains("请输入备注信息")); // "其他" needs a remark
        s.idle(100);
        ChooseFollowResultActivity choose = lastChoose;
        choose.inputView.getEdtInput().setText("业主同意降到540万");
        StartRun.shown(choose.findViewById(R.id.commitButton)).performClick();
        until("the follow-up kept", choose::isFinishing);
        s.result(detail, choose);
        until("the follow-up shown", () -> texts(root).contains("其他：业主同意降到540万"));

        followUp(detail, "电话跟进", "");
        until("the second follow-up kept", lastChoose::isFinishing);
        s.result(detail, lastChoose);
        until("both follow-ups shown", () -> ((TextView) detail.findViewById(R.id.follow_up_information_1_tv)).getText().toString().equals("电话跟进"));
        assertEquals("其他：业主同意降到540万", ((TextView) detail.findViewById(R.id.follow_up_information_2_tv)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.follow_up_information_no_info).getVisibility());
    }

    @Test
    public void aListingsDescriptionRowOpensItsDescription() {
        SecondHouseDetailesActivity detail = s.open(SecondHouseDetailesActivity.class, new Intent().putExtra("_id", 302));
        until("the listing", () -> texts(detail.getWindow().getDecorView()).contains("汇景苑"));
        StartRun.shown(detail.findViewById(R.id.house_describe_more_rl)).performClick();
        Activity describe = s.started();
        until("the description", () -> texts(describe.getWindow().getDecorView()).contains("学区房，业主诚心出售"));
        assertEquals(View.GONE, describe.findViewById(R.id.right_tv).getVisibility()); // another broker's listing: not to edit
    }

    private ChooseFollowResultActivity lastChoose;

    /** Adds a follow-up from the detail's button: picks the type, types the remark, submits. */
    private void followUp(SecondHouseDetailesActivity detail, String type, String remark) {
        StartRun.shown(detail.findViewById(R.id.follow_up_information_add_bt)).performClick();
        ChooseFollowResultActivity choose = (ChooseFollowResultActivity) s.started();
        lastChoose = choose;
        ListView types = (ListView) choose.findViewById(R.id.secondhandhouse_canclereason_list);
        until("the follow-up types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        row(types, type);
        choose.inputView.getEdtInput().setText(remark);
        StartRun.shown(choose.findViewById(R.id.commitButton)).performClick();
        s.idle(300);
    }

    @Test
    public void publishingAListingFromTheHomeMenuChecksItAndFilesItAsAClueUnderReview() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        menu(home, "发布房源");
        EsfPublishStepOneActivity one = (EsfPublishStepOneActivity) s.started();
        ((EditText) one.findViewById(R.id.et_house_user_name)).setText("陈女士"); // the owner of 滨江花园 1201
        ((EditText) one.findViewById(R.id.et_house_user_phone)).setText("13600000001");
        StartRun.shown(one.findViewById(R.id.btn_house_user_next)).performClick();
        EsfPublishStepTwoActivity two = (EsfPublishStepTwoActivity) s.started();
        until("the publishing checks", () -> two.pubLimitData != null);
        assertEquals("上海", ((PaSelectSingleView) two.findViewById(R.id.esf_publish_city_select)).getRightText());
        tap(two.findViewById(R.id.btn_esf_publish_commit));
        until("the check's message", () -> SignedInServer.dialogText().contains("请选择小区"));

        click(two.findViewById(R.id.esf_publish_community_name));
        PublishSearchActivity search = (PublishSearchActivity) s.started();
        SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class).setText("滨江");
        row(search.findViewById(R.id.search_listview), "滨江花园", R.id.root);
        s.result(two, search);
        assertTrue(((PaSelectSingleView) two.findViewById(R.id.esf_publish_community_name)).getRightText().contains("滨江花园"));

        click(two.findViewById(R.id.esf_publish_community_address));
        EsfPushAddressActivity address = (EsfPushAddressActivity) s.started();
        ((EditText) address.findViewById(R.id.build_no_et)).setText("3");
        ((EditText) address.findViewById(R.id.room_no_et)).setText("1201");
        StartRun.shown(address.findViewById(R.id.address_publish_btn)).performClick();
        until("the same house refused", () -> SignedInServer.dialogText().contains("已存在相同记录")); // 滨江花园 1201 is listed, of this owner
        ((EditText) address.findViewById(R.id.room_no_et)).setText("1502");
        StartRun.shown(address.findViewById(R.id.address_publish_btn)).performClick();
        until("the address taken", address::isFinishing);
        s.result(two, address);
        assertEquals("3栋-1502号", ((PaSelectSingleView) two.findViewById(R.id.esf_publish_community_address)).getRightText());

        ((PaInputNumberView) two.findViewById(R.id.esf_house_area)).getInputNum().setText("96.5");
        ((PaInputNumberView) two.findViewById(R.id.esf_house_price)).getInputNum().setText("650");
        tap(two.findViewById(R.id.btn_esf_publish_commit));
        Activity done = s.started();
        assertTrue(texts(done.getWindow().getDecorView()), texts(done.getWindow().getDecorView()).contains("滨江花园 1502"));

        HouseClueListActivity clues = (HouseClueListActivity) open(home, "房源线索");
        View tabs = clues.getWindow().getDecorView();
        until("the clue under review", () -> texts(tabs).contains("审核中(1)"));
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) clues.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        SignedInServer.idle(500);
        until("the clue's row", () -> texts(pages).contains("浦东滨江大道100号 3栋1502"));
        assertTrue(texts(pages), texts(pages).contains("96.5"));
    }

    /** A rejected clue cancelled from its row: 取消成功, and the list it comes back to no longer shows it nor counts it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, for the screenshots of the booking
    public void aJobGrabbedFromThePoolBecomesTheBrokersToDoAndSurveyTask() throws Exception {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        View homeRoot = home.getWindow().getDecorView();
        until("no to-dos yet", () -> texts(homeRoot).contains("无待办事项~"));
        TaskOrderGrabActivity pool = (TaskOrderGrabActivity) open(home, "抢任务单");
        View pages = pool.findViewById(R.id.grab_task_order_pager);
        until("the pool", () -> listed(pages).contains("滨江花园") && listed(pages).contains("汇景苑"));
        TaskOrderGrabActivity stale = s.open(TaskOrderGrabActivity.class); // the same pool, opened before the grabs below
        until("the pool again", () -> listed(stale.findViewById(R.id.grab_task_order_pager)).contains("汇景苑"));
        filter(pool, "主营板块", "板块", "徐家汇"); // the pool's heads: 汇景苑 stands in 徐家汇, 滨江花园 in 陆家嘴
        until("徐家汇's houses", () -> listed(pages).contains("汇景苑") && !listed(pages).contains("滨江花园"));
        filter(pool, "全部类型", "委托"); // 汇景苑 has no 委托 job
        until("no 委托 in 徐家汇", () -> listed(pages).isEmpty() && withText(pages, "无搜索结果").isShown());
        filter(pool, "徐家汇", "区域", "不限"); // 主营板块 back to 不限: the 委托 jobs of every region
        until("the 委托 jobs", () -> listed(pages).contains("滨江花园") && !listed(pages).contains("汇景苑"));
        filter(pool, "委托", "不限"); // and 全部类型 back to 不限: every job
        until("the pool unfiltered", () -> listed(pages).contains("滨江花园") && listed(pages).contains("汇景苑"));

        row(pages, "滨江花园", R.id.grab_survey_order_tv);
        until("the grab", () -> SignedInServer.dialogText().contains("抢单成功"));
        assertTrue(SignedInServer.dialogText(), SignedInServer.dialogText().contains("请在3天内完成实勘任务"));
        confirm();
        row(pages, "汇景苑", R.id.grab_survey_order_tv);
        until("the second grab", () -> SignedInServer.dialogText().contains("抢单成功"));
        confirm();
        row(stale.findViewById(R.id.grab_task_order_pager), "汇景苑", R.id.grab_survey_order_tv); // held by this broker now
        until("the refusal", () -> SignedInServer.dialogText().contains("该任务已被其他经纪人抢走"));
        confirm();

        StartRun.shown(pool.findViewById(R.id.title_back_tv)).performClick(); // the home page refreshes its to-dos
        until("the to-dos", () -> texts(homeRoot).contains("共2个"));
        String todos = listed(home.findViewById(R.id.list_dos));
        assertTrue(todos, todos.contains("滨江花园") && todos.contains("汇景苑") && todos.contains("待实勘") && todos.contains("去实勘"));

        Activity surveys = open(home, "实勘任务");
        View tabs = surveys.getWindow().getDecorView();
        until("the survey tasks", () -> texts(tabs).contains("待实勘(2)"));
        until("their rows", () -> listed(surveys.findViewById(R.id.survey_psts_pager)).contains("SK2101"));
        assertTrue(listed(surveys.findViewById(R.id.survey_psts_pager)).contains("浦东滨江大道100号 1201"));
        assertTrue(listed(surveys.findViewById(R.id.survey_psts_pager)).contains("取消任务 | 去实勘 | 预约")); // the row's three actions
        View survey = surveys.findViewById(R.id.survey_psts_pager);
        row(survey, "SK2101", R.id.item_survey_tv_button3); // 去实勘 before a booking
        assertEquals("请先填写预约信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String first = book(surveys, "SK2101", 1, 9, "业主上午在家"), second = book(surveys, "SK2103", 2, 15, "钥匙在物业");
        until("the rows booked", () -> texts(laidOut(survey, "SK2101")).contains("已预约:  | " + first) && texts(laidOut(survey, "SK2103")).contains("已预约:  | " + second));
        assertFalse(first + " " + second, first.equals(second));
        for (com.alibaba.fastjson.JSONObject job : s.server.rows("esf_jobs")) if (job.getIntValue("job_id") == 2103) assertEquals("钥匙在物业", job.getString("remarks")); // the note kept with the booking
        shot(surveys, "survey-tasks-booked");
        row(survey, "SK2101", R.id.item_survey_tv_button3); // 去实勘, booked: the survey form opens
        SignedInServer.nextStartedForResult(surveys, com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveySupplementActivity.class);
        assertEquals("tel:13600000001", owner(surveys, "SK2101", "业主：陈女士")); // 电话: the owner of the job's house, dialled
        assertEquals("tel:13600000002", owner(surveys, "SK2103", "业主：周先生"));

        Activity all = open(home, "全部任务单");
        until("the broker's tasks", () -> listed(all.getWindow().getDecorView()).contains("实勘待处理"));
        assertTrue(listed(all.getWindow().getDecorView()).contains("滨江花园"));
        row(all.getWindow().getDecorView(), "滨江花园", 0); // the task's house and its jobs
        Activity task = s.started();
        until("the task's house", () -> texts(task.getWindow().getDecorView()).contains("浦东滨江大道100号 1201"));
        String jobs = SignedInServer.rows((android.support.v7.widget.RecyclerView) task.findViewById(R.id.all_task_detail_list_view));
        assertTrue(jobs, jobs.contains("补充实勘 | 待处理"));
        assertTrue(texts(task.getWindow().getDecorView()), texts(task.getWindow().getDecorView()).contains("参考总价 | 560万"));

        Activity again = open(home, "抢任务单"); // 滨江花园's 委托 job too: 滨江花园 holds 500元 of the broker's jobs, 汇景苑 200元
        until("the pool's page", () -> listed(again.findViewById(R.id.grab_task_order_pager)).contains("滨江花园")); // its page stands once the filter's answer is in
        row(again.findViewById(R.id.grab_task_order_pager), "滨江花园", R.id.grab_commission_order_tv);
        until("the 委托 grab", () -> SignedInServer.dialogText().contains("抢单成功"));
        confirm();
        filter(all, "状态", "委托", "待处理"); // the bar above the list: a 委托 job to do
        until("the 委托 to do", () -> listed(all.getWindow().getDecorView()).contains("滨江花园(500元)") && !listed(all.getWindow().getDecorView()).contains("汇景苑"));
        shot(all, "all-tasks-filtered");
        filter(all, "分佣", "300元以下"); // and under 300元: none
        until("no such task", () -> texts(all.getWindow().getDecorView()).contains("无筛选结果"));
        filter(all, "待处理", "不限"); // under 300元 alone
        until("the tasks under 300元", () -> listed(all.getWindow().getDecorView()).contains("汇景苑(200元)") && !listed(all.getWindow().getDecorView()).contains("滨江花园"));
    }

    /** Picks in a screen's filter bar (全部任务单's, the pool's, 激活房源's): the head showing that word, then the option of each list its drop-down shows (a group, then its child). */
    static void filter(Activity all, String head, String... options) {
        tap(SignedInServer.clicked(withText(SignedInServer.find(all.getWindow().getDecorView(), com.fenralia.haofangtuo.widget.HftConditionFilterView.class), head)));
        View popup = shadowOf(all.getApplication()).getLatestPopupWindow().getContentView();
        row((ListView) popup.findViewById(R.id.lv_double_list_group), options[0]);
        if (options.length > 1) row((ListView) popup.findViewById(R.id.lv_double_list_child), options[1]);
    }

    /**
     * Books the survey task of that number from its row's 预约: a time picked (that many days on, the hour wheel at that item)
     * and the note; the form closes with 提交成功 and its result goes back to the list. The time as the list reads it.
     */
    private String book(Activity surveys, String task, int days, int hour, String note) throws Exception {
        row(surveys.findViewById(R.id.survey_psts_pager), task, R.id.item_survey_tv_button4);
        Intent toForm = SignedInServer.nextStartedForResult(surveys, com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity.class);
        Activity form = s.open(com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity.class, toForm);
        StartRun.shown(withText(form.getWindow().getDecorView(), "提交")).performClick();
        assertEquals("请输入预约时间", SignedInServer.alert());
        StartRun.shown(form.findViewById(R.id.survey_reserve_time_container)).performClick();
        SignedInServer.idle(100); // the picker is a dialog fragment
        android.app.Dialog picker = ((android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("month_day_hour_min")).getDialog();
        java.util.List<com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView> wheels = new java.util.ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(1), wheels.get(1).getCurrentItem() + days); // month, day, hour, minute
        turn(wheels.get(2), hour);
        turn(wheels.get(3), 30);
        StartRun.shown(picker.findViewById(R.id.tv_sure)).performClick();
        ((EditText) form.findViewById(R.id.survey_reserve_remark_edit)).setText(note);
        String time = ((TextView) form.findViewById(R.id.survey_reserve_time)).getText().toString();
        assertTrue(texts(form.getWindow().getDecorView()), texts(form.getWindow().getDecorView()).contains("预约时间 | " + time + " | > | 实勘备注 | " + note + " | 已输入  | " + note.length() + " | /50字 | 提交"));
        shot(form, "survey-reserve-" + task);
        StartRun.shown(withText(form.getWindow().getDecorView(), "提交")).performClick();
        until("the booking", form::isFinishing);
        assertEquals("提交成功", SignedInServer.alert());
        shadowOf(surveys).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return java.time.Year.now() + "-" + time.replace("月", "-").replace("日", "");
    }

    /** Taps 电话 on the task's row and the owner the list offers (shown as given); the number dialled. The list closes with 取消. */
    private static String owner(Activity surveys, String task, String shown) {
        row(surveys.findViewById(R.id.survey_psts_pager), task, R.id.item_survey_dialer_icon);
        until("the owners", () -> shadowOf(com.fenralia.haofangtuo.App_.getInstance()).getLatestPopupWindow() != null && shadowOf(com.fenralia.haofangtuo.App_.getInstance()).getLatestPopupWindow().isShowing());
        View owners = shadowOf(com.fenralia.haofangtuo.App_.getInstance()).getLatestPopupWindow().getContentView();
        until("the owner " + shown, () -> texts(owners).equals(shown));
        StartRun.shown(owners.findViewById(R.id.owner_phone_tv)).performClick();
        Intent[] dial = new Intent[1];
        until("the dialler", () -> {
            for (Intent i; dial[0] == null && (i = shadowOf(surveys).getNextStartedActivity()) != null; ) if (Intent.ACTION_DIAL.equals(i.getAction())) dial[0] = i;
            return dial[0] != null;
        });
        StartRun.shown(owners.findViewById(R.id.cancel)).performClick();
        return dial[0].getDataString();
    }

    /** The wheels a picker shows. */
    private static void wheels(View v, java.util.List<com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView> shown) {
        if (v instanceof com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView && v.isShown()) shown.add((com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView) v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) wheels(((android.view.ViewGroup) v).getChildAt(i), shown);
    }

    /** Turns a wheel to the item (or its last), as a user's turn does: the picker tells its listener. */
    private static void turn(com.fenralia.haofangtuo.widget.timepickerdialog.wheel.WheelView wheel, int item) {
        int was = wheel.getCurrentItem();
        wheel.setCurrentItem(item);
        shadowOf((android.widget.NumberPicker) wheel).getOnValueChangeListener().onValueChange(wheel, was, wheel.getCurrentItem());
    }

    /** Saves what the screen shows as target/start/name.png. */
    private static void shot(Activity screen, String name) throws java.io.IOException {
        SignedInServer.idle(300);
        StartRun.save(StartRun.drawn(screen.getWindow().getDecorView()), name);
    }

    /** The texts of the rows of the first list inside a view, as its adapter binds them ("" before it has one). */
    static String listed(View view) {
        android.support.v7.widget.RecyclerView list = SignedInServer.find(view, android.support.v7.widget.RecyclerView.class);
        return list == null || list.getAdapter() == null ? "" : SignedInServer.rows(list);
    }

    /** Clicks the confirm button of the dialog shown. */
    private static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        StartRun.shown(d.findViewById(R.id.positive_btn)).performClick();
        SignedInServer.idle(200);
    }

    /** Clicks the home page's menu button with this title. */
    private static void menu(Activity home, String title) {
        row(home.findViewById(R.id.secondhandhouse_tab_rv), title, R.id.tab_all);
    }

    /** Opens the home page's menu (or task button) with this title and returns its screen. */
    private Activity open(Activity home, String title) {
        if (title.equals("全部任务单")) row(home.findViewById(R.id.secondhandhouse_task_rv), title, R.id.btn_taskname);
        else menu(home, title);
        return s.started();
    }

    /** Clicks the view with the id (the row itself for 0) of the row of the recycler in view that shows the text, as the list lays it out. */
    public static void row(View view, String text, int id) {
        View row = laidOut(view, text);
        StartRun.shown(id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The row of the recycler in view that shows the text, as the list lays it out on the screen (scrolled to it, as a user would). */
    @SuppressWarnings("unchecked")
    public static View laidOut(View view, String text) {
        android.support.v7.widget.RecyclerView list = SignedInServer.find(view, android.support.v7.widget.RecyclerView.class);
        until("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            if (texts(holder.itemView).contains(text)) {
                list.scrollToPosition(i);
                SignedInServer.idle(100);
                android.support.v7.widget.RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(i);
                if (shown == null) throw new AssertionError("the row showing " + text + " is not laid out in its list (" + list.getWidth() + "x" + list.getHeight() + "px)");
                return shown.itemView;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + SignedInServer.rows(list));
    }

    /** Taps the row of a list view that shows the text, as the list lays it out on the screen. */
    public static void row(ListView list, String text) {
        until("a row showing " + text, () -> list.getAdapter() != null && SignedInServer.rows(list).contains(text));
        int i = 0;
        while (!texts(list.getAdapter().getView(i, null, list)).contains(text)) i++;
        list.setSelection(i);
        SignedInServer.idle(100);
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("the row showing " + text + " is not laid out in its list (" + list.getWidth() + "x" + list.getHeight() + "px)");
        list.performItemClick(StartRun.shown(row), i, list.getItemIdAtPosition(i));
    }

    /** A tap on a button behind ClickGuard (SignedInServer.tap), whose half second also runs from the guard's first use. */
    static void tap(View button) {
        com.fenralia.haofangtuo.common.permission.ClickGuard.isRapidClick(0);
        SignedInServer.tap(button);
    }

    /** Clicks a selector row (its root layout takes the click). */
    private static void click(View select) {
        StartRun.shown(select.findViewById(R.id.rl_select_root)).performClick();
    }

    @Test
    public void aFollowedCommunityFromTheHomeMenuShowsItsDetail() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        Activity followed = open(home, "关注小区"); // the route's interceptor lets a certified broker on
        row(followed.getWindow().getDecorView(), "滨江花园", 0);
        EstateDetailActivity detail = (EstateDetailActivity) s.started();
        View root = detail.getWindow().getDecorView();
        until("the community", () -> texts(root).contains("62921"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("滨江花园") && shown.contains("↑ 1.2%") && shown.contains("浦东-陆家嘴 浦东滨江大道100号")
                && shown.contains("建成年代 | 2008年") && shown.contains("元/㎡"));
    }

    @Test
    public void aBrokerWhoseCertificationFailedIsRefusedTheGatedRoutes() {
        s.stop();
        s = new SignedInServer("13800000002");
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/myFocusCommunityController").navigation(home);
        until("the interceptor's dialog", () -> SignedInServer.dialogText().contains("您的身份认证未通过，请去修改"));
        assertTrue(shadowOf(s.app).getNextStartedActivity() == null);
        confirm(); // 去认证: the certification page
        assertTrue(s.started() instanceof com.fenralia.haofangtuo.business.user.HftIDAuthActivity);

        menu(home, "关注小区"); // the home page's menus say the same
        until("the menu's dialog", () -> SignedInServer.dialogText().contains("您的身份认证未通过，请去修改"));
    }

    /** The house select, opened from the verification's house row (发起验房, an entry of the application grid). */
    @Test
    public void houseSelectListsTheListingsTheBrokerSaved() {
        LaunchVerificationActivity_ launch = (LaunchVerificationActivity_) s.fromApps("发起验房");
        StartRun.shown(launch.findViewById(R.id.launch_verification_house_select)).performClick();
        Activity empty = s.started();
        until("no saved houses", () -> empty.findViewById(R.id.common_empty_view).getVisibility() == View.VISIBLE);
        empty.finish();

        for (int house : new int[]{301, 302}) { // saved from their details
            SecondHouseDetailesActivity detail = s.open(SecondHouseDetailesActivity.class, new Intent().putExtra("_id", house));
            until("the listing", () -> texts(detail.getWindow().getDecorView()).contains("收藏"));
            StartRun.shown(detail.findViewById(R.id.collect_lly)).performClick();
            until("saved", () -> texts(detail.getWindow().getDecorView()).contains("已收藏"));
        }
        StartRun.shown(launch.findViewById(R.id.launch_verification_house_select)).performClick();
        Activity select = s.started();
        until("the saved houses", () -> listed(select.getWindow().getDecorView()).contains("滨江花园"));
        assertTrue(listed(select.getWindow().getDecorView()).contains("汇景苑"));
        shadowOf(select).setCallingActivity(launch.getComponentName()); // started for a result (PaRouter's startActivityForResult)
        row(select.getWindow().getDecorView(), "滨江花园", 0);
        s.result(launch, select);
        assertEquals("滨江花园", ((android.widget.TextView) launch.findViewById(R.id.launch_verification_house_select)).getText().toString());
    }

    @Test
    public void aSignReservationIsBookedReceivedFollowedUpAndEnded() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        SignReservationActivity book = (SignReservationActivity) open(home, "签约预约");
        View form = book.getWindow().getDecorView();
        until("the reservation's dictionary", () -> texts(form).contains("网签") && texts(form).contains("上门签约"));
        StartRun.shown(book.findViewById(R.id.sign_confirm_btn)).performClick();
        until("the form's check", () -> SignedInServer.dialogText().contains("请录入1-50个字的签约地"));

        StartRun.shown(book.findViewById(R.id.sign_address).findViewById(R.id.ll_input_view)).performClick(); // 上门签约: an address of the broker's
        SignAddressActivity address = (SignAddressActivity) s.started();
        PaBasicInputView region = (PaBasicInputView) address.findViewById(R.id.region_name);
        StartRun.shown(region.getEdtInput()).performClick(); // its hint until a region is picked
        StartRun.shown(ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick(); // the city's first region
        ((PaBasicInputView) address.findViewById(R.id.narmal_adr)).getEdtInput().setText("世纪大道88号金茂大厦");
        StartRun.shown(address.findViewById(R.id.commitButton)).performClick();
        until("the address kept", address::isFinishing);
        s.result(book, address);
        StartRun.shown(book.findViewById(R.id.sign_time).findViewById(R.id.ll_input_view)).performClick();
        SignedInServer.idle(100); // the picker is a dialog fragment
        StartRun.shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)).performClick(); // the earliest time offered
        StartRun.shown(book.findViewById(R.id.sign_confirm_btn)).performClick();
        ReservationListDetailActivity booked = (ReservationListDetailActivity) s.started();
        View mine = booked.getWindow().getDecorView();
        until("the booking", () -> texts(mine).contains("待接单"));
        assertTrue(texts(mine), texts(mine).contains("上海 浦东 世纪大道88号金茂大厦") && texts(mine).contains("网签"));
        assertEquals("终止", ((TextView) booked.findViewById(R.id.right_tv)).getText().toString()); // the broker may end it before it is received

        s.signIn("13800000002"); // the city's trade staff
        Activity receiving = s.fromApps("预约接单");
        until("the booking to receive", () -> texts(receiving.getWindow().getDecorView()).contains("待接单(1)"));
        row(receiving.findViewById(R.id.sign_reservation_psts_pager), "世纪大道88号金茂大厦", R.id.item_sign_reservation_container);
        ReservationListDetailActivity detail = (ReservationListDetailActivity) s.started();
        View shown = detail.getWindow().getDecorView();
        until("the detail", () -> "接单".contentEquals(((TextView) detail.findViewById(R.id.sign_reserve_super_button)).getText()));
        StartRun.shown(detail.findViewById(R.id.sign_reserve_super_button)).performClick();
        confirm(); // 是否确定接单？
        until("received", () -> "确认邀约结果".contentEquals(((TextView) detail.findViewById(R.id.sign_reserve_super_button)).getText()));
        StartRun.shown(detail.findViewById(R.id.sign_reserve_super_button)).performClick();
        TerminateSignActivity valid = (TerminateSignActivity) s.started();
        StartRun.shown(valid.findViewById(R.id.commitButton)).performClick(); // a valid booking
        until("confirmed", valid::isFinishing);
        s.result(detail, valid);
        until("following up", () -> texts(shown).contains("跟进中"));

        StartRun.shown(detail.findViewById(R.id.sign_reserve_write_track_btn)).performClick();
        AddTrackInfoActivity track = (AddTrackInfoActivity) s.started();
        ((PaBasicInputView) track.findViewById(R.id.sign_reserve_add_track_info)).getEdtInput().setText("已与业主约定周六上午签约");
        StartRun.shown(track.findViewById(R.id.sign_reserve_add_track_info_commit_btn)).performClick();
        until("the follow-up kept", track::isFinishing);
        s.result(detail, track);
        until("the follow-up shown", () -> texts(shown).contains("已与业主约定周六上午签约"));

        StartRun.shown(detail.findViewById(R.id.right_tv)).performClick(); // the more menu: 退单, 终止
        StartRun.shown(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.sign_reserve_abort)).performClick();
        TerminateSignActivity end = (TerminateSignActivity) s.started();
        ListView reasons = (ListView) end.findViewById(R.id.secondhandhouse_teminatereason_list);
        until("the reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        row(reasons, "其他");
        ((PaBasicInputView) end.findViewById(R.id.pabasicinputview)).getEdtInput().setText("业主出国");
        StartRun.shown(end.findViewById(R.id.commitButton)).performClick();
        assertFalse(end.isFinishing()); // 其他 needs 10 or more characters
        ((PaBasicInputView) end.findViewById(R.id.pabasicinputview)).getEdtInput().setText("业主临时出国，一年内不再出售此房");
        StartRun.shown(end.findViewById(R.id.commitButton)).performClick();
        until("ended", end::isFinishing);
        s.result(detail, end);
        until("the end shown", () -> texts(shown).contains("已终止"));

        s.signIn("13800000001"); // the broker's list has it ended, with its follow-up
        ReservationListsActivity list = s.open(ReservationListsActivity.class, new Intent().putExtra("_listType", 101).putExtra("_tabStatus", 5));
        until("the broker's ended booking", () -> texts(list.getWindow().getDecorView()).contains("已终止(1)"));
    }

    /** A booking followed up four times (the detail lists the newest three of them): its detail shows them, and its more menu offers 终止 alone (no longer 退单). */
    @Test
    public void aBookingFollowedUpFourTimesShowsItsNewestFollowUpsAndCanOnlyBeEnded() throws Exception {
        ReservationListDetailActivity detail = followingUp();
        for (int i = 1; i <= 4; i++) {
            StartRun.shown(detail.findViewById(R.id.sign_reserve_write_track_btn)).performClick();
            AddTrackInfoActivity track = (AddTrackInfoActivity) s.started();
            ((PaBasicInputView) track.findViewById(R.id.sign_reserve_add_track_info)).getEdtInput().setText("第" + i + "次跟进，业主确认签约时间");
            StartRun.shown(track.findViewById(R.id.sign_reserve_add_track_info_commit_btn)).performClick();
            until("the follow-up kept", track::isFinishing);
            s.result(detail, track);
        }
        View shown = detail.getWindow().getDecorView();
        until("the newest follow-ups", () -> texts(shown).contains("第4次跟进"));
        assertTrue(texts(shown), texts(shown).contains("第3次跟进") && texts(shown).contains("第2次跟进") && !texts(shown).contains("第1次跟进"));
        shot(detail, "sign-reservation-followed-up");

        StartRun.shown(detail.findViewById(R.id.right_tv)).performClick(); // the more menu
        View menu = shadowOf(s.app).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.sign_reserve_withdraw).getVisibility());
        StartRun.shown(menu.findViewById(R.id.sign_reserve_abort)).performClick();
        assertTrue(s.started() instanceof TerminateSignActivity);
    }

    /** A booking made by the broker from the home menu, received and confirmed by the city's trade staff (13800000002): its detail, following up. */
    private ReservationListDetailActivity followingUp() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        SignReservationActivity book = (SignReservationActivity) open(home, "签约预约");
        until("the reservation's dictionary", () -> texts(book.getWindow().getDecorView()).contains("上门签约"));
        StartRun.shown(book.findViewById(R.id.sign_address).findViewById(R.id.ll_input_view)).performClick();
        SignAddressActivity address = (SignAddressActivity) s.started();
        StartRun.shown(((PaBasicInputView) address.findViewById(R.id.region_name)).getEdtInput()).performClick();
        StartRun.shown(ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        ((PaBasicInputView) address.findViewById(R.id.narmal_adr)).getEdtInput().setText("世纪大道88号金茂大厦");
        StartRun.shown(address.findViewById(R.id.commitButton)).performClick();
        until("the address kept", address::isFinishing);
        s.result(book, address);
        StartRun.shown(book.findViewById(R.id.sign_time).findViewById(R.id.ll_input_view)).performClick();
        SignedInServer.idle(100);
        StartRun.shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)).performClick();
        StartRun.shown(book.findViewById(R.id.sign_confirm_btn)).performClick();
        s.started();

        s.signIn("13800000002");
        Activity receiving = s.fromApps("预约接单");
        row(receiving.findViewById(R.id.sign_reservation_psts_pager), "世纪大道88号金茂大厦", R.id.item_sign_reservation_container);
        ReservationListDetailActivity detail = (ReservationListDetailActivity) s.started();
        until("the detail", () -> "接单".contentEquals(((TextView) detail.findViewById(R.id.sign_reserve_super_button)).getText()));
        StartRun.shown(detail.findViewById(R.id.sign_reserve_super_button)).performClick();
        confirm();
        until("received", () -> "确认邀约结果".contentEquals(((TextView) detail.findViewById(R.id.sign_reserve_super_button)).getText()));
        StartRun.shown(detail.findViewById(R.id.sign_reserve_super_button)).performClick();
        TerminateSignActivity valid = (TerminateSignActivity) s.started();
        StartRun.shown(valid.findViewById(R.id.commitButton)).performClick();
        until("confirmed", valid::isFinishing);
        s.result(detail, valid);
        until("following up", () -> texts(detail.getWindow().getDecorView()).contains("跟进中"));
        return detail;
    }

    @Test
    public void aDealCasesModulesAreOpenedDispatchedAndReceivedAndTheirNodesShown() {
        DealCaseMainActivity main = dealCase();
        View page = main.getWindow().getDecorView();
        StartRun.shown(main.findViewById(R.id.right_tv)).performClick(); // the more menu
        StartRun.shown(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.deal_case_main_right_open_module)).performClick();
        CaseOpenNewModuleActivity open = (CaseOpenNewModuleActivity) s.started();
        ListView modules = (ListView) open.findViewById(R.id.module_selector_list_view);
        until("the modules", () -> modules.getAdapter() != null && modules.getAdapter().getCount() == 3);
        tap(open.findViewById(R.id.open_module_btn));
        until("the check", () -> SignedInServer.dialogText().contains("请选择新开启的模块"));
        row(modules, "网签");
        row(modules, "过户");
        tap(open.findViewById(R.id.open_module_btn));
        until("opened", open::isFinishing); // the case page reloads
        until("the modules", () -> listed(main.findViewById(R.id.deal_case_main_module)).contains("过户")); // the first one shown selected
        assertTrue(listed(main.findViewById(R.id.deal_case_main_module)).contains("待派单"));
        until("its nodes", () -> listed(main.findViewById(R.id.deal_case_main_module_node)).contains("签居间协议"));
        assertEquals("派单", ((TextView) main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).getText().toString());

        StartRun.shown(main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).performClick();
        com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity pick =
                (com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity) s.started();
        ListView acceptors = (ListView) pick.findViewById(R.id.secondhandhouse_teminatereason_list);
        until("the managers", () -> acceptors.getAdapter() != null && acceptors.getAdapter().getCount() == 1);
        row(acceptors, "刘权证");
        StartRun.shown(pick.findViewById(R.id.confirm_btn)).performClick();
        until("dispatched", pick::isFinishing);
        until("the module's manager", () -> listed(main.findViewById(R.id.deal_case_main_module)).contains("刘权证"));
        assertTrue(texts(page).contains("受理人: 刘权证"));

        s.signIn("13800000002"); // the manager it was dispatched to
        Activity receive = s.fromApps("模块接单");
        until("the module to receive", () -> listed(receive.getWindow().getDecorView()).contains("网签"));
        row(receive.getWindow().getDecorView(), "网签", R.id.item_sign_reservation_tv_button);
        assertTrue(SignedInServer.dialogText().contains("是否确定接单？"));
        confirm();
        until("received, off the list", () -> !listed(receive.getWindow().getDecorView()).contains("网签"));

        DealCaseMainActivity held = s.open(DealCaseMainActivity.class, new Intent().putExtra("order_no", "ESF801"));
        until("the module in hand", () -> listed(held.findViewById(R.id.deal_case_main_module)).contains("办理中"));
        until("its nodes", () -> listed(held.findViewById(R.id.deal_case_main_module_node)).contains("签居间协议"));
        row(held.findViewById(R.id.deal_case_main_module_node), "签居间协议", R.id.item_deal_case_module_node_container);
        Activity node = s.started();
        until("the node", () -> texts(node.getWindow().getDecorView()).contains("签居间协议"));
        assertTrue(texts(node.getWindow().getDecorView()), texts(node.getWindow().getDecorView()).contains("刘权证"));
    }

    /** The module orders (模块接单) of a manager (13800000002): the filter's popup lists the module types; the one picked heads the tab. */
    @Test
    public void theModuleOrdersFilterListsTheModuleTypes() {
        s.signIn("13800000002");
        Activity receive = s.fromApps("模块接单");
        View filter = receive.findViewById(R.id.module_dispatch_filter_cfv);
        until("the module filter", () -> withText(filter, "网签") != null);
        tap(SignedInServer.clicked(withText(filter, "网签")));
        View popup = shadowOf(s.app).getLatestPopupWindow().getContentView();
        ListView types = (ListView) popup.findViewById(R.id.lv_double_list_group);
        assertEquals("网签 | 贷款 | 过户", SignedInServer.rows(types));
        row(types, "过户");
        until("the list of 过户", () -> withText(filter, "过户") != null && texts(receive.getWindow().getDecorView()).contains("无筛选结果"));
    }

    @Test
    public void aDealCaseIsClosedByItsManager() {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.right_tv)).performClick();
        StartRun.shown(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.deal_case_main_right_complete)).performClick();
        Activity close = s.started();
        until("the case to close", () -> texts(close.getWindow().getDecorView()).contains("ESF801"));
        ((PaBasicInputView) close.findViewById(R.id.pabasicinputview)).getEdtInput().setText("买卖双方已完成过户交房");
        tap(close.findViewById(R.id.submit_start_case_btn));
        until("closed", close::isFinishing);
        until("the case closed", () -> "查看结案".contentEquals(((TextView) main.findViewById(R.id.right_tv)).getText()));
        assertTrue(texts(main.getWindow().getDecorView()).contains("已结案"));
    }

    /** The case's deal broker (交易信息) changed to another picked in the chooser: the case keeps the picked broker's id with the name. */
    @Test
    public void aDealBrokerPickedInTheChooserIsKeptWithTheirId() throws Exception {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.deal_case_main_info_container)).performClick();
        Activity info = s.started();
        until("the case's information", () -> texts(info.getWindow().getDecorView()).contains("浦东滨江大道100号3幢1201"));
        StartRun.shown(info.findViewById(R.id.manager_root)).performClick();
        Activity edit = s.started();
        StartRun.shown(edit.findViewById(R.id.choose)).performClick();
        Activity choose = s.started();
        row(choose.getWindow().getDecorView(), "刘权证", R.id.iten);
        until("the broker picked", choose::isFinishing);
        s.result(edit, choose);
        shot(edit, "deal-broker-picked");
        StartRun.shown(edit.findViewById(R.id.commitButton)).performClick();
        until("the change kept", edit::isFinishing);
        for (com.alibaba.fastjson.JSONObject c : s.server.rows("cases")) if (c.getString("order_no").equals("ESF801")) {
            assertEquals("刘权证", c.getString("manager_name"));
            assertEquals("1002", c.getString("manager_id"));
        }
    }

    /** A new 网签 node's form with a price typed: back asks whether to save it; left untouched, back closes it. */
    @Test
    public void aPriceTypedOnANewNetSignFormIsOfferedForSavingOnBack() throws Exception {
        Activity form = netSign();
        ((PaBasicInputView) form.findViewById(R.id.actual_network_sign_price)).getEdtInput().setText("520");
        StartRun.shown(form.findViewById(R.id.title_back_tv)).performClick();
        until("the question", () -> SignedInServer.dialogText().contains("是否保存当前填写的内容"));
        shot(form, "net-sign-save-asked");
        assertFalse(form.isFinishing());

        Activity untouched = netSignNode();
        StartRun.shown(untouched.findViewById(R.id.title_back_tv)).performClick();
        assertTrue(untouched.isFinishing());
    }

    /** The 网签 node's date picked and saved (保存), then the node opened again with it: back closes it, nothing being changed. */
    @Test
    public void aNetSignNodeOpenedAgainWithItsSavedDateClosesOnBack() {
        Activity form = netSign();
        StartRun.shown(form.findViewById(R.id.network_sign_time).findViewById(R.id.ll_input_view)).performClick();
        SignedInServer.idle(100); // the picker is a dialog fragment
        StartRun.shown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)).performClick(); // today
        String date = ((com.fenralia.haofangtuo.widget.inputview.PaSelectInputView) form.findViewById(R.id.network_sign_time)).getText();
        StartRun.shown(form.findViewById(R.id.right_tv)).performClick(); // 保存
        until("saved", () -> "保存节点数据成功".equals(SignedInServer.alert()));

        Activity again = netSignNode();
        until("the saved date", () -> date.equals(((com.fenralia.haofangtuo.widget.inputview.PaSelectInputView) again.findViewById(R.id.network_sign_time)).getText()));
        StartRun.shown(again.findViewById(R.id.title_back_tv)).performClick();
        assertEquals("", SignedInServer.dialogText());
        assertTrue(again.isFinishing());
    }

    /** The 网签 node's page of ESF801: its 网签 module opened and dispatched to 刘权证 (13800000002), who receives it and opens the node. */
    private Activity netSign() {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.right_tv)).performClick(); // the more menu
        StartRun.shown(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.deal_case_main_right_open_module)).performClick();
        CaseOpenNewModuleActivity open = (CaseOpenNewModuleActivity) s.started();
        row((ListView) open.findViewById(R.id.module_selector_list_view), "网签");
        tap(open.findViewById(R.id.open_module_btn));
        until("opened", open::isFinishing);
        until("the module to dispatch", () -> "派单".contentEquals(((TextView) main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).getText()));
        StartRun.shown(main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).performClick();
        Activity pick = s.started();
        row((ListView) pick.findViewById(R.id.secondhandhouse_teminatereason_list), "刘权证");
        StartRun.shown(pick.findViewById(R.id.confirm_btn)).performClick();
        until("dispatched", pick::isFinishing);

        s.signIn("13800000002");
        Activity receive = s.fromApps("模块接单");
        row(receive.getWindow().getDecorView(), "网签", R.id.item_sign_reservation_tv_button);
        confirm();
        until("received", () -> !listed(receive.getWindow().getDecorView()).contains("网签"));
        return netSignNode();
    }

    /** The case ESF801 opened by the manager holding its 网签 module, and its node 网签's 确认完成 tapped. */
    private Activity netSignNode() {
        DealCaseMainActivity held = s.open(DealCaseMainActivity.class, new Intent().putExtra("order_no", "ESF801"));
        until("its nodes", () -> listed(held.findViewById(R.id.deal_case_main_module_node)).contains("签居间协议"));
        row(held.findViewById(R.id.deal_case_main_module_node), "网签", R.id.item_deal_case_module_node_button_super); // 确认完成
        Activity node = s.started();
        assertTrue(node.getClass().getName(), node instanceof com.fenralia.haofangtuo.business.secondhandhouse.dealcase.NetWorkSignActivity);
        until("the node's form", () -> SignedInServer.dialogText().isEmpty());
        return node;
    }

    /** The case ESF801 opened from the home menu's deal cases. */
    private DealCaseMainActivity dealCase() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        Activity cases = open(home, "成交案件");
        row(cases.getWindow().getDecorView(), "ESF801", R.id.item_layout_deal_case_root);
        DealCaseMainActivity main = (DealCaseMainActivity) s.started();
        until("the case", () -> texts(main.getWindow().getDecorView()).contains("办理中"));
        return main;
    }


    @Test
    public void unfollowingACommunityTakesItOffTheFollowedList() {
        EsfConcerneDistrictListActivity_ list = s.open(EsfConcerneDistrictListActivity_.class);
        View root = list.getWindow().getDecorView();
        until("the followed communities", () -> texts(root).contains("汇景苑") && texts(root).contains("滨江花园"));

        StartRun.shown((View) withText(root, "滨江花园").getParent()).performLongClick();
        SignedInServer.idle(200);
        StartRun.shown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
        until("the unfollow answer", () -> !texts(root).contains("滨江花园"));
        assertTrue(texts(root).contains("汇景苑"));

        EsfConcerneDistrictListActivity_ again = s.open(EsfConcerneDistrictListActivity_.class);
        View shown = again.getWindow().getDecorView();
        until("the list again", () -> texts(shown).contains("汇景苑"));
        assertFalse(texts(shown).contains("滨江花园"));
    }

    /** The community search as the IM second-hand select opens it: a community picked before is in its history; tapped while a new keyword's suggestions are still on their way, it is the one handed back. */
    @Test
    public void aHistoryRowTappedWhileTypingIsTheCommunityHandedBack() {
        Intent asIm = new Intent().putExtra("entrypage", "activateesflist20170505").putExtra("cityid", s.user.getiCityID());
        CommunitySearchActivity first = s.open(CommunitySearchActivity.class, asIm);
        SignedInServer.find(first.findViewById(R.id.hft_search_text_name), EditText.class).setText("滨江");
        row((ListView) first.findViewById(R.id.search_listview), "滨江花园");
        until("the pick handed back", first::isFinishing);

        CommunitySearchActivity again = s.open(CommunitySearchActivity.class, asIm);
        ListView rows = (ListView) again.findViewById(R.id.search_listview);
        assertTrue(SignedInServer.rows(rows), SignedInServer.rows(rows).startsWith("滨江花园"));
        View history = StartRun.shown(rows.getChildAt(0));
        SignedInServer.find(again.findViewById(R.id.hft_search_text_name), EditText.class).setText("汇"); // its suggestions not in yet
        rows.performItemClick(history, 0, rows.getItemIdAtPosition(0));
        assertTrue(again.isFinishing());
        com.fenralia.haofangtuo.business.pub.entity.SearchResultData picked = shadowOf(again).getResultIntent().getParcelableExtra("data");
        assertEquals("滨江花园", picked.getKeyword());
    }

    /** A manager picked for the dispatch, then a search that finds no one: 确定 asks for a pick instead of dispatching to a row no longer listed. */
    @Test
    public void anAcceptorPickedBeforeASearchIsAskedForAgain() {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.right_tv)).performClick(); // the more menu
        StartRun.shown(shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.deal_case_main_right_open_module)).performClick();
        CaseOpenNewModuleActivity open = (CaseOpenNewModuleActivity) s.started();
        ListView modules = (ListView) open.findViewById(R.id.module_selector_list_view);
        row(modules, "过户");
        tap(open.findViewById(R.id.open_module_btn));
        until("opened", open::isFinishing);
        until("the module to dispatch", () -> "派单".contentEquals(((TextView) main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).getText()));

        StartRun.shown(main.findViewById(R.id.deal_case_main_module_base_info_button_deal)).performClick();
        com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity pick =
                (com.fenralia.haofangtuo.business.secondhandhouse.dealcase.AcceptorSelectionActivity) s.started();
        ListView acceptors = (ListView) pick.findViewById(R.id.secondhandhouse_teminatereason_list);
        row(acceptors, "刘权证");
        com.fenralia.haofangtuo.widget.IconEditText search = (com.fenralia.haofangtuo.widget.IconEditText) pick.findViewById(R.id.hft_search_text_name);
        SignedInServer.find(search, EditText.class).setText("王");
        StartRun.shown(search.getLeftIcon()).performClick();
        until("no such manager", () -> acceptors.getAdapter().getCount() == 0);
        StartRun.shown(pick.findViewById(R.id.confirm_btn)).performClick();
        assertEquals("请选择受理人", SignedInServer.alert());
        assertFalse(pick.isFinishing());
    }

    /** The publish form's area typed as a lone "." (the decimal keyboard lets it): 请输入面积, as for an empty area. */
    @Test
    public void anAreaOfALoneDotIsAskedForAgain() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        menu(home, "发布房源");
        EsfPublishStepOneActivity one = (EsfPublishStepOneActivity) s.started();
        ((EditText) one.findViewById(R.id.et_house_user_name)).setText("陈女士");
        ((EditText) one.findViewById(R.id.et_house_user_phone)).setText("13600000001");
        StartRun.shown(one.findViewById(R.id.btn_house_user_next)).performClick();
        EsfPublishStepTwoActivity two = (EsfPublishStepTwoActivity) s.started();
        until("the publishing checks", () -> two.pubLimitData != null);
        click(two.findViewById(R.id.esf_publish_community_name));
        PublishSearchActivity search = (PublishSearchActivity) s.started();
        SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class).setText("滨江");
        row(search.findViewById(R.id.search_listview), "滨江花园", R.id.root);
        s.result(two, search);
        click(two.findViewById(R.id.esf_publish_community_address));
        EsfPushAddressActivity address = (EsfPushAddressActivity) s.started();
        ((EditText) address.findViewById(R.id.build_no_et)).setText("3");
        ((EditText) address.findViewById(R.id.room_no_et)).setText("1502");
        StartRun.shown(address.findViewById(R.id.address_publish_btn)).performClick();
        until("the address taken", address::isFinishing);
        s.result(two, address);

        ((PaInputNumberView) two.findViewById(R.id.esf_house_area)).getInputNum().setText(".");
        ((PaInputNumberView) two.findViewById(R.id.esf_house_price)).getInputNum().setText("650");
        tap(two.findViewById(R.id.btn_esf_publish_commit));
        until("the check's message", () -> SignedInServer.dialogText().contains("请输入面积"));
        assertFalse(two.isFinishing());
    }

    /** The publish form's estate search opened without asking for a result (the route's default): the picked estate closes it, handed back, and starts nothing. */
    @Test
    public void theEstateSearchOpenedWithoutAskingForAResultHandsBackThePickedEstate() {
        org.robolectric.Shadows.shadowOf(s.app).checkActivities(true); // as a device: an intent no screen takes is refused
        PublishSearchActivity search = s.open(PublishSearchActivity.class, new Intent().putExtra("pagetype", 4));
        SignedInServer.find(search.findViewById(R.id.hft_search_text_name), EditText.class).setText("滨江");
        row(search.findViewById(R.id.search_listview), "滨江花园", R.id.root);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(search).getResultCode());
    }

    /** A survey booking's note takes 50 characters: a 51st typed at its end comes off again, with the form's alert, and the cursor stays at the end. */
    @Test
    public void aSurveyBookingsNoteStopsAtFiftyCharactersWithTheCursorAtItsEnd() {
        Activity form = s.open(com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveyReserveActivity.class, new Intent().putExtra("_jobID", "2101")); // as the survey list's 预约 opens it
        EditText note = (EditText) form.findViewById(R.id.survey_reserve_remark_edit);
        String fifty = new String(new char[50]).replace('\0', '房');
        typeAtEnd(note, fifty, "东");
        assertEquals("备注至多输入50个字符！", SignedInServer.alert());
        assertEquals(fifty, note.getText().toString());
        assertEquals(50, note.getSelectionStart());
    }

    /** Types the text into the field, then more at its end, at the cursor, as a keyboard does. */
    private static void typeAtEnd(EditText field, String text, String more) {
        field.setText(text);
        field.setSelection(text.length());
        field.getText().insert(field.getSelectionStart(), more);
    }

    /** The survey form's description takes 100 characters: a 101st typed at its end comes off again, with the alert, and the cursor stays at the end. */
    @Test
    public void theSurveyFormsDescriptionStopsAtAHundredCharactersWithTheCursorAtItsEnd() {
        Activity form = s.open(com.fenralia.haofangtuo.business.secondhandhouse.survey.SurveySupplementActivity.class,
                new Intent().putExtra("_jobID", "2101").putExtra("_editType", 4)); // as the survey list's 去实勘 opens a booked job
        EditText description = (EditText) form.findViewById(R.id.survey_supplement_remark_edit);
        String hundred = new String(new char[100]).replace('\0', '房');
        typeAtEnd(StartRun.shown(description), hundred, "东");
        assertEquals("看房描述最多可输入100个字符", SignedInServer.alert());
        assertEquals(hundred, description.getText().toString());
        assertEquals(100, description.getSelectionStart());
    }

    /** A reservation's sign submission (its 提交签约): the 交易经理 row opens the trade managers to pick from. */
    @Test
    public void theSignSubmissionsManagerRowOpensTheManagers() {
        com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity submit = s.open(com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity.class,
                new Intent().putExtra("_reserveID", 1));
        StartRun.shown(submit.findViewById(R.id.select_trade_manager)).performClick();
        Activity managers = s.started();
        assertTrue(managers.getClass().getName(), managers instanceof com.fenralia.haofangtuo.business.secondhandhouse.sign.BusinessManagerSelectActivity);
    }

    /** The sign submission's house search: an owner's phone number, searched with the keyboard's search key, lists that owner's house. */
    @Test
    public void anOwnersPhoneSearchedWithTheSearchKeyListsTheHouse() {
        com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity submit = s.open(com.fenralia.haofangtuo.business.secondhandhouse.sign.EsfSubmitSignActivity.class,
                new Intent().putExtra("_reserveID", 1));
        StartRun.shown(submit.findViewById(R.id.house_info_rl)).performClick();
        Activity search = s.started();
        EditText keyword = ((com.fenralia.haofangtuo.widget.IconEditText) search.findViewById(R.id.hft_search_text_name)).getEditext();
        keyword.setText("13600000001"); // digits alone wait for the search key
        SignedInServer.idle(300);
        assertEquals("", listed(search.getWindow().getDecorView()));
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        until("the owner's house", () -> listed(search.getWindow().getDecorView()).contains("136 **** 0001"));
        assertTrue(listed(search.getWindow().getDecorView()), listed(search.getWindow().getDecorView()).contains("滨江花园"));
    }

    /** The case search by community (小区名称): a community picked before whose name holds "&" is listed by its whole name and handed back with it. */
    @Test
    public void aCommunityWhoseNameHoldsAnAmpersandIsKeptInTheCaseSearchHistory() {
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add("M&G国际公寓&9001"); // as the search keeps a picked community: name&id
        com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache.saveSearchHistory(s.app, s.user.getiUserID(), "9_0_3", picked);
        Activity search = s.open(com.fenralia.haofangtuo.business.secondhandhouse.dealcase.CaseSearchActivity_.class,
                new Intent().putExtra("ENTERFLAG", 3).putExtra("area_type", 9).putExtra("cityid", s.user.getiCityID())); // as the deal case list opens it
        View tag = withText(search.findViewById(R.id.id_flowlayout), "M&G国际公寓");
        assertTrue(texts(search.getWindow().getDecorView()), tag != null);
        StartRun.shown((View) tag.getParent()).performClick();
        until("the pick handed back", search::isFinishing);
        com.fenralia.haofangtuo.business.pub.entity.SearchResultData picks = shadowOf(search).getResultIntent().getParcelableExtra("data");
        assertEquals("M&G国际公寓", picks.getKeyword());
        assertEquals(9001, picks.getData().getId());
    }

    /** The risk warning typed on its editor stays when the user leaves the app and comes back before saving. */
    @Test
    public void aRiskWarningBeingTypedStaysWhenTheUserComesBack() {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.deal_case_main_track_btn)).performClick();
        Activity records = s.started();
        StartRun.shown(records.findViewById(R.id.eidt_risk_warning_tv)).performClick();
        Activity edit = s.started();
        PaBasicInputView input = (PaBasicInputView) edit.findViewById(R.id.risk_warning_et);
        input.getEdtInput().setText("买方贷款未批，注意付款期限");
        SignedInServer.back(edit);
        assertEquals("买方贷款未批，注意付款期限", input.getInputText());
    }

    /** A refresh of the home page's to-do list that fails on the network shows the failure and keeps the home page. */
    @Test
    public void aFailedRefreshOfTheToDoListKeepsTheHomePage() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        s.server.stop(); // the network drops
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.fenralia.haofangtuo.eventbusbean.EventActionBean("esf_homepagetdlist_refresh"));
        until("the failure shown", () -> SignedInServer.dialogText().contains("网络有点问题"));
        assertFalse(home.isFinishing());
    }

    /** The buyer's commercial loan amount, on the buyer editor of the case's information, takes typing. */
    @Test
    public void theBuyersCommercialLoanAmountTakesTyping() {
        DealCaseMainActivity main = dealCase();
        StartRun.shown(main.findViewById(R.id.deal_case_main_info_container)).performClick();
        Activity info = s.started();
        until("the case's information", () -> texts(info.getWindow().getDecorView()).contains("浦东滨江大道100号3幢1201"));
        StartRun.shown(info.findViewById(R.id.lin_buyer)).performClick();
        Activity buyer = s.started();
        EditText loan = ((PaBasicInputView) buyer.findViewById(R.id.mortgage_amount)).getEdtInput();
        assertTrue("the commercial loan amount takes no typing", StartRun.shown(loan).isFocusableInTouchMode());
    }

    /** Saving the regulatory agreement (签订监管协议) with a regulatory amount of ten digits, as its hint allows, sends the save and keeps the screen. */
    @Test
    public void savingATenDigitRegulatoryAmountKeepsTheAgreementOpen() {
        Activity agreement = s.open(com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignReguAgreeActivity_.class,
                new Intent().putExtra("_orderID", "ESF801").putExtra("_type", 17).putExtra("_stageID", 1).putExtra("_phaseID", 1));
        ((PaBasicInputView) agreement.findViewById(R.id.regulatory_fees)).getEdtInput().setText("3000000000");
        StartRun.shown(agreement.findViewById(R.id.right_tv)).performClick(); // 保存
        until("the save answered", () -> !SignedInServer.dialogText().isEmpty());
        assertFalse(agreement.isFinishing());
    }

    /** The page loaded again (as an authentication's submit has it do) keeps one dot per banner page. */
    @Test
    public void theHomePageLoadedAgainKeepsOneDotPerBannerPage() {
        SecondHandHouseHomePageActivity_ home = s.open(SecondHandHouseHomePageActivity_.class);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.banner_ll_point);
        until("the banner", () -> dots.getChildCount() > 0);
        assertEquals(1, dots.getChildCount()); // no ads for this page: the one blank page

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.fenralia.haofangtuo.eventbusbean.EventActionBean("auth_state_refresh"));
        SignedInServer.idle(1000);
        assertEquals(1, dots.getChildCount());
    }

    /** The survey booking's picker is open when the screen turns: the screen comes back with the picker on it. */
    @Test
    public void theOpenPickerComesBackWhenTheScreenTurns() {
        ActivityController<SurveyReserveActivity> form = Robolectric.buildActivity(SurveyReserveActivity.class,
                new Intent(App_.getInstance(), SurveyReserveActivity.class)).setup();
        StartRun.shown(form.get().findViewById(R.id.survey_reserve_time_container)).performClick();
        SignedInServer.idle(100);
        form.recreate(); // the system makes the screen, and the picker on it, anew
        SignedInServer.idle(100);
        DialogFragment picker = (DialogFragment) form.get().getSupportFragmentManager().findFragmentByTag("month_day_hour_min");
        assertTrue(picker.getDialog().isShowing());
    }

    /** The 网签 node's form given back by the server with its tax payment (税费承担) of no value: nothing is chosen or written as its other text, and back closes the form untouched. */
    @Test
    public void aNetSignFormWithNoTaxPaymentShowsNoneChosen() throws Exception {
        netSign();
        for (com.alibaba.fastjson.JSONObject c : s.server.rows("cases")) if (c.getString("order_no").equals("ESF801"))
            for (Object m : c.getJSONArray("modules")) for (Object n : ((com.alibaba.fastjson.JSONObject) m).getJSONArray("nodes"))
                if ("网签".equals(((com.alibaba.fastjson.JSONObject) n).getString("node_type_name")))
                    ((com.alibaba.fastjson.JSONObject) n).put("form_data", com.alibaba.fastjson.JSON.parseArray("[{\"key\": \"net_tax_payment\", \"value\": null}]"));
        Activity form = netSignNode();
        View tax = form.findViewById(R.id.tax_payment);
        tax.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tax.getWidth(), tax.getHeight()), true);
        shot(form, "net-sign-no-tax-payment");
        assertEquals("", ((com.fenralia.haofangtuo.widget.inputview.PaSelectInputView) tax).getText());
        assertEquals("", ((PaBasicInputView) form.findViewById(R.id.tax_payment_other_edit)).getInputText());
        StartRun.shown(form.findViewById(R.id.title_back_tv)).performClick();
        assertTrue(form.isFinishing());
    }
}
