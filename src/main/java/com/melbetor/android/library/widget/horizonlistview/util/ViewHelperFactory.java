/*
 * Groups the horizontal list's view helpers; the default helper works on every API level.
 */
package com.melbetor.android.library.widget.horizonlistview.util;

import android.view.View;

/**
 * View operations of the horizontal list, with a helper per API level (see v14.ViewHelper14).
 */
public class ViewHelperFactory {

    /** The helper for old API levels: no hardware acceleration, scroll through scrollTo. */
    public static class ViewHelperDefault {
        /**
         * The view that every call acts on.
         */
        protected View view;

        public ViewHelperDefault(View view) {
            this.view = view;
        }

        public boolean isHardwareAccelerated() {
            return false;
        }

        public void setScrollX(int value) {
            // Keeps the current vertical offset and changes only the horizontal one.
            view.scrollTo(value, view.getScrollY());
        }
    }
}
