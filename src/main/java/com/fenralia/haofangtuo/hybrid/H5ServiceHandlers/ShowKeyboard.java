/*
 * Asks the input method manager to toggle the soft keyboard, but only when isActive reports an
 * active input method; otherwise the call does nothing. HIDE_NOT_ALWAYS is passed as the toggle's
 * hide flag.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

public class ShowKeyboard extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle args) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // 切换软键盘显示状态
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
