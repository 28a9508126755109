/*
 * Picks a ShareAction for the requested platform, keeps it in a static field and starts the share
 * with the caller's callback. Activity results reach that action only when the host passes them to
 * onActivityResult here, which forwards them to the most recent action.
 */
package com.fenralia.sns;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.platform.WeiboShare;
import com.fenralia.sns.platform.WeixinCircleShare;
import com.fenralia.sns.platform.WeixinShare;
import com.fenralia.sns.share.base.ShareAction;

/**
 * 第三方分享入口: 按平台交给微信, 朋友圈, 微博; 结果码 200 成功, 101 失败, 102 取消.
 */
public final class SnsFacade {

    /** 分享过程的回调 */
    public interface ResultCallback {
        void onStart();

        void onResult(int code, String message);
    }

    /** 登录授权的回调 */
    public interface ShareListener {
        void onStart();

        void onResult(int state, String result);

        void onError(Exception e);

        void onCancel();
    }

    /**
     * Holds only the latest action: a new share replaces it, and nothing here clears it after the
     * share ends.
     */
    private static ShareAction current;

    private SnsFacade() {
    }

    public static void share(Activity activity, SnsPlatform platform, SnsMedia media, ResultCallback callback) {
        ShareAction action;
        switch (platform) {
            case WEIXIN:
                action = new WeixinShare(activity, platform);
                break;
            case WEIXIN_CIRCLE:
                action = new WeixinCircleShare(activity, platform);
                break;
            case WEIBO:
                action = new WeiboShare(activity, platform);
                break;
            // QQ, QZONE, SMS and COPY land here. The callback gets 101 at once, and current keeps
            // its previous action.
            default:
                callback.onResult(101, "unsupported platform: " + platform);
                return;
        }
        current = action;
        action.share(media, callback);
    }

    /** 平台SDK的页面结果(登录授权)交还给正在分享的平台. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
