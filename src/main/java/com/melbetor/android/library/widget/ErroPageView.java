/*
 * Shows an error area with an icon and a message. A tap on it calls OnErroClickListener, and a
 * press shrinks it with a spring animation. The constructor inflates the layout, finds the views
 * and installs a click listener and a touch listener. The touch listener moves the spring's end
 * value, and ExampleSpringListener turns each spring update into a scale between 1 and 0.8. That
 * listener is attached to the spring only while the view is in a window, so the animation runs
 * only while the view is attached.
 */
package com.melbetor.android.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;
import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.nineoldandroids.view.ViewHelper;

@SuppressLint("MissingSuperCall")
public class ErroPageView extends LinearLayout {
    private Context context;
    private LinearLayout llError;
    private TextView tvErrorIc;
    private TextView tvErrorText;
    private OnErroClickListener mListner;

    /**
     * Each instance creates its own spring system, with one spring for the press animation.
     */
    private BaseSpringSystem mSpringSystem = SpringSystem.create();
    private Spring mScaleSpring;
    private LayoutParams m_layout_params;
    

    public ErroPageView(Context context) {
        super(context);
        // With only a Context, this view fills its parent and the inflated page gets default child
        // params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        init(context);
    }

    public ErroPageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Layout params read from the XML attributes are applied to the inflated child page, not
        // kept for this view.
        m_layout_params = generateLayoutParams(attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mScaleSpring = mSpringSystem.createSpring();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with a null root, so its own root params are dropped. The params
        // passed to addView below make up for that.
        View v = inflater.inflate(R.layout.lib_page_data_error, null);
        if (m_layout_params != null) {
            addView(v, m_layout_params);
        } else {
            addView(v);
        }

        llError = (LinearLayout) v.findViewById(R.id.page_data_error);
        tvErrorIc = (TextView) v.findViewById(R.id.page_data_error_ic);
        tvErrorText = (TextView) v.findViewById(R.id.page_data_error_text);
        llError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListner) {
                    mListner.OnErroClick();
                }
            }

        });
        // Pressing drives the spring toward 1, and lifting or cancelling drives it back toward 0.
        // Returning false lets the click listener still receive the tap.
        llError.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mScaleSpring.setEndValue(1);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mScaleSpring.setEndValue(0);
                    break;
                }
                return false;
            }
        });

    }

    /**
     * 设置按钮点击回调
     * 
     * @param mListner
     */
    public void setOnErroClickListener(OnErroClickListener mListner) {
        this.mListner = mListner;
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener is added here and removed on detach, so a detached view receives no spring
        // updates.
        mScaleSpring.addListener(mSpringListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        mScaleSpring.removeListener(mSpringListener);
    }

    private ExampleSpringListener mSpringListener = new ExampleSpringListener();

    private class ExampleSpringListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            // Maps spring value 0 to scale 1 and value 1 to scale 0.8. For example, a value of 0.5
            // gives a scale of 0.9.
            float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.8);
            ViewHelper.setScaleY(llError, mappedValue);
            ViewHelper.setScaleX(llError, mappedValue);
        }

    }

    public interface OnErroClickListener {
        void OnErroClick();
    }

    public void setErroDisplay(Icon ic, String text) {
        // Uses the Context saved in init, the one passed to the constructor.
        IconfontUtil.setIcon(context, tvErrorIc, ic);
        tvErrorText.setText(text);
    }
}
