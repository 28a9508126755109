/*
 * Acts as a pass-through screen for a tapped push notification: it reads the PushMsgBean from the
 * "data" extra, hands its URL to UrlNavigator and always closes itself, so it never shows a layout
 * of its own.
 */
package com.fenralia.haofangtuo.business.message;

import android.os.Bundle;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;

/**
 * 推送消息：通知栏点开的一条推送（extra "data" 为 PushMsgBean），按它的链接打开对应页面后关闭。
 */
public class MessageDetailActivity extends BaseHftActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushMsgBean message = getIntent().getParcelableExtra("data");
        if (message != null) {
            UrlNavigator.openUrl(this, message.getUrl(), 0);
        }
        finish();
    }
}
