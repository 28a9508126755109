/*
 * Lays out a horizontal row of WheelView instances whose number and content come from a
 * WheelAdapter. It relays their scroll and value events to one ScrollCallback, tagged with the
 * wheel's position. setAdapter creates each wheel through the adapter, applies text size and
 * color, lets the adapter configure it, attaches forwarders that carry its index and adds it as a
 * child. getWheel later returns the wheels by that index.
 */
package com.fenralia.haofangtuo.business.pub.multiWheelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenralia.haofangtuo.widget.wheelView.depend.OnWheelChangedListener;
import com.fenralia.haofangtuo.widget.wheelView.depend.OnWheelScrollListener;
import com.fenralia.haofangtuo.widget.wheelView.depend.WheelView;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MultiWheelView extends LinearLayout {

    /**
     * Passed through DensityUtil.toPx in setAdapter, so setTextSize only affects wheels created by
     * a later setAdapter call.
     */
    private int textSize = 15;
    /**
     * One callback shared by all wheels; events that arrive while it is null are dropped.
     */
    private ScrollCallback scrollCallback;
    private List<WheelView> wheels = new ArrayList<WheelView>();
    private WheelAdapter adapter;
    private Context context;

    public interface ScrollCallback {
        void onScrollStarted(WheelView wheel);

        void onScrollFinished(WheelView wheel, int index);

        void onValueChanged(WheelView wheel, int index, int oldValue, int newValue);
    }

    /**
     * Each forwarder keeps its wheel's index. Scroll start is reported without it, while scroll
     * finish and value changes include it; that is how ChooseDistrictFragment tells the area wheel
     * (0) from the block wheel (1).
     */
    public class ScrollForwarder implements OnWheelScrollListener {
        private int index;

        public ScrollForwarder(int index) {
            this.index = index;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
            if (scrollCallback != null) {
                scrollCallback.onScrollStarted(wheel);
            }
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (scrollCallback != null) {
                scrollCallback.onScrollFinished(wheel, index);
            }
        }
    }

    public class ChangedForwarder implements OnWheelChangedListener {
        private int index;

        public ChangedForwarder(int index) {
            this.index = index;
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (scrollCallback != null) {
                scrollCallback.onValueChanged(wheel, index, oldValue, newValue);
            }
        }

    }

    public MultiWheelView(Context ctx) {
        this(ctx, null);
    }

    public MultiWheelView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public MultiWheelView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        context = ctx;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * A null adapter throws at once. Wheels are appended to the list and to the layout, so calling
     * this again adds more wheels beside the existing ones. configureWheel runs after the default
     * text settings, so an adapter can override them.
     */
    public void setAdapter(WheelAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("MultiWheelView's adapter is null");
        }
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); ++i) {
            WheelView wheel = adapter.createWheel(this, i);
            wheel.TEXT_SIZE = DensityUtil.toPx(context, textSize);
            wheel.setItemTextColor(Color.BLACK);
            adapter.configureWheel(wheel, i);
            wheel.addScrollingListener(new ScrollForwarder(i));
            wheel.addChangingListener(new ChangedForwarder(i));
            wheels.add(wheel);
            addView(wheel);
        }
    }

    /**
     * Returns null for an index at or beyond the wheel count; before setAdapter, every index gives
     * null.
     */
    public WheelView getWheel(int i) {
        if (wheels != null && i < wheels.size()) {
            return wheels.get(i);
        }
        return null;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnMultiWheelScrollListener(ScrollCallback callback) {
        this.scrollCallback = callback;
    }
}
