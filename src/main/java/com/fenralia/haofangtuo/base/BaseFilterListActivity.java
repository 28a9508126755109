/*
 * Gives filterable, refreshable list screens a shared skeleton. onCreate looks up the title,
 * search, tab, recommend and category views from one layout and wires their listeners. It then
 * calls the isAutoCheckEnabled hook, so a subclass can finish setup with every view in place.
 * Pull-to-refresh, load-more, search taps, the right-hand title text and confirmed conditions are
 * all forwarded to abstract or overridable hooks. Region and filter choices are kept in regionItem
 * and filterItem, which applyFilterBean or a confirm fills, and a clone of each is handed back to
 * its panel every time that panel opens.
 */
package com.fenralia.haofangtuo.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.ConditionItemConverter;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.RegionContainer;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.fenralia.util.DensityUtil;

public abstract class BaseFilterListActivity extends BaseHftNoTitleActivity implements CategoryBar.FiterModeCallback {

    /**
     * Sent as the referer_m extra when the user-auth route is opened from the category bar; a
     * subclass can reassign it.
     */
    protected String tag = "BaseFilterListActivity";

    /**
     * Positions are 1-based: the first tab reports 1 and the second reports 2.
     */
    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    protected RelativeLayout titleLayout; // 头部布局

    protected IconFontTextView titleBackIcon; // 返回按钮

    protected TitleBar titleBar;

    private IconFontTextView collectIcon;

    TextView shareIcon;

    protected IconFontTextView locationIcon;

    protected CategoryBar categoryBar;

    protected SwipeRefreshRecyclerView listView;

    protected RelativeLayout searchLayout;

    protected IconEditText searchEdit;

    protected TextView searchLeftTitle;

    protected IconFontTextView searchLeftIcon;

    protected LinearLayout searchBgLayout;

    protected IconFontTextView searchBackIcon;

    protected LinearLayout customerOrderLayout;

    protected LinearLayout tabLayout;

    protected View tabBottomLine;

    protected TextView tab1Text;

    protected TextView tab2Text;

    protected View tab1Flag;

    protected View tab2Flag;

    protected RelativeLayout tab1Layout;

    protected RelativeLayout tab2Layout;

    protected RelativeLayout recommendLayout;

    protected TextView recommendCount;

    /**
     * May stay null; tab clicks still restyle the tabs and only skip this callback.
     */
    private TabSelectListener tabSelectListener;

    /**
     * Last confirmed or applied region tree. onConfirm stores the panel's own item here, and
     * onOpen hands the panel a clone, so edits made in an open panel leave this value untouched
     * until they are confirmed.
     */
    protected NewConditionItem regionItem;

    protected NewConditionItem filterItem;

    /**
     * Set only by applyFilterBean; unlike region and filter, the sorter is neither captured on
     * confirm nor restored on open.
     */
    protected NewConditionItem sorterItem;

    /**
     * Passed as the type extra by openCustomerReport; it stays 0 unless a subclass assigns it.
     */
    protected int filterType;

    protected TextView rightText;

    protected TextView pageLabel; // 页面标识

    /**
     * 初始化完成后调用
     */
    protected abstract void isAutoCheckEnabled();

    /**
     * 上拉加载更多时调用
     */
    protected abstract void recordPageStats();

    /**
     * 筛选条件确定后调用
     *
     * @param container
     */
    protected abstract void onConditionConfirmed(ConditionContainer container);

    /**
     * 下拉刷新时调用
     */
    protected abstract void registerUpgradeReceiver();

    /**
     * 点击搜索框时调用
     */
    protected abstract void getListParamBuilder();

    /**
     * 点击搜索框右侧图标时调用
     */
    protected void hideDownloadDialog() {
    }

    /**
     * 表头文字点击
     */
    protected abstract void onRightTextClick();

