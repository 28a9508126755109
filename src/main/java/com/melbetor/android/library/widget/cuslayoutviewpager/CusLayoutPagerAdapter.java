/*
 * A FragmentStatePagerAdapter that shows a list of strings as pages of mDataStep items, each page
 * being a CusViewPageFragment that wraps an inflated layout view. getItem inflates the view and
 * passes it, with the OnBuildViewAction, into the fragment. The fragment returns that view from
 * onCreateView and calls the action with the step and page index stored in its arguments. Endless
 * mode multiplies the page count by 1000, and page indexes fold back with modulo.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CusLayoutPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentActivity mActivity;
    private List<String> mListData;
    private int mLoopCount;
    private int mDataStep;
    private int mRelayoutId;
    private OnBuildViewAction action;

    /**
     * Updated as a side effect of both getCount and getItem, from the current list size and step.
     */
    private int mPageCount;

    private int mCacheCount = 3;

    private View[] cacheView = new View[mCacheCount];

    public CusLayoutPagerAdapter(FragmentActivity fragmentActivity, List<String> listImg, int layoutId) {
        super(fragmentActivity.getSupportFragmentManager());
        mLoopCount = 0;
        mDataStep = 1;
        mActivity = fragmentActivity;
        mListData = listImg;
        mRelayoutId = layoutId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent first looks for an existing fragment for this position and calls getItem only
        // when none is found.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A page restored by the fragment manager has neither view nor action: it is removed and
        // built again through getItem.
        if (fragment instanceof CusViewPageFragment && ((CusViewPageFragment) fragment).mView == null) {
            destroyItem(container, position, fragment);
            fragment = (Fragment) super.instantiateItem(container, position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment)object;
        // onCreateView returns the inflated layout itself, so this strips that layout's children
        // once the page is removed; a fragment whose view was never created is skipped.
        ViewGroup parent = (ViewGroup) fragment.getView();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    @Override
    public int getCount() {
        int count = 1;
        if (mListData != null && mListData.size() > 0) {
            // For example, 7 items with step 3 give 3 pages, and endless mode reports 3000. A null
            // or empty list reports 1.
            mPageCount = (int) Math.ceil((double)mListData.size() / mDataStep);
            count = mPageCount;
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
    public Fragment getItem(int position) {
        int pageIndex;
        int index = position % cacheView.length;

        // cacheView is never null at this point, so a fresh empty array replaces it on every call
        // and the view below is always newly inflated.
        if (cacheView != null) {
            cacheView = new View[mCacheCount];
        }
        if (cacheView[index] == null) {
            cacheView[index] = View.inflate(mActivity, mRelayoutId, null);
        }

        mPageCount = (int) Math.ceil((double)getDataCount() / mDataStep);

        // For example, position 1004 with 3 pages gives 1004 % 3 = 2.
        pageIndex = mPageCount > 0 ? position % mPageCount : 0;
        return CusViewPageFragment.getInstance(cacheView[index], action, mDataStep, pageIndex);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every fragment to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public List<String> getListData() {
        return mListData;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public void setAction(OnBuildViewAction action) {
        this.action = action;
    }

    public void setDataStep(int mDataStep) {
        this.mDataStep = mDataStep;
    }

    public void setEndless(Boolean mEndless) {
        mLoopCount = mEndless ? 1000 : 0;
    }

    /**
     * The view and action are kept only in fields, not in arguments, so a fragment recreated by
     * the system has no view to return; the adapter's instantiateItem replaces such a page.
     */
    public static class CusViewPageFragment extends Fragment {

        private View mView;
        private OnBuildViewAction mAction;
        private int mDataStep;
        private int mPosition;

        /**
         * The view and the action go into fields, while the step and position are saved in the
         * arguments Bundle.
         */
        public static CusViewPageFragment getInstance(View view, OnBuildViewAction action, int dataStep, int position) {
            CusViewPageFragment df = new CusViewPageFragment();
            df.setmView(view);
            df.setmAction(action);

            Bundle args = new Bundle();
            args.putInt("datastep", dataStep);
            args.putInt("position", position);
            df.setArguments(args);

            return df;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A view can have only one parent, so a view still attached to an earlier parent is
            // detached by clearing all of that parent's children.
            if (mView != null && mView.getParent() != null) {
                ((ViewGroup)mView.getParent()).removeAllViews();
            }

            return mView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Without an action no binding happens; otherwise the step and position are read back
            // from the arguments before the action is called.
            if (mAction != null) {
                Bundle args = this.getArguments();
                if (args != null) {
                    mDataStep = args.getInt("datastep");
                    mPosition = args.getInt("position");
                    mAction.onInitView(mView, mDataStep, mPosition);
                    mAction.onBindData(mView, mDataStep, mPosition);
                }
            }
        }

        public void setmAction(OnBuildViewAction mAction) {
            this.mAction = mAction;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }
    }
}
