package com.fenralia.haofangtuo.business.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.im.activity.MessageCenterMainActivity;
import com.fenralia.haofangtuo.business.im.fragment.WechatCenterFragment;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 消息中心：上方“系统消息”一栏（未读数来自 MSGCOUNT），下方为聊天会话列表。
 */
public class MessageCenterActivity extends BaseHftActivity {
    TextView pageLabelView, titleBackTv, rightTv, moreIconView, unreadCountView;
    int msgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == MessageCenterActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, MessageCenterActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void afterViews() {
        pageLabelView.setText("消息");
        showUnread();
        if (getSupportFragmentManager().findFragmentById(R.id.message_center_session_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.message_center_session_container, new WechatCenterFragment()).commitAllowingStateLoss();
        }
    }

    private void showUnread() {
        unreadCountView.setText(String.valueOf(msgCount));
        unreadCountView.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
    }

    void onMessageLayoutClick() {
        msgCount = 0;
        PreferenceHelper.getInstance(this).putInt("key_sp_system_unread_count", 0);
        showUnread();
        startActivity(new Intent(this, MessageCenterMainActivity.class));
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showItems(int a, boolean b, String[] c) { showAlert(TextUtils.join("\n", c)); }
    public void showLines(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    public void showIcons(String a, int b, Icon[] c) { showAlert(a); }
    public void showConfirmDialog(String a, String b, DialogInterface.OnClickListener c) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(android.R.string.ok, c).show(); }
    public void showDualChoiceDialog(String a, String b, View.OnClickListener c, View.OnClickListener d) { showConfirmDialog(a, b, c, d); }
    public void showTitledDialog(String a, String b, String c, DialogInterface.OnClickListener d) { new AlertDialog.Builder(this).setTitle(a).setMessage(b).setPositiveButton(c, d).show(); }
    public void showTitledDualDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f) { showDialog(a, b, c, d, e, f); }
    public void showCancelableDualDialog(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f, boolean g) { showDialog(a, b, c, d, e, f); }
    public void showStrings(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void showPanel(String a, String b, String c, String d, View.OnClickListener e, View.OnClickListener f) { showDialog(a, b, c, d, e, f); }
    public void hideItems(String[] a) { hideConfirmDialog(); }
    public void showProgress() { showDefaultLoading(); }
    public void hideProgress() { dismissLoading(); }
    public void showEmpty() { unreadCountView.setVisibility(View.GONE); }
    public void showError() { showAlert(getString(R.string.internet_net_err)); }
    public void hideEmpty() { showUnread(); }
}
