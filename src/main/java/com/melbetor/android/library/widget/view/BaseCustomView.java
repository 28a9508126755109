/*
 * Base for compound views: the constructor inflates the subclass's layout into this FrameLayout,
 * then calls initBind and, when XML attributes exist, setCustomAttributes.
 */
package com.melbetor.android.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 组合控件基类：把 getInnerViewId() 的布局放进自身，先 initBind 绑定子控件，再按 xml 属性 setCustomAttributes。
 */
public abstract class BaseCustomView extends FrameLayout implements View.OnClickListener {

    protected Context mContext;
    protected View innerView;

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this view as parent but not attached keeps the layout's own layout params
        // for addView.
        innerView = LayoutInflater.from(context).inflate(getInnerViewId(), this, false);
        addView(innerView);
        // These run inside the superclass constructor, before the subclass's field initializers,
        // so a field set here that also has an initializer is reset afterwards.
        initBind(context);
        // The one-argument constructor passes null attrs, so views created in code skip
        // setCustomAttributes.
        if (attrs != null) setCustomAttributes(context, attrs);
    }

    public abstract int getInnerViewId();

    public abstract void initBind(Context context);

    public abstract void setCustomAttributes(Context context, AttributeSet attrs);

    protected TextView findTextView(int id) {
        return (TextView) innerView.findViewById(id);
    }

    /** Sets the text colour from a colour resource. */
    protected void color(TextView textView, int colorRes) {
        textView.setTextColor(getResources().getColor(colorRes));
    }
}
