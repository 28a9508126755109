/*
 * Adapts the share module's types to SnsFacade: it converts the platform and content, wraps the
 * listener in a ResultCallback, and forwards activity results. Both result methods do exactly the
 * same forwarding.
 */
package com.fenralia.sns;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.share.sns.ShareSdk;

/**
 * 分享入口: 把内容交给 SnsFacade 分享到平台, 并转交平台的页面回调.
 */
public final class ShareResultHandler {

    public interface ShareListener {
        void onStart();

        void onComplete(int statusCode, String message);
    }

    /**
     * The listener must not be null, since each callback calls it directly. An unsupported
     * platform reports 101 through onComplete without any onStart.
     */
    public static void share(Activity activity, SharePlatform platform, ShareSdk media, final ShareListener listener) {
        SnsFacade.share(activity, platform.toSnsPlatform(), media.toSnsMedia(), new SnsFacade.ResultCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onResult(int code, String message) {
                listener.onComplete(code, message);
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SnsFacade.onActivityResult(requestCode, resultCode, data);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        SnsFacade.onActivityResult(requestCode, resultCode, data);
    }
}
