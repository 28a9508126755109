/*
 * Gives filter-list screens a skeleton that leaves every view lookup to the subclass. onCreate
 * calls initHeader first, then attaches tab, search, refresh, category-bar and right-text
 * listeners to the fields that hook must fill, and calls isAutoCheckEnabled last. Region and
 * filter choices live in regionItem and filterItem: a confirm stores the panel's item, and each
 * open gives the panel a clone. applyFilterBean rebuilds all three condition trees from a
 * LouPanFilterBean and hides the region panel's LEVEL1 view.
 */
package com.fenralia.haofangtuo.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.fenralia.util.DensityUtil;

public abstract class BaseFilterListActivityNew extends BaseHftNoTitleActivity implements CategoryBar.FiterModeCallback {

    /**
     * Positions are 1-based: the first tab reports 1 and the second reports 2.
     */
    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Like the other view fields, it is assigned by the subclass, because this class looks up no
     * views itself.
     */
    protected IconFontTextView titleIcon;
    protected TextView titleText;

    protected CategoryBar categoryBar;

    protected SwipeRefreshRecyclerView listView;

    protected RelativeLayout searchLayout;

    protected IconEditText searchEdit;

    protected LinearLayout searchBgLayout;

    protected View searchLine;

    private TabSelectListener tabSelectListener;

    /**
     * Holds the confirmed or applied region tree; onOpen gives the panel a clone, so edits made in
     * an open panel leave it untouched until they are confirmed.
     */
    protected NewConditionItem regionItem;

    protected NewConditionItem filterItem;

    protected NewConditionItem sorterItem;

    protected TextView rightText;

    protected IconFontTextView rightIcon;

    protected TextView tab1Text;

    protected TextView tab2Text;

    protected View tab1Flag;

    protected View tab2Flag;

    protected RelativeLayout tab1Layout;

    protected RelativeLayout tab2Layout;

    /**
     * 初始化完成后调用
     */
    protected abstract void isAutoCheckEnabled();

    /**
     * 初始化头部
     */
    protected abstract void initHeader();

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
     * isNewVersion null-checks both, so it works when neither is set.
     */
    private TextView collectText;

    TextView shareText;

    /**
     * 点击搜索框右侧图标时调用
     */
    protected void hideDownloadDialog(){}

    /**
     * 表头文字点击
     */
    protected abstract void onRightTextClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: tab1Layout, tab2Layout, searchEdit, listView, categoryBar,
        // searchBgLayout, searchLine and rightText must all be assigned by the time it returns, or
        // the calls below throw NullPointerException.
        initHeader(); // 初始化头部

