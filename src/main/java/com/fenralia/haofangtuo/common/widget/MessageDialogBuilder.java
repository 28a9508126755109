/*
 * Collects a title, items and a style through chained setters; show then builds and displays an
 * AlertDialog that is either a message with one button or a plain list.
 */
package com.fenralia.haofangtuo.common.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 提示框：style 0 显示一条消息和一个按钮（按钮文字取第一项，默认“确定”），其他 style 以列表显示各项
 */
public class MessageDialogBuilder {

    private final Context context;
    private String title;
    /**
     * Never null, because setItems turns null into an empty array, so show can read its length.
     */
    private String[] items = new String[0];
    private int style;

    private MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public static MessageDialogBuilder create(Context context) {
        return new MessageDialogBuilder(context);
    }

    public MessageDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialogBuilder setItems(String... items) {
        this.items = items == null ? new String[0] : items;
        return this;
    }

    public MessageDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    /** Nothing is shown for a finishing screen. Returns the dialog, or null when none was shown. */
    public AlertDialog show() {
        // Only an Activity context can be checked; other contexts go straight to building.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (style == 0) {
            // In this style the title text becomes the dialog's message, and the button gets no
            // listener of its own.
            builder.setMessage(title);
            builder.setPositiveButton(items.length > 0 && !TextUtils.isEmpty(items[0]) ? items[0] : "确定", null);
        } else {
            builder.setTitle(title);
            builder.setItems(items, null);
        }
        return builder.show();
    }
}
