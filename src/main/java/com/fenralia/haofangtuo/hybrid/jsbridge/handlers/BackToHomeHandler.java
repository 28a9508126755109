/*
 * Leaves the web page for the native home screen. Inside InnerBrowserActivity it calls
 * finishActivity, and in any other Activity it routes to the home tab view. Any other context does
 * nothing, and the callback is never answered.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 从 H5 返回 native 主页
 *
 */

public class BackToHomeHandler extends JsBridgeHandler {


    public BackToHomeHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).finishActivity();
        } else if (context instanceof Activity) {
            ARouter.getInstance().build("/view/homeTabView")
                    .navigation();
        }
    }
}
