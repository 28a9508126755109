/*
 * Shows a layout supplied by the caller in a plain Dialog and wires share buttons by resource
 * entry name rather than by fixed ids. show sets the layout, then bind walks the whole view tree
 * from the window's decor view and attaches a click handler to each view whose name maps to a
 * share way. A click dismisses the dialog first, then reports that way.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.jar.widget.share.ShareParam;

/**
 * 分享方式选择: 显示给定布局, 其中 id 名含 friend / timeline / qzone / qq / weibo 的控件对应各分享方式
 */
public class ShareWaySelectionDialog {

    public interface ShareWayListener {
        void onClick(ShareParam.ShareWay type);
    }

    public static Dialog show(Context context, int layoutId, ShareWayListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        // Runs after setContentView so the layout is already inside the decor view tree.
        bind(dialog, dialog.getWindow().getDecorView(), listener);
        dialog.show();
        return dialog;
    }

    private static void bind(final Dialog dialog, View view, final ShareWayListener listener) {
        if (view.getId() != View.NO_ID) {
            String name;
            try {
                // An id with no resource entry, such as a generated one, throws here and maps to
                // no share way.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                name = "";
            }
            // Matching is by substring and order decides overlaps: "friend_timeline" maps to
            // WEIXIN_TIMELINE and "qq_qzone" maps to QZONE.
            final ShareParam.ShareWay way = name.contains("timeline") ? ShareParam.ShareWay.WEIXIN_TIMELINE
                    : name.contains("friend") ? ShareParam.ShareWay.WEIXIN_FRIEND
                    : name.contains("qzone") ? ShareParam.ShareWay.QZONE
                    : name.contains("qq") ? ShareParam.ShareWay.QQ
                    : name.contains("weibo") ? ShareParam.ShareWay.WEIBO : null;
            if (way != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(way);
                        }
                    }
                });
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                bind(dialog, g.getChildAt(i), listener);
            }
        }
    }
}
