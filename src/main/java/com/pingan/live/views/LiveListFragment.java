/*
 * Hosts a two-page live list screen: a tab bar plus a ViewPager whose page 0 comes from
 * LiveListSupport and page 1 from BackListHelper. onActivityCreated builds the title, tabs and
 * pager in a fixed order, then links them so a tab click moves the pager and a page swipe
 * reselects the tab. sendRequest picks which helper to query from the tab bar's current tab id. It
 * runs once at start and again whenever a swipe lands on a page whose list is still empty. The
 * second right title button opens a help dialog that can start the phone dialer.
 */
package com.pingan.live.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.widget.TabBar;
import com.pingan.jar.widget.dialog.DialogFactory;
import com.pingan.jar.widget.dialog.WarningDialog;
import com.pingan.live.adapter.LivePagerAdapter;
import com.oblalio.BackListHelper;
import com.pingan.live.views.support.LiveListSupport;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment {

    private static final String TAG = LiveListFragment.class.getSimpleName();
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_SINGLE_TAB = "single_tab";

    private LiveListSupport mLiveSupport = null;
    private BackListHelper mBackSupport = null;

    // 查询结果控制的控件
    private ViewPager mLiveViewPager = null;
    private LivePagerAdapter mLivePagerAdapter = null;
    /**
     * Page views in pager order: index 0 is the live list, index 1 the back list; the tab listener
     * and onPageSelected both assume this order.
     */
    private List<View> mPagerViewList = new ArrayList<View>();
    private LinearLayout mResultLayout = null;
    private TabBar mLiveTabBar = null;
    /**
     * Ids returned by TabBar.addTab; tabs are matched by these ids, not by their position.
     */
    private int mLiveTabId = 0, mBackTabId = 0, mPKTabId = 0;
    private boolean mOnlyLiveTab = false;//true只要直播tab

    /**
     * Sets only a title, so initConfig finds no single-tab flag and mOnlyLiveTab falls back to
     * false.
     */
    public static LiveListFragment newInstance(String title) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }


    public static LiveListFragment newInstance(String title, boolean singleTab) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putBoolean(PARAM_SINGLE_TAB, singleTab);
        fragment.setArguments(args);
        return fragment;
    }

    public LiveListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_live_list, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        CMGlobal.getInstance().getScreenSize();
        // mLiveSupport is created in initPager; the check covers a resume before that has run.
        if (mLiveSupport != null) {
            mLiveSupport.resume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initTitle and initView need getView(), and attachListener and sendRequest
        // dereference the tab bar, pager and helpers that initView creates, so calling them
        // earlier would throw a NullPointerException.
        initConfig();
        initTitle();
        initView();
        initData();
        attachListener();
        sendRequest();
    }

    private void initConfig() {
        // getArguments() must be non-null, which both newInstance factories ensure.
        mOnlyLiveTab = getArguments().getBoolean(PARAM_SINGLE_TAB, false);
    }

    //初始化标题栏
    private void initTitle() {
        View vLeft = getView().findViewById(R.id.leftbutton);
        vLeft.setBackgroundResource(R.drawable.comment_left_button);
        vLeft.setVisibility(View.VISIBLE);
        vLeft.setEnabled(true);
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveListFragment.class);
                CommonUtil.shrinkKeyboard(getActivity());
                finish();
            }
        });

        // title
        TextView tvTitle = (TextView) getView().findViewById(R.id.title);
        tvTitle.setText(getTitle());

        TextView right1 = (TextView) getView().findViewById(R.id.right_1st);
        TextView right2 = (TextView) getView().findViewById(R.id.right_2nd);
        right1.setVisibility(View.VISIBLE);
        right2.setVisibility(View.VISIBLE);
        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveListFragment.class);
            }
        });
        right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LiveListFragment.class);
                showHelpDialog();
            }
        });
    }

    private void initView() {
        mResultLayout = (LinearLayout) getView().findViewById(R.id.live_result_layout);
        mResultLayout.setVisibility(View.VISIBLE);
        initTab();
        initPager();
    }

    public void initTab() {
        mLiveTabBar = (TabBar) getView().findViewById(R.id.live_tabbar);
        // Tab order matches pager order: the first tab added maps to page 0, the second to page 1.
        mLiveTabId = mLiveTabBar.addTab($(R.string.live_popular));
        mBackTabId = mLiveTabBar.addTab($(R.string.live_back));
    }

    private void initPager() {
        mLiveViewPager = (ViewPager) getView().findViewById(R.id.live_viewpager);
        // The helpers are kept after building their page views so sendRequest and onPageSelected
        // can later query and test their lists.
        mLiveSupport = new LiveListSupport(getActivity(), this);
        mPagerViewList.add(mLiveSupport.initView());
        mBackSupport = new BackListHelper(getActivity(), this);
        mPagerViewList.add(mBackSupport.initView());
        mLivePagerAdapter = new LivePagerAdapter(mPagerViewList);
        mLiveViewPager.setAdapter(mLivePagerAdapter);
    }

    public void initData() {
        ZNLiveSDK.getInstance().prepareLive();
    }

    private void attachListener() {
        // tab style
        mLiveTabBar.setOnTabListener(new TabBar.OnTabListener() {
            @Override
            public void onTabClicked(int pos) {
                // Any tab other than the live tab goes to page 1. Moving to a different page fires
                // onPageSelected below, which reselects the tab and may request data; clicking the
                // tab of the page already shown fires nothing.
                if (mLiveTabId == pos) {
                    mLiveViewPager.setCurrentItem(0, true);
                } else {
                    mLiveViewPager.setCurrentItem(1, true);
                }

            }


        });

        // page change listener
        mLiveViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // selectTab runs before sendRequest, which relies on getCurrentTabId already
                    // reporting this page's tab; e.g. swiping to page 1 with no back rooms selects
                    // mBackTabId, and the request then goes to the back presenter.
                    mLiveTabBar.selectTab(mLiveTabId);
                    // Only an empty page is fetched again; a page that already holds rows is left
                    // as is on each swipe.
                    if (mLiveSupport.isEmpty()) {
                        sendRequest();
                    }
                } else if (position == 1) {
                    mLiveTabBar.selectTab(mBackTabId);
                    if (mBackSupport.hasNoRooms()) {
                        sendRequest();
                    }
                }
            }
        });
    }

    //弹出对话框
    private void showHelpDialog() {
        WarningDialog warnDialog = DialogFactory.getWarnDialog(getActivity(), getResources().getString(R.string.
                live_help), getResources().getString(R.string.live_help_info), getResources().getString(R.string.
                live_call), getResources().getString(R.string.btn_cancel), new WarningDialog.OnCustomDialogListener() {

            @Override
            public void back(boolean _boolean) {
                // Only a true result opens the dialer; ACTION_DIAL just pre-fills the fixed
                // number, and the user still has to place the call.
                if (_boolean) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    startActivity(intent);
                }
            }
        });
        warnDialog.show();

        // Widens the already-shown dialog to 90% of the display width, truncated to int; e.g. a
        // 1080 px wide display gives 972 px.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.9f);
        warnDialog.getWindow().setAttributes(p);
    }

    private void sendRequest() {
        addWaiting();
        // The current tab id, not the pager position, chooses the helper; both requests ask for
        // page 1, passing "1" for the live list and "2" for the back list.
        int mSearchType = mLiveTabBar.getCurrentTabId();
        if (mSearchType == mLiveTabId) {
            mLiveSupport.getLiveHelper().getData(1, "1");
        } else if (mSearchType == mBackTabId) {
            mBackSupport.getPresenter().getData(1, "2");
        } else if (mSearchType == mPKTabId) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private String getTitle() {
        String title = getArguments().getString(PARAM_TITLE);
        // When StringUtils.isEmpty reports the title argument empty, an empty string is shown
        // instead.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }

        return title;
    }
}
