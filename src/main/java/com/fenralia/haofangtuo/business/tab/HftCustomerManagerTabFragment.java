/*
 * Builds the customer screen: a title bar with add, authorise and search shortcuts, a row of four
 * house-type filters, an optional sliding tab strip, and one child list fragment that shows the
 * matching customers. A filter click stores the index in currentFilter and recolours the rows. It
 * then reshapes the header through selectFilter and applyTabLayout and calls showTab, which passes
 * the filter and tab index to the list fragment. Tab clicks and bus events reach the same list
 * fragment, either to switch its tab or to ask it to refresh. The header can slide up and back
 * through a pair of reusable animators guarded by topVisible.
 */
package com.fenralia.haofangtuo.business.tab;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.aop.FragmentTransactionAspect;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.customer.customer.HftCustomerListTabFragment;
import com.fenralia.haofangtuo.business.customer.customer.PositionNamesBean;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByArray;
import com.fenralia.haofangtuo.widget.slidingview.slidingbean.SlidingBean;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the tab strip's click listener, so a tab choice can be forwarded to the list fragment
 * together with the current filter.
 */
public class HftCustomerManagerTabFragment extends BaseHftFragment implements SlidingTabLayoutByArray.OnTabClickListener {
    private TextView titleView;
    private IconFontTextView rightText;
    private IconFontTextView authoriseText;
    private TextView allSelectText;
    private View allSelectFlag;

    private TextView xfSelectText;
    private View xfSelectFlag;
    private TextView esfSelectText;
    private View esfSelectFlag;
    private TextView hwSelectText;
    private View hwSelectFlag;
    private View bottomLine;
    private SlidingTabLayoutByArray tabLayout;

    private RelativeLayout allSelectRow;
    private RelativeLayout xfSelectRow;
    private RelativeLayout esfSelectRow;
    private RelativeLayout hwSelectRow;

    private LinearLayout searchLayout;

    private LinearLayout topView;

    /**
     * Index of the selected filter row, 0 to 3 as set by the row click handlers; it starts at 0,
     * so the first showTab opens the all-customers view.
     */
    private int currentFilter = 0;

    /**
     * Pixel height of the system status bar, read in initTabs; it is added to every header height
     * and to the slide distance, and it stays 0 until initTabs runs.
     */
    private int statusBarHeight;

    public ArrayList<String> tabTitles;

    /**
     * A single list reused for both tab sets; fillCustomerTabs and fillMatchTabs clear it before
     * refilling.
     */
    private ArrayList<SlidingBean> tabBeans;

    private FragmentManager fragmentManager;

    /**
     * The only child list fragment; it is created on the first showTab, and after that it is shown
     * again and retargeted rather than replaced.
     */
    private HftCustomerListTabFragment listFragment;

    /**
     * Header layout params captured by applyTabLayout; the case for filter 3 writes to the copy
     * captured earlier, which exists because initTabs calls applyTabLayout(0) first.
     */
    private FrameLayout.LayoutParams topLayoutParams;

    /**
     * True while the header sits at its resting position; it keeps showFilterBar and hideFilterBar
     * from replaying an animation for the state the header is already in.
     */
    private boolean topVisible = true;

