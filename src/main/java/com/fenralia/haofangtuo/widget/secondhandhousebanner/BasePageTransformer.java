/*
 * Abstract page transformer that first lets a delegate act on the page (by default the shared
 * NonPageTransformer instance) and then calls the subclass's pageTransform, so subclass effects
 * land after and on top of the delegate's.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5F;
    // customer PageTransformer
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }

        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
