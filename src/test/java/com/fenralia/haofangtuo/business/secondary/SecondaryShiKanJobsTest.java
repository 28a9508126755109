/*
 * Records a second-hand house survey through two steps and then reads it back on its detail screen
 * and in the server's rows. A location system property is set before the run starts and cleared
 * after it, so the check-in picks up that location and later tests do not. Step one's validation
 * is tried first with a reason that needs an explanation, then a valid choice opens step two.
 * There the form is filled through typing, chained picker dialogs and an upload page started for a
 * result, whose result is handed back to the form by hand. The owner's code is sent, refused once
 * when wrong and accepted when right, after which the detail is opened by router with the same
 * survey id.
 */
package com.fenralia.haofangtuo.business.secondary;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.dialogText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.router.PaRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The survey (实勘) of a second-hand house's verification, recorded from the start where the location stand-in puts
 * the device: its first step (the house is real, or a reason it is not), its second (check-in, the house's data, its
 * layout, floor and state picked, its pictures uploaded, the owner's code) and its detail, opened as PaRouter's table
 * names them (nothing in this build links them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SecondaryShiKanJobsTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toTheMainPage() throws Exception {
        // Set before StartRun is built so the run starts with this location; the detail's location
        // text later begins with its latitude 31.1902.
        System.setProperty("baidu.location", "31.1902,121.4401,上海市,上海市,徐汇区,天钥桥路,8号");
        run = new StartRun();
        run.launch();
        main = run.signIn(run.open(run.next()));
    }

    @After
    public void end() {
        // Cleared so later tests in the same JVM do not inherit the location.
        System.clearProperty("baidu.location");
        run.end();
    }

    @Test
    public void aViewingIsRecordedWithTheOwnersCodeAndItsDetailShowsIt() throws Exception {
        // The survey's fields are what the two steps show; its id 1301 is the one the detail is
        // later opened with and the server row is matched on.
        ShikanInfoFromOther survey = new ShikanInfoFromOther(); // the broker's verification 1301, waiting for its survey
        survey.setSurveyId("1301");
        survey.setVillageName("汇景苑");
        survey.setVillageAddress("徐汇天钥桥路8号");
        survey.setLouDong("5");
        survey.setDanYuan("2");
        survey.setShiHao("602");
        survey.setOwnerName("周先生");
        survey.setOwnerPhone("13600000002");
        PaRouter.buildRouter("secondaryShikanStepOne", main).putParcelable("shikanInfoFromOther", survey).start();
        Activity first = run.open(run.next());
        ViewGroup results = (ViewGroup) first.findViewById(R.id.buttons_container);
        // Child 3 is the choice that needs an explanation, so submitting with none must be refused
        // with the 请填写说明 dialog.
        StartRun.shown(results.getChildAt(3)).performClick(); // 其他原因 needs an explanation
        run.click(first, "submit_btn");
        until("the check", () -> dialogText().contains("请填写说明"));
        // Child 0 is a choice that needs no explanation, so this submit opens the second step.
        StartRun.shown(results.getChildAt(0)).performClick(); // 房源真实
        run.click(first, "submit_btn");
        Activity second = run.show(run.open(run.next()));
        assertEquals("汇景苑", ((TextView) second.findViewById(R.id.plot_name)).getText().toString());

        // The check-in result text becomes the start of the detail's location line.
        run.click(second, "qiandao_btn");
        assertEquals("已签到", ((TextView) second.findViewById(R.id.qiandao_result)).getText().toString());
        run.type(second, "hft_rent_area", "118");
        run.type(second, "hft_sail_price", "960");
        run.type(second, "hft_jg_year", "2005");
        run.type(second, "title_desc", "汇景苑南北通透三房");
        run.click(second, "layout_house_type");
        // Each click opens a chain of dialogs picked in order: 3室 then 2厅 becomes 3室2厅, 第6层 then
        // 共18层 becomes 6/18层.
        SignedInServer.pickInDialog("3室");
        SignedInServer.pickInDialog("2厅");
        run.click(second, "hft_floor_wrap");
        SignedInServer.pickInDialog("第6层");
        SignedInServer.pickInDialog("共18层");
        run.click(second, "layout_house_status_wrap");
        SignedInServer.pickInDialog("住宅");
        SignedInServer.pickInDialog("精装");
        SignedInServer.pickInDialog("南");
        String living = SignedInServer.photo("living", 320, 240), plan = SignedInServer.photo("plan", 320, 240);
        run.click(second, "layout_upload_image_wrap");
        // The upload page is started for a result, so its intent is taken from the form's
        // started-for-result record; it is kept so the result can be matched to it.
        Intent toUpload = SignedInServer.nextStartedForResult(second, PublishHouseUploadImageActivity.class);
        Activity upload = run.open(toUpload);
        ViewGroup groups = (ViewGroup) upload.findViewById(R.id.root_layout);
        // Group 0 takes one indoor photo and group 1 one layout photo; the detail later counts
        // exactly one picture in each.
        addPhoto(upload, (CompseSquaredUpView) groups.getChildAt(0), living); // 室内
        addPhoto(upload, (CompseSquaredUpView) groups.getChildAt(1), plan); // 户型
        String page = SignedInServer.texts(run.show(upload).getWindow().getDecorView());
        assertTrue(page, page.contains("室内图") && page.contains("户型图") && page.contains("小区图"));
        run.click(upload, "title_back_tv");
        until("the pictures handed back", upload::isFinishing);
        // Finishing the upload page does not deliver its result to the form under Robolectric, so
        // its code and intent are passed to the form's shadow by hand.
        shadowOf(second).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        String form = SignedInServer.texts(run.show(second).getWindow().getDecorView());
        // 上传图片 | 2张 counts the two photos handed back.
        assertTrue(form, form.contains("楼层 | 6/18层") && form.contains("户型 | 3室2厅") && form.contains("房屋现状 | 住宅 精装 南")
                && form.contains("上传图片 | 2张") && form.contains("业主性别 | 男"));
        // The protocol is ticked before the code is requested and the form submitted.
        run.click(second, "protocol_selected_tv");
        run.click(second, "hft_get_auth_code_btn"); // the owner's code
        until("the code sent", () -> run.server.codeFor("13600000002") != null);
        // Types a code that always differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000, so the submit must be refused and the page stay open.
        run.type(second, "hft_verification_code", "000000".equals(run.server.codeFor("13600000002")) ? "111111" : "000000");
        run.click(second, "submit_btn");
        until("a wrong code refused", () -> dialogText().contains("业主验证码错误"));
        assertFalse(second.isFinishing());
        run.type(second, "hft_verification_code", run.server.codeFor("13600000002"));
        run.click(second, "submit_btn");
        // The form finishing is the sign that the survey was accepted.
        until("the viewing recorded", second::isFinishing);

        PaRouter.buildRouter("secondaryShikanDetail", main).putString("id", "1301").start();
        HftSecondShiKanDetailActivity detail = (HftSecondShiKanDetailActivity) run.open(run.next());
        // The detail loads its data after opening, so its fields are read only once the area is
        // filled.
        until("the survey", () -> detail.areaTv.getText().length() > 0);
        run.show(detail);
        assertEquals("实勘详情", detail.titlePageLabelTv.getText().toString());
        assertEquals("118㎡", detail.areaTv.getText().toString());
        assertEquals("审核中", detail.shenHeResult.getText().toString());
        assertEquals("房源真实", detail.judgeInfo.getText().toString());
        assertEquals("汇景苑南北通透三房", detail.houseTitleDesc.getText().toString());
        assertTrue(detail.locationInfo.getText().toString(), detail.locationInfo.getText().toString().startsWith("已签到 31.1902"));
        assertEquals("周先生", detail.agentNameTv.getText().toString());
        // texts joins the screen's strings with " | ", so a label and its value appear side by
        // side.
        String shown = SignedInServer.texts(detail.getWindow().getDecorView()); // each value beside its label
        assertTrue(shown, shown.contains("面积 | 118㎡") && shown.contains("售价 | 960万 | 业主 | 周先生 | 13600000002"));
        assertTrue(shown, shown.contains("户型 | 3室2厅 | 房屋类型 | 住宅") && shown.contains("楼层 | 6/18层 | 朝向 | 南 | 装修 | 精装"));
        assertEquals(1, detail.indoorPicsList.getImageCount());
        assertEquals(1, detail.houseTypePicsList.getImageCount());
        assertTrue(run.server.rows("surveys").stream().anyMatch(kept -> kept.getIntValue("survey_id") == 1301 && kept.getIntValue("owner_gender") == 1)); // 周先生, 男
    }

    /** Taps a picture group's add cell, 相册 in the tips, ticks the photo in the album and 完成; waits for its upload. */
    private void addPhoto(Activity upload, CompseSquaredUpView group, String photo) {
        SignedInServer.pickFromAlbum(upload, group, run::open, photo);
        // The last image in the group is the one just added; an img_key on it means its upload
        // returned a key.
        until("the photo uploaded", () -> group.getImageList().get(group.getImageCount() - 1).getImg_key() != null);
    }
}
