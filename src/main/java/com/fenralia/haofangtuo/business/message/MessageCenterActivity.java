/*
 * Shows a system-message row with an unread badge above a session-list fragment. When launched by
 * its own class, it forwards the Intent to MessageCenterActivity_ and closes. afterViews needs the
 * bound views: it shows msgCount, fetches the server total when the count is zero, and adds the
 * session fragment once. Tapping the row clears the count, both on screen and in preferences,
 * before opening the message list.
 */
package com.fenralia.haofangtuo.business.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.im.activity.MessageCenterMainActivity;
import com.fenralia.haofangtuo.business.im.fragment.WechatCenterFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 消息中心：上方“系统消息”一栏（未读数来自 MSGCOUNT），下方为聊天会话列表。
 */
public class MessageCenterActivity extends BaseHftActivity {
    TextView pageLabelView, titleBackTv, rightTv, moreIconView, unreadCountView;
    /**
     * Unread system messages; a value of 0 is also what makes afterViews fetch the server total.
     */
    int msgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == MessageCenterActivity.class) {
            // The copied Intent keeps its extras, and FLAG_ACTIVITY_FORWARD_RESULT passes any
            // pending result request to the new activity.
            startActivity(new Intent(getIntent()).setClass(this, MessageCenterActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            // Closing here leaves only the subclass instance, which is the one that runs
            // afterViews.
            finish();
        }
    }

    void afterViews() {
        pageLabelView.setText("消息");
        // Shows the current count at once; the server answer refreshes it later.
        showUnread();
        if (msgCount == 0) app.getHaofangtuoApi().getMsgTotal(new HttpCallback<GetMsgTotalBean>() { // opened without MSGCOUNT (the menus' link): the server's count, as the me tab reads it
            @Override
            public void onSuccess(int code, String msg, GetMsgTotalBean total, HttpResult raw) {
                if (total != null) msgCount = total.getTotal();
                // A null total keeps the old count but still refreshes the badge; a failure leaves
                // everything unchanged.
                showUnread();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { }
        });
        // After recreation the fragment manager already holds the fragment, so one is added only
        // when none exists; commitAllowingStateLoss avoids an exception if state was already
        // saved.
        if (getSupportFragmentManager().findFragmentById(R.id.message_center_session_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.message_center_session_container, new WechatCenterFragment()).commitAllowingStateLoss();
        }
    }

    private void showUnread() {
        unreadCountView.setText(String.valueOf(msgCount));
        // A count of zero or less hides the badge.
        unreadCountView.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
    }

    void onMessageLayoutClick() {
        msgCount = 0;
        // The stored count is reset too, so a later read from preferences also gives 0.
        PreferenceHelper.getInstance(this).putInt("key_sp_system_unread_count", 0);
        showUnread();
        startActivity(new Intent(this, MessageCenterMainActivity.class));
    }

    protected void onBackClick() { finish(); }
    /**
     * The right title button does nothing here.
     */
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
