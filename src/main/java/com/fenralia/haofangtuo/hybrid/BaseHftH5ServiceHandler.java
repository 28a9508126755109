/*
 * Supplies empty defaults for both router H5 callbacks. A subclass overrides onHandle for one-way
 * actions, or onReplyData to answer the page with an H5Reply.
 */
package com.fenralia.haofangtuo.hybrid;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.router.interfaces.IPaRouterH5Handler;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

public class BaseHftH5ServiceHandler implements IPaRouterH5Handler<H5Reply> {
    @Override
    public void onHandle(Context context, Bundle bundle) {
    }

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {

    }
}
