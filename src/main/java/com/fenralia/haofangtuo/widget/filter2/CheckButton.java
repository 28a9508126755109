/*
 * A radio button drawn in the icon font typeface that keeps its own checked flag, so a click can
 * uncheck it as well as check it. Every setChecked call, changed or not, is reported to one stored
 * listener. The click listener records each click with CrashTrail, and toggle flips mChecked and
 * passes the result through setChecked.
 */
package com.fenralia.haofangtuo.widget.filter2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class CheckButton extends AppCompatRadioButton {

    /**
     * Mirror of the checked state; isChecked returns it, so this flag, not the superclass state,
     * is what toggle flips.
     */
    protected boolean mChecked;
    protected CharSequence mText;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setTypeface(IconFontTextView.TypefaceCache.getTypeface(context));
        mText = getText();
        mChecked = isChecked();
        setChecked(mChecked);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CheckButton.class);
            }
        });
    }

    /**
     * RadioButton's own toggle only ever checks; flipping mChecked here lets a second click
     * uncheck the button.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The superclass is updated first so the drawn state is current before the listener runs;
        // the listener fires even when checked equals the old value.
        super.setChecked(checked);
        mChecked = checked;
        Log.d("", "setChecked: mOnCheckedChangeListener:" + mOnCheckedChangeListener);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    /**
     * Only stored here and never handed to the superclass, so setChecked is the one path that
     * notifies it.
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

}
