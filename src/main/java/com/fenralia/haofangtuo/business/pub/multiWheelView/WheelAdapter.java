/*
 * Tells MultiWheelView how many wheels to build, creates each wheel by index, then configures it
 * before it is added.
 */
package com.fenralia.haofangtuo.business.pub.multiWheelView;

import android.view.View;

import com.fenralia.haofangtuo.widget.wheelView.depend.WheelView;

public interface WheelAdapter {
    int getCount();

    WheelView createWheel(View parent, int index);

    void configureWheel(WheelView wheel, int index);
}
