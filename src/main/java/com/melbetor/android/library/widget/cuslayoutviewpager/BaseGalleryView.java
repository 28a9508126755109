/*
 * An abstract RelativeLayout that inflates lib_layout_step_grally_view and exposes its pager and
 * indicator to subclasses. The constructor runs a fixed order: store the context and inflate the
 * defaults, let the subclass's initView run (it may replace mChildView and the found views), add
 * mChildView as the only child, then call afterView.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenralia.pauilibrary.R;

/**
 * BaseGalleryView 基类
 *
 */
public abstract class BaseGalleryView extends RelativeLayout {

    protected CusLayoutViewPager mViewPager; // 该类中 lib_layout_step_grally_view 对应的数据区
    protected EndlessCircleIndicator mFixedIndicator; // 该类中 lib_layout_step_grally_view 对应的滚动区

    protected View mChildView; // 整个视图

    protected Context mContext; // 应用上下文

    public BaseGalleryView(Context context) {
        this(context, null);
    }

    public BaseGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before initView, which may read mContext. initView runs inside this superclass
        // constructor, so it runs before any subclass field initializers.
        getDefaultViewContext(context);
        // 初始化
        initView(context);
        // 添加视图
        addView(mChildView);
        // Runs after the child is attached, so subclasses can work with views already in the
        // hierarchy.
        afterView();
    }

    protected abstract void initView(Context context);

    protected abstract void afterView();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    private void getDefaultViewContext(Context context) {
        this.mContext = context;
        mChildView = LayoutInflater.from(mContext).inflate(R.layout.lib_layout_step_grally_view, null);
        mViewPager = (CusLayoutViewPager) mChildView.findViewById(R.id.image_viewpager);
        mFixedIndicator = (EndlessCircleIndicator) mChildView.findViewById(R.id.fixed_indicator);
    }
}