    /**
     * Every lookup in onCreate assumes the ids found in this layout, so a subclass that overrides
     * this must keep those ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_filterlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below run after super.onCreate, because findViewById returns null for views
        // that are not yet in the content view.
        super.onCreate(savedInstanceState);

        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        pageLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
        titleBackIcon = (IconFontTextView) findViewById(R.id.title_back_tv);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        rightText = (TextView) findViewById(R.id.right_tv);
        locationIcon = (IconFontTextView) findViewById(R.id.city_gps_point);
        categoryBar = (CategoryBar) findViewById(R.id.ablwf_filter_cfv);
        // Registers this activity, as a FiterModeCallback, with the category bar.
        categoryBar.setFilterCallback(this);
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_newhouse_search);
        searchEdit = (IconEditText) findViewById(R.id.iet_newhouse_search);
        searchLeftTitle = (TextView) findViewById(R.id.iet_newhouse_search_left_title);
        searchLeftIcon = (IconFontTextView) findViewById(R.id.iet_newhouse_search_left_icon);
        searchBgLayout = (LinearLayout) findViewById(R.id.rl_white_bg_search);
        searchBackIcon = (IconFontTextView) findViewById(R.id.search_left_back_tv);
        customerOrderLayout = (LinearLayout) findViewById(R.id.ll_search_loupan_customer_order);
        tabLayout = (LinearLayout) findViewById(R.id.biguiyuan_tab_ll);
        tabBottomLine = findViewById(R.id.tab_bottom_line);
        tab1Text = (TextView) findViewById(R.id.activity_bgy_home_select_text1);
        tab2Text = (TextView) findViewById(R.id.activity_bgy_home_select_text2);
        tab1Flag = findViewById(R.id.activity_bgy_home_select_flag1);
        tab2Flag = findViewById(R.id.activity_bgy_oversea_select_flag2);
        tab1Layout = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl1);
        tab2Layout = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl2);
        recommendLayout = (RelativeLayout) findViewById(R.id.tuijian_layout);
        recommendCount = (TextView) findViewById(R.id.tuijian_number_tv);

        // The tab is restyled before the listener runs, so a listener that reads the tab views
        // sees the new selection.
        tab1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                selectTab1();
                if(tabSelectListener != null) {
                    tabSelectListener.onTabSelected(1);
                }
            }
        });

        tab2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                selectTab2();
                if(tabSelectListener != null) {
                    tabSelectListener.onTabSelected(2);
                }
            }
        });

        // Tabs and the recommend area start hidden; subclasses turn them on with
        // setTabLayoutVisible and setRecommendVisible.
        setTabLayoutVisible(false);
        setRecommendVisible(false);
        // The init calls only set defaults and listeners; the subclass hook runs after them, so it
        // finds every view in place and can override these defaults.
        initSearchBar();
        initRefresh();
        initCategoryBar();
        initTitleBar();
        isAutoCheckEnabled();

        // This text and the title bar's share icon both lead to onRightTextClick.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                onRightTextClick();
            }
        });

        // Null-checked because the layout may lack this view, while rightText and the other views
        // are used without a check and must exist.
        if (titleBackIcon != null) {
            titleBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                    finish();
                }
            });
        }

    }

    private void initTitleBar() {
        // No null check here, so the layout must contain title_back_icon. It gets the same
        // selector background and full-height, centered sizing as the share icon below.
        TextView tvLeftIcon = (TextView) findViewById(R.id.title_back_icon);
        tvLeftIcon.setBackgroundResource(R.drawable.title_selector);
        tvLeftIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvLeftIcon.setGravity(Gravity.CENTER);

		// Optional in the layout; when it is present it shows the location glyph.
		collectIcon = (IconFontTextView) findViewById(R.id.title_collect_icon); // 收藏
        if(collectIcon != null) {
            collectIcon.setText(R.string.ic_location);
        }

        // Also optional; isNewVersion later writes the right-hand text into it.
        shareIcon = (TextView) findViewById(R.id.title_share_icon);
        if(shareIcon != null) {
            shareIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shareIcon.setGravity(Gravity.CENTER);
            shareIcon.setTextSize(15f);
            shareIcon.setTextColor(ContextCompat.getColor(this, R.color.hft_color_primary));
            shareIcon.setBackgroundResource(R.drawable.title_selector);
        }

        // Only the back and share ids react; any other title icon falls to the default branch and
        // does nothing.
        titleBar.setIconListener(new TitleBar.TitleIconListener() {
            @Override
            public void OnClickListener(View v) {
                switch (v.getId()) {
                    // 点击的是返回键
                    case R.id.title_back_icon:
                        finish();
                        break;

                    case R.id.title_share_icon:
                        onRightTextClick();
                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * 初始搜索框
     */
    public void initSearchBar() {
        // Tapping the right icon calls hideDownloadDialog, which does nothing unless a subclass
        // overrides it.
        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);