    /**
     * Each animator is built on first use and reused after that, so its slide distance is fixed
     * from the statusBarHeight value at that moment.
     */
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister in onDestroy, so the onEvent handlers stay
        // live for the fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Arguments given to the list fragment when it is first created; later filter or tab changes
     * go through onTabChanged, not through this bundle.
     */
    private Bundle listArgs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view lookup below goes through this inflated root, and initTabs at the end depends
        // on those views already being bound.
        ViewGroup viewgroup = (ViewGroup) inflater.inflate(R.layout.layout_customer_list_tab, container, false);
        titleView = (TextView) viewgroup.findViewById(R.id.title_pagelabel_tv);
        rightText = (IconFontTextView) viewgroup.findViewById(R.id.right_tv);
        authoriseText = (IconFontTextView) viewgroup.findViewById(R.id.authorise_tv);
        authoriseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to CrashTrail before navigating, the same pattern every click
                // handler in this class follows.
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/sendAgreement")
                        .withString("referer_m", "khsq").navigation();
            }
        });
        // The authorise shortcut is shown only when user info is present and reports an insurance
        // agent; otherwise it is GONE and takes no space.
        if (activity.userInfo != null && activity.userInfo.isInsuranceAgent()) {
            authoriseText.setVisibility(View.VISIBLE);
        } else {
            authoriseText.setVisibility(View.GONE);
        }
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newCustomerAddCustomer").navigation();
            }
        });

        topView = (LinearLayout) viewgroup.findViewById(R.id.top_view_ll);
        allSelectText = (TextView) viewgroup.findViewById(R.id.house_type_all_select_text1);
        allSelectFlag = viewgroup.findViewById(R.id.house_type_all_select_flag1);
        xfSelectText = (TextView) viewgroup.findViewById(R.id.house_type_xf_select_text2);
        xfSelectFlag = viewgroup.findViewById(R.id.house_type_xf_select_flag2);
        esfSelectText = (TextView) viewgroup.findViewById(R.id.house_type_esf_select_text3);
        esfSelectFlag = viewgroup.findViewById(R.id.house_type_esf_select_flag3);
        hwSelectText = (TextView) viewgroup.findViewById(R.id.house_type_hw_select_text4);
        hwSelectFlag = viewgroup.findViewById(R.id.house_type_hw_select_flag4);
        bottomLine = viewgroup.findViewById(R.id.customer_filter_bottom_line);
        tabLayout = (SlidingTabLayoutByArray) viewgroup.findViewById(R.id.slidingtablayout);

        allSelectRow = (RelativeLayout) viewgroup.findViewById(R.id.house_type_all_select_rl1);
        // Each of the four rows sets its own index, 0 to 3, and always reopens tab 0 of that
        // filter.
        allSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                // Clicking the filter that is already selected does nothing, which avoids a
                // repeated fragment transaction and header rebuild.
                if (currentFilter == 0) {
                    return;
                }
                currentFilter = 0;
                selectFilter(currentFilter);
                showTab(currentFilter, 0);
            }
        });
        xfSelectRow = (RelativeLayout) viewgroup.findViewById(R.id.house_type_xf_select_rl2);
        xfSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                if (currentFilter == 1) {
                    return;
                }
                currentFilter = 1;
                selectFilter(currentFilter);
                showTab(currentFilter, 0);
            }
        });
        esfSelectRow = (RelativeLayout) viewgroup.findViewById(R.id.house_type_esf_select_rl3);
        esfSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                if (currentFilter == 2) {
                    return;
                }
                currentFilter = 2;
                selectFilter(currentFilter);
                showTab(currentFilter, 0);
            }
        });
        hwSelectRow = (RelativeLayout) viewgroup.findViewById(R.id.house_type_hw_select_rl4);
        hwSelectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                if (currentFilter == 3) {
                    return;
                }
                currentFilter = 3;
                selectFilter(currentFilter);
                showTab(currentFilter, 0);
            }
        });
        searchLayout = (LinearLayout) viewgroup.findViewById(R.id.search_customer_ll);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerManagerTabFragment.class);
                // Logs the search-click analytics event, then opens the search page with the
                // activity as the navigation context.
                StatisHelper.onEventPa("CLICK_KHLB_SS");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerManagerSearch")
                        .withString("referer_m", "ss")
                        .navigation(getActivity());
            }
        });
        // Colours the header container to match the title bar.
        activity.applyTitleBarColor((ViewGroup) topView);
        initTabs();

        return viewgroup;
    }


    public void initTabs() {
        // Looks up the platform's status_bar_height dimension by name and reads it in pixels.
        statusBarHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        titleView.setText("客户");
        tabTitles = new ArrayList<>();
        // Must be set before showTab, which opens every transaction on this child manager.
        fragmentManager = getChildFragmentManager();
        tabLayout.setCustomTabView(R.layout.housemanager_idicator, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.orange_ff8447));
        tabLayout.setOnTabClickListener(this);
        // Runs once with filter 0, so topLayoutParams is captured before any later call reaches
        // the filter-3 case; showTab then creates the list fragment.
        applyTabLayout(0);
        showTab(currentFilter, 0);
    }


    /**
     * Shows or hides the tab strip and bottom line and resizes the header for the given filter.
     * Filters 1 and 2 get their own tab sets, while 0 and 3 have none; any other value leaves the
     * layout untouched.
     */
    private void applyTabLayout(int filterType) {
        if (tabBeans == null) {
            tabBeans = new ArrayList<>();
        }
        switch (filterType) {
            case 0://全部客户
                bottomLine.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                topLayoutParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
                // The header without tabs is 152dp minus one pixel plus the status bar. For
                // example, if 152dp comes to 304px and the status bar is 48px, the height is 304 -
                // 1 + 48 = 351px.
                topLayoutParams.height = DensityUtil.dp2px(getActivity(), 152f) - 1 + statusBarHeight;
                break;
            case 1:
                fillCustomerTabs();
                tabLayout.setItems(tabBeans);
                bottomLine.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                topLayoutParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
                // The header with tabs is 201dp and does not subtract the pixel. At the same scale
                // 201dp is 402px, so the height is 402 + 48 = 450px.
                topLayoutParams.height = DensityUtil.dp2px(getActivity(), 201f) + statusBarHeight;
                break;
            case 2:
                fillMatchTabs();
                tabLayout.setItems(tabBeans);
                bottomLine.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                topLayoutParams = (FrameLayout.LayoutParams) topView.getLayoutParams();
                topLayoutParams.height = DensityUtil.dp2px(getActivity(), 201f) + statusBarHeight;
                break;
            case 3://海外
                bottomLine.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                // Reuses topLayoutParams from a previous call instead of fetching it again.
                topLayoutParams.height = DensityUtil.dp2px(getActivity(), 152f) - 1 + statusBarHeight;
                break;
        }
    }

    /**
     * Six tabs with ids 0 to 5, used by filter 1; each label starts with a count of 0 until
     * updateTextNum replaces the counts.
     */
    void fillCustomerTabs() {
        tabBeans.clear();
        SlidingBean bean = new SlidingBean();
        bean.setId(0);
        bean.setItemName("所有(" + "0" + ")");
        tabBeans.add(bean);

        SlidingBean bean1 = new SlidingBean();
        bean1.setId(1);
        bean1.setItemName("报备(" + "0" + ")");
        tabBeans.add(bean1);

        SlidingBean bean2 = new SlidingBean();
        bean2.setId(2);
        bean2.setItemName("带看(" + "0" + ")");
        tabBeans.add(bean2);

        SlidingBean bean3 = new SlidingBean();
        bean3.setId(3);
        bean3.setItemName("成交(" + "0" + ")");
        tabBeans.add(bean3);

        SlidingBean bean4 = new SlidingBean();
        bean4.setId(4);
        bean4.setItemName("结佣(" + "0" + ")");
        tabBeans.add(bean4);

        SlidingBean bean5 = new SlidingBean();
        bean5.setId(5);
        bean5.setItemName("无效(" + "0" + ")");
        tabBeans.add(bean5);
    }

    /**
     * Four tabs with ids 0 to 3, used by filter 2; their labels also start with a zero count.
     */
    void fillMatchTabs() {
        tabBeans.clear();
        SlidingBean bean = new SlidingBean();
        bean.setId(0);
        bean.setItemName("所有(" + "0" + ")");
        tabBeans.add(bean);

        SlidingBean bean1 = new SlidingBean();
        bean1.setId(1);
        bean1.setItemName("已匹配专家(" + "0" + ")");
        tabBeans.add(bean1);

        SlidingBean bean2 = new SlidingBean();
        bean2.setId(2);
        bean2.setItemName("已推荐房源(" + "0" + ")");
        tabBeans.add(bean2);

        SlidingBean bean3 = new SlidingBean();
        bean3.setId(3);
        bean3.setItemName("已发起签约(" + "0" + ")");
        tabBeans.add(bean3);
    }


    /**
     * Highlights the chosen row in orange with its flag visible and greys the other three, then
     * rebuilds the header for that filter; a value outside 0 to 3 changes no colours.
     */
    void selectFilter(int currentFilter) {
        switch (currentFilter) {
            case 0:
                allSelectText.setTextColor(getResources().getColor(R.color.orange_ff8447));
                xfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                esfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                hwSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));

                allSelectFlag.setVisibility(View.VISIBLE);
                xfSelectFlag.setVisibility(View.GONE);
                esfSelectFlag.setVisibility(View.GONE);
                hwSelectFlag.setVisibility(View.GONE);
                break;
            case 1:
                allSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                xfSelectText.setTextColor(getResources().getColor(R.color.orange_ff8447));
                esfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                hwSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));

                allSelectFlag.setVisibility(View.GONE);
                xfSelectFlag.setVisibility(View.VISIBLE);
                esfSelectFlag.setVisibility(View.GONE);
                hwSelectFlag.setVisibility(View.GONE);
                break;
            case 2:
                allSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                xfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                esfSelectText.setTextColor(getResources().getColor(R.color.orange_ff8447));
                hwSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));

                allSelectFlag.setVisibility(View.GONE);
                xfSelectFlag.setVisibility(View.GONE);
                esfSelectFlag.setVisibility(View.VISIBLE);
                hwSelectFlag.setVisibility(View.GONE);
                break;
            case 3:
                allSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                xfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                esfSelectText.setTextColor(getResources().getColor(R.color.color_gray_777777));
                hwSelectText.setTextColor(getResources().getColor(R.color.orange_ff8447));

                allSelectFlag.setVisibility(View.GONE);
                xfSelectFlag.setVisibility(View.GONE);
                esfSelectFlag.setVisibility(View.GONE);
                hwSelectFlag.setVisibility(View.VISIBLE);
                break;
        }
        applyTabLayout(currentFilter);
    }

    @Subscribe
    public void onEvent(PositionNamesBean event) {
        if (event.getPosition() == 2) {
            tabLayout.updateTextNum(event.getNames());
        } else if (event.getPosition() == 3 || event.getPosition() == 4) {
            // Guards against events that arrive before showTab has created the list fragment.
            if (listFragment != null) {
                listFragment.refreshIfIdle();
            }
        }
    }

    @Subscribe
    public void onEvent(CustomerEvent event) {
        if (event.getType() == 10 || event.getType() == 11||event.getType()==12) {
            if (listFragment != null) {
                listFragment.refreshIfIdle();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Slides the header back from one tabless header height above its resting place to 0 over 260
     * ms; it does nothing if the header is already visible.
     */
    public void showFilterBar() {
        if (!topVisible) {
            if (slideInAnimator == null) {
                // The distance is 152dp plus the status bar. With tabs shown, the header is 201dp
                // plus the status bar, so its bottom 49dp stays in view after sliding up.
                slideInAnimator = ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, -(DensityUtil.dp2px(getActivity(), 152f) + statusBarHeight), 0f);
                slideInAnimator.setDuration(260);
            }
            slideInAnimator.start();
            topVisible = true;
        }

    }

    public void hideFilterBar() {
        if (topVisible) {
            if (slideOutAnimator == null) {
                // Reverses the slide-in animation, moving the header up by the same distance over
                // the same 260 ms.
                slideOutAnimator = ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, 0f, -(DensityUtil.dp2px(getActivity(), 152f) + statusBarHeight));
                slideOutAnimator.setDuration(260);
            }
            slideOutAnimator.start();
            topVisible = false;
        }
    }


    /**
     * Each call hides every visible child fragment and then, in the same transaction, adds or
     * re-shows the one list fragment; because the hide comes before the show, the list fragment
     * ends up visible.
     */
    void showTab(int filter, int tab) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideOtherFragments(ft);
        if (this.listFragment == null) {
            this.listFragment = new HftCustomerListTabFragment();
            // Note the keys: "status" receives the tab index and "tab" receives the filter index,
            // along with the status bar height.
            listArgs = new Bundle();
            listArgs.putInt("status", tab);
            listArgs.putInt("tab", filter);
            listArgs.putInt("height", statusBarHeight);
            this.listFragment.setArguments(listArgs);
            ft.add(R.id.customer_manager_container, this.listFragment);
        } else {
            // Builds a join point for this show call and passes it to FragmentTransactionAspect
            // before the real show.
            JoinPoint joinPoint = Factory.makeJP(showJoinPoint, this, ft, this.listFragment);
            FragmentTransactionAspect.getInstance().beforeShow(joinPoint);
            ft.show(this.listFragment);
            // Tells the existing list fragment which filter and tab to display, because its
            // arguments are only read when it is created.
            this.listFragment.onTabChanged(filter, tab);
        }
        // Commits even after state has been saved, so a change made then raises no exception; the
        // commit can, however, be lost if the activity is later restored from that saved state.
        ft.commitAllowingStateLoss();

    }

    /**
     * Static descriptions of the show and hide calls, created once when the class loads and shared
     * by every instance.
     */
    private static JoinPoint.StaticPart showJoinPoint = null;
    private static JoinPoint.StaticPart hideJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HftCustomerManagerTabFragment.java", HftCustomerManagerTabFragment.class);
        showJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401","show","android.support.v4.app.FragmentTransaction","android.support.v4.app.Fragment","arg0","","android.support.v4.app.FragmentTransaction"),445);

        hideJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401","hide","android.support.v4.app.FragmentTransaction","android.support.v4.app.Fragment","arg0","","android.support.v4.app.FragmentTransaction"),456);

    }

    /**
     * Hides each non-null child that is currently shown, reporting each hide to
     * FragmentTransactionAspect first; a null or empty child list leaves the transaction
     * unchanged.
     */
    private void hideOtherFragments(FragmentTransaction ft) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && !fragmentList.isEmpty())
            for (Fragment fragment : fragmentList) {
                if (fragment != null && !fragment.isHidden()) {
                    JoinPoint joinPoint = Factory.makeJP(hideJoinPoint, this, ft, fragment);
                    FragmentTransactionAspect.getInstance().beforeHide(joinPoint);
                    ft.hide(fragment);
                }
            }
    }

    @Override
    public void onTabClickListener(SlidingBean bean) {
        if (bean != null) {
            showFilterBar();
            showTab(currentFilter, bean.getId());
        }
    }
}
