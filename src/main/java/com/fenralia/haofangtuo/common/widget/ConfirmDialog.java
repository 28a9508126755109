/*
 * Shows a centered confirmation dialog with a title, a message, a positive button and an optional
 * negative button. Its width is the screen width less DensityUtil.dip2px(context, 60). Texts and
 * listeners may be set before or after show, because both setters and onCreate inflate the layout
 * through initViews, which inflates it only once. setTexts and setButtonListeners each record in a
 * shared bit mask whether they left the negative button without text or without a listener. The
 * button is hidden only when both have.
 */
package com.fenralia.haofangtuo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenralia.haofangtuo.common.R;
import com.fenralia.util.DensityUtil;

public class ConfirmDialog extends Dialog {

    private static int defaultStyle = R.style.PADialog;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView titleView;
    private TextView contentView;

    /**
     * Bit 1 is set when setTexts got no cancel text, and bit 2 when setButtonListeners got no
     * cancel listener. 0 means neither has reported an absence.
     */
    private int buttonFlags = 0;
    private Context context;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ConfirmDialog(Context context) {
        this(context, defaultStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        int diaWith = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context,60.0F);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = diaWith;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void initViews() {
        // A non-null positive button means the layout is already in place. Inflating it again
        // would replace the views and drop texts or listeners set before show.
        if (positiveButton != null)
            return;
        setContentView(R.layout.base_alertdialog);

        // These views are created on first use, either in onCreate or when setTexts or
        // setButtonListeners is called before the dialog is shown.
        positiveButton = (TextView) findViewById(R.id.positive_btn);
        negativeButton = (TextView) findViewById(R.id.negative_btn);
        titleView = (TextView)findViewById(R.id.dialog_title);
        contentView = (TextView)findViewById(R.id.dialog_content);
    }

    public void setTexts(String title, String content, String ok, String cancel) {
        initViews();
        // A view hidden here by an empty string is never made visible again by a later call that
        // has text.
        if(!TextUtils.isEmpty(title))
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(content))
            contentView.setText(content);
        else
            contentView.setVisibility(View.GONE);
        // An empty ok text leaves the label that the layout gives the button.
        if(!TextUtils.isEmpty(ok))
            positiveButton.setText(ok);
        if(!TextUtils.isEmpty(cancel)) {
            negativeButton.setText(cancel);
            setButtonFlag(1,false);
        }else {
            setButtonFlag(1,true);
        }
    }
    public void setButtonListeners(View.OnClickListener okListener, View.OnClickListener cancelListener) {
        initViews();
        positiveButton.setOnClickListener(okListener);
        if(cancelListener != null){
            negativeButton.setOnClickListener(cancelListener);
            setButtonFlag(2,false);
        }else {
            setButtonFlag(2,true);
        }
    }

    private void setButtonFlag(int postion, boolean gone) {
        if(gone)
            buttonFlags |= postion;
        else
            buttonFlags &= ~postion;

        // Example: setTexts with no cancel text gives 1, and the button stays visible.
        // setButtonListeners with a null cancel listener then gives 3 and hides it. A later
        // setTexts with cancel text clears bit 1 and shows it again.
        negativeButton.setVisibility(buttonFlags==3?View.GONE:View.VISIBLE);
    }
}
