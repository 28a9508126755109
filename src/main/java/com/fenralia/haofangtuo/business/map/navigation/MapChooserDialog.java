/*
 * Builds a bottom-sheet dialog with one text row per entry and a cancel row at the end. Each row
 * logs the click through CrashTrail, runs its listener if it has one, and then dismisses the
 * dialog. The dialog is returned without being shown, so the caller has to call show.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图选择弹窗
 */

public class MapChooserDialog {
    public static BottomSheetDialog createBottomSheet(final Context context, final HashMap<String, View.OnClickListener> itemMap) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.Dialog_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_text, null);
        LinearLayout llBottomSheet = (LinearLayout) view.findViewById(R.id.ll_bottom_sheet);

        // Rows appear in HashMap iteration order, which need not match the order in which the
        // entries were put in.
        for (Map.Entry<String, View.OnClickListener> item : itemMap.entrySet()) {

            String title = item.getKey();
            final View.OnClickListener listener = item.getValue();

            // Entries with a null or empty title are skipped, so no row exists to run their
            // listener.
            if (TextUtils.isEmpty(title)) {
                continue;
            }

            View sheetItem = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_item_text, null);
            TextView textView = (TextView) sheetItem.findViewById(R.id.tv_bottom_sheet_item);
            textView.setText(title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, MapChooserDialog.class);
                    // A null listener is allowed, and such a row only closes the dialog.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });

            llBottomSheet.addView(sheetItem);
        }

        // 取消按钮
        View sheetItem = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_item_text, null);
        TextView tvCancle = (TextView) sheetItem.findViewById(R.id.tv_bottom_sheet_item);
        tvCancle.setText("取消");
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MapChooserDialog.class);
                dialog.dismiss();
            }
        });
        // Added after the loop, so the cancel row stays at the bottom, even when the map gives no
        // rows.
        llBottomSheet.addView(sheetItem);

        // The whole inflated layout becomes the content, not just the row container.
        dialog.setContentView(view);
        return dialog;
    }
}
