/*
 * Scales each page by its distance from the centre and pivots it on its inner edge, so the
 * neighbouring pages shrink toward the current page.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.view.View;

/**
 * Pages beside the current one are shown smaller (down to 85%), growing as they move to the
 * middle.
 */
public class ScaleInTransformer extends BasePageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    protected void pageTransform(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        // Outside -1..1 the scale stays at 0.85; at position 0.5 it is 0.85 + 0.15 * 0.5 = 0.925,
        // and at 0 it is 1.
        float scale = position < -1 || position > 1 ? MIN_SCALE : MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
