/*
 * Hands each incoming intent, whether on first start or on reuse, to a new WeiboShare for the
 * Weibo platform so the share response is processed.
 */
package com.fenralia.sns.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.platform.WeiboShare;

/**
 * 微博分享回调页: 微博客户端回到应用时, 显示分享结果并关闭.
 */
public class SnsWeiboReqActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WeiboShare(this, SnsPlatform.WEIBO).handleResponse(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        new WeiboShare(this, SnsPlatform.WEIBO).handleResponse(intent, this);
    }
}
