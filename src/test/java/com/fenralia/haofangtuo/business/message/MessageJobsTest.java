/*
 * Exercises the broker's message screens against a SignedInServer that setUp creates fresh for
 * each test and tearDown stops. Every test starts with two unread messages on the server: a
 * category message and a system notice. unread asks the API for the total, so tests check what the
 * server recorded rather than only what a view shows. Activities are opened with explicit intents,
 * built the way their routes or callers build them. Screens are read back through texts and rows.
 */
package com.fenralia.haofangtuo.business.message;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.call;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.business.im.activity.MessageCenterMainActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The broker's messages: one category, opened as its route /view/messageList opens it; the message
 * centre's system messages (/view/messageCenter); the message settings (/view/messageSetting).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * A fresh server per test. Its app provides the API and the intents' context, and its open
     * method brings activities up.
     */
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private int unread() {
        // call waits for the getMsgTotal callback and returns its bean, so the total can be
        // compared before and after an action, for example 2 before opening the category and 1
        // after.
        return SignedInServer.<GetMsgTotalBean>call(cb -> s.app.getHaofangtuoApi().getMsgTotal(cb)).getTotal();
    }

    @Test
    public void categoryListShowsOnlyItsMessagesAndMarksThemRead() {
        // Both seeded messages start unread.
        assertEquals(2, unread());
        // Category 3 and its name are passed in the extras the route uses. The name is then
        // expected among the page's texts.
        Intent open = new Intent(s.app, MsgCategoryActivity.class).putExtra("_categoryID", 3).putExtra("_categoryName", "佣金结算");
        MsgCategoryActivity list = s.open(MsgCategoryActivity.class, open);
        View root = list.getWindow().getDecorView();
        until("the messages", () -> texts(root).contains("佣金已结算"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("佣金结算"));
        assertTrue(shown, shown.contains("浦江壹号 李先生 佣金已结算"));
        assertFalse(shown, shown.contains("系统升级通知")); // a message of another category
        assertEquals(1, unread()); // the system notice is still unread
    }

    @Test
    public void messageCentresSystemMessagesAreMarkedReadOnATap() {
        MessageCenterActivity_ fromMenu = s.open(MessageCenterActivity_.class); // as the application grid's 消息中心 opens it, without MSGCOUNT
        // Without MSGCOUNT the centre must fetch the count itself, so the badge reaching 2 shows
        // that it asked the server.
        until("the server's unread count", () -> "2".contentEquals(((TextView) fromMenu.findViewById(R.id.msg_unread_count)).getText()));
        // Here the count is handed in, as the chat service does, and the badge is checked at once
        // without waiting.
        Intent open = new Intent(s.app, MessageCenterActivity_.class).putExtra("MSGCOUNT", unread()); // as the chat service opens it
        MessageCenterActivity_ centre = s.open(MessageCenterActivity_.class, open);
        View systemMessages = centre.findViewById(R.id.rl_message_layout); // 系统消息, the row above the chats, with its unread count
        TextView count = (TextView) systemMessages.findViewById(R.id.msg_unread_count);
        assertEquals("2", count.getText().toString());
        StartRun.shown(systemMessages).performClick();
        // The badge hides as soon as the row is clicked, before the list page has loaded anything.
        assertEquals(View.GONE, count.getVisibility());
        // The click starts the list through the application, so the intent is taken from the app's
        // shadow and opened by hand.
        Intent next = shadowOf(s.app).getNextStartedActivity();
        MessageCenterMainActivity list = s.open(MessageCenterMainActivity.class, next);
        RecyclerView rows = SignedInServer.find(list.getWindow().getDecorView(), RecyclerView.class);
        until("the system messages", () -> rows.getAdapter() != null && SignedInServer.rows(rows).contains("系统升级通知"));
        String shown = SignedInServer.rows(rows);
        // The pattern requires the notice, dated 03-22 and followed by its body, to come before
        // the commission message dated 03-21. Fields are joined by " | " as rows renders them.
        assertTrue(shown, shown.matches(".*系统升级通知 \\| 03-22 \\| 本周六凌晨系统升级 .*佣金已结算 \\| 03-21 .*")); // newest first, with its day

        // Row 0 is the newest message, the system notice.
        View notice = rows.getChildAt(0);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.item_message_unread_icon).getVisibility());
        // The inner layout is clicked, since that is what opens the message and clears its unread
        // dot.
        StartRun.shown(notice.findViewById(R.id.ll_item_message)).performClick();
        assertEquals(View.GONE, notice.findViewById(R.id.item_message_unread_icon).getVisibility());
        // Polled, because the server total falls to 1 only some time after the dot hides.
        until("the read mark kept", () -> unread() == 1); // 佣金已结算 is still unread
    }

    /** A long press on a system message asks to delete it, and neither opens it nor marks it read behind the dialog; 确定 deletes it. */
    @Test
    public void aLongPressedSystemMessageIsDeletedWithoutBeingOpened() {
        MessageCenterActivity_ centre = s.open(MessageCenterActivity_.class);
        StartRun.shown(centre.findViewById(R.id.rl_message_layout)).performClick(); // 系统消息
        MessageCenterMainActivity list = s.open(MessageCenterMainActivity.class, shadowOf(s.app).getNextStartedActivity());
        RecyclerView rows = SignedInServer.find(list.getWindow().getDecorView(), RecyclerView.class);
        until("the system messages", () -> rows.getAdapter() != null && SignedInServer.rows(rows).contains("系统升级通知"));
        View notice = rows.getChildAt(0);
        View row = StartRun.shown(notice.findViewById(R.id.ll_item_message));
        // Down at time 0 and up after the long-press timeout plus 200 ms, with the looper idled in
        // between, so the long press fires before the up event.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // pressed and held
        SignedInServer.idle(ViewConfiguration.getLongPressTimeout() + 200);
        row.dispatchTouchEvent(MotionEvent.obtain(0, ViewConfiguration.getLongPressTimeout() + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        SignedInServer.idle(100);
        // The dot still shows and the total is still 2, so the long press neither opened the
        // message nor marked it read.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.item_message_unread_icon).getVisibility()); // not opened
        assertEquals(2, unread());

        // The positive button of the latest dialog is 确定.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the message deleted", () -> !SignedInServer.rows(rows).contains("系统升级通知"));
        // Only the pressed message is removed.
        assertTrue(SignedInServer.rows(rows).contains("佣金已结算"));
    }

    @Test
    public void messageSettingsTurnPushesOffAndKeepIt() {
        MessageSettingActivity_ settings = s.open(MessageSettingActivity_.class);
        // The default-settings block shows while pushes are on and hides when they are switched
        // off.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.activity_message_setting_default_rl).getVisibility());
        StartRun.shown(settings.findViewById(R.id.message_setting_switch)).performClick(); // 接收新消息通知: off
        assertEquals(View.GONE, settings.findViewById(R.id.activity_message_setting_default_rl).getVisibility());
        // Finishing and reopening checks that the off state was stored, not only held by the first
        // activity.
        settings.finish();

        MessageSettingActivity_ again = s.open(MessageSettingActivity_.class);
        assertEquals(View.GONE, again.findViewById(R.id.activity_message_setting_default_rl).getVisibility());
        StartRun.shown(again.findViewById(R.id.message_setting_switch)).performClick(); // on again
        assertEquals(View.VISIBLE, again.findViewById(R.id.activity_message_setting_default_rl).getVisibility());
    }
}
