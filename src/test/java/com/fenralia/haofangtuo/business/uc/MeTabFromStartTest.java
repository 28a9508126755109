package com.fenralia.haofangtuo.business.uc;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenralia.haofangtuo.business.MainActivity;
import com.fenralia.haofangtuo.business.collection.MyCollectActivity;
import com.fenralia.haofangtuo.business.newhouse.NewHouseDetailesActivity;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.router.PaRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start to the "me" tab: the broker's name, city, company, store and group, its menus,
 * the profile behind the name, and the collections of new houses saved on their details.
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
        run.launch();
        Activity screen = run.open(run.next());
        main = screen instanceof MainActivity ? screen : run.signIn(screen);
        assertTrue(main instanceof MainActivity);
        run.click(main, "tab_4");
        until("the me tab's broker", () -> texts(main.getWindow().getDecorView()).contains("张经纪"));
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
        clicked(withText(main.getWindow().getDecorView(), "我的收藏")).performClick();
        Activity collections = run.open(run.next());
        assertTrue(collections instanceof MyCollectActivity);
        until("the collected houses", () -> texts(collections.getWindow().getDecorView()).contains("浦江壹号"));
        String c = texts(run.show(collections).getWindow().getDecorView());
        assertTrue(c, c.contains("徐汇云庭") && c.contains("95000") && !c.contains("待定"));
        assertEquals(2, run.server.rows("collects").size());
    }

    /** The view or the nearest view around it that takes a click. */
    private static View clicked(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
