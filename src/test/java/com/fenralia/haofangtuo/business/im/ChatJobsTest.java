package com.fenralia.haofangtuo.business.im;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.row;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.rows;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.MainActivity_;
import com.fenralia.haofangtuo.business.im.activity.ChatPageActivity_;
import com.fenralia.haofangtuo.business.im.activity.ImEsfSelectActivity;
import com.fenralia.haofangtuo.business.im.customer.CustomerChatActivity;
import com.fenralia.haofangtuo.business.im.service.ImService;
import com.fenralia.haofangtuo.business.im.service.InitImAfterUserLoginService;
import com.fenralia.haofangtuo.business.message.MessageCenterActivity_;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeGroup;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.sqlite.MessageBean;
import com.pingan.im.imlibrary.sqlite.SqliteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The broker's chats on the chat stand-in, signed in to it as the app does after its login: the
 * conversation list of the message centre (/view/messageCenter, the applications' 消息中心) and one conversation
 * (/view/chatDetail), with a customer or in a group; the robot chat (/view/robotChat, the applications' 智能问答).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {
    private SignedInServer s;
    private GotyeUser me;

    /** The next service of this class the app started (Robolectric records the starts), or null. */
    private static Intent started(SignedInServer s, Class<?> service) {
        for (Intent i; (i = shadowOf(s.app).getNextStartedService()) != null; )
            if (service.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** Runs the chat login the sign-in started (the broker's chat id from the server, then ImService); the chat user. */
    public static GotyeUser chatLogin(SignedInServer s) {
        Robolectric.buildIntentService(InitImAfterUserLoginService.class, started(s, InitImAfterUserLoginService.class)).create().handleIntent();
        Intent[] login = new Intent[1];
        until("the chat login", () -> login[0] != null || (login[0] = started(s, ImService.class)) != null);
        Robolectric.buildService(ImService.class, login[0]).create().startCommand(0, 1);
        GotyeUser me = IMApi.getInstance().getLoginUser();
        until("the chat profile", () -> me.getNickname() != null); // the app gives the chat user the broker's name
        return me;
    }

    @Before
    public void setUp() {
        s = new SignedInServer();
        me = chatLogin(s);
        assertEquals("hft1001", me.getName());
    }

    @After
    public void tearDown() { s.stop(); }

    /** The screen an entry of the application grid (the stand-in's menu) opens, from the main page behind the launcher's check. */
    public static Activity fromMenu(SignedInServer s, String entry) {
        MainActivity_ main = s.open(MainActivity_.class);
        StartRun.shown(main.findViewById(R.id.main_home_all_applications)).performClick();
        View page = s.started().getWindow().getDecorView();
        until("the menu entry " + entry, () -> withText(page, entry) != null);
        shadowOf(s.app).clearNextStartedActivities();
        View button = SignedInServer.clicked(withText(page, entry));
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true); // scrolled to, as a user would
        StartRun.shown(button).performClick();
        return s.started();
    }

    @Test
    public void chatListFromTheApplicationsShowsTheConversationsAndATapReadsOne() {
        GotyeUser customer = new GotyeUser("hf_2001");
        GotyeAPI.getInstance().sendMessage(GotyeMessage.createTextMessage(customer, me, "浦江壹号还有三房吗")); // a customer writes
        MessageCenterActivity_ centre = (MessageCenterActivity_) fromMenu(s, "消息中心");
        View list = centre.findViewById(R.id.chat_message_list);
        until("the conversation", () -> texts(list).contains("浦江壹号还有三房吗"));
        String shown = texts(list);
        assertTrue(shown, shown.matches("hf_2001 \\| 浦江壹号还有三房吗 \\| \\d\\d:\\d\\d \\| 1( \\| .*)?")); // newest first, one unread

        StartRun.shown(SignedInServer.clicked(withText(list, "hf_2001"))).performClick(); // the row: its messages are read, /view/chatDetail is asked for
        assertEquals(0, IMApi.getInstance().getUnreadMessageCount(customer));
    }

    @Test
    public void messageSentInAConversationShowsAndTheReplyArrives() {
        GotyeUser customer = new GotyeUser("hf_2002");
        Intent open = new Intent(s.app, ChatPageActivity_.class).putExtra("type", "3").putExtra("user", customer);
        ChatPageActivity_ chat = s.open(ChatPageActivity_.class, open);
        View list = chat.findViewById(R.id.chat_message_list);
        ((EditText) chat.findViewById(R.id.text_msg_input)).setText("明天下午两点看房可以吗");
        StartRun.shown(chat.findViewById(R.id.btn_send)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        until("the message sent", () -> texts(list).contains("明天下午两点看房可以吗"));
        assertEquals(GotyeMessageStatus.GotyeMessageStatusSent, IMApi.getInstance().getLastMessage(customer).getStatus());

        GotyeAPI.getInstance().sendMessage(GotyeMessage.createTextMessage(customer, me, "可以，小区门口见")); // the customer answers
        until("the reply", () -> texts(list).contains("可以，小区门口见"));
    }

    @Test
    public void houseCardChosenFromTheMorePanelIsSentInAConversation() {
        GotyeUser customer = new GotyeUser("hf_2003");
        Intent open = new Intent(s.app, ChatPageActivity_.class).putExtra("type", "3").putExtra("user", customer);
        ChatPageActivity_ chat = s.open(ChatPageActivity_.class, open);
        StartRun.shown(chat.findViewById(R.id.more_type)).performClick(); // the more panel: camera, gallery, second-hand houses
        SignedInServer.idle(500);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.more).getVisibility());
        StartRun.shown(chat.findViewById(R.id.more).findViewById(R.id.to_esf_list)).performClick();
        Intent pick = null;
        for (int i = 0; i < 1000 && (pick = shadowOf(s.app).getNextStartedActivity()) == null; i++) SignedInServer.idle(100); // the router's interceptors run on its own threads
        assertEquals(ImEsfSelectActivity.class.getName(), pick.getComponent().getClassName());
        ImEsfSelectActivity houses = s.open(ImEsfSelectActivity.class, pick);
        View list = houses.findViewById(R.id.common_list_view);
        until("the broker's houses", () -> texts(list).contains("滨江花园"));
        StartRun.shown(SignedInServer.find(list, CheckBox.class)).performClick(); // 滨江花园 1201
        StartRun.shown(houses.findViewById(R.id.confirm_btn)).performClick();
        until("the card to confirm", () -> SignedInServer.dialogText().startsWith("滨江花园（滨江花园 1201）"));
        StartRun.shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn)).performClick();
        View messages = chat.findViewById(R.id.chat_message_list);
        until("the card sent", () -> texts(messages).contains("滨江花园（滨江花园 1201）"));
        ListView rows = (ListView) messages;
        View row = rows.getChildAt(rows.getChildCount() - 1); // the newest row, as the list lays it out
        assertTrue(texts(row), texts(row).contains("滨江花园（滨江花园 1201） | 二室一厅 89 | 12/28 | 560万"));
        assertTrue("the card is seen in the list", withText(row, "滨江花园（滨江花园 1201）").getGlobalVisibleRect(new Rect()));
        GotyeMessage card = IMApi.getInstance().getLastMessage(customer);
        assertEquals(GotyeMessageStatus.GotyeMessageStatusSent, card.getStatus());
        assertTrue(new String(card.getUserData()), new String(card.getUserData()).contains("滨江花园"));
    }

    @Test
    public void robotFromTheApplicationsAnswersAQuestionWithTheProjectsItNamesAndOneThatMatchesNoneWithWhatToAsk() {
        CustomerChatActivity robot = (CustomerChatActivity) fromMenu(s, "智能问答");
        RecyclerView list = (RecyclerView) robot.findViewById(R.id.chat_message_list);
        ask(robot, "浦东有什么新楼盘");
        until("the answer", () -> rows(list).contains("为您找到1个楼盘"));
        assertTrue(rows(list), rows(list).contains("浦东有什么新楼盘"));
        assertTrue(texts(row(list, "为您找到1个楼盘")), texts(row(list, "为您找到1个楼盘")).contains("浦江壹号 | 浦东 张江 89-143㎡ | 68000元/㎡"));

        ask(robot, "静安有别墅吗"); // no project there: the projects one may ask about
        until("the second answer", () -> rows(list).contains("没有找到与“静安有别墅吗”相关的楼盘"));
        View none = row(list, "没有找到与“静安有别墅吗”相关的楼盘");
        assertTrue(texts(none), texts(none).contains("浦江壹号 | 徐汇云庭"));
        StartRun.shown((View) withText(onScreen(list, "没有找到与“静安有别墅吗”相关的楼盘"), "徐汇云庭").getParent()).performClick(); // asks about it
        until("its answer", () -> rows(list).split("为您找到1个楼盘", -1).length == 3);
        assertTrue(texts(row(list, "徐汇 田林 70-110㎡")), texts(row(list, "徐汇 田林 70-110㎡")).contains("徐汇云庭 | 徐汇 田林 70-110㎡ | 95000元/㎡"));

        List<JSONObject> kept = s.server.rows("ai_dialogs"); // one session, the questions in order
        assertEquals(3, kept.size());
        assertEquals("浦东有什么新楼盘 TP_LIST_PIC|静安有别墅吗 TP_RECOMMEND|徐汇云庭 TP_LIST_PIC",
                kept.get(0).getString("question") + " " + kept.get(0).getString("template") + "|" + kept.get(1).getString("question") + " "
                        + kept.get(1).getString("template") + "|" + kept.get(2).getString("question") + " " + kept.get(2).getString("template"));
        assertEquals(kept.get(0).getString("session_id"), kept.get(2).getString("session_id"));
    }

    @Test
    public void anAnswerRatedInTheRobotChatKeepsTheQuestionAskedInTheSameSecond() throws Exception {
        CustomerChatActivity robot = (CustomerChatActivity) fromMenu(s, "智能问答");
        RecyclerView list = (RecyclerView) robot.findViewById(R.id.chat_message_list);
        while (System.currentTimeMillis() % 1000 > 200) Thread.sleep(10); // asked early in a second, answered within it
        ask(robot, "张江有新楼盘吗");
        until("the answer", () -> rows(list).contains("为您找到1个楼盘"));
        StartRun.shown(withText(onScreen(list, "为您找到1个楼盘"), "赞")).performClick();
        until("the rating shown", () -> rows(list).contains("已赞"));

        StringBuilder kept = new StringBuilder(); // the chat's history, as a pull on the list reads it back
        for (MessageBean m : SqliteManager.getInstance(robot).search(0))
            kept.append(m.getUserData() != null && m.getUserData().contains("张江") ? "answer" : m.getText()).append("|");
        assertTrue(kept.toString(), kept.toString().contains("张江有新楼盘吗|answer|"));
    }

    /** The row of a list that shows this text, as the list lays it out on the screen (the newest rows in view). */
    private static View onScreen(RecyclerView list, String text) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        SignedInServer.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row on screen shows " + text + ": " + texts(list));
    }

    /** Types a question into the robot chat and sends it. */
    private static void ask(CustomerChatActivity robot, String question) {
        ((EditText) robot.findViewById(R.id.text_msg_input)).setText(question);
        StartRun.shown(robot.findViewById(R.id.btn_send)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void messageSentInAGroupChatShows() {
        GotyeGroup group = new GotyeGroup(3001); // as the chat list opens a circle's group: type "2", the group as "room"
        Intent open = new Intent(s.app, ChatPageActivity_.class).putExtra("type", "2").putExtra("group_name", "陆家嘴经纪人圈")
                .putExtra("room", group).putExtra("wechat_circle_id", 3001L);
        ActivityController<ChatPageActivity_> screen = Robolectric.buildActivity(ChatPageActivity_.class, open).setup();
        ChatPageActivity_ chat = screen.get();
        View list = chat.findViewById(R.id.chat_message_list);
        ((EditText) chat.findViewById(R.id.text_msg_input)).setText("今晚七点门店开会");
        StartRun.shown(chat.findViewById(R.id.btn_send)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        until("the message sent", () -> texts(list).contains("今晚七点门店开会"));
        assertEquals(GotyeMessageStatus.GotyeMessageStatusSent, IMApi.getInstance().getLastMessage(group).getStatus());
        screen.pause().stop().destroy(); // its chat listener goes with it (a group page left open takes user events as a user chat's)
    }

    @Test
    public void conversationWithMoreUnreadThanItsHistoryOpensWithTheMessagesKept() {
        GotyeUser customer = new GotyeUser("hf_2004");
        GotyeAPI.getInstance().sendMessage(GotyeMessage.createTextMessage(customer, me, "这套房子还在吗")); // one message kept of the two counted unread
        Intent open = new Intent(s.app, ChatPageActivity_.class).putExtra("type", "3").putExtra("user", customer).putExtra("unreadMessageCount", 2);
        ChatPageActivity_ chat = s.open(ChatPageActivity_.class, open);
        View list = chat.findViewById(R.id.chat_message_list);
        until("the message kept", () -> texts(list).contains("这套房子还在吗"));
    }
}
