/*
 * Leaves the web page. Inside an InnerBrowserActivity it finishes that activity; from any other
 * activity it starts the router's mainPage route. Non-activity contexts are ignored, and no reply
 * is sent.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.router.PaRouter;

/**
 * 回到最外层
 */
public class PopToRoot extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle bundle) {
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).finish();
        } else if (context instanceof Activity) {
            PaRouter.buildRouter("mainPage", context).start();
        }
    }
}
