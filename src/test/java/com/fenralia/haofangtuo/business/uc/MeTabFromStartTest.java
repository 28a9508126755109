package com.fenralia.haofangtuo.business.uc;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;

import com.fenralia.haofangtuo.business.collection.MyCollectActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesActivity;
import com.fenralia.haofangtuo.business.pub.MyMoneyActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserInfoListener;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.router.PaRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start to the "me" tab: the broker's name, city, company, store and group, its menus,
 * the profile behind the name, the settings, and the screens of its menu rows: the collections of new houses saved
 * on their details, the wallet and its withdrawal, feedback, account security.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabFromStartTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toMeTab() throws Exception {
        run = new StartRun();
        main = run.mainPage();
        run.click(main, "tab_4");
        until("the me tab's broker", () -> texts(main.getWindow().getDecorView()).contains("陆家嘴店-一组")); // his store and group (the home page's headline names him too)
    }

    @After
    public void end() {
        run.end();
    }

    @Test
    public void meTabShowsTheBrokerAndItsProfile() throws Exception {
        String shown = texts(run.show(main).getWindow().getDecorView());
        assertTrue(shown, shown.contains("上海-安居房产") && shown.contains("陆家嘴店-一组") && shown.contains("我的银行卡") && shown.contains("我的任务"));
        run.click(main, "expand_main_userinfo_layout");
        Activity profile = run.open(run.next());
        until("the profile", () -> texts(profile.getWindow().getDecorView()).contains("13800000001"));
        String p = texts(run.show(profile).getWindow().getDecorView());
        assertTrue(p, p.contains("安居房产") && p.contains("陆家嘴店") && p.contains("一组") && p.contains("浦东") && !p.contains("null"));
        assertEquals("个人资料", ((android.widget.TextView) profile.findViewById(R.id.title_pagelabel_tv)).getText().toString()); // his own, not a customer's
        // each value stands in its row beside its label
        assertEquals("手机号 | 13800000001 | >", texts(profile.findViewById(R.id.hft_user_info_mobile_layout)));
        assertEquals("所属公司 | 安居房产 | >", texts(profile.findViewById(R.id.hft_user_info_company)));
        assertTrue(texts(profile.findViewById(R.id.hft_user_info_agent_approve_layout)).startsWith("二手房经纪认证 | 已认证")); // his esf_status 10
        assertTrue(texts(profile.findViewById(R.id.hft_user_info_agent_transaction_layout)).startsWith("二手房交易认证 | 未提交")); // no trade_status
        StartRun.shown(withText(profile.getWindow().getDecorView(), "退出登录")).performClick();
        StartRun.save(StartRun.drawn(profile.getWindow().getDecorView()), "profile-logout");
        until("the logout's question", () -> SignedInServer.alert() != null && SignedInServer.alert().contains("确定要退出登录吗"));
    }

    /** 退出登录, 退出登录: one that hears of the logout and reads the user then finds nobody signed in, and so does everyone after. */
    @Test
    public void logoutLeavesNoBrokerToOneThatReadsTheUserOnHearingOfIt() throws Exception {
        run.click(main, "expand_main_userinfo_layout");
        Activity profile = run.open(run.next());
        until("the profile", () -> texts(profile.getWindow().getDecorView()).contains("13800000001"));
        int[] heard = {-1};
        UserInfoListener reader = u -> heard[0] = UserManager.getInstance().getUserInfo(run.app).getiUserID();
        UserManager.getInstance().registerObserver(reader);
        try {
            StartRun.shown(withText(profile.getWindow().getDecorView(), "退出登录")).performClick();
            StartRun.shown(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE)).performClick();
            until("the logout", () -> heard[0] != -1);
        } finally {
            UserManager.getInstance().unregisterObserver(reader);
        }
        assertEquals(0, heard[0]);
        assertEquals(0, UserManager.getInstance().getUserInfo(run.app).getiUserID());
    }

    @Test
    public void newHousesSavedOnTheirDetailsAreListedInTheCollections() throws Exception {
        for (int loupan : new int[]{202, 201}) {
            PaRouter.buildRouter("hftNewHouseDetail", main).putInt("loupanID", loupan).start();
            Activity detail = run.open(run.next());
            assertTrue(detail instanceof NewHouseDetailesActivity);
            until("the house's detail", () -> texts(detail.getWindow().getDecorView()).contains(loupan == 202 ? "徐汇云庭" : "浦江壹号"));
            run.click(detail, "tv_title_collect");
            until("the collection kept", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        Activity collections = menu("我的收藏");
        assertTrue(collections instanceof MyCollectActivity);
        until("the collected houses", () -> texts(collections.getWindow().getDecorView()).contains("浦江壹号"));
        String c = texts(run.show(collections).getWindow().getDecorView());
        assertTrue(c, c.contains("徐汇云庭") && c.contains("95000") && !c.contains("待定"));
        assertEquals(2, run.server.rows("collects").size());
        android.support.v7.widget.RecyclerView rows = SignedInServer.find(collections.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        StartRun.shown(SignedInServer.row(rows, "徐汇云庭").findViewById(R.id.item_new_overseas_collect_layout)).performClick();
        Activity detail = run.open(run.next());
        assertTrue(detail instanceof NewHouseDetailesActivity);
        until("the collected house's detail", () -> texts(detail.getWindow().getDecorView()).contains("徐汇云庭"));
    }

    /**
     * The wallet, from its menu row: its 添加银行卡 opens the bind form, which refuses a wrong code and binds the card;
     * the wallet then shows its balance and card; its withdraw button opens the withdrawal,
     * which refuses a wrong pay password and more than the balance, then pays out to the card.
     */
    @Test
    public void theWalletFromItsMenuWithdrawsToTheCard() throws Exception {
        HftUserInfo me = UserManager.getInstance().getUserInfo(run.app);
        SignedInServer.<BaseData>call(cb -> App_.getInstance().getHaofangApi().setPayPassword(me.getiUserID(), me.getsToken(), "pay2468", cb));
        Activity empty = menu("我的钱包");
        until("the balance", () -> texts(empty.getWindow().getDecorView()).contains("3000.00"));
        assertEquals("添加银行卡", texts(run.show(empty).findViewById(R.id.my_money_add_bank_card_content_tv)));
        assertEquals("我的余额 | 3000.00 | 元", texts(((android.view.View) empty.findViewById(R.id.my_money_amount_tv).getParent().getParent())));
        run.click(empty, "my_money_add_bank_card_ll");
        Activity form = run.open(run.next());
        assertEquals("绑定银行卡", ((android.widget.TextView) StartRun.shown(form.findViewById(R.id.title_pagelabel_tv))).getText().toString());
        assertTrue(!texts(form.getWindow().getDecorView()).contains("返回")); // the base bar's <, no copy of it in the form
        run.type(form, "hfb_name_edit_text", "张经纪");
        run.type(form, "hfb_id_number_edit_text", "310101199001011234");
        run.click(form, "hfb_bank_tv");
        Activity banks = run.open(run.next());
        android.widget.ListView list = SignedInServer.find(banks.getWindow().getDecorView(), android.widget.ListView.class);
        until("the banks", () -> SignedInServer.rows(list).contains("中国工商银行"));
        list.performItemClick(StartRun.shown(list.getChildAt(0)), 0, 0);
        run.type(form, "hfb_bank_number_edit_text", "6222020000001234");
        run.click(form, "hfb_get_verification_code_btn");
        until("the code sent", () -> run.server.codeFor("13800000001") != null);
        run.type(form, "hfb_verification_code_edit_text", "000000");
        run.click(form, "hfb_next_btn");
        until("no card for a wrong code", () -> SignedInServer.dialogText().contains("验证码错误"));
        run.type(form, "hfb_verification_code_edit_text", run.server.codeFor("13800000001"));
        String filled = texts(run.show(form).getWindow().getDecorView());
        assertTrue(filled, filled.contains("姓名 | 张经纪") && filled.contains("银行 | 中国工商银行") && filled.contains("手机号 | 13800000001"));
        run.click(form, "hfb_next_btn");
        until("the card bound", form::isFinishing);
        assertEquals("张经纪", run.server.rows("bank_cards").get(0).getString("name"));
        Activity wallet = menu("我的钱包");
        assertTrue(wallet instanceof MyMoneyActivity);
        until("the balance and card", () -> texts(wallet.getWindow().getDecorView()).contains("3000.00"));
        assertTrue(texts(StartRun.shown(run.show(wallet).findViewById(R.id.my_money_bank_info_ll))).startsWith("中国工商银行 | 6222020000001234"));
        assertTrue(!wallet.findViewById(R.id.my_money_add_bank_card_ll).isShown()); // the card's row in place of 添加银行卡

        run.click(wallet, "my_money_tixian_rl");
        Activity page = run.open(run.next());
        assertTrue(page instanceof UserWidthDrawActivity_);
        assertTrue(texts(run.show(page).getWindow().getDecorView()).contains("6222020000001234"));
        run.click(page, "right_tv");
        fillWithdrawal("500", "111111");
        until("no answer to a wrong pay password", () -> SignedInServer.dialogText().contains("支付密码错误"));
        run.click(page, "right_tv");
        fillWithdrawal("5000", "pay2468");
        until("no answer to more than the balance", () -> SignedInServer.dialogText().contains("余额不足"));
        run.click(page, "right_tv");
        fillWithdrawal("500", "pay2468");
        until("the withdrawal notice", page::isFinishing);
        assertEquals(2500.0, run.server.rows("accounts").get(0).getDoubleValue("money"), 0.001);
        assertEquals(500.0, run.server.rows("withdrawals").get(0).getDoubleValue("amount"), 0.001);
    }

    /** Feedback, from its menu row: the problem types offered in the type row's picker, the complaint kept with the type picked. */
    @Test
    public void feedbackFromItsMenuIsSentWithAProblemType() throws Exception {
        Activity page = menu("我要吐槽");
        assertTrue(page instanceof HftFeedbackActivity);
        until("the problem types", () -> texts(page.getWindow().getDecorView()).contains("功能异常"));
        run.click(page, "rlayout_feedback_problem");
        until("the type picker", () -> ShadowDialog.getLatestDialog() != null && SignedInServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class) != null);
        android.widget.NumberPicker wheel = SignedInServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class);
        assertEquals("[功能异常, 体验建议, 其他问题]", java.util.Arrays.toString(wheel.getDisplayedValues()));
        wheel.setValue(1); // turned to the second type
        StartRun.shown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成")).performClick();
        assertTrue(texts(page.getWindow().getDecorView()).contains("体验建议"));
        run.type(page, "feedback_et", "客户列表筛选后无法翻页");
        run.show(page);
        run.click(page, "hft_commit_btn");
        until("the feedback kept", page::isFinishing);
        JSONObject kept = run.server.rows("feedbacks").get(0);
        assertEquals("客户列表筛选后无法翻页", kept.getString("content"));
        assertEquals("体验建议", kept.getString("type"));
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    /** The settings, from the me tab: their rows open the message settings and the agreement (the about page: HftAboutVersionCheckTest). */
    @Test
    public void theSettingsRowsOpenTheirPages() throws Exception {
        run.click(main, "hft_user_info_setting_layout");
        Activity settings = run.show(run.open(run.next()));
        assertTrue(settings instanceof HftSettingActivity);
        run.click(settings, "hft_setting_message_setting_layout");
        assertTrue(run.open(run.next()) instanceof com.fenralia.haofangtuo.business.message.MessageSettingActivity);
        run.click(settings, "hft_setting_agreement_layout");
        android.content.Intent agreement = run.next();
        assertEquals("http://www.estate-portal.example/sh/mobile/apphtml/hft.id.30.html", agreement.getStringExtra("_url"));
    }

    /** Account security, from its menu row: with a gesture set, its row to change the gesture opens the gesture page. */
    @Test
    public void accountSecurityFromItsMenuChangesTheGesture() throws Exception {
        String user = String.valueOf(UserManager.getInstance().getUserInfo(run.app).getiUserID());
        com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs.setGesturePassword(run.app, user, "1478");
        com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs.setGestureEnabled(run.app, user, true);
        Activity security = menu("账号安全");
        assertTrue(security instanceof AccountSecurityActivity);
        String shown = texts(run.show(security).getWindow().getDecorView());
        assertTrue(shown, shown.contains("手势密码") && shown.contains("显示手势轨迹") && shown.contains("修改登录密码"));
        run.click(security, "hft_setting_modify_gesture_psw_rl");
        assertTrue(run.open(run.next()) instanceof com.fenralia.haofangtuo.business.gestureLogin.HftSetGestureActivity);
    }

    /** Taps the me tab's menu row of that title; the screen it opens. */
    private Activity menu(String title) throws Exception {
        until("the me tab's menu " + title, () -> withText(main.getWindow().getDecorView(), title) != null); // the menus come with their own answer
        StartRun.shown(SignedInServer.clicked(withText(main.getWindow().getDecorView(), title))).performClick();
        return run.open(run.next());
    }

    /** Types the withdrawal's amount and pay password into its dialog and confirms. */
    private static void fillWithdrawal(String amount, String password) {
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText first = SignedInServer.find(d.getWindow().getDecorView(), EditText.class);
        android.view.ViewGroup form = (android.view.ViewGroup) first.getParent();
        ((EditText) form.getChildAt(0)).setText(amount);
        ((EditText) form.getChildAt(1)).setText(password);
        StartRun.shown(d.getButton(android.app.Dialog.BUTTON_POSITIVE)).performClick();
    }

    /** The bind form: a bank picked and a card number typed, the user opens 查看错误代码 and comes back; the number is still there. */
    @Test
    public void theBindFormKeepsTheTypedCardNumberWhenTheUserComesBack() throws Exception {
        Activity form = bindForm();
        run.click(form, "hfb_bank_tv");
        Activity banks = run.open(run.next());
        android.widget.ListView list = SignedInServer.find(banks.getWindow().getDecorView(), android.widget.ListView.class);
        until("the banks", () -> SignedInServer.rows(list).contains("中国工商银行"));
        list.performItemClick(StartRun.shown(list.getChildAt(0)), 0, 0);
        SignedInServer.back(form);
        run.type(form, "hfb_bank_number_edit_text", "6222020000001234");
        leaveAndComeBack(form);
        assertEquals("中国工商银行 | 6222020000001234", texts(form.findViewById(R.id.hfb_bank_tv)) + " | "
                + ((com.melbetor.android.library.widget.CardEditText) form.findViewById(R.id.hfb_bank_number_edit_text)).getOriginText());
    }

    /** The bind form refuses a name in Latin letters; once the user has left the form and come back, the name can still be corrected. */
    @Test
    public void theBindFormLetsANameItRefusedBeCorrectedAfterComingBack() throws Exception {
        Activity form = bindForm();
        run.type(form, "hfb_name_edit_text", "Zhang");
        run.click(form, "hfb_next_btn");
        assertTrue(SignedInServer.dialogText().contains("请输入真实姓名"));
        ShadowDialog.getLatestDialog().dismiss();
        leaveAndComeBack(form);
        EditText name = SignedInServer.find(form.findViewById(R.id.hfb_name_edit_text), EditText.class);
        assertTrue("the refused name can no longer be edited", name.isFocusable());
    }

    /** The wallet's 添加银行卡 opens the bind form. */
    private Activity bindForm() throws Exception {
        Activity wallet = menu("我的钱包");
        until("the balance", () -> texts(wallet.getWindow().getDecorView()).contains("3000.00"));
        run.click(wallet, "my_money_add_bank_card_ll");
        return run.open(run.next());
    }

    /** The user opens the form's 查看错误代码 page and comes back to the form. */
    private void leaveAndComeBack(Activity form) throws Exception {
        run.click(form, "view_check_code");
        run.next();
        SignedInServer.back(form);
    }

    /** Feedback whose sending failed (the server out of reach): back then asks before leaving the unsent text. */
    @Test
    public void backAfterAFailedFeedbackAsksBeforeLeaving() throws Exception {
        Activity page = menu("我要吐槽");
        until("the problem types", () -> texts(page.getWindow().getDecorView()).contains("功能异常"));
        run.type(page, "feedback_et", "房源图片加载很慢");
        run.server.stop();
        SignedInServer.tap(page.findViewById(R.id.hft_commit_btn));
        SignedInServer.idle(1000);
        assertEquals("", SignedInServer.dialogText());
        SignedInServer.tap(page.findViewById(R.id.title_back_tv));
        until("the leave dialog", () -> SignedInServer.dialogText().contains("返回将不保留当前内容"));
        assertTrue(!page.isFinishing());
    }
}
