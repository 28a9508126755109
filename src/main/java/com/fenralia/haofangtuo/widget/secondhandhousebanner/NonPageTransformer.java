/*
 * Shared default delegate transformer whose only effect is setting each page's horizontal scale to
 * 0.999, leaving position, alpha and vertical scale as they are.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        // near-identity scale applied to every page
        page.setScaleX(0.999f);
    }
}
