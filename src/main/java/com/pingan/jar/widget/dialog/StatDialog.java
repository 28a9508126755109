/*
 * Builds its layout step by step: the constructor adds the title, each addDataItem call appends a
 * row, and show appends the OK button last and sets the content view.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 统计结果框: 标题、若干 图标/名称/数值 行与确定按钮
 */
public class StatDialog extends Dialog {

    private final LinearLayout root;
    private final View.OnClickListener confirm;

    public StatDialog(Context context, String title, View.OnClickListener confirm) {
        super(context);
        this.confirm = confirm;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView t = new TextView(context);
        t.setText(title);
        t.setGravity(Gravity.CENTER);
        root.addView(t);
        // Back cannot close it, so the OK button is the way out.
        setCancelable(false);
    }

    public StatDialog addDataItem(int iconRes, String name, String value) {
        TextView row = new TextView(getContext());
        // Name and value share one TextView, joined by two spaces, as in "Likes  12".
        row.setText(name + "  " + value);
        if (iconRes != 0) {
            // 0 means no icon; otherwise the drawable sits to the left of the text.
            row.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        root.addView(row);
        return this;
    }

    @Override
    public void show() {
        // Each call to show appends another OK row, so all addDataItem rows must come before the
        // first show.
        TextView ok = new TextView(getContext());
        ok.setText(getContext().getString(android.R.string.ok));
        ok.setGravity(Gravity.CENTER);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so confirm runs with the dialog already closed.
                dismiss();
                if (confirm != null) {
                    confirm.onClick(v);
                }
            }
        });
        root.addView(ok);
        setContentView(root);
        super.show();
    }
}
