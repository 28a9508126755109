/*
 * Closes the soft keyboard when hosted in InnerBrowserActivity, using the window's decor view
 * token; no reply is sent.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenralia.haofangtuo.hybrid.InnerBrowserActivity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 隐藏键盘
 *
 */

public class HideKeyboardHandler extends JsBridgeHandler {

    public HideKeyboardHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        if (context instanceof InnerBrowserActivity) {
            // peekDecorView returns null if the decor view does not exist yet, and an unattached
            // view has no token, so both are checked before asking InputMethodManager to hide.
            View view = ((InnerBrowserActivity)context).getWindow().peekDecorView();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
