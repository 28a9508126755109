/*
 * Acts as a settings hub: each entry opens another page by route path and leaves this page on the
 * stack, so backing out returns here. The agreement entry opens the web view page with a title
 * from resources, zoom turned on and a fixed address. refreshData, called from initViews, sets the
 * title and shows the version.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.util.LogUtil;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 设置：关于、用户协议、消息设置、修改登录密码、修改支付密码，并显示当前版本号。
 */
public class HftSettingActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, modifyPayPswNextTv, messageSettingNextTv, versionNextTv, versionTv, modifyLoginPswNextTv;
    RelativeLayout modifyPayPswLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HftSettingActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, HftSettingActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() { refreshData(); }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    void openAbout() { ARouter.getInstance().build("/view/aboutPage").navigation(); }
    void openMessageSetting() { ARouter.getInstance().build("/view/messageSetting").navigation(); }
    void openModifyLoginPsw() { ARouter.getInstance().build("/view/modifyPassword").navigation(); }
    void openModifyPayPsw() { ARouter.getInstance().build("/view/resetPayPsw").navigation(); }

    void openAgreement() {
        // key_is_supportZoom set to true is passed so that the web page opens with zoom allowed.
        ARouter.getInstance().build("/view/webview")
                .withString("_title", getString(R.string.hft_register_protocol_title))
                .withString("_url", "http://www.estate-portal.example/sh/mobile/apphtml/hft.id.30.html")
                .withBoolean("key_is_supportZoom", true)
                .navigation();
    }

    public void refreshData() {
        titlePageLabelTv.setText("设置");
        // The version name is prefixed with V and no space; refreshData can be called again to
        // reapply both the title and the version.
        versionTv.setText("V" + LogUtil.getVersionName(this));
    }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * The messages are joined one per line into a single alert.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
}
