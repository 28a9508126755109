/*
 * Builds its layout in code: a centred title over a ListView with one plain row per item, and the
 * window pinned to the bottom edge. Callers attach a click listener whose position indexes the
 * items array passed in, so position 0 is items[0].
 */
package com.pingan.live.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A titled list of choices shown at the bottom of the screen (e.g. the report reasons).
 */
public class BottomChooserDialog extends Dialog {
    /**
     * Kept as a field so that setOnItemClickListener can reach the list after construction.
     */
    private final ListView listView;

    public BottomChooserDialog(Context context, String title, String[] items) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        root.addView(listView);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
