package com.fenralia.haofangtuo.business.oblalio;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenralia.haofangtuo.business.MainActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.views.LiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveJobsTest {
    private StartRun run;
    private Activity main;

    @Before
    public void toMainPage() throws Exception {
        run = new StartRun();
        run.launch();
        Activity screen = run.open(run.next());
        main = screen instanceof MainActivity ? screen : run.signIn(screen);
        assertTrue(main instanceof MainActivity);
    }

    @After
    public void end() {
        run.end();
    }

    /** From the main page through the application grid's 直播 to the live platform's room list. */
    private ListView rooms() throws Exception {
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "直播") != null);
        clicked(withText(apps.getWindow().getDecorView(), "直播")).performClick();
        run.open(run.next()); // LiveMainActivity: the learning server signs the broker in, then opens the list
        Activity rooms = run.open(run.next());
        ListView list = (ListView) rooms.findViewById(com.prirora.livesdk.R.id.live_room_listview);
        until("the live platform's rooms", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        run.show(rooms);
        return list;
    }

    @Test
    public void theLiveRoomsShowAndOneOpens() throws Exception {
        ListView list = rooms();
        assertEquals(
                "Live status living | 新房带看话术实战 | 王磊 | 陆家嘴店(安居房产) | 128 | 带看 | 新房"
                        + " | Live status living | 二手房税费一小时讲透 | 陈静 | 福田店(鹏城地产) | 56 | 二手房 | 税费"
                        + " | Live status living | 满员答疑专场 | 陈静 | 福田店(鹏城地产) | 200 | 答疑"
                        + " | 04-12 19:00 | 周末看房团开团说明 | 王磊 | 陆家嘴店(安居房产) | 0 | 看房团",
                rows(list));

        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent entered = run.next();
        assertEquals(LiveActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(0, entered.getIntExtra("id_status", -1));
        assertEquals("9101", CurLiveInfo.getRoomNum());
        assertEquals("新房带看话术实战", CurLiveInfo.getTitle());
        Activity room = run.open(entered); // no video on this host: the IM room, the host and the counts
        run.show(room);
        String shown = texts(room.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王磊") && shown.contains("129") && shown.contains("9101"));
    }

    @Test
    public void aFullRoomSaysSoAndCancelLeavesIt() throws Exception {
        ListView list = rooms();
        int full = list.getHeaderViewsCount() + 2; // 满员答疑专场: 200 of 200 places taken
        list.performItemClick(list.getAdapter().getView(full, null, list), full, full);
        Activity room = run.open(run.next());
        until("the platform's refusal", () -> "直播间观看人数已达上限".equals(SignedInServer.alert()));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        until("the room left", room::isFinishing);
    }

    private static View clicked(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
