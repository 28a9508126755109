/*
 * A BaseGalleryView that also looks up a loading label and hides it once an adapter arrives or an
 * empty list is given. It wires the adapter into both the pager and the circle indicator. If
 * enabled, auto-switching starts the pager's banner scroll right after the adapter is set.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import com.fenralia.haofangtuo.widget.imageviewpager.EndlessCircleIndicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.DevUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GalleryView
 *
 */
public class GalleryView extends BaseGalleryView {

    protected List<String> mDatas; // 广告展示图
    protected PagerAdapter mPagerAdapter;
    /**
     * Read only when setDataAdapter runs, so setIsAutoSwitch must be called before it to have any
     * effect.
     */
    private boolean isAutoSwitch = false; // 是否开启自动切换
    /**
     * Declared without an initializer, so the value that initView sets during the superclass
     * constructor is kept.
     */
    protected TextView mLoadingView;


    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Inflates a new copy of the layout, replacing the one the base class built; this copy is
        // the one added as the child.
        mChildView = LayoutInflater.from(mContext).inflate(R.layout.lib_layout_step_grally_view, null);
        mViewPager = (CusLayoutViewPager) mChildView.findViewById(R.id.image_viewpager);
        mFixedIndicator = (EndlessCircleIndicator) mChildView.findViewById(R.id.fixed_indicator);
        mLoadingView = (TextView) mChildView.findViewById(R.id.grally_loading);
    }

    @Override
    protected void afterView() {
    }

    /**
     * 执行自动开启轮播 以采取自动轮播则需要手动开启自动轮播
     */
    protected void autoSwitch() {
        if (isAutoSwitch) {
            mViewPager.startScroll();
        }
    }

    public PagerAdapter getDataPagerAdapter() {
        return mPagerAdapter;
    }

    public void setDataAdapter(PagerAdapter adapter) {
        if (mLoadingView != null) { mLoadingView.setVisibility(View.GONE); }
        mPagerAdapter = adapter;
        mViewPager.setDataAdapter(mPagerAdapter);
        mFixedIndicator.setViewPager(mViewPager);

        autoSwitch();
    }

    public void setDatas(ArrayList<String> list) {
        // A null or empty list leaves the previous mDatas in place and only hides the loading
        // label.
        if(list == null || list.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            DevUtil.v("GalleryView", " data is empty !!!");
            return;
        }
        mDatas = list;
    }

    public void setIsAutoSwitch(boolean autoSwitch) {
        this.isAutoSwitch = autoSwitch;
    }

    public void setScrollSwitchDelay(long scrollSwitchDelay) {
        mViewPager.setScrollSwitchDelay(scrollSwitchDelay);
    }

    public void setmLoadingViewBac(Drawable drawable){
        if (mLoadingView != null) {
            mLoadingView.setBackgroundDrawable(drawable);
        }
    }
}
