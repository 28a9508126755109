/*
 * Finishes the hosting InnerBrowserActivity. From any other context the call does nothing, and it
 * never replies.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

/**
 * 关闭当前webview
 */
public class CloseWebView extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle bundle) {
        if (context instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) context).finish();
        }
    }
}
