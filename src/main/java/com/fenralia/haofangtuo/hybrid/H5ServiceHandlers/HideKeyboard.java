/*
 * Closes the soft keyboard for whichever view has focus in the calling activity.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

public class HideKeyboard extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle args) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity knows its focused view; with any other context, or with no focus,
        // nothing is hidden.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
