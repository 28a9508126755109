/*
 * Runs the verification screens against a signed-in local server: lists of launched verifications,
 * launching one from a picked house or project, and the rental verifications sorted by status.
 * House pickers are never opened; their result intent is handed straight back to the launching
 * activity. Lists are read through page, which draws the screen until the pager's current page
 * sits on screen and its rows are laid out. After each launch, the new entry is checked in the
 * list the server now returns.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.verificaition.MyVerificationsZfActivity_;
import com.fenralia.haofangtuo.business.secondhandhouse.SecondHandHouseJobsTest;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.daikan.HouseSelectActivity_;

import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * House verifications of the broker 13800000001 on the stand-in server: the ones the broker
 * launched, and a second-hand verification launched for a house picked from the house selector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationJobsTest {
    private SignedInServer run;

    @Before
    public void signIn() {
        // Signed in as the default broker; the server is stopped in stopServer after every test.
        run = new SignedInServer();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The verifications the broker launched (我发起的验房, an entry of the application grid). */
    @Test
    public void launchedListShowsSecondHandAndRentalVerifications() {
        MyLaunchingVerificationsActivity_ mine = (MyLaunchingVerificationsActivity_) run.fromApps("我发起的验房");
        // Page 0 holds second-hand verifications and page 1 rentals; pageRows reads the given page
        // of the pager.
        assertEquals("汇景苑  待实勘 | 徐汇天钥桥路8号5栋2单元602\n业主 周先生 13600000002", run.pageRows(mine.viewPager, 0));
        String rentals = run.pageRows(mine.viewPager, 1);
        assertTrue(rentals, rentals.startsWith("滨江花园 3栋1单元1201  已通过"));
    }

    /** A verification launched from 发起验房 (an entry of the application grid). */
    @Test
    public void verificationLaunchedForAPickedHouseComesBackInTheLaunchedList() {
        LaunchVerificationActivity_ launch = (LaunchVerificationActivity_) run.fromApps("发起验房");
        StartRun.shown(launch.houseSelectView).performClick();
        // Only the picker intent is checked; its result is injected instead of running the picker.
        Intent picker = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(HouseSelectActivity_.class.getName(), picker.getComponent().getClassName());
        // The result carries the id, name and address the launch screen reads to show the picked
        // house.
        shadowOf(launch).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("loupan_id", 701)
                .putExtra("loupan_name", "滨江花园").putExtra("loupan_address", "浦东滨江大道100号"));
        launch.buildingNumEdit.setText("3");
        launch.unitNumEdit.setText("2");
        launch.houseNumEdit.setText("1502");
        launch.housePriceEdit.setText("610");
        launch.ownerNameEdit.setText("吴先生");
        launch.ownerMobileEdit.setText("13600000008");
        // The agreement must be ticked before launching.
        StartRun.shown(launch.protocolSelectButton).performClick();
        StartRun.shown(launch.launchButton).performClick();
        // The activity finishes only after the server accepts the launch, so the check of the list
        // below sees the new entry.
        run.until(launch::isFinishing);

        MyLaunchingVerificationsActivity_ mine = run.open(MyLaunchingVerificationsActivity_.class);
        String rows = run.pageRows(mine.viewPager, 0);
        // The new entry comes before the existing one, so the list is ordered with the newest
        // first.
        assertTrue(rows, rows.startsWith("滨江花园  待实勘 | 浦东滨江大道100号3栋2单元1502\n业主 吴先生 13600000008 | 汇景苑"));
    }

    @Test
    public void verificationIsNotLaunchedWithoutAPickedHouse() {
        LaunchVerificationActivity_ launch = run.open(LaunchVerificationActivity_.class);
        StartRun.shown(launch.launchButton).performClick();
        // Without a picked house the launch stops at a dialog and the screen stays open.
        assertTrue(SignedInServer.dialogText().contains("请选择房源"));
        assertFalse(launch.isFinishing());
    }

    /**
     * A rental verification launched with the expected time picked on its dialogs is listed with
     * that time in the form the stand-in's own row has ("2025-03-18 14:00").
     */
    @Test
    public void rentalVerificationIsListedWithTheExpectedTimePicked() {
        StartZfShiKanActivity_ start = (StartZfShiKanActivity_) run.fromApps("发起租房实勘");
        StartRun.shown(start.findViewById(R.id.launch_verification_ll1)).performClick();
        Intent picker = shadowOf(start).getNextStartedActivityForResult().intent;
        shadowOf(start).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("loupan_id", 702).putExtra("loupan_name", "汇景苑"));
        start.loudongNumEt.setText("5");
        start.danyuanNumEt.setText("3");
        start.houseNumEt.setText("801");
        start.ownerNameEt.setText("孙女士");
        start.ownerPhoneEt.setText("13600000009");
        StartRun.shown(start.launchBtn).performClick();
        // A first launch without an expected time is refused, which shows that the time is
        // required.
        assertTrue(SignedInServer.dialogText().contains("请选择期望实勘时间"));

        StartRun.shown(start.findViewById(R.id.expected_time_lly)).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 3 is shown as the fourth month.
        day.updateDate(2025, 3, 22);
        StartRun.shown(day.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // The time dialog is opened from the date dialog's confirm, so the main looper must run
        // before it can be fetched.
        SignedInServer.idle(50);
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hour.updateTime(15, 30);
        StartRun.shown(hour.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        SignedInServer.idle(50);
        // The screen formats the picked date and time together, with the month shown one higher
        // than the value passed above.
        assertEquals("2025-04-22 15:30", start.expectedTimeTv.getText().toString());
        StartRun.shown(start.launchBtn).performClick();
        run.until(start::isFinishing);

        MyLaunchingVerificationsActivity_ mine = run.open(MyLaunchingVerificationsActivity_.class);
        String rentals = run.pageRows(mine.viewPager, 1);
        assertTrue(rentals, rentals.contains("汇景苑 5栋3单元801  待实勘 | 徐汇天钥桥路8号5栋3单元801\n期望 2025-04-22 15:30  业主 孙女士 13600000009"));
        // The existing rental row must be listed in the same time format as the new one.
        assertTrue(rentals, rentals.contains("期望 2025-03-18 14:00  业主 陈女士"));
    }

    /**
     * The broker's rental verifications (我的租房验房, an entry of the application grid), each on the tab of its
     * status with the counts of all four: one just launched waits on 待实勘, the seed's passed one is on 已通过,
     * whose row opens its survey.
     */
    @Test
    public void myRentalVerificationsAreListedOnTheTabOfTheirStatus() {
        // Epoch seconds are computed in the system zone, so the list shows the same local time on
        // any machine.
        long expected = java.time.LocalDateTime.of(2025, 4, 22, 15, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        // Launches through the API rather than the screen, so the new verification exists before
        // the list opens.
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(back -> run.app.getHaofangtuoApi().launchZfShiKan(702, "5", "3", "801", "孙女士", "13600000009", expected, back));
        Activity mine = run.fromApps("我的租房验房");
        assertEquals(MyVerificationsZfActivity_.class, mine.getClass());
        assertEquals("我的租房验房", ((android.widget.TextView) mine.findViewById(R.id.title_pagelabel_tv)).getText().toString());
        ViewPager pager = mine.findViewById(R.id.my_verifications_viewpager);
        // The first tab is the one that waits for the survey, and only the launch above is on it.
        assertEquals("汇景苑  待实勘 | 徐汇天钥桥路8号5栋3单元801\n期望实勘 2025-04-22 15:30  孙女士 13600000009", SignedInServer.rows(page(pager)));
        // The four tabs are siblings of tab 1, so reading their parent gives every label with its
        // count.
        assertEquals("待实勘 | 1 | 审核中 | 0 | 已通过 | 1 | 未通过 | 0", SignedInServer.texts((View) mine.findViewById(R.id.my_verifications_tab_rl_1).getParent()));

        // an empty tab says so on its page, with no alert over the screen
        StartRun.shown((View) SignedInServer.withText(mine.getWindow().getDecorView(), "审核中").getParent()).performClick();
        // An empty status leaves an empty adapter; page returns it without waiting for rows.
        assertEquals(0, page(pager).getCount());
        assertTrue(SignedInServer.withText((View) page(pager).getParent(), "暂无验房任务").isShown());
        assertEquals("", SignedInServer.dialogText());
        StartRun.shown((View) SignedInServer.withText(mine.getWindow().getDecorView(), "已通过").getParent()).performClick();
        ListView passed = page(pager);
        assertEquals("滨江花园  已通过 | 浦东滨江大道100号3栋1单元1201\n期望实勘 2025-03-18 14:00  陈女士 13600000001", SignedInServer.rows(passed));
        // Clicks through the list's item handler, which receives the row's view and position 0.
        passed.performItemClick(StartRun.shown(passed.getChildAt(0)), 0, 0);
        Activity detail = run.started();
        // The detail is opened with the survey id of the passed row, as a string extra.
        assertEquals("1302", run.lastStarted.getStringExtra("surveyId"));
        run.until(() -> SignedInServer.texts(detail.getWindow().getDecorView()).contains("滨江花园"));
        String shown = SignedInServer.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二室") && shown.contains("89") && shown.contains("南") && shown.contains("精装") && shown.contains("房源信息属实，审核通过"));
    }

    /** A rental verification concluded 无此房 with a note on 待实勘租房's step 1: 未通过 lists it, and its 实勘详情 shows the conclusion and the note. */
    @Test
    public void rejectedRentalVerificationShowsItsConclusionAndNote() {
        // Uses a fixed epoch second; the checks below do not depend on the time it stands for.
        SignedInServer.<com.fenralia.haofangtuo.common.base.BaseModel>call(back -> run.app.getHaofangtuoApi().launchZfShiKan(702, "5", "3", "801", "孙女士", "13600000009", 1745307000L, back));
        Activity waiting = run.fromApps("待实勘租房");
        // Opens the row of that project, whose item click starts step 1.
        SecondHandHouseJobsTest.row(waiting.getWindow().getDecorView(), "汇景苑", 0);
        Activity step1 = run.started();
        // The conclusion button must be chosen before the note and submit, and the submit finishes
        // the step only when the server accepts it.
        StartRun.shown(step1.findViewById(R.id.action3)).performClick(); // 无此房
        ((android.widget.EditText) step1.findViewById(R.id.record_et)).setText("5栋无3单元，业主电话空号");
        StartRun.shown(step1.findViewById(R.id.submit_btn)).performClick();
        run.until(step1::isFinishing);

        Activity mine = run.fromApps("我的租房验房");
        StartRun.shown((View) SignedInServer.withText(mine.getWindow().getDecorView(), "未通过").getParent()).performClick();
        ListView rejected = page(mine.findViewById(R.id.my_verifications_viewpager));
        rejected.performItemClick(StartRun.shown(rejected.getChildAt(0)), 0, 0);
        Activity detail = run.started();
        run.until(() -> SignedInServer.texts(detail.getWindow().getDecorView()).contains("汇景苑"));
        String shown = SignedInServer.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("实勘结论 | 无此房") && shown.contains("备注 | 5栋无3单元，业主电话空号"));
    }

    /**
     * The list of the pager's current page once on the screen with its answer in and its rows laid out; the screen's frames are drawn
     * meanwhile, as a device draws them (the pager scrolls to a page while it is drawn).
     */
    public static ListView page(ViewPager pager) {
        // Draws into an offscreen bitmap the size of the root view, which lets the pager run its
        // scroll as it does on a device.
        Canvas frame = new Canvas(Bitmap.createBitmap(pager.getRootView().getWidth(), pager.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
        ListView[] shown = new ListView[1];
        // Each poll draws a frame, then looks for the child at the current page's offset whose
        // left edge equals the pager's scroll.
        SignedInServer.until("the page on the screen", () -> {
            pager.getRootView().draw(frame);
            // The current page sits at currentItem times the pager's width: item 1 of a 720-pixel
            // pager has its left at 720, and it is shown once scrollX reaches 720.
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth() && pager.getScrollX() == pager.getChildAt(i).getLeft()) shown[0] = SignedInServer.find(pager.getChildAt(i), ListView.class);
            // An empty adapter is enough; otherwise the list must have children and no layout
            // pending, so its rows can be read.
            return shown[0] != null && shown[0].getAdapter() != null
                    && (shown[0].getAdapter().isEmpty() || shown[0].getChildCount() > 0 && !shown[0].isLayoutRequested()); // its rows laid out
        });
        return shown[0];
    }
}
