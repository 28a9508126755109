/*
 * A bottom sheet built in code: addSheetItem collects items, and show builds the whole view from
 * them each time it runs. Rows are plain TextViews in a vertical LinearLayout: an optional grey
 * title, one row per item, then a cancel row.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作列表: 标题、各项与取消
 */
public class ListDialog extends Dialog {

    private final String title;
    /**
     * Read only inside show, so items added after show appear only on the next show.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ListDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public ListDialog addSheetItem(String name, SheetItem.SheetItemColor color, SheetItem.OnSheetItemClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            root.addView(row(title, 0xFF888888, null));
        }
        for (int i = 0; i < items.size(); i++) {
            final SheetItem item = items.get(i);
            // Listeners get 1-based positions: the first item reports 1 whether or not a title row
            // is present.
            final int which = i + 1;
            // An item without a color falls back to blue.
            root.addView(row(item.name, item.color == null ? SheetItem.SheetItemColor.Blue.getColor() : item.color.getColor(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.listener != null) {
                                item.listener.onClick(which);
                            }
                            // Every item tap dismisses, after the listener has run, even when the
                            // item has no listener.
                            dismiss();
                        }
                    }));
        }
        // The cancel row only dismisses; no item listener is called.
        root.addView(row(getContext().getString(android.R.string.cancel), 0xFF333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        if (getWindow() != null) {
            // Anchors the window to the bottom of the screen.
            getWindow().setGravity(Gravity.BOTTOM);
        }
        super.show();
    }

    private TextView row(String text, int color, View.OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp.
        tv.setPadding(0, 36, 0, 36);
        tv.setOnClickListener(click);
        return tv;
    }
}
