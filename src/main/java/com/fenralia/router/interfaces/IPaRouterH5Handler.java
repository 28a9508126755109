/*
 * Handles H5 data given as a Bundle; one method also answers back.
 */
package com.fenralia.router.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 * H5和Apk通信控制类.
 */
public interface IPaRouterH5Handler<T> {
    //处理H5数据
    void onHandle(Context context, Bundle bundle);

    /**
     * Answers come back through the callback, typed by T, not as a return value.
     */
    void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<T> callback);
}
