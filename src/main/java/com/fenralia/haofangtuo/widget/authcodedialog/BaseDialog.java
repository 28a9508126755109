/*
 * A Dialog subclass that always opens in the Dialog_NoTitle style and keeps the opening context in
 * a protected field for subclasses.
 */
package com.fenralia.haofangtuo.widget.authcodedialog;

import android.app.Dialog;
import android.content.Context;

import com.fenralia.haofangtuo.R;

/**
 * Base of the code-entry dialogs: untitled, and keeps the context it was opened from.
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
        this.context = context;
    }
}
