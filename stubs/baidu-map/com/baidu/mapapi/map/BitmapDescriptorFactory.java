// Stand-in for the Baidu Map SDK's marker image factory (no registry serves it): a view is measured, laid out, told it is about to be
// drawn (as a window tells its views: a centred single-line text scrolls itself into view then) and drawn into a bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap b) { return new BitmapDescriptor(b, 0); }
    /**
     * Nothing is decoded here, so getBitmap gives null and MapView draws no such marker, while the
     * SDK loads the resource's image.
     */
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(null, resId); }

    /** A view out of any window has its own tree observer: each one in the tree gets the pre-draw a window would dispatch. */
    private static void preDraw(View v) {
        v.getViewTreeObserver().dispatchOnPreDraw();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) preDraw(((android.view.ViewGroup) v).getChildAt(i));
    }

    public static BitmapDescriptor fromView(View v) {
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(any, any);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        preDraw(v);
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return new BitmapDescriptor(b, 0);
    }
}
