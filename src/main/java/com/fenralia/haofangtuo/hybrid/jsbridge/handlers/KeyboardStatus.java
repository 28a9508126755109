/*
 * Replies with status 1 or 0 taken from InputMethodManager, wrapped in the JSON envelope.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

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

    public KeyboardStatus(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, final JsCallback callback) {

        final KeyboardStatusData data = new KeyboardStatusData();
        final HftH5CallbackEntity ret = new HftH5CallbackEntity();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // isActive() with no argument reports whether some view is currently the input method's
        // target, not whether the keyboard is visible, so 1 can come back while the keyboard is
        // hidden.
        data.setStatus(imm.isActive() ? 1 : 0);
        ret.setData(data);

        callback.onResult(JSON.toJSONString(ret));
    }

    public class KeyboardStatusData extends BaseModel {
        /**
         * 1 when the input method reports an active view, otherwise 0.
         */
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
