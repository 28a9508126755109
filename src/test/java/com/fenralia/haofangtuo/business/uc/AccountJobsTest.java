/*
 * Drives the signed-in account screens under Robolectric against a local test server held by
 * SignedInServer: password change and reset, sign-up, pay password, bank card binding and
 * replacement, tasks and the profile's company and store rows. Each test opens screens through the
 * shared SignedInServer, taps views, then polls with until for a dialog, a finishing activity, a
 * started intent or a server row. It checks both what the screen shows and what the server stored.
 * Helpers find views by hint, by text or by first clickable descendant. They also run the card
 * scanner with a scripted camera frame and encode that frame to JPEG through the HostYuvImage
 * shadow.
 */
package com.fenralia.haofangtuo.business.uc;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.tap;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.business.customer.AddCustomerNewActivity;
import com.fenralia.haofangtuo.business.pub.bank.SetBankPayPswActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.task.MyTaskActivity;
import com.fenralia.haofangtuo.business.task.MyTaskDetailActivity;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The account jobs of "me", signed in as 13800000001 on the stand-in: passwords (change, and the
 * pay password set and changed), bank cards (trustee steps, replacing one) and tasks. (The wallet and
 * feedback, reached from the me tab's menus: MeTabFromStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    /**
     * Created fresh before every test and stopped after it, so no server rows, codes or sign-in
     * carry over between tests.
     */
    private SignedInServer s;

    @Before
    public void signIn() {
        s = new SignedInServer();
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * The first row of the server's users table. The pay-password and task tests read it as the
     * signed-in account's stored record.
     */
    private JSONObject user() { return s.server.rows("users").get(0); }

    @Test
    public void changePasswordFromTheSettingsChecksTheOldOneAndSignsInWithTheNewOne() {
        // The wrong old password goes first, so the same page is then reused for the correct
        // attempt after the error dialog.
        HftSettingActivity settings = s.open(HftSettingActivity_.class);
        tap(settings.findViewById(R.id.hft_setting_modify_login_psw_layout));
        HftModifyPswActivity page = (HftModifyPswActivity) s.started();
        type(page, R.id.hft_modify_psw_edit_text_old_psw, "start999");
        type(page, R.id.hft_modify_psw_edit_text_new_psw, "house2025");
        type(page, R.id.hft_modify_psw_edit_text_confirm_psw, "house2025");
        tap(page.findViewById(R.id.hft_modify_psw_btn));
        until("no answer to a wrong old password", () -> dialogText().contains("原密码错误"));

        type(page, R.id.hft_modify_psw_edit_text_old_psw, "start123");
        // Earlier starts are cleared so the peek below sees only an activity started by this
        // second submit.
        shadowOf(s.app).clearNextStartedActivities();
        tap(page.findViewById(R.id.hft_modify_psw_btn));
        until("the login page after the change", () -> shadowOf(s.app).peekNextStartedActivity() != null
                && shadowOf(s.app).peekNextStartedActivity().getComponent().getClassName().contains("Login"));
        // After a successful change the old password must fail with the server's error message,
        // and the new one must sign in as user 1001.
        assertEquals(failedLogin("start123"), "账号或密码错误");
        HftUserLoginInfoBean again = SignedInServer.call(cb -> s.app.getUserCenterApi().hftLogin("13800000001", "house2025", "", "", cb));
        assertEquals(1001, again.getiUserID());
    }

    @Test
    public void registerTakesANewMobileOnceAndItsPasswordSignsIn() {
        // The page starts with a mobile that already has an account, which must be refused before
        // any code is sent. Then it uses a fresh mobile whose code the test reads back from the
        // server.
        com.fenralia.haofangtuo.business.user.HftRegisterActivity page = s.open(com.fenralia.haofangtuo.business.user.HftRegisterActivity.class);
        tap(page.findViewById(R.id.rl_person_role));
        iconType(page, R.id.hft_register_edit_text_mobile, "13800000001");
        tap(page.findViewById(R.id.register_btn_send_auth));
        until("no answer for a registered mobile", () -> dialogText().contains(page.getString(R.string.hft_register_msg_registered)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        iconType(page, R.id.hft_register_edit_text_mobile, "13700000077");
        tap(page.findViewById(R.id.register_btn_send_auth));
        until("the code sent", () -> s.server.codeFor("13700000077") != null);
        ((com.fenralia.haofangtuo.widget.inputview.PaInputNumberView) page.findViewById(R.id.register_input_auth)).getInputNum().setText(s.server.codeFor("13700000077"));
        iconType(page, R.id.register_input_pwd, "house2025");
        // the city, chosen on the app's city list
        tap(clickable(page.findViewById(R.id.register_input_city)));
        // The city row starts the city list for a result. The test catches that intent, opens the
        // list itself, then hands the list's result back to the register page.
        until("the city list", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        Activity cities = s.open(com.fenralia.haofangtuo.business.main.CitySelectForOpenHouseActivity.class, pick.intent);
        android.widget.ListView list = SignedInServer.find(cities.getWindow().getDecorView(), android.widget.ListView.class);
        until("the cities", () -> list.getAdapter() != null && SignedInServer.rows(list).contains("上海"));
        // Scans the list's rows from the top until one shows the wanted city. This relies on the
        // until above having proved that such a row exists, otherwise the loop would run past the
        // adapter.
        int row = 0;
        while (!texts(list.getAdapter().getView(row, null, list)).contains("上海")) row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());

        tap(page.findViewById(R.id.register_btn_submit));
        until("the new account", () -> page.isFinishing());
        // A new account is appended, so the last users row is the one just made. The test checks
        // its mobile, a positive id, the chosen city, and that signing in returns that same id.
        JSONObject made = s.server.rows("users").get(s.server.rows("users").size() - 1);
        assertEquals("13700000077", made.getString("user_mobile"));
        assertTrue(made.getIntValue("user_id") > 0);
        assertEquals("上海", made.getString("city_name"));
        HftUserLoginInfoBean login = SignedInServer.call(cb -> s.app.getUserCenterApi().hftLogin("13700000077", "house2025", "", "", cb));
        assertEquals(made.getIntValue("user_id"), login.getiUserID());
    }

    @Test
    public void resetPasswordSendsACodeToARegisteredMobileOnly() {
        HftFindPasswordActivity page = s.open(HftFindPasswordActivity_.class);
        iconType(page, R.id.hft_find_password_edit_text_mobile, "13700000099");
        tap(page.findViewById(R.id.hft_find_password_get_auth_code_btn));
        // Any dialog counts as the refusal. The assertion below then proves no code was stored for
        // the unregistered mobile.
        until("no answer for an unregistered mobile", () -> !dialogText().isEmpty());
        assertTrue(dialogText(), s.server.codeFor("13700000099") == null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        iconType(page, R.id.hft_find_password_edit_text_mobile, "13800000001");
        tap(page.findViewById(R.id.hft_find_password_get_auth_code_btn));
        until("the code sent", () -> s.server.codeFor("13800000001") != null);
        ((EditText) page.findViewById(R.id.hft_find_password_edit_text_auth_code)).setText(s.server.codeFor("13800000001"));
        iconType(page, R.id.hft_find_password_new_psw, "reset2025");
        tap(page.findViewById(R.id.hft_find_password_submit_btn));
        until("the password reset", () -> dialogText().contains("重置密码成功"));
        assertEquals("账号或密码错误", failedLogin("start123"));
        HftUserLoginInfoBean login = SignedInServer.call(cb -> s.app.getUserCenterApi().hftLogin("13800000001", "reset2025", "", "", cb));
        assertEquals(1001, login.getiUserID());
    }

    /** The pay password set, then changed from the settings' 修改支付密码, its fields filled as they stand top to bottom (old, new, confirm); the new one is then the old one of the next change. */
    @Test
    public void payPasswordIsSetThenChangedWithTheOldOne() {
        // Sets the first pay password. The wait below ends once the server row holds any
        // pay_password value.
        SetBankPayPswActivity set = s.open(com.fenralia.haofangtuo.business.pub.bank.SetBankPayPswActivity_.class);
        fill(set, "请输入新支付密码", "pay2468", "请再次输入新支付密码", "pay2468");
        tap(set.findViewById(R.id.hfb_pay_pw_finish_btn));
        until("the pay password kept", () -> user().getString("pay_password") != null);

        // the change screen asks the set screen's rule: letters and digits, so digits only are refused before sending
        HftResetPayPswActivity reset = changePayPassword();
        // Digits only are refused with no server round-trip, which is why the dialog is asserted
        // at once without until.
        fill(reset, "请输入原支付密码", "pay2468", "请输入新支付密码", "135790", "请再次输入新支付密码", "135790");
        tap(reset.findViewById(R.id.hft_reset_pay_pw_finish_btn));
        assertTrue(dialogText(), dialogText().contains(reset.getString(R.string.warning_hfb_pay_pw_is_not_valid)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // With a valid new password but a wrong old one, the refusal must come back from the
        // server.
        fill(reset, "请输入原支付密码", "111111", "请输入新支付密码", "pay1357", "请再次输入新支付密码", "pay1357");
        tap(reset.findViewById(R.id.hft_reset_pay_pw_finish_btn));
        until("no answer to a wrong old pay password", () -> dialogText().contains("原支付密码错误"));
        fill(reset, "请输入原支付密码", "pay2468", "请输入新支付密码", "pay1357", "请再次输入新支付密码", "pay1357");
        tap(reset.findViewById(R.id.hft_reset_pay_pw_finish_btn));
        until("the changed pay password", () -> reset.isFinishing());
        // The server keeps the encrypted form, so the stored value is compared with the md5
        // helper's output for the new text.
        assertEquals(md5("pay1357"), user().getString("pay_password"));

        // A second change that uses the previous new password as its old one proves that the first
        // change was actually stored.
        HftResetPayPswActivity next = changePayPassword();
        fill(next, "请输入原支付密码", "pay1357", "请输入新支付密码", "pay8642", "请再次输入新支付密码", "pay8642");
        tap(next.findViewById(R.id.hft_reset_pay_pw_finish_btn));
        until("changed again with the new one", () -> next.isFinishing());
        assertEquals(md5("pay8642"), user().getString("pay_password"));
    }

    /** The settings' 修改支付密码 row: the change screen it opens. */
    private HftResetPayPswActivity changePayPassword() {
        // Opens the settings every time, so each call yields a fresh change screen from the
        // started activity.
        HftSettingActivity settings = s.open(HftSettingActivity_.class);
        tap(settings.findViewById(R.id.hft_setting_modify_pay_psw_layout));
        return (HftResetPayPswActivity) s.started();
    }

    /** Fills a screen's text fields in the order they stand on it, top to bottom, each checked for its hint: hint, text, hint, text, ... */
    private static void fill(Activity a, String... hintsAndTexts) {
        // Fields are gathered from the whole window and then put in visual order. The argument
        // list pairs with them one to one.
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), fields);
        // Sorts by the vertical screen position. For example, a field at y 300 comes before one at
        // y 420, whatever their order in the view tree.
        fields.sort(java.util.Comparator.comparingInt(f -> { int[] at = new int[2]; f.getLocationOnScreen(at); return at[1]; }));
        // The argument count must be twice the number of visible fields. For example, three fields
        // need six strings, and an odd count fails this check.
        assertEquals(hintsAndTexts.length / 2, fields.size());
        for (int i = 0; i < fields.size(); i++) {
            assertEquals(hintsAndTexts[2 * i], String.valueOf(fields.get(i).getHint()));
            // Every filled field must mask its input, so an unmasked password field fails the
            // test.
            assertTrue("masked: " + hintsAndTexts[2 * i], fields.get(i).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            StartRun.shown(fields.get(i)).setText(hintsAndTexts[2 * i + 1]);
        }
    }

    private static void collect(android.view.View v, java.util.List<EditText> into) {
        // Walks the tree depth first and keeps only EditTexts that are currently shown, so hidden
        // fields never enter fill's count.
        if (v instanceof EditText && v.isShown()) into.add((EditText) v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
    }

    @Test
    @Config(shadows = HostYuvImage.class)
    public void aBankCardIsAddedByItsNumberShownAndReplaced() throws Exception {
        // The first card step must show the holder's name from the account. The skip action must
        // stay hidden outside the first sign-in flow.
        TrustUsersBindBankCardActivity one = s.open(TrustUsersBindBankCardActivity.class);
        assertTrue(texts(one.getWindow().getDecorView()), texts(one.getWindow().getDecorView()).contains("持卡人 | 张经纪"));
        assertFalse(one.findViewById(R.id.right_tv).isShown()); // 暂时不填 only where the code offers it (first sign-in's flow)
        // step 1's two icons are buttons with a picture and a word: 说明 tells of the name, 扫描 opens the card scanner
        tap(SignedInServer.withText(one.getWindow().getDecorView(), "说明"));
        until("the name's note", () -> dialogText().contains("为了保证资金安全，只能绑定用户本人银行卡"));
        tap(SignedInServer.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
        // Cleared so the next started activity read below is the scanner started by the 扫描 tap.
        shadowOf(s.app).clearNextStartedActivities();
        tap(SignedInServer.withText(one.getWindow().getDecorView(), "扫描"));
        assertEquals(com.pingan.ocft.ocrlib.OCRActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
        // A card number that maps to no bank only raises a dialog, so the returned intent is
        // ignored. A known number then yields the step-two intent.
        cardStep(one, "6011000000001234");
        until("no answer to a card of no bank", () -> dialogText().contains("暂不支持该银行卡"));
        Intent two = cardStep(one, "6222020000001234");
        TrustUsersBindBankCardStepTwoActivity step = s.open(TrustUsersBindBankCardStepTwoActivity.class, two);
        // Step two shows the bank derived from the card number. It then needs the reserved mobile
        // and an id number before submitting.
        assertEquals("中国工商银行", ((TextView) step.findViewById(R.id.tv_bank_card_type)).getText().toString());
        ((EditText) step.findViewById(R.id.edt_bank_reservation_mobile)).setText("13800000001");
        ((EditText) step.findViewById(R.id.hft_id_number_edit_text)).setText("310101199001011234");
        tap(step.findViewById(R.id.bank_card_btn_submit));
        until("the card kept", () -> step.isFinishing());

        MyBindBankCardInfoActivity detail = s.open(MyBindBankCardInfoActivity.class);
        // The detail page masks the card to its last four digits and groups the mobile with the
        // middle four hidden.
        until("the card shown", () -> texts(detail.getWindow().getDecorView()).contains("**** **** **** 1234"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("138 **** 0001"));

        tap(detail.findViewById(R.id.tv_replace_bank_card));
        until("the first step again", () -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        // 更换银行卡 starts the first step for a result. The test opens that intent itself to walk the
        // replacement.
        Intent replace = shadowOf(detail).getNextStartedActivityForResult().intent;
        TrustUsersBindBankCardActivity again = s.open(TrustUsersBindBankCardActivity.class, replace);
        scanReadsNoCard(again); // then a number typed by hand binds
        TrustUsersBindBankCardStepTwoActivity step2 = s.open(TrustUsersBindBankCardStepTwoActivity.class, cardStep(again, "6225880000005678"));
        ((EditText) step2.findViewById(R.id.edt_bank_reservation_mobile)).setText("13900000009");
        ((EditText) step2.findViewById(R.id.hft_id_number_edit_text)).setText("310101199001011234");
        tap(step2.findViewById(R.id.bank_card_btn_submit));
        until("the card replaced", () -> step2.isFinishing());
        MyBindBankCardInfoActivity shown = s.open(MyBindBankCardInfoActivity.class);
        until("the new card shown", () -> texts(shown.getWindow().getDecorView()).contains("**** **** **** 5678"));
        // Replacing leaves exactly one card row on the server, now from the second number's bank.
        assertEquals(1, s.server.rows("bank_cards").size());
        assertEquals("招商银行", s.server.rows("bank_cards").get(0).getString("bank_name"));
    }

    /** A task taken on its page; its 去赢奖励 opens the add-customer page, where the customers it asks for are added. */
    @Test
    public void aTaskIsTakenAndDoneByAddingCustomersFromItsLink() {
        // Opening the task's page claims it. The until below waits for the claim row on the
        // server.
        MyTaskDetailActivity detail = task("添加2位客户"); // takes the task
        until("the task taken", () -> !s.server.rows("task_claims").isEmpty());
        // its page, on the server's H5 host, tells what the task asks and gives
        String page = read(detail.webView.getUrl());
        assertTrue(page, page.contains("在客户页添加2位新客户") && page.contains("积分 +20"));
        String[][] customers = {{"赵先生", "13900000011"}, {"钱女士", "13900000012"}};
        // Each round reopens the task page from the list, taps its button and expects the not-done
        // dialog showing i of 2 completed. It then follows 去赢奖励 to add one customer.
        for (int i = 0; i < customers.length; i++) {
            if (i > 0) detail = task("添加2位客户");
            tap(detail.findViewById(R.id.my_task_detail_bt));
            until("not done yet", () -> dialogText().contains("任务未完成"));
            assertTrue(dialogText(), dialogText().contains("已完成" + i + "/2"));
            tap(SignedInServer.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去赢奖励"));
            AddCustomerNewActivity add = (AddCustomerNewActivity) s.started();
            ((EditText) add.findViewById(R.id.et_add_customer_name)).setText(customers[i][0]);
            ((EditText) add.findViewById(R.id.et_add_customer_mobile)).setText(customers[i][1]);
            tap(add.findViewById(R.id.button_add_customer));
            until("the customer added", add::isFinishing);
        }
        // After both customers, the button reports the task done with its reward. The account's
        // stored points must equal 140 and the task list must mark it completed.
        tap(task("添加2位客户").findViewById(R.id.my_task_detail_bt));
        until("the task done", () -> dialogText().contains("恭喜完成任务"));
        assertTrue(dialogText(), dialogText().contains("+20"));
        assertEquals(140, user().getIntValue("point"));
        MyTaskActivity after = s.open(MyTaskActivity.class);
        android.support.v7.widget.RecyclerView rows2 = SignedInServer.find(after.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        until("the task done in the list", () -> rows2.getAdapter() != null && SignedInServer.rows(rows2).contains("已完成"));
    }

    /** The task's page, opened from its row in the list of tasks. */
    private MyTaskDetailActivity task(String name) {
        MyTaskActivity list = s.open(MyTaskActivity.class);
        android.support.v7.widget.RecyclerView rows = SignedInServer.find(list.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // Waits until the list's adapter has a row showing the task name, so the row lookup below
        // finds it.
        until("the tasks", () -> rows.getAdapter() != null && SignedInServer.rows(rows).contains(name));
        // Earlier starts are cleared so the started activity read below is the detail page opened
        // by this row's tap.
        shadowOf(s.app).clearNextStartedActivities();
        tap(SignedInServer.row(rows, name).findViewById(R.id.my_task_relativelayout));
        until("the task's page", () -> shadowOf(s.app).peekNextStartedActivity() != null);
        return s.open(MyTaskDetailActivity.class, shadowOf(s.app).getNextStartedActivity());
    }

    /**
     * 扫描 on step 1 with the camera granted and the host given one (back) camera; the SDK on the OCR
     * stand-in, which reads no text from a picture: a shot then 完成 is 识别失败, and 取消 is the user's.
     */
    private void scanReadsNoCard(TrustUsersBindBankCardActivity one) throws Exception {
        // The OCR server runs only for this method and is stopped in the finally block. The SDK's
        // config is pointed at it, keeping the production config's API, recognition and token
        // paths.
        ocrserver.OcrServer ocr = new ocrserver.OcrServer();
        ocr.start();
        com.pingan.ocft.ocrlib.config.ServerConfig p = com.pingan.ocft.ocrlib.config.ServerConfig.getProduction();
        com.pingan.ocft.ocrlib.config.OcrConfig.setServerConfig(new com.pingan.ocft.ocrlib.config.ServerConfig(ocr.url(), p.openApiPath, p.recognitionPath, p.tokenPath));
        shadowOf(s.app).grantPermissions(android.Manifest.permission.CAMERA);
        // Registers one camera at id 0 with orientation 90, since the scanner needs a camera to
        // open its preview.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        try {
            org.robolectric.android.controller.ActivityController<com.pingan.ocft.ocrlib.OCRActivity> scanner = scanner(one);
            android.view.View screen = scanner.get().getWindow().getDecorView();
            StartRun.save(StartRun.drawn(screen), "ocr-scanner");
            assertTrue(texts(screen), texts(screen).contains("请将银行卡正面放置在框内"));
            tap(screen.findViewById(com.pingan.ocft.ocrlib.R.id.ocr_cap_take_photo_img));
            android.hardware.Camera camera = camera(screen);
            // The frame size follows the camera's preview size. NV21 holds a full-size luma plane
            // plus an interleaved chroma plane at a quarter of the size, so for example 640 by 480
            // gives 460800 bytes.
            android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
            byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: a grey picture
            java.util.Arrays.fill(frame, (byte) 128);
            // Feeding a frame through the preview callback gives the scanner a picture to take
            // before 完成 is tapped.
            shadowOf(camera).invokePreviewCallback(frame);
            tap(SignedInServer.withText(screen, "完成"));
            StartRun.save(StartRun.drawn(screen), "ocr-scanner-shot");
            until("the scanner closed", () -> scanner.get().isFinishing());
            // The finished scanner is driven through the rest of its lifecycle by hand, because
            // nothing else destroys it in this test.
            scanner.pause().stop().destroy();
            until("no answer to a card it cannot read", () -> dialogText().contains("识别失败 | 无法识别，请对准卡片及保持光线明亮再重试"));
            assertEquals("[1 haofangtuo 123x78]", ocr.seen.toString()); // the bank card's type, the app's channel, the framed part
            tap(SignedInServer.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));

            // A second scanner is cancelled to check the user-cancel failure message. Its dialog
            // is closed the same way.
            org.robolectric.android.controller.ActivityController<com.pingan.ocft.ocrlib.OCRActivity> again = scanner(one);
            tap(again.get().findViewById(com.pingan.ocft.ocrlib.R.id.ocr_cap_cancel_tv)); // 取消
            again.pause().stop().destroy();
            until("no answer to 取消", () -> dialogText().contains("识别失败 | 用户主动取消OCR识别"));
            tap(SignedInServer.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        } finally {
            ocr.stop();
        }
    }

    /** The scanner 扫描 opens, with its preview once its surface is ready. */
    private org.robolectric.android.controller.ActivityController<com.pingan.ocft.ocrlib.OCRActivity> scanner(TrustUsersBindBankCardActivity one) {
        // Starts are cleared so the intent built into the scanner is the one just started by 扫描.
        // setup runs create, start and resume.
        shadowOf(s.app).clearNextStartedActivities();
        tap(SignedInServer.withText(one.getWindow().getDecorView(), "扫描"));
        org.robolectric.android.controller.ActivityController<com.pingan.ocft.ocrlib.OCRActivity> scanner =
                org.robolectric.Robolectric.buildActivity(com.pingan.ocft.ocrlib.OCRActivity.class, shadowOf(s.app).getNextStartedActivity()).setup();
        SignedInServer.idle(200);
        // the preview, added while the window was laid out, waits for the window's next pass (a device's
        // resize or system-UI change lays the whole window out again; the host lays it out once)
        android.view.SurfaceView preview = SignedInServer.find(scanner.get().getWindow().getDecorView(), android.view.SurfaceView.class);
        preview.requestLayout();
        SignedInServer.idle(200);
        // The surface-changed callback is fired with the view's laid-out size. A preview that
        // never got laid out would report zero width and height here.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
        return scanner;
    }

    /** The camera the scanner's preview holds. */
    private static android.hardware.Camera camera(android.view.View screen) throws Exception {
        android.view.SurfaceView preview = SignedInServer.find(screen, android.view.SurfaceView.class);
        // Takes the first callback registered on the preview's holder and reads its private camera
        // field by reflection. This only works if that first callback is a CameraPreview.
        Object holder = shadowOf(preview).getFakeSurfaceHolder().getCallbacks().iterator().next();
        java.lang.reflect.Field camera = com.pingan.ocft.ocrlib.widget.CameraPreview.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (android.hardware.Camera) camera.get(holder);
    }

    /** The host's YuvImage has no JPEG encoder (its native half is missing): a camera frame encoded as a device does. */
    @org.robolectric.annotation.Implements(android.graphics.YuvImage.class)
    public static class HostYuvImage {
        /**
         * The real YuvImage being shadowed supplies the width, height and NV21 bytes read below.
         */
        @org.robolectric.annotation.RealObject private android.graphics.YuvImage image;

        @org.robolectric.annotation.Implementation
        protected boolean compressToJpeg(android.graphics.Rect r, int quality, java.io.OutputStream out) throws java.io.IOException {
            // Only the rectangle r is encoded, so the output image is r's size and pixel
            // coordinates are shifted by r's left and top.
            int w = image.getWidth(), h = image.getHeight();
            byte[] nv21 = image.getYuvData();
            java.awt.image.BufferedImage rgb = new java.awt.image.BufferedImage(r.width(), r.height(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = r.top; y < r.bottom; y++)
                for (int x = r.left; x < r.right; x++) {
                    // The chroma pair for a pixel lies after the w*h luma bytes, one row per two
                    // pixel rows, at the even column. For example, x 5 and y 3 read index w*h + w
                    // + 4.
                    int lum = nv21[y * w + x] & 0xff, uv = w * h + (y / 2) * w + (x & ~1);
                    // NV21 stores V before U, and both are centred on 128. A grey frame of 128s
                    // therefore gives u and v of 0 and equal red, green and blue.
                    int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                    // Uses the common full-range YUV-to-RGB weights. With lum 128 and u and v at
                    // 0, all three channels are 128.
                    int red = clamp(lum + 1.402 * v), green = clamp(lum - 0.344 * u - 0.714 * v), blue = clamp(lum + 1.772 * u);
                    rgb.setRGB(x - r.left, y - r.top, red << 16 | green << 8 | blue);
                }
            return javax.imageio.ImageIO.write(rgb, "jpg", out);
        }

        /**
         * Keeps a channel in 0 to 255. For example, 300.4 becomes 255 and -5 becomes 0.
         */
        private static int clamp(double c) { return (int) Math.max(0, Math.min(255, c)); }
    }

    /** Types a card number on the first step and submits it; returns the second step it starts, if any. */
    private Intent cardStep(TrustUsersBindBankCardActivity one, String number) {
        ((EditText) one.findViewById(R.id.hft_bank_number_edit_text)).setText(number);
        // Cleared so that a start detected below can only come from this submit.
        shadowOf(s.app).clearNextStartedActivities();
        tap(one.findViewById(R.id.bank_card_btn_submit));
        SignedInServer.idle(500);
        // After a first half-second wait, polls in 50 ms steps for at most 100 rounds until either
        // a step-two start or a dialog appears. If only a dialog came, no intent was started and
        // null is returned.
        for (int i = 0; i < 100 && shadowOf(s.app).peekNextStartedActivity() == null && dialogText().isEmpty(); i++) SignedInServer.idle(50);
        return shadowOf(s.app).getNextStartedActivity();
    }

    /** What a web view loading the address gets. */
    private static String read(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so next returns the full page. An
            // empty response would throw instead of returning a string.
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // Wraps I/O failures in an AssertionError carrying the address, so a fetch failure
            // fails the test with the URL shown.
            throw new AssertionError(url, e);
        }
    }

    private String failedLogin(String password) {
        // A one-element array lets the anonymous callback hand its result back. The until below
        // polls until either callback has written it.
        final String[] got = new String[1];
        // Signs in as the main test account. Success records a fixed marker rather than a message,
        // so callers can compare failure text directly.
        s.app.getUserCenterApi().hftLogin("13800000001", password, "", "", new com.fenralia.haofangtuo.common.http.HttpCallback<HftUserLoginInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, HftUserLoginInfoBean r, HttpResult<HftUserLoginInfoBean> raw) { got[0] = "signed in"; }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { got[0] = msg; }
        });
        until(() -> got[0] != null);
        return got[0];
    }

    /** The view or the first view inside it that takes a click. */
    private static android.view.View clickable(android.view.View v) {
        // Returns the view itself when it has a click listener or has no children. Otherwise it
        // searches the children in order.
        if (v.hasOnClickListeners() || !(v instanceof android.view.ViewGroup)) return v;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        // When no descendant takes a click, the starting view is returned, so tapping it simply
        // does nothing useful.
        return v;
    }

    /**
     * Sets the text directly on the id's view, which must itself be an EditText. Icon boxes go
     * through iconType instead.
     */
    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** Types into the field of an icon edit box (either of the app's two kinds). */
    private static void iconType(Activity a, int id, String text) { SignedInServer.find(a.findViewById(id), EditText.class).setText(text); }

    /**
     * Gives the stored form of a password, as the server keeps it, for comparing with the users
     * row.
     */
    private static String md5(String text) { return com.fenralia.security.CryptoManager.encryptPassword(text); }

    /** The card page while the server is out of reach: its 更换银行卡, tapped before any card came, leaves the page as it is. */
    @Test
    public void replacingTheCardBeforeItCameKeepsThePage() {
        // With the server stopped before the page opens, no card ever loads. The replace tap must
        // then neither finish the page nor start anything for a result.
        s.server.stop();
        MyBindBankCardInfoActivity detail = s.open(MyBindBankCardInfoActivity.class);
        tap(detail.findViewById(R.id.tv_replace_bank_card));
        SignedInServer.idle(300);
        assertFalse(detail.isFinishing());
        assertEquals(null, shadowOf(detail).peekNextStartedActivityForResult());
    }

    /**
     * The profile of a broker not yet certified (13800000002): 独立经纪人 picked from its company row while the server
     * is out of reach is refused, and the store row then still opens the stores of his city and company.
     */
    @Test
    public void storeRowAfterARefusedCompanyChangeOpensTheStoresOfTheKeptCompany() {
        // Signs in as a second account that is not yet certified. Its profile is expected to show
        // its current company.
        s.signIn("13800000002");
        HftUserInfoActivity profile = s.open(HftUserInfoActivity.class);
        until("the profile", () -> texts(profile.getWindow().getDecorView()).contains("安居房产"));
        tap(profile.findViewById(R.id.hft_user_info_company));
        Intent toCompanies = SignedInServer.nextStartedForResult(profile, com.fenralia.haofangtuo.business.user.SearchCompanyActivity.class);
        Activity companies = s.open(com.fenralia.haofangtuo.business.user.SearchCompanyActivity.class, toCompanies);
        tap(companies.findViewById(R.id.company_search_btn_agent)); // 独立经纪人
        // The server is stopped after the company pick but before its result reaches the profile.
        // The profile's update therefore fails and shows a dialog.
        s.server.stop();
        shadowOf(profile).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        until("the refusal", () -> !dialogText().isEmpty());
        // The company row must still show the old company, so the refused pick changed nothing on
        // screen.
        assertEquals("所属公司 | 安居房产 | >", texts(profile.findViewById(R.id.hft_user_info_company)));

        tap(profile.findViewById(R.id.hft_user_info_store));
        Intent toStores = SignedInServer.nextStartedForResult(profile, com.fenralia.haofangtuo.business.user.SearchStoreActivity.class);
        // The stores search gets the kept city and company ids, both 1, and not values from the
        // refused independent-broker pick.
        assertEquals(1, toStores.getIntExtra("cityId", 0));
        assertEquals(1, toStores.getIntExtra("companyId", 0));
    }
}
