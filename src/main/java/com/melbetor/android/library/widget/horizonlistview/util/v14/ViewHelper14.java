/*
 * Forwards the hardware-acceleration check and horizontal scroll setting straight to the wrapped
 * view's own platform methods, replacing the default helper's versions; the TargetApi annotations
 * mark these calls as needing Honeycomb and Ice Cream Sandwich.
 */
package com.melbetor.android.library.widget.horizonlistview.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.melbetor.android.library.widget.horizonlistview.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {
    public ViewHelper14(View v) {
        super(v);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void setScrollX(int value) {
        view.setScrollX(value);
    }
}
