/*
 * Runs the broker's WeChat circle screens against a signed-in server: the circle list reached from
 * the menu, a circle's group chat and info page, searching for a broker by phone, adding a member
 * and removing one. The width qualifier fixes the screen at 360dp wide, which the layout checks
 * and saved screenshots depend on. Screens started by clicks are picked up with started or from
 * the app's next started intent. The result of the add and the removal is checked again on a
 * reopened info page and in the stored group rows.
 */
package com.fenralia.haofangtuo.business.wechatCircle;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivityTest;
import com.fenralia.haofangtuo.business.im.ChatJobsTest;
import com.fenralia.haofangtuo.business.im.activity.ChatPageActivity_;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.start.StartRun;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleInfoActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleListActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The broker's WeChat circles: the list (/view/wechatCircleList, the applications' 微聊圈), one circle's
 * members (/view/wechatCircleMember, from its group chat's title) and adding a member (/view/wechatCircleMemberList).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeChatCircleJobsTest {
    /**
     * A new server and app per test, stopped in tearDown.
     */
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    /**
     * Every screen here shares the same title label view, so one helper reads them all.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_pagelabel_tv)).getText().toString();
    }

    /** From the applications' 微聊圈: the broker's circles; a circle's group chat, whose title's 圈子信息 opens the circle's page. */
    @Test
    public void circlesFromTheApplicationsOpenACirclesChatWhoseTitleOpensTheCirclesMembersAndSettings() {
        ChatJobsTest.chatLogin(s); // the circles' group chats are on the chat service
        WeChatCircleListActivity list = (WeChatCircleListActivity) ChatJobsTest.fromMenu(s, "微聊圈");
        // The title is formatted with the circle count, so waiting for a count of 2 waits for the
        // list to load.
        until("the circles", () -> title(list).equals(list.getString(R.string.wechat_circle_list_title, 2)));
        String shown = texts(list.getWindow().getDecorView());
        // The newest circle comes first, so its name has the lower index in the joined text.
        assertTrue(shown, shown.indexOf("浦东新房团购圈") < shown.indexOf("陆家嘴店经纪人圈")); // the newest circle heads the list
        // Clicks the nearest clickable view around the circle's name, not the text view itself.
        StartRun.shown(SignedInServer.clicked(SignedInServer.withText(list.getWindow().getDecorView(), "陆家嘴店经纪人圈"))).performClick();
        ChatPageActivity_ chat = (ChatPageActivity_) s.started();
        assertEquals("陆家嘴店经纪人圈", title(chat)); // the group chat under the circle's name
        StartRun.shown(chat.findViewById(R.id.right_tv)).performClick(); // 圈子信息
        WeChatCircleInfoActivity info = (WeChatCircleInfoActivity) s.started();
        // The info title carries the member count and changes once the members have loaded.
        until("the circle", () -> title(info).equals(info.getString(R.string.wechat_circle_memeber_title, 2)));
        assertEquals("陆家嘴店经纪人圈", ((TextView) info.findViewById(R.id.tv_wechat_circle_name)).getText().toString());
        // The settings icon and info block are visible, so the signed-in broker is shown this
        // circle's manager controls.
        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_icon).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_ll).getVisibility());
    }

    @Test
    public void managerAddsABrokerFoundByPhoneIsToldWhenOneIsAMemberAlreadyAndRemovesOne() throws Exception {
        // The circle id is a long extra, and the same intent is reused later to reopen the page.
        Intent open = new Intent(s.app, WeChatCircleInfoActivity.class).putExtra("wechat_circle_id", 1801L);
        WeChatCircleInfoActivity info = s.open(WeChatCircleInfoActivity.class, open);
        until("the circle", () -> title(info).equals(info.getString(R.string.wechat_circle_memeber_title, 2)));
        RecyclerView grid = (RecyclerView) info.findViewById(R.id.recycleview);
        // Cells are members followed by the add cell and the remove cell, so with 2 members the
        // add cell is child 2 of 4. Child index matches adapter position only while every cell is
        // on screen.
        StartRun.shown(grid.getChildAt(grid.getAdapter().getItemCount() - 2).findViewById(R.id.zf_add)).performClick(); // the add cell after the members
        Intent add = null;
        // Polls up to 1000 times, 100 ms apart, which is at most 100 seconds, because the router's
        // interceptors run off the main thread.
        for (int i = 0; i < 1000 && (add = shadowOf(s.app).getNextStartedActivity()) == null; i++) SignedInServer.idle(100); // the router's interceptors run on its own threads
        // The search screen is created from the intent the router started.
        WeChatCircleMemberListActivity search = s.open(WeChatCircleMemberListActivity.class, add);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycleview);

        find(search, "13700000000"); // no broker's
        TextView none = (TextView) search.findViewById(R.id.tv_no_data);
        // Searching a number no broker has shows the no-data text, and no list row.
        until("none found", () -> none.isShown() && "未找到该手机号的用户".contentEquals(none.getText()));
        find(search, "13800000001"); // the manager himself, in the circle already
        until("the broker found", () -> found.getChildCount() == 1 && texts(found).contains("张经纪"));
        // The next search hides the earlier no-data text.
        assertFalse(none.isShown()); // the word of the search before is gone
        StartRun.shown(found.getChildAt(0).findViewById(R.id.item_layout)).performClick();
        // A broker who is already a member is refused with a dialog and is not added.
        until("the refusal", () -> SignedInServer.dialogText().contains("此用户已为群成员"));

        find(search, "13800000003"); // 王经纪, of the same store
        until("the broker found", () -> texts(found).contains("王经纪"));
        StartRun.shown(found.getChildAt(0).findViewById(R.id.item_layout)).performClick();
        // Choosing a broker who is not a member asks for confirmation before adding.
        until("the confirmation", () -> SignedInServer.dialogText().contains("确认添加此用户为群成员？"));
        StartRun.shown(SignedInServer.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定添加")).performClick();
        until("the circle's pages closed", search::isFinishing);
        // Adding finishes both the search and the info page, so the reopened page below loads the
        // new count.
        assertTrue(info.isFinishing());

        WeChatCircleInfoActivity again = s.open(WeChatCircleInfoActivity.class, open);
        // The count rises from 2 to 3 after the add.
        until("the circle with its new member", () -> title(again).equals(again.getString(R.string.wechat_circle_memeber_title, 3)));
        assertTrue(texts(again.findViewById(R.id.recycleview)), texts(again.findViewById(R.id.recycleview)).contains("王经纪"));

        RecyclerView cells = (RecyclerView) again.findViewById(R.id.recycleview);
        // The remove cell is the last cell, right after the add cell.
        StartRun.shown(cells.getChildAt(cells.getAdapter().getItemCount() - 1).findViewById(R.id.zf_add)).performClick(); // the remove cell
        WeChatCircleMemberListActivity remove = (WeChatCircleMemberListActivity) s.started();
        assertEquals("删除成员", BaseHftTitleActivityTest.readableOnItsBar(StartRun.shown((TextView) remove.findViewById(R.id.title_pagelabel_tv))));
        // Tapping a member's row ticks that member, and the title action then shows the ticked
        // count.
        StartRun.shown(SignedInServer.onScreen((RecyclerView) remove.findViewById(R.id.recycleview), "王经纪").findViewById(R.id.item_layout)).performClick(); // ticked
        TextView delete = StartRun.shown((TextView) remove.findViewById(R.id.right_tv));
        // The action's label carries the number of ticked members: one tick shows 1.
        assertEquals("删除(1)", BaseHftTitleActivityTest.readableOnItsBar(delete));
        // Saves a frame of the screen under a name, with the member ticked.
        StartRun.save(StartRun.drawn(remove.getWindow().getDecorView()), "wechat-circle-delete-member");
        delete.performClick();
        until("the question", () -> SignedInServer.dialogText().equals("确定删除群成员？ | 取消 | 确定"));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View question = ask.findViewById(R.id.dialog_content), buttons = (View) ask.findViewById(R.id.positive_btn).getParent();
        // Requires the question laid out above the buttons and its panel fully opaque.
        assertTrue("the question above its buttons, on a panel", question.getHeight() > 0 && buttons.getHeight() > 0 && question.getBottom() <= buttons.getTop() // laid out: the host lays the window out at its width
                && android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) ((View) question.getParent()).getBackground()).getColor()) == 255);
        android.graphics.Bitmap shot = StartRun.drawn(remove.getWindow().getDecorView());
        android.graphics.Canvas over = new android.graphics.Canvas(shot);
        // The dialog window is drawn separately, so the shot adds the dimmed backdrop by hand.
        over.drawColor(0x99000000); // the dimmed screen behind the dialog
        // Centres the dialog: on a 720-pixel-wide screen (360dp at xhdpi) a 600-pixel dialog is
        // shifted by 60 pixels.
        over.translate((shot.getWidth() - ask.getWindow().getDecorView().getWidth()) / 2f, (shot.getHeight() - ask.getWindow().getDecorView().getHeight()) / 2f);
        ask.getWindow().getDecorView().draw(over);
        StartRun.save(shot, "wechat-circle-delete-confirm");
        StartRun.shown(SignedInServer.withText(ask.getWindow().getDecorView(), "确定")).performClick();
        until("the member removed", remove::isFinishing);
        // Reads the member ids stored for the first group after the removal; they must match
        // exactly and in order.
        assertEquals("[1001, 1002]", String.valueOf(s.server.rows("im_groups").get(0).getJSONArray("list").stream().map(m -> ((com.alibaba.fastjson.JSONObject) m).getString("id")).collect(java.util.stream.Collectors.toList())));
    }

    /** Types into the member search and sends it, as the keyboard's send key does. */
    private static void find(Activity screen, String key) {
        // The search view wraps an EditText, and the text is typed into that inner field.
        EditText field = SignedInServer.find(screen.findViewById(R.id.iet_wechat_search), EditText.class);
        field.setText(key);
        // Sends the editor's send action, which starts the search with no button to press.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }
}
