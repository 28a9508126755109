/*
 * Builds its content in code: a dark vertical panel with a spinner above a line of text. Callers
 * update the text through setTextContent as pictures go up, then call setUploadComplete once. That
 * call hides the spinner, shows the outcome and posts a dismissal one second later on the text
 * view.
 */
package com.fenralia.haofangtuo.widget.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.util.DensityUtil;

/**
 * The dialog shown while pictures upload: a spinner with "上传中(n/m)"; when the batch ends it
 * says whether all went up and closes itself a moment later.
 */
public class UploadProgressBarDialog extends Dialog {

    private static final long CLOSE_DELAY = 1000;

    private final TextView textView;
    private final ProgressBar progressBar;

    /**
     * Private, so instances come only through create.
     */
    private UploadProgressBarDialog(Context context) {
        super(context, R.style.Dialog_NoTitle);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        // Neither back nor a tap outside closes it; it ends through setUploadComplete or the
        // caller.
        setCancelable(false);
    }

    public static UploadProgressBarDialog create(Context context) {
        return new UploadProgressBarDialog(context);
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }

    public void setUploadComplete(boolean success) {
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText(success ? "上传成功" : "上传失败");
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked because the dialog may already be closed by the time the delay runs out.
                if (isShowing()) dismiss();
            }
        }, CLOSE_DELAY);
    }
}
