/*
 * Hides the soft keyboard at the request of H5 by asking the InputMethodManager to toggle the soft
 * input.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * 收起软键盘
 */
public class HideKeyboardHandler2 extends JsBridgeHandler {
    
    public HideKeyboardHandler2(Context context) {
        super(context);
    }
    
    @Override
    public void handle(String url, JsCallback callback) {
        InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() guards the toggle, so when no input method is active the call returns without
        // touching the keyboard.
        if(inputMethodManager.isActive()){
            inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.	HIDE_NOT_ALWAYS);
        }
    }
}
