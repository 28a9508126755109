package com.fenralia.haofangtuo.common.widget;

import android.support.v4.view.ViewPager;

import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * 滑动监听
 */

@Instrumented
public interface PageChangeListener
    extends ViewPager.OnPageChangeListener {

}
