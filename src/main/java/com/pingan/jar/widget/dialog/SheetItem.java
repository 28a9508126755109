/*
 * Plain holder for one row of ListDialog.
 */
package com.pingan.jar.widget.dialog;

/**
 * ListDialog 的一项: 文字、颜色与点击回调
 */
public class SheetItem {

    public enum SheetItemColor {
        /**
         * Colors are ARGB ints with full alpha.
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Package-private so ListDialog reads them directly; set once in the constructor.
     */
    String name;
    SheetItemColor color;
    OnSheetItemClickListener listener;

    public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        this.name = name;
        this.color = color;
        this.listener = listener;
    }
}
