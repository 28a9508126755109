/*
 * Drives the broker's live-streaming screens under Robolectric, from the main page through the
 * application grid into the live room list, then into rooms, recordings and their dialogs. Each
 * test gets a fresh StartRun in toMainPage, and end() closes it afterwards. run.next hands back
 * the intents the app started, in order, and run.open starts them. Most checks read the screen's
 * joined texts. The follow and gift checks also ask run.outside what the platform kept for the
 * broker. until polls for asynchronous loads. rooms() must run first in a test, because it sets
 * the rooms field that the played-back tests redraw.
 */
package com.fenralia.haofangtuo.business.oblalio;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.pingan.avlive.sdk.GLRootView;
import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.fragment.DetailActivity;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveActionEvent;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.views.LiveActivity;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics lets views draw real pixels, which seeThrough and the saved screenshot depend
 * on. The fixed 360x640dp xhdpi screen keeps layout positions stable for taps at a view's middle
 * and for the panel's place at the screen's foot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveJobsTest {
    /**
     * The harness that opens screens from intents and clicks views. It is built anew before every
     * test, so nothing carries over between tests.
     */
    private StartRun run;
    /**
     * The main page that toMainPage opens. rooms() starts from it, and the broker's user info is
     * read through it.
     */
    private Activity main;

    @Before
    public void toMainPage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone: the live SDK keeps its gift list there
        run = new StartRun();
        main = run.mainPage();
    }

    @After
    public void end() {
        // Closes the run after every test, pass or fail, so the next test's StartRun starts from
        // nothing.
        run.end();
    }

    /**
     * The room-list activity that rooms() opens. It is null until rooms() has run in the same
     * test, and the played-back tests call run.show on it after its pager slides.
     */
    private Activity rooms;

    /** From the main page through the application grid's 直播 to the live platform's room list. */
    private ListView rooms() throws Exception {
        // The three run.next calls below must match the order the app starts screens: the
        // applications page, then LiveMainActivity, then the room list.
        run.click(main, "main_home_all_applications");
        Activity apps = run.open(run.next());
        // The grid's cells come from the server after the page opens, so the 直播 cell is awaited
        // before it is clicked.
        until("the server's applications", () -> withText(apps.getWindow().getDecorView(), "直播") != null);
        StartRun.shown(SignedInServer.clicked(withText(apps.getWindow().getDecorView(), "直播"))).performClick();
        run.open(run.next()); // LiveMainActivity: the learning server signs the broker in, then opens the list
        rooms = run.open(run.next());
        ListView list = (ListView) rooms.findViewById(com.prirora.livesdk.R.id.live_room_listview);
        // The adapter count includes header views, so only a count above the header count means at
        // least one room row has arrived.
        until("the live platform's rooms", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        run.show(rooms);
        return list;
    }

    @Test
    public void theLiveRoomsShowAndOneOpens() throws Exception {
        // Four rooms in the platform's order: three live and one scheduled. The third is full at
        // 200 watching, which is the row aFullRoomSaysSoAndCancelLeavesIt taps.
        ListView list = rooms();
        assertEquals(
                "直播中 | 新房带看话术实战 | 王磊 | 陆家嘴店(安居房产) | 128 | 带看 | 新房"
                        + " | 直播中 | 二手房税费一小时讲透 | 陈静 | 福田店(鹏城地产) | 56 | 二手房 | 税费"
                        + " | 直播中 | 满员答疑专场 | 陈静 | 福田店(鹏城地产) | 200 | 答疑"
                        + " | 04-12 19:00 | 周末看房团开团说明 | 王磊 | 陆家嘴店(安居房产) | 0 | 看房团",
                rows(list));

        // List positions count the headers first, so the first room's position equals the number
        // of headers.
        int first = list.getHeaderViewsCount();
        tapRow(list, first);
        Intent entered = run.next();
        assertEquals(LiveActivity.class.getName(), entered.getComponent().getClassName());
        // The row showed 直播中, and the intent carries status 0 for that room.
        assertEquals(0, entered.getIntExtra("id_status", -1));
        assertEquals("9101", CurLiveInfo.getRoomNum());
        assertEquals("新房带看话术实战", CurLiveInfo.getTitle());
        Activity room = run.open(entered); // the IM room, the host and the counts
        run.show(room);
        String shown = texts(room.getWindow().getDecorView());
        // The list showed 128 watching, and the room shows 129: one more once the broker is
        // inside.
        assertTrue(shown, shown.contains("王磊") && shown.contains("129") && shown.contains("9101"));

        // the learning server's person paths: the broker's own name (the phone it signed in with) and the host's page
        String phone = UserManager.getInstance().getUserInfo(main).getsMobile();
        // The nickname is expected to be the phone number the broker signed in with, and it
        // arrives after the room opens, hence the wait.
        until("the broker's name", () -> phone.equals(MySelfInfo.getInstance().getNickName()));
        until("the host's page", () -> CurLiveInfo.hostInfo != null && "陆家嘴店(安居房产)".equals(CurLiveInfo.hostInfo.getOrgName()));
        // The reference is kept so that the next wait can spot a new fetch by identity, because
        // the refetched page's contents are the same.
        Object fetched = CurLiveInfo.hostInfo;
        run.click(room, "head_icon"); // shows the card and fetches the host's page again, as a user waits for it
        until("the card's host page", () -> CurLiveInfo.hostInfo != fetched);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("王磊 | 陆家嘴店(安居房产) | 粉丝 0  点赞 86 | 举报 | 关注 | 主页", texts(card));

        // 关注 follows the host: the platform keeps it and the card's word turns 已关注, its fans one more; tapped again it unfollows (关注),
        // and a third tap follows again; the host's card, fetched again, shows it followed and one fan
        String me = run.outside.userOf(phone);
        StartRun.shown(withText(card, "关注")).performClick();
        // Both the platform's record and the card's word are awaited, because the card only
        // changes after the platform replies. The fans count goes 0 to 1 here, back to 0 on the
        // second tap, and to 1 on the third.
        until("the follow kept", () -> run.outside.followed(me).contains("L9001") && withText(card, "已关注") != null);
        assertEquals(room.getString(com.prirora.livesdk.R.string.live_attention_success), ShadowToast.getTextOfLatestToast());
        assertEquals("王磊 | 陆家嘴店(安居房产) | 粉丝 1  点赞 86 | 举报 | 已关注 | 主页", texts(card)); // the open card counts its new fan
        StartRun.shown(withText(card, "已关注")).performClick();
        until("the follow dropped", () -> !run.outside.followed(me).contains("L9001") && withText(card, "关注") != null);
        assertEquals("王磊 | 陆家嘴店(安居房产) | 粉丝 0  点赞 86 | 举报 | 关注 | 主页", texts(card));
        StartRun.shown(withText(card, "关注")).performClick();
        until("the follow kept again", () -> run.outside.followed(me).contains("L9001") && withText(card, "已关注") != null);
        ShadowDialog.getLatestDialog().dismiss();
        // This card opens with the page fetched before the last follow, so it is dismissed. A
        // later open, after the refetch shows one fan, is the one checked.
        run.click(room, "head_icon"); // shows the card as last fetched and fetches it again
        ShadowDialog.getLatestDialog().dismiss();
        until("the host's page again", () -> "1".equals(CurLiveInfo.hostInfo.getFansCount()));
        run.click(room, "head_icon");
        View followed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        run.show(room);
        assertEquals("王磊 | 陆家嘴店(安居房产) | 粉丝 1  点赞 86 | 举报 | 已关注 | 主页", texts(followed));
        ShadowDialog.getLatestDialog().dismiss();

        // the gift panel lists the platform's gifts; 发送 with none chosen says so, else gives the chosen one (the same one twice
        // adds to the count the room shows): the room counts them and the platform keeps them
        until("the gift list", () -> !SystemManager.getCacheManager().readGiftData().isEmpty());
        View giftButton = room.findViewById(com.prirora.livesdk.R.id.member_send_good);
        // Before the host's first frame is reported, the gift button is disabled.
        assertFalse("the host away: 礼物 greyed", giftButton.isEnabled());
        // the host's first frame drawn, as the live SDK reports it when the host's video plays (no stand-in serves the video platform)
        EventBus.getDefault().post(new LiveActionEvent(LiveActionEvent.LiveActionEventType.RENDER_FIRST_FRAME));
        // The button was enabled by the first-frame event posted just above.
        StartRun.shown(giftButton).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        View panel = gifts.getWindow().getDecorView();
        run.show(room);
        String offered = texts(panel);
        // Gift names with their prices in the panel's order: 1, 5 and 20.
        assertTrue(offered, offered.startsWith("鲜花 | 1分 | 掌声 | 5分 | 金钥匙 | 20分"));
        View gift = withText(panel, "鲜花");
        while (!(gift instanceof GridView)) gift = (View) gift.getParent();
        GridView grid = (GridView) gift;
        View send = withText(panel, "发送");
        StartRun.shown(send).performClick();
        // Nothing is chosen yet, so 发送 gives the noitem toast and sends nothing.
        assertEquals(room.getString(com.prirora.livesdk.R.string.live_gift_noitem), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(StartRun.shown(grid.getChildAt(0)), 0, 0);
        shadowOf(Looper.getMainLooper()).idle(); // a choice sends what was gathered of the gift chosen before
        // The same gift is sent twice. Each pass waits until the room line shows it and the
        // platform's count for gift 10001 equals the pass number (1, then 2). It then waits past
        // the room's 200 ms interval before the next tap.
        for (int time = 1; time <= 2; time++) {
            long sent = System.currentTimeMillis();
            int given = time;
            StartRun.shown(send).performClick();
            until("the first gift given " + time + " times", () -> texts(room.getWindow().getDecorView()).contains("送出  鲜花")
                    && Integer.valueOf(given).equals(run.outside.giftsGiven("9101", me).get("10001")));
            until("the room's send interval (200 ms)", () -> System.currentTimeMillis() > sent + 200);
        }
        // Two sends of the same gift are shown as one line counted x2.
        until("the room's count of the same gift", () -> texts(room.getWindow().getDecorView()).contains("x2"));
        // The second cell, 掌声, is kept on the platform under id 10002.
        grid.performItemClick(StartRun.shown(grid.getChildAt(1)), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        StartRun.shown(send).performClick();
        until("the second gift given", () -> texts(room.getWindow().getDecorView()).contains("送出  掌声")
                && run.outside.giftsGiven("9101", me).containsKey("10002"));
        run.show(room);
        // the panel and the gift rows are opaque: neither the room's bar nor its chat lines show through them (the screen as a
        // phone shows it, the panel at the room's foot: target/start/gift-panel.png)
        View root = room.getWindow().getDecorView(), content = panel.findViewById(android.R.id.content);
        // A count of 0 means every pixel of the panel's content is fully opaque. The same check is
        // run on the gift line's parent row.
        assertEquals(0, seeThrough(content));
        assertEquals(0, seeThrough((View) withText(root, "送出  掌声").getParent()));
        android.graphics.Bitmap screen = StartRun.drawn(root);
        android.graphics.Canvas canvas = new android.graphics.Canvas(screen);
        // The panel's content is drawn at the foot of the screen bitmap, offset by the root's
        // height minus the content's height, as a phone shows the dialog.
        canvas.translate(0, root.getHeight() - content.getHeight());
        content.draw(canvas);
        StartRun.save(screen, "gift-panel");
        // Expects the room's gift total on screen. The same total is expected again after
        // re-entry, where it can only come from what the platform kept.
        until("the room counts the gifts", () -> texts(room.getWindow().getDecorView()).contains(room.getString(com.prirora.livesdk.R.string.live_presents, 15)));
        // assertEquals on maps compares entries, so the insertion order here does not matter: two
        // of 10001 and one of 10002.
        Map<String, Integer> kept = new java.util.LinkedHashMap<>();
        kept.put("10001", 2);
        kept.put("10002", 1);
        assertEquals(kept, run.outside.giftsGiven("9101", me));

        // entered again, the room counts the gifts the platform kept
        gifts.dismiss();
        // The room is finished before the row is tapped again, so that a new LiveActivity opens
        // and loads its counts afresh.
        room.finish();
        tapRow(list, first);
        Activity again = run.open(run.next());
        until("the room's gift count", () -> texts(again.getWindow().getDecorView()).contains(again.getString(com.prirora.livesdk.R.string.live_presents, 15)));
        run.show(again);
    }

    @Test
    public void theSmallVideoHidesComesBackAndSwaps() throws Exception {
        ListView list = rooms();
        // The second room, 9102, is the one whose host plays two streams.
        tapRow(list, list.getHeaderViewsCount() + 1);
        Activity room = run.open(run.next());
        assertEquals("9102", CurLiveInfo.getRoomNum());
        GLRootView videos = (GLRootView) room.findViewById(com.prirora.livesdk.R.id.av_rootview);
        // the host's two streams play and the first frame is drawn, as the live SDK reports them (no stand-in serves the video platform)
        QavsdkControl.getInstance().showVideoView(true, true);
        EventBus.getDefault().post(new LiveActionEvent(LiveActionEvent.LiveActionEventType.RENDER_FIRST_FRAME));
        run.show(room);
        // Run once here and again after the gift panel closes, to check that the panel leaves the
        // small video's touch handling as it was.
        hideBringBackAndSwap(room, videos);

        // a gift sent and the panel closed by a tap above it: the small video works the same
        until("the gift list", () -> !SystemManager.getCacheManager().readGiftData().isEmpty());
        StartRun.shown(room.findViewById(com.prirora.livesdk.R.id.member_send_good)).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        View panel = gifts.getWindow().getDecorView();
        until("the gifts offered", () -> withText(panel, "鲜花") != null);
        View gift = withText(panel, "鲜花");
        while (!(gift instanceof GridView)) gift = (View) gift.getParent();
        ((GridView) gift).performItemClick(StartRun.shown(((GridView) gift).getChildAt(0)), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        StartRun.shown(withText(panel, "发送")).performClick();
        until("the gift shown", () -> texts(room.getWindow().getDecorView()).contains("送出  鲜花"));
        long at = SystemClock.uptimeMillis();
        // y -100 lies above the dialog's window. A DOWN and UP pair there, as a tap outside, must
        // close the panel.
        gifts.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, -100, 0));
        gifts.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, 100, -100, 0));
        assertFalse(gifts.isShowing());
        run.show(room);
        hideBringBackAndSwap(room, videos);
    }

    /** Long press on the small video, 隐藏, the expand icon, then a short tap on it that swaps the two videos. */
    private void hideBringBackAndSwap(Activity room, GLRootView videos) throws Exception {
        // Remote view 1 is the small video and view 0 the main one, which is the pair the swap
        // exchanges.
        View small = videos.getRemoteView(1);
        View hide = room.findViewById(com.prirora.livesdk.R.id.btn_svideo_hide);
        View expand = room.findViewById(com.prirora.livesdk.R.id.iv_svideo_expand);
        // Held for 1000 ms the press counts as a long press and shows 隐藏. The 100 ms press further
        // down is a plain tap.
        press(room, small, 1000);
        run.show(room);
        StartRun.shown(hide).performClick();
        assertEquals(View.GONE, small.getVisibility());
        run.show(room);
        StartRun.shown(expand).performClick();
        assertTrue(small.isShown());
        assertFalse(expand.isShown());

        // The renders are kept by reference, so the swap is checked as an exchange of the same two
        // objects, not as copies.
        Object main = videos.getRemoteViewRender(0), inBox = videos.getRemoteViewRender(1);
        press(room, small, 100);
        assertTrue(videos.getRemoteViewRender(0) == inBox && videos.getRemoteViewRender(1) == main);
        assertFalse(hide.isShown()); // a short tap is no long press
    }

    /** A finger on the middle of the view as the screen shows it, held for the time given, then lifted. */
    /** The pixels of a view, drawn alone, through which what lies under it would show. */
    private static int seeThrough(View view) {
        // Draws the view alone into a bitmap and counts the pixels with alpha below 255. Every
        // pixel is visited, so the cost grows with width times height.
        android.graphics.Bitmap drawn = StartRun.drawn(view);
        int clear = 0;
        for (int x = 0; x < drawn.getWidth(); x++) for (int y = 0; y < drawn.getHeight(); y++) if (android.graphics.Color.alpha(drawn.getPixel(x, y)) < 255) clear++;
        return clear;
    }

    /**
     * Finds the view's place in the window and sends DOWN at its centre. It then moves the main
     * looper's clock by held, so timers such as the long-press check fire. Finally it sends UP
     * with the same down time, so both events form one gesture.
     */
    private static void press(Activity room, View view, long held) {
        assertTrue(view.isShown()); // a video draws no picture on this host
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at (0, 100) that is 120 wide and 90 high, the finger lands at (60, 145).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        room.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held));
        room.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the UP posted, such as a click, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlayedBackRoomOpensItsRecording() throws Exception {
        // The root holds both pages of the pager: the live list and the played-back list.
        View page = rooms().getRootView();
        StartRun.shown(SignedInServer.clicked(withText(page, page.getContext().getString(com.prirora.livesdk.R.string.live_back)))).performClick();
        ListView back = (ListView) page.findViewById(com.prirora.livesdk.R.id.live_back_listview);
        until("the played-back rooms", () -> back.getAdapter().getCount() > back.getHeaderViewsCount());
        String shown = rows(back);
        assertTrue(shown, shown.contains("三月成交复盘") && shown.contains("陈静"));
        long tapped = System.currentTimeMillis();
        // 700 ms is waited because the slide takes at most 600 ms. Drawing earlier would catch the
        // page mid-slide.
        until("the page's slide (at most 600 ms)", () -> System.currentTimeMillis() > tapped + 700);
        run.show(rooms); // drawn, the pager's page slides in

        int first = back.getHeaderViewsCount();
        tapRow(back, first);
        Intent played = run.next();
        // A played-back room opens DetailActivity, not LiveActivity.
        assertEquals(DetailActivity.class.getName(), played.getComponent().getClassName());
        Activity screen = run.open(played); // the recording's player: no video on this host
        View shownPage = screen.getWindow().getDecorView();
        // The host's name comes from the server after the screen opens, so the check waits for it.
        until("the host's page", () -> texts(shownPage).contains("陈静"));
        run.show(screen);
        assertTrue(texts(shownPage), texts(shownPage).contains("礼物 8"));
    }

    @Test
    public void aFullRoomSaysSoAndCancelLeavesIt() throws Exception {
        ListView list = rooms();
        int full = list.getHeaderViewsCount() + 2; // 满员答疑专场: 200 of 200 places taken
        tapRow(list, full);
        Activity room = run.open(run.next());
        // The room opens first and the platform's refusal arrives as an alert. Its negative button
        // must finish the room.
        until("the platform's refusal", () -> "直播间观看人数已达上限".equals(SignedInServer.alert()));
        StartRun.shown(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE)).performClick();
        until("the room left", room::isFinishing);
    }

    /** Taps a row of a list as the list lays it out, scrolled to it as a user would (and the list's page slid in). */
    private static void tapRow(ListView list, int position) {
        // setSelection scrolls the row into view. ListView keeps only the visible rows as
        // children, indexed from the first visible position, so the row's child index is position
        // minus that.
        list.setSelection(position);
        until("the row on screen", () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null
                && list.getChildAt(position - list.getFirstVisiblePosition()).getGlobalVisibleRect(new android.graphics.Rect()));
        View row = StartRun.shown(list.getChildAt(position - list.getFirstVisiblePosition()));
        // The adapter's own id is passed, so the list's listener gets what a real tap would give
        // it.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The broker's chat account signs in on another device while he types in a room: told once, 退出直播间 leaves the room and the input closes with it. */
    @Test
    public void aSignInElsewhereIsToldOnceAndItsExitLeavesTheRoom() throws Exception {
        ListView list = rooms();
        tapRow(list, list.getHeaderViewsCount());
        // Built with an ActivityController rather than run.open, so the test can drive pause, stop
        // and destroy itself after the exit.
        org.robolectric.android.controller.ActivityController<LiveActivity> room =
                org.robolectric.Robolectric.buildActivity(LiveActivity.class, run.next()).setup();
        run.click(room.get(), "message_input");
        // The dialogs already shown are counted first, so the assertion counts only those the
        // broadcast adds: exactly one.
        int shown = ShadowDialog.getShownDialogs().size();
        room.get().sendBroadcast(new Intent("bd_prirora_exit")); // as the live SDK says it (InitBusinessHelper.onForceOffline)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size() - shown);
        StartRun.shown(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出直播间")).performClick();
        assertTrue(room.get().isFinishing());
        // The lifecycle is run to its end so the room's input closes with it. The idle after it
        // runs anything the teardown posted.
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A played-back room's recording left at once (home pressed), before its video paths are resolved. */
    @Test
    public void aRecordingLeftAtOnceEndsQuietly() throws Exception {
        View page = rooms().getRootView();
        StartRun.shown(SignedInServer.clicked(withText(page, page.getContext().getString(com.prirora.livesdk.R.string.live_back)))).performClick();
        ListView back = (ListView) page.findViewById(com.prirora.livesdk.R.id.live_back_listview);
        until("the played-back rooms", () -> back.getAdapter().getCount() > back.getHeaderViewsCount());
        long tapped = System.currentTimeMillis();
        until("the page's slide (at most 600 ms)", () -> System.currentTimeMillis() > tapped + 700);
        run.show(rooms);
        tapRow(back, back.getHeaderViewsCount());
        // The recording is created, resumed and paused at once, before its video paths resolve.
        // The test passes when this chain throws nothing.
        org.robolectric.Robolectric.buildActivity(DetailActivity.class, run.next()).create().start().postCreate(null).resume().pause();
    }
}