        // Returning true consumes every touch, so a tap never reaches the EditText's own handling.
        // The hook fires once per gesture, on ACTION_UP, and not on down or move events.
        searchEdit.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getListParamBuilder();
                }
                return true;
            }
        });

        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                hideDownloadDialog();
            }
        });

        // The left title and icon start hidden; a subclass can show them again from its hook.
        searchLeftTitle.setVisibility(View.GONE);
        searchLeftIcon.setVisibility(View.GONE);

    }

    /**
     * 初始下拉刷新
     */
    private void initRefresh() {
        listView.setIsLoadMore(false); // 默认没有后续数据
        listView.setRefreshable(true); // 默认支持刷新
        // The offset is 24dp converted to pixels for the screen density.
        listView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24f));
        // Load-more goes to recordPageStats and refresh goes to registerUpgradeReceiver.
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                recordPageStats();
            }

            @Override
            public void onRefresh() {
                registerUpgradeReceiver();
            }
        });
    }

    public void initCategoryBar() {
        categoryBar.setOnConfirmListener(new CategoryBar.ControllerListener() {
            @Override
            public void onConfirm(ConditionContainer container) {
                // Containers are matched by identity. A confirm on the sorter container stores
                // nothing here but still reaches onConditionConfirmed.
                if (container == categoryBar.getRegionContainer()) {
                    regionItem = container.getConditionItem();
                } else if (container == categoryBar.getFilterContainer()) {
                    filterItem = container.getConditionItem();
                }
                onConditionConfirmed(container);
            }

            @Override
            public void onCancel(ConditionContainer container) {

            }

            @Override
            public void onOpen(ConditionContainer container) {
                // Until an apply or a confirm sets the stored item it is null, and the panel keeps
                // what it already holds. Otherwise a fresh clone replaces the panel's item, so
                // edits that were cancelled earlier are discarded.
                if (container == categoryBar.getRegionContainer()) {
                    if (regionItem == null) return;
                    container.setConditionItem(regionItem.clone());
                } else if (container == categoryBar.getFilterContainer()) {
                    if (filterItem == null) return;
                    container.setConditionItem(filterItem.clone());
                }
            }

            @Override
            public void onSpecial(ConditionContainer container, int type) {
                // Only RegionContainer.TYPE_EDIT is handled; other special types are ignored.
                if (type == RegionContainer.TYPE_EDIT) {
                    // Any status other than 10 shows the certification dialog and returns; only 10
                    // reaches the route below.
                    if(userInfo.getiEsfAuthStatus() != 10){
                        showDialogCancelableDefault("此操作需进行二手房业务认证", "您还未认证通过,暂不能开展二手房业务", "去认证", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                                // An approve status of 2 or 0 opens user authentication, with tag
                                // and the user id. Any other approve status checks the second-hand
                                // status instead. For example, approve 1 with second-hand status 3
                                // opens that auth page with _authStatus 3, while second-hand
                                // status 1 only shows an alert.
                                if(userInfo.getiApproveStatus() == 2||userInfo.getiApproveStatus()==0){
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/userAuthViewController").withString("referer_m", tag).withInt("user_id", userInfo.getiUserID()).navigation();
                                } else {
                                    if(userInfo.getiEsfAuthStatus()!=1){
                                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseUserAuthViewController").withInt("_authStatus",userInfo.getiEsfAuthStatus()).navigation();
                                    } else {
                                        showAlert("认证暂未通过", new String[0]);
                                    }
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                                hideConfirmDialog();
                            }
                        });
                        return;
                    }
                    // Request code 1000 sends the opened page's result back to this activity's
                    // onActivityResult.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/myFocusCommunityController")
                            .navigation(BaseFilterListActivity.this, 1000);
                }
            }
        });
    }

    /**
     * 是否隐藏白色搜索栏
     *
     * @param gone
     */
    public void setAutoCheck(boolean gone) {
        // A true argument hides the white search bar. False shows it and binds its back and
        // customer-order buttons. Each call with false replaces those two click listeners rather
        // than adding more.
        if (gone) {
            searchBgLayout.setVisibility(View.GONE);
        } else {
            searchBgLayout.setVisibility(View.VISIBLE);
            searchBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                    finish();
                }
            });
            customerOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivity.class);
                    openCustomerReport();
                }
            });
        }
    }

    /**
     * 去报客
     */
    public void openCustomerReport() {
        // navigation(this) starts the route from this activity as the context.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerReportListSearch").withInt("type", filterType).withString("referer_m", "ss").navigation(this);
    }

    /**
     * 是否显示头部title
     *
     * @param gone
     */
    public void setTitleBarVisible(boolean gone) {
        // A true argument hides the title bar and false shows it.
        if (gone) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示搜索
     *
     * @param gone
     */
    public void setSearchLayoutVisible(boolean gone) {
        // A true argument hides the search layout and false shows it.
        if (gone) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置位置icon
     */
    public void setLocationIcon() {
        locationIcon.setText(R.string.ic_location);
    }

    /**
     * 设置表头文字，为空时隐藏位置、分享和收藏icon
     * @param rightText
     */
    public void isNewVersion(String rightText) {

        // TextUtils.isEmpty treats null and "" alike. For example, isNewVersion(null) hides the
        // location, share and collect icons, and the text views then show nothing.
        if (TextUtils.isEmpty(rightText)) {
            locationIcon.setVisibility(View.GONE);

            if(shareIcon != null) {
                shareIcon.setVisibility(View.GONE);
            }
            if(collectIcon != null) {
                collectIcon.setVisibility(View.GONE);
            }
        } else {
            locationIcon.setVisibility(View.VISIBLE);
            if(shareIcon != null) {
                shareIcon.setVisibility(View.VISIBLE);
            }
            if(collectIcon != null) {
                collectIcon.setVisibility(View.VISIBLE);
            }
        }
        // The same text goes to rightText and to the share icon; clicks on either end in
        // onRightTextClick.
        this.rightText.setText(rightText);

        if(shareIcon != null) {
            shareIcon.setText(rightText);
        }
    }

    /**
     * 按照条件筛选更新
     * @param filterBean filterBean
     */
    public void applyFilterBean(LouPanFilterBean filterBean){
        // 刷新区域
        regionItem = ConditionItemConverter.getRegionRoot(filterBean);
        // The container receives the very instance stored in the field; the next onOpen swaps in a
        // clone of it.
        categoryBar.getRegionContainer().setConditionItem(regionItem);
        // 刷新筛选
        filterItem = ConditionItemConverter.getNewHouseFilterRoot(filterBean);
        categoryBar.getFilterContainer().setConditionItem(filterItem);
        // 刷新排序
        sorterItem = ConditionItemConverter.getSorterRoot(filterBean);
        // All three roots are rebuilt from filterBean, replacing any earlier selection.
        categoryBar.getSorterContainer().setConditionItem(sorterItem);
    }

    /**
     * 是否显示tab
     *
     * @param bool 显示 true
     */
    public void setTabLayoutVisible(boolean bool) {
        // The bottom line is shown and hidden together with the tab row.
        if (bool) {
            tabLayout.setVisibility(View.VISIBLE);
            tabBottomLine.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            tabBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置推荐布局是否显示
     *
     * @param bool 显示 true
     */
    public void setRecommendVisible(boolean bool) {
        if (bool) {
            recommendLayout.setVisibility(View.VISIBLE);

        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * tab切换选中第一个
     */
    protected void selectTab1() {
        // The selected tab gets the blue text and its flag; the other tab gets the hint color with
        // its flag hidden.
        tab1Text.setTextColor(ContextCompat.getColor(this, R.color.main_blue_6281c2));
        tab2Text.setTextColor(ContextCompat.getColor(this, R.color.hint_text_color));
        tab1Flag.setVisibility(View.VISIBLE);
        tab2Flag.setVisibility(View.GONE);
    }

    /**
     * tab切换选中第二个
     */
    protected void selectTab2() {
        tab1Text.setTextColor(ContextCompat.getColor(this, R.color.hint_text_color));
        tab2Text.setTextColor(ContextCompat.getColor(this, R.color.main_blue_6281c2));
        tab1Flag.setVisibility(View.GONE);
        tab2Flag.setVisibility(View.VISIBLE);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Both items must already be set, by applyFilterBean or a confirm, since neither is
     * null-checked; the sorter is left as it is. Clearing changes the stored objects in place, so
     * a container that holds the same instance sees the change.
     */
    public void clearConditions(){
        regionItem.clear();
        filterItem.clear();
    }
}
