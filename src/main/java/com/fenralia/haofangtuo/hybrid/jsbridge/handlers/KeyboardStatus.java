/*
 * Answers a JavaScript bridge request for whether the soft keyboard is showing. It measures how
 * much of the root view lies below the window's visible frame, then sends the result back through
 * the callback as JSON.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 获取键盘状态
 *
 */

public class KeyboardStatus extends JsBridgeHandler {

    /**
     * handle casts this context to Activity, so the handler must be built with an Activity or
     * handle throws ClassCastException.
     */
    public KeyboardStatus(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, final JsCallback callback) {

        final KeyboardStatusData data = new KeyboardStatusData();
        final HftH5CallbackEntity ret = new HftH5CallbackEntity();

        // 键盘占去的高度: 根视图高度减去窗口可见区域的底部, 超过200px视为键盘弹出
        View root = ((Activity) context).getWindow().getDecorView().getRootView();
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);

        // Example: root height 2000 and visible bottom 1200 give 800, so status 1. Visible bottom
        // 1950 gives 50, so status 0. A gap of exactly 200 also gives 0.
        data.setStatus(root.getHeight() - visibleFrame.bottom > 200 ? 1 : 0);
        ret.setData(data);

        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * Serialized into the callback's data as a status of 1 for open or 0 for closed.
     */
    public class KeyboardStatusData extends BaseModel {
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
