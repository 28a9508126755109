/*
 * A PagerAdapter that groups a list of strings into pages of mDataStep items and inflates one
 * layout per page. It hands the view, the step and the page index to an OnBuildViewAction, which
 * fills the page. Endless mode multiplies the page count by 1000, and instantiateItem folds each
 * position back onto a real page with modulo.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CusLayoutAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mListData;
    /**
     * 0 means finite paging; setEndless(true) sets 1000.
     */
    private int mLoopCount = 0;
    private int mDataStep = 1;
    private int mRelayoutId;
    /**
     * Recomputed only by initView, that is, at construction and in setDataStep.
     */
    private int mPageCount = 0;
    private OnBuildViewAction action;

    public CusLayoutAdapter(Context context, List<String> listImg, int layoutId) {
        mContext = context;
        mListData = listImg;
        mRelayoutId = layoutId;
        initView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = 1;
        if (mListData != null && mListData.size() > 0) {
            // For example, 5 items with step 2 give ceil(2.5) = 3 pages, or 3000 in endless mode.
            // A null or empty list still reports 1 page. mDataStep must be positive.
            count = (int) Math.ceil((double)mListData.size() / mDataStep);
            count = mLoopCount > 0 ? count * mLoopCount : count;
        }
        return count;
    }

    public int getDataCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public int getDataStep() {
        return mDataStep;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    public List<String> getListData() {
        return mListData;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public void initView() {
        if (mListData != null) {
            // mPageCount stays 0 for a null list, so instantiateItem then uses page 0.
            mPageCount = (int) Math.ceil((double)mListData.size() / mDataStep);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int pageIndex;

        // For example, position 7 with 3 pages gives page 1.
        pageIndex = mPageCount > 0 ? position % mPageCount : 0;

        View view = ViewGroup.inflate(mContext, mRelayoutId, null);
        if (action != null) {
            // onInitView always runs before onBindData on the same freshly inflated view.
            action.onInitView(view, mDataStep, pageIndex);
            action.onBindData(view, mDataStep, pageIndex);
        }
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setAction(OnBuildViewAction action) {
        this.action = action;
    }

    public void setDataStep(int mDataStep) {
        this.mDataStep = mDataStep;
        initView();
    }

    public void setEndless(Boolean mEndless) {
        // A null argument throws NullPointerException on unboxing.
        mLoopCount = mEndless ? 1000 : 0;
    }
}