        tab1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                selectTab1();
                if(tabSelectListener != null) {
                    tabSelectListener.onTabSelected(1);
                }
            }
        });

        tab2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                selectTab2();
                if(tabSelectListener != null) {
                    tabSelectListener.onTabSelected(2);
                }
            }
        });

        // The search background and divider start hidden; a subclass reveals them with
        // setAutoCheck(true).
        setAutoCheck(false);
        initSearchBar();
        initRefresh();
        initCategoryBar();
        // Runs after every listener is attached, so the subclass sees the finished setup.
        isAutoCheckEnabled();

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                onRightTextClick();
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

        // Returning true consumes every touch, so a tap never reaches the EditText's own handling;
        // the hook fires once per gesture, on ACTION_UP.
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
                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                hideDownloadDialog();
            }
        });

    }

    /**
     * 初始下拉刷新
     */
    private void initRefresh() {
        listView.setIsLoadMore(false); // 默认没有后续数据
        listView.setRefreshable(true); // 默认支持刷新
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
                // Containers are matched by identity; a sorter confirm stores nothing but still
                // reaches onConditionConfirmed.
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
                // While the stored item is null the panel keeps its current item; otherwise a
                // fresh clone replaces it and drops edits that were cancelled.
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
                if (type == RegionContainer.TYPE_EDIT) {
                    // Any status other than 10 shows the dialog and returns; only 10 reaches the
                    // route below.
                    if(userInfo.getiEsfAuthStatus() != 10){
                        showDialogCancelableDefault("此操作需进行二手房业务认证", "您还未认证通过,暂不能开展二手房业务", "去认证", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                                // Approve status 2 or 0 opens user authentication with only the
                                // user id. Otherwise a second-hand status other than 1 opens that
                                // auth page with the status, and status 1 shows an alert.
                                if(userInfo.getiApproveStatus() == 2||userInfo.getiApproveStatus()==0){
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/userAuthViewController").withInt("user_id", userInfo.getiUserID()).navigation();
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
                                CrashTrail.getInstance().onClickEventEnter(v, BaseFilterListActivityNew.class);
                                hideConfirmDialog();
                            }
                        });
                        return;
                    }
                    // Request code 1000 sends the opened page's result back to this activity's
                    // onActivityResult.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/myFocusCommunityController")
                            .navigation(BaseFilterListActivityNew.this, 1000);
                }

            }
        });
    }

    /**
     * 设置表头文字，为空时隐藏标题icon、分享和收藏
     * @param rightText
     */
    public void isNewVersion(String rightText) {

        // null and "" both hide the title icon, share and collect views, and rightText then shows
        // nothing.
        if (TextUtils.isEmpty(rightText)) {
            titleIcon.setVisibility(View.GONE);

            if(shareText != null) {
                shareText.setVisibility(View.GONE);
            }
            if(collectText != null) {
                collectText.setVisibility(View.GONE);
            }
        } else {
            titleIcon.setVisibility(View.VISIBLE);
            if(shareText != null) {
                shareText.setVisibility(View.VISIBLE);
            }
            if(collectText != null) {
                collectText.setVisibility(View.VISIBLE);
            }
        }
        this.rightText.setText(rightText);

        if(shareText != null) {
            shareText.setText(rightText);
        }
    }

    /**
     * 按照条件筛选更新
     * @param filterBean filterBean
     */
    public void applyFilterBean(LouPanFilterBean filterBean){
        // 刷新区域
        regionItem = ConditionItemConverter.getRegionRoot(filterBean);
        // The container holds the same instance as the field until the next onOpen installs a
        // clone.
        categoryBar.getRegionContainer().setConditionItem(regionItem);
        // Runs on every apply, so this view is hidden again each time the region tree is replaced.
        categoryBar.getRegionContainer().subItemView(ConditionContainer.ViewLevel.LEVEL1).setVisibility(View.GONE); // 去掉二级联动条目
        // 刷新筛选
        filterItem = ConditionItemConverter.getNewHouseFilterRoot(filterBean);
        categoryBar.getFilterContainer().setConditionItem(filterItem);
        // 刷新排序
        sorterItem = ConditionItemConverter.getSorterRoot(filterBean);
        categoryBar.getSorterContainer().setConditionItem(sorterItem);
    }

    /**
     * 是否显示搜索背景布局和分割线
     *
     * @param bool 显示 true
     */
    public void setAutoCheck(boolean bool) {
        // True shows both the background and the divider; false hides both.
        if (bool) {
            searchBgLayout.setVisibility(View.VISIBLE);
            searchLine.setVisibility(View.VISIBLE);
        } else {
            searchBgLayout.setVisibility(View.GONE);
            searchLine.setVisibility(View.GONE);
        }
    }

    /**
     * tab切换选中第一个
     */
    protected void selectTab1() {
        // The selected tab gets the blue text and its flag; the other tab gets the hint color with
        // its flag hidden.
        tab1Text.setTextColor(this.getResources().getColor(R.color.main_blue_6281c2));
        tab2Text.setTextColor(this.getResources().getColor(R.color.hint_text_color));
        tab1Flag.setVisibility(View.VISIBLE);
        tab2Flag.setVisibility(View.GONE);
    }

    /**
     * tab切换选中第二个
     */
    protected void selectTab2() {
        tab1Text.setTextColor(this.getResources().getColor(R.color.hint_text_color));
        tab2Text.setTextColor(this.getResources().getColor(R.color.main_blue_6281c2));
        tab1Flag.setVisibility(View.GONE);
        tab2Flag.setVisibility(View.VISIBLE);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Both items must already be set, by applyFilterBean or a confirm, since neither is
     * null-checked. The sorter is left as it is, and any container that shares an instance sees
     * the cleared state.
     */
    public void clearConditions(){
        regionItem.clear();
        filterItem.clear();
    }
}
