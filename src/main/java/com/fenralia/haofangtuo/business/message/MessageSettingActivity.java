/*
 * Shows two switches backed by PreferenceHelper: whether news is received and whether the push
 * sound is on. Each click flips the stored value and then calls refreshView, which reads both keys
 * back and redraws the switches, so the preferences, not the widgets, hold the state.
 * initDefaultViews must run before any click or refresh, because it is where prefs is assigned.
 */
package com.fenralia.haofangtuo.business.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.WiperSwitch;

/**
 * 消息设置：是否接收推送（is_accept_news）与推送提示音（stone_string_key，空串为静音），推送接收端按这两项提醒。
 */
public class MessageSettingActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv;
    ListView settingListView;
    RelativeLayout defaultRl;
    WiperSwitch messageSettingSwitch, pushSoundSwitch;
    private PreferenceHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == MessageSettingActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, MessageSettingActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initDefaultViews() {
        prefs = PreferenceHelper.getInstance(this);
        titlePageLabelTv.setText("消息设置");
        pushSoundSwitch.setOnClickListener(v -> onSoundClick());
        refreshView();
    }

    void onSwitchClick() {
        // The key defaults to true when absent, so the first click on a fresh install stores
        // false.
        prefs.putBoolean("is_accept_news", !prefs.getBoolean("is_accept_news", true));
        refreshView();
    }

    void onSoundClick() {
        // Sound counts as on unless the stored value is exactly the empty string; a missing key
        // reads as null and therefore also counts as on.
        boolean soundOn = !"".equals(prefs.getString("stone_string_key", null));
        // Turning sound off stores the empty string as the mute marker; turning it on removes the
        // key instead of writing a tone, so the value reads as null again and counts as on.
        if (soundOn) prefs.putString("stone_string_key", "");
        else prefs.remove("stone_string_key");
        refreshView();
    }

    public void refreshView() {
        boolean accept = prefs.getBoolean("is_accept_news", true);
        messageSettingSwitch.setSwitchStatus(accept);
        pushSoundSwitch.setSwitchStatus(!"".equals(prefs.getString("stone_string_key", null)));
        // The block under the receive switch is shown only while receiving is enabled.
        defaultRl.setVisibility(accept ? View.VISIBLE : View.GONE);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialog(title, message, okPrompt, cancelTxt, listenerYes, listenerNo); }
    public void showLoading() { showDefaultLoading(); }
}
