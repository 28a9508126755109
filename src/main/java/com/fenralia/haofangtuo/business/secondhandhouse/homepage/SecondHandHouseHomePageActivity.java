package com.fenralia.haofangtuo.business.secondhandhouse.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfExtendParamBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenuBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenusBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeTaskListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfTodoListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.GpmuneBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TodoListBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.CompatLineatLayoutManager;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHandHouseBanner;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 二手房首页
 */
@Route(path = "/view/esfHomeController")
@Instrumented
public class SecondHandHouseHomePageActivity extends BaseHftTitleActivity implements AppBarLayout.OnOffsetChangedListener {

    @Override
    protected String getTitleText() {
        return getString(R.string.used_house);
    }

    NestedScrollView emptyView;
    View networkErrorView;// 网络出错view
    RecyclerView taskRecyclerView;
    RecyclerView tabRecyclerView;// 顶部
    RecyclerView adRecyclerView;// 广告
    SecondHandHouseBanner banner;//轮播
    SwipeRefreshRecyclerView refreshList;//刷新
    AppBarLayout appBarLayout;
    private EsfHomeMenusBean homeMenus;
    private EsfTodoListBean esfTodoList;
    LinearLayout gpMenuLayout;
    TextView itemCountText;
    private View fabPullView;
    private View taskTitleView;
    private View taskTitleAllView;
    CoordinatorLayout coordinatorLayout;
    TextView taskTitleAllIconTv;
    private View noDataLayout;
    private int listOffset = 0;
    private int totalCount = 0;

    private ArrayList<TodoListBean> todoList = new ArrayList<>();
    /**
     * Holds the banner ads and, when no ads have arrived yet, one empty placeholder entry added by
     * setupBanner.
     */
    private List<HomePageBannerBean.AdsBean> bannerAds = new ArrayList<>();

    private CommonAdapter todoAdapter;
    private SecondHandBannerAdapter bannerAdapter;
    private CommonAdapter tabAdapter;
    private CommonAdapter taskAdapter;
    private CommonAdapter gpMenuAdapter;

    /**
     * Column counts for the task and tab grids, the banner auto-roll interval in milliseconds, the
     * page scroll speed passed to the banner, and the pull-to-refresh spinner offset in dp.
     */
    private int taskSpanCount = 3;
    private int tabSpanCount = 4;
    private int bannerInterval = 4000;
    private int bannerScrollSpeed = 1500;
    private int refreshOffsetDp = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket all of onCreate, so the setup work below is
        // measured between them.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run first, because every later step reads the view fields it assigns;
        // loadData comes after setupRecyclerViews so the layout managers exist before adapters are
        // attached.
        initViews();
        bindNetworkRetry(networkErrorView);
        setupRecyclerViews();
        loadData();
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Banner tracking is switched on only while PhoneMaskUtil reports the banner as visible,
        // so it turns off as the header scrolls the banner away.
        if (bannerAdapter != null && banner != null) {
            if (PhoneMaskUtil.isViewVisible(this, banner)) {
                bannerAdapter.setTrackEnabled(true);
            } else {
                bannerAdapter.setTrackEnabled(false);
            }
        }

        // Pull-to-refresh works only when the app bar is fully expanded (offset 0), so a downward
        // swipe while the header is collapsed expands the header instead of starting a refresh.
        refreshList.setEnabled(verticalOffset == 0);
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Auto-roll stops while the screen is hidden; onResume restarts it with bannerInterval,
        // which setupBanner may have changed from an ad's show time.
        banner.stopRoll();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        banner.startRoll(bannerInterval);
        // The offset listener is added here and removed in onPause, so it is registered only while
        // the activity is in the foreground and is never added twice.
        appBarLayout.addOnOffsetChangedListener(this);

        // Menus are fetched again only after the first menu load has built tabAdapter; the result
        // only replaces homeMenus, so later auth checks see the latest state while the grids keep
        // their earlier data.
        if (tabAdapter != null) {
            app.getHaofangtuoApi().getMenus(new HttpCallback<EsfHomeMenusBean>() {

                @Override
                public void onSuccess(int code, String msg, EsfHomeMenusBean data, HttpResult response) {
                    if (data != null) {
                        homeMenus = data;
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {

                }

                @Override
                public void onFinal() {

                }
            });
        }

        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    void initViews() {
        // Every view lookup happens before any listener is attached, because the listeners and all
        // later methods read these fields.
        networkErrorView = findViewById(R.id.network_err_ly);
        tabRecyclerView = (RecyclerView) findViewById(R.id.secondhandhouse_tab_rv);
        gpMenuLayout = (LinearLayout) findViewById(R.id.ad_rv_layout);
        adRecyclerView = (RecyclerView) findViewById(R.id.secondhandhouse_ad_rv);
        itemCountText = (TextView) findViewById(R.id.tv_dos_item_number);
        emptyView = (NestedScrollView) findViewById(R.id.common_empty_view);
        banner = (SecondHandHouseBanner) findViewById(R.id.secondhandhouse_shouye_banner);
        refreshList = (SwipeRefreshRecyclerView) findViewById(R.id.list_dos);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        taskRecyclerView = (RecyclerView) findViewById(R.id.secondhandhouse_task_rv);
        taskTitleAllView = findViewById(R.id.tv_secondhouse_task_title_all);
        fabPullView = findViewById(R.id.fab_pull);
        taskTitleView = findViewById(R.id.tv_secondhouse_task_title);
        noDataLayout = findViewById(R.id.have_no_data_empty_layout);

        // Each click handler reports the click to CrashTrail first and then delegates, so the
        // report is sent even if the delegated action fails.
        fabPullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                expandAppBar();
            }
        });
        taskTitleAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                onTaskAllClick(view);
            }
        });
        // Both the task title and its "all" link lead to the same handler.
        taskTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                onTaskAllClick(view);
            }
        });
        // Tapping the no-data layout reloads only the to-do list, not the menus or banner.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                retryLoad();
            }
        });
    }

    /**
     * 刷新未认证主页
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        // The offset is reset before either branch, so the next to-do load starts from the first
        // page and replaces the list; the auth refresh reloads all three sources, and the list
        // refresh actions reload only the to-do list.
        listOffset = 0;
        if ("auth_state_refresh" == event.getAction()) {
            loadData();
        } else if ("esf_homepagetdlist_refresh" == event.getAction() || "esf_homepagetdlist_equitymissonlist_refresh" == event.getAction()) {
            loadTodoList();
        }
    }


    private void setupRecyclerViews() {
        // Drops the window background drawable, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        // setOutlineProvider exists only from Lollipop onward; a null provider removes the app
        // bar's elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
        }

        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, tabSpanCount));
        taskRecyclerView.setLayoutManager(new GridLayoutManager(this, taskSpanCount));
        adRecyclerView.setLayoutManager(new CompatLineatLayoutManager(this));
        setupRefresh();
        // Sized once here, before any data arrives, so the empty state fills the screen whenever
        // it is shown.
        setEmptyViewMinHeight(emptyView);
    }

    private void loadData() {
        // The loading indicator shown here is dismissed only in the menu request's onFinal, so it
        // does not wait for the banner or to-do requests.
        showDefaultLoading();
        app.getHaofangtuoApi().getMenus(new HttpCallback<EsfHomeMenusBean>() {

            @Override
            public void onSuccess(int code, String msg, EsfHomeMenusBean data, HttpResult response) {
                // A null body skips all menu setup, leaving the sections as they were.
                if (data == null) {
                    return;
                }

                // Stored before setupTabMenu runs, because that method reads its data from
                // homeMenus rather than from a parameter.
                homeMenus = data;
                if (data.getMenu().size() > 0) {
                    setupTabMenu();
                }

                if (data.getTask_list().size() > 0) {
                    setupTaskList(homeMenus.getTask_list());
                }

                // An empty or missing list hides the whole container, so no empty section is left
                // on screen.
                if (data.getGp_menu() != null && data.getGp_menu().size() > 0) {
                    gpMenuLayout.setVisibility(View.VISIBLE);
                    setupGpMenu(data.getGp_menu());
                } else {
                    gpMenuLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a fixed network message; any other failure shows the server's
                // message.
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
                // setupBanner runs here after success or failure, so the banner is built even when
                // no ads have arrived, using a placeholder entry.
                setupBanner();
                updateEmptyState();
            }
        });

        // Runs in parallel with the menu request. If this returns first, the ads are only stored
        // and the menu's onFinal builds the banner with them. If it returns later, clear() removes
        // the placeholder and setupBanner takes its update branch.
        app.getHaofangtuoApi().getBannerData(3, "hft_esf_homepage", new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onSuccess(int code, String msg, HomePageBannerBean bannerBean, HttpResult response) {
                if (bannerBean == null || bannerBean.getList().size() <= 0) {
                    return;
                }

                bannerAds.clear();
                bannerAds.addAll(bannerBean.getList());
                if (bannerAdapter != null) {
                    setupBanner();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }
        });

        // The first to-do page is requested in parallel with the menus and banner, using the
        // current listOffset.
        loadTodoList();
    }

    /**
     * Shows a dialog only when homeMenus has an auth section that reports not passed; in every
     * other case, including a null homeMenus, nothing happens. is_single 0 gives a two-button
     * dialog whose confirm opens the auth jump page; any other value gives a single-button notice.
     */
    public void getListParamBuilder() {
        if (homeMenus != null && homeMenus.getAuth() != null) {
            if (!homeMenus.getAuth().getPass()) {
                if (homeMenus.getAuth().getIs_single() == 0) {
                    showDialogCancelableDefault("提示", homeMenus.getAuth().getMsg(), homeMenus.getAuth().getAction_title(), "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                            StatisHelper.onEventPa("ESF_CLICK_WRZ_RZ");
                            UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, homeMenus.getAuth().getJump_page(), 1);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                            StatisHelper.onEventPa("ESF_CLICK_WRZ_CANCLE");
                            hideConfirmDialog();
                        }
                    });
                } else {
                    showConfirm("", homeMenus.getAuth().getMsg(), null);
                }
            }
        }
    }

    /**
     * Sets the minimum height to the screen height minus the action bar height, e.g. a 1920 px
     * display with a 56 dp action bar at density 3 (168 px) gives 1752 px; if the attribute cannot
     * be resolved, nothing is subtracted.
     */
    private void setEmptyViewMinHeight(NestedScrollView emptyView) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayHeight = metrics.heightPixels;
        int statusHeight = 0;
        TypedValue tv = new TypedValue();
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            statusHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
        }
        emptyView.setMinimumHeight(displayHeight - statusHeight);
    }

    private void setupBanner() {
        // The banner always gets at least one page; the empty entry stays in bannerAds until a
        // successful banner response clears it.
        if (bannerAds.size() == 0) {
            bannerAds.add(new HomePageBannerBean.AdsBean());
        }

        // First call creates and configures the banner; later calls only push the new size and
        // data.
        if (bannerAdapter == null) {
            bannerAdapter = new SecondHandBannerAdapter(this, bannerAds);
            bannerAdapter.setSize(bannerAds.size());
            banner.setAdapter(bannerAdapter).setBannerMode(101, R.color.background_dark_blue_28304e, 8);
            // Auto-roll runs only with two or more ads. The first ad's show time, in seconds,
            // overrides the default, e.g. 5 becomes 5000 ms; zero or less keeps the default 4000
            // ms.
            if (bannerAds.size() > 1) {
                //判断是否有自定义滚动时间
                if (bannerAds.get(0).getShowTime() > 0) {
                    bannerInterval = bannerAds.get(0).getShowTime() * 1000;
                }
                banner.setViewPagerScrollSpeed(bannerScrollSpeed).startRoll(bannerInterval);
            } else {
                //如果只有一张图
                banner.getmPager().setForbiddenScroll(true);
            }

            bannerAdapter.setBanner(banner);
        } else {
            // The update path passes homeMenus along with the ads, so the banner gets the current
            // menu data too.
            bannerAdapter.setSize(bannerAds.size());
            banner.setnotifyDataSetChanged(bannerAds, homeMenus);
        }
    }

    private void setupTabMenu() {
        // The adapter is created only once homeMenus is set and is bound to its menu list; later
        // calls replace the data and redraw.
        if (tabAdapter == null && homeMenus != null) {
            tabAdapter = new CommonAdapter(this, R.layout.item_secondhanfhouse_shouye_tabgridview_a, 1, homeMenus.getMenu()) {

                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindMenuItem(holder, (EsfHomeMenuBean) o, position);
                }

                protected void bindMenuItem(ViewHolder holder, final EsfHomeMenuBean menu, int position) {
                    // Color.parseColor throws on a colour string it cannot parse; the icon code is
                    // read as hexadecimal, e.g. "e600" becomes 58880, and set as an icon-font
                    // glyph.
                    holder.setTextColor(R.id.item_tab_img, Color.parseColor(menu.getButton_color()))
                          .setIconFont(R.id.item_tab_img, Integer.parseInt(menu.getButton_icon(), 16))
                          .setText(R.id.item_tab_tv, menu.getTitle())
                          .setOnClickListener(R.id.tab_all, new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                                  // The channel click is recorded before any gating, so it is
                                  // counted even when a dialog is shown instead of navigation.
                                  isNewVersion(menu.getButton_code());


                                  EsfExtendParamBean extendParamBean = menu.getExtend_param();
                                  if (extendParamBean != null) {
                                      EsfExtendParamBean.OperateActionBean operateAction = extendParamBean.getOperateAction();
                                      if (operateAction != null) {
                                          // pass 1 opens the item's jump page with its module
                                          // name; any other value shows the operate-action dialog.
                                          // With no extend_param or operateAction the tap only
                                          // records stats.
                                          if (operateAction.getPass() == 1) {
                                              UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, menu.getJump_page(), 1, menu.getModule_en_name());
                                          } else {
                                              handleOperateAction(operateAction);
                                          }
                                      }
                                  }
                              }
                          });
                }
            };
            tabRecyclerView.setAdapter(tabAdapter);
        } else {
            tabAdapter.setDatas(homeMenus.getMenu());
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Here only isSingle 1 gives the single-button notice, while getListParamBuilder uses a
     * single-button notice for any is_single other than 0; the two-button dialog sends the same
     * stats events as the auth dialog.
     */
    private void handleOperateAction(final EsfExtendParamBean.OperateActionBean operateAction) {
        if (operateAction.getIsSingle() == 1) {
            showConfirm("", operateAction.getMsg(), null);
        } else {
            showDialogCancelableDefault("提示", operateAction.getMsg(), operateAction.getActionTitle(), "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                        StatisHelper.onEventPa("ESF_CLICK_WRZ_RZ");
                        UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, operateAction.getJumpPage(), 1);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                        StatisHelper.onEventPa("ESF_CLICK_WRZ_CANCLE");
                        hideConfirmDialog();
                    }
                });
        }
    }

    /**
     * Records the channel click with its button code as a parameter, and skips recording when the
     * code is null or empty.
     */
    private void isNewVersion(String buttonCode) {
        if (!TextUtils.isEmpty(buttonCode)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("click_key", buttonCode);
            StatisHelper.onEventWithParams("ESF_CLICK_HOME_CHANNEL", map);
        }
    }

    /**
     * Same create-once-then-refresh pattern as the tab grid, but the data comes from the parameter
     * rather than the field.
     */
    private void setupTaskList(final List<EsfHomeTaskListBean> taskList) {
        if (taskAdapter == null) {
            taskAdapter = new CommonAdapter(this, R.layout.item_secondhouse_homepage_alltask_list, 1, taskList) {

                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindTaskItem(holder, (EsfHomeTaskListBean) o, position);
                }

                protected void bindTaskItem(ViewHolder holder, final EsfHomeTaskListBean task, int position) {

                    // Click handling mirrors the tab grid: stats first, then navigation or the
                    // operate-action dialog depending on pass.
                    holder.setText(R.id.btn_taskname, task.getTitle())
                          .setOnClickListener(R.id.btn_taskname, new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseHomePageActivity.class);
                                  isNewVersion(task.getButton_code());

                                  EsfExtendParamBean extendParamBean = task.getExtend_param();
                                  if (extendParamBean != null) {
                                      EsfExtendParamBean.OperateActionBean operateAction = extendParamBean.getOperateAction();
                                      if (operateAction != null) {
                                          if (operateAction.getPass() == 1) {
                                              UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, task.getJump_page(), 1, task.getModule_en_name());
                                          } else {
                                              handleOperateAction(operateAction);
                                          }
                                      }
                                  }

                              }
                          });

                }

            };
            taskRecyclerView.setAdapter(taskAdapter);
        } else {
            taskAdapter.setDatas(taskList);
            taskAdapter.notifyDataSetChanged();
        }
    }

    private void setupGpMenu(final List<GpmuneBean> gpMenuBeen) {
        if (gpMenuAdapter == null) {
            // Feeds the vertical list in the gpMenuLayout container, which loadData shows only
            // when this list is non-empty.
            gpMenuAdapter = new CommonAdapter(this, R.layout.item_homepage_gpmenu, 0, gpMenuBeen) {

                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindGpMenuItem(holder, (GpmuneBean) o, position);
                }

                protected void bindGpMenuItem(ViewHolder holder, final GpmuneBean gp, int position) {
                    // Items with is_show other than 1 have their root hidden but are still bound,
                    // so they keep their place in the adapter.
                    if (gp.getIs_show() == 1) {
                        holder.setVisible(R.id.rootView, true);
                    } else {
                        holder.setVisible(R.id.rootView, false);
                    }
                    holder.setText(R.id.tv_secondhouse_adhosuemg_title, gp.getTitle())
                          .setOnClickListener(R.id.rootView, new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                  CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                                  // Every entry records the same fixed event with no item
                                  // parameter, unlike the grids, which send the button code.
                                  StatisHelper.onEventPa("ESF_CLICK_HOME_GGFGL");

                                  EsfExtendParamBean extendParamBean = gp.getExtend_param();
                                  if (extendParamBean != null) {
                                      EsfExtendParamBean.OperateActionBean operateAction = extendParamBean.getOperateAction();
                                      if (operateAction != null) {
                                          if (operateAction.getPass() == 1) {
                                              UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, gp.getJump_page(), 1, gp.getModule_en_name());
                                          } else {
                                              handleOperateAction(operateAction);
                                          }
                                      }
                                  }

                              }
                          });
                }
            };
            adRecyclerView.setAdapter(gpMenuAdapter);
        } else {
            gpMenuAdapter.setDatas(gpMenuBeen);
            gpMenuAdapter.notifyDataSetChanged();
        }
    }

    private void setupRefresh() {
        // Load-more starts enabled; updateLoadMoreState turns it on or off after each response.
        refreshList.setRefreshable(true);
        refreshList.setIsLoadMore(true);
        // The spinner's end position is 50 dp converted to pixels for the current density.
        refreshList.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, refreshOffsetDp));
        // The spinner shows from the start; stopRefreshing in the to-do callbacks ends it.
        refreshList.setRefreshing(true);
        refreshList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                listOffset = 0;
                loadTodoList();
            }

            @Override
            public void onLoadMore() {
                // The next page starts at the number of items already held, e.g. 20 held with
                // totalCount 45 requests offset 20; with 45 of 45 held no request is sent,
                // load-more is turned off and a "no more data" notice is shown.
                listOffset = todoList.size();
                if (totalCount > listOffset) {
                    loadTodoList();
                } else {
                    updateLoadMoreState();
                    showAlert("暂无更多数据");
                }
            }
        });
    }

    private void loadTodoList() {
        // The list is made visible before the request; onFinal switches to the empty view if no
        // items arrive. Pages are 20 items long.
        showListView();
        app.getHaofangtuoApi().getTodoList(listOffset, 20, new HttpCallback<EsfTodoListBean>() {
            @Override
            public void onSuccess(int code, String msg, EsfTodoListBean esfTodoListBean, HttpResult response) {
                // The spinner stops on success and on failure alike.
                stopRefreshing();
                // Stored even when null; refreshTodoAdapter creates the adapter only after a
                // non-null response has been stored here.
                esfTodoList = esfTodoListBean;
                if (esfTodoListBean == null || esfTodoListBean.getList() == null) {
                    return;
                }

                int total = esfTodoListBean.getTotal();
                if (todoList != null) {
                    // Offset 0 means this response is the first page, so earlier items are dropped
                    // before adding.
                    if (listOffset == 0) {
                        todoList.clear();
                    }
                }

                todoList.addAll(esfTodoListBean.getList());
                // On a short first page whose count disagrees with the server total, the item
                // count wins, e.g. total 7 with 5 items gives totalCount 5, so load-more is turned
                // off instead of asking for items that did not arrive.
                if (listOffset == 0 && total < 20 && esfTodoListBean.getList().size() < 20 && total != esfTodoListBean.getList().size()) {
                    totalCount = esfTodoListBean.getList().size();
                } else {
                    totalCount = total;
                }

                // Shows the count in a Chinese label of the form "共N个".
                itemCountText.setText("共" + totalCount + "个");
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                stopRefreshing();
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                // Runs after success or failure, so the empty state, the adapter and the load-more
                // flag are updated either way.
                updateEmptyState();
            }
        });
    }

    void stopRefreshing() {
        refreshList.setRefreshing(false);
    }

    private void updateEmptyState() {

        //请求失败 或者 加载数据 为空时
        if (todoList == null || todoList.size() == 0) {//为空
            // With no items the list is hidden and the empty view is shown with a no-to-do tip and
            // image.
            refreshList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView tipTV = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            tipTV.setText("无待办事项~");
            emptyImage.setBackgroundResource(R.drawable.city_no_result);
        } else {
            //显示列表
            emptyView.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the adapter is created on the first non-null response and
        // redrawn after each later load.
        refreshTodoAdapter();
        updateLoadMoreState();
    }

    public void refreshTodoAdapter() {
        if (todoAdapter == null && esfTodoList != null) {
            todoAdapter = new CommonAdapter(this, R.layout.item_secondhandhosue_homepage_doslist, 0, todoList) {

                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    bindTodoItem(holder, (TodoListBean) o, position);
                }

                protected void bindTodoItem(ViewHolder holder, final TodoListBean todo, int position) {
                    // When the remaining-time text is empty, the remaining-time label is blanked
                    // as well.
                    if (TextUtils.isEmpty(todo.getRemianTime().getText())) {
                        holder.setText(R.id.remain_lebel, "");
                    }
                    // Status, remaining time and button colours come as strings from the server
                    // and are parsed with Color.parseColor.
                    holder.setText(R.id.tv_loupan_name, todo.getVillageName())
                          .setText(R.id.tv_loupan_address, todo.getHouseAddress())
                          .setText(R.id.tv_loupan_status, todo.getTaskStatus().getText())
                          .setTextColor(R.id.tv_loupan_status, Color.parseColor(todo.getTaskStatus().getColor()))
                          .setText(R.id.tv_time, todo.getRemianTime().getText())
                          .setTextColor(R.id.tv_time, Color.parseColor(todo.getRemianTime().getColor()))
                          .setText(R.id.btn_mo, todo.getProcessButton().getText())
                          .setTextColor(R.id.btn_mo, Color.parseColor(todo.getProcessButton().getColor()))
                          .setOnClickListener(R.id.btn_mo, new View.OnClickListener() {

                              @Override
                              public void onClick(View view) {
                                  CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseHomePageActivity.class);
                                  // If the auth section reports not passed, the button shows the
                                  // auth dialog; otherwise it records the button text and opens
                                  // the item's jump URL.
                                  if (homeMenus != null
                                          && homeMenus.getAuth() != null
                                          && !homeMenus.getAuth().getPass()) {
                                      getListParamBuilder();
                                  } else {
                                      HashMap<String, String> map = new HashMap<>();
                                      map.put("click_button", todo.getProcessButton().getText());
                                      StatisHelper.onEventWithParams("ESF_CLICK_HOME_TODOLIST_ACT", map);
                                      UrlNavigator.openUrl(SecondHandHouseHomePageActivity.this, todo.getProcessButton().getJumpUrl(), 1, false);
                                  }
                              }
                          });
                }

            };
            refreshList.setAdapter(todoAdapter);
        } else if (todoAdapter != null) {
            todoAdapter.setDatas(todoList);
            todoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list in place of the empty view before each to-do request.
     */
    public void showListView() {
        emptyView.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);
    }

    void updateLoadMoreState() {
        // Load-more is turned off once every item is held, e.g. totalCount 20 with 20 items; with
        // fewer items held it stays on.
        if (totalCount <= todoList.size()) {
            refreshList.setIsLoadMore(false);
        } else if (totalCount > todoList.size()) {
            refreshList.setIsLoadMore(true);
        } else if (listOffset == 0) {
            refreshList.setIsLoadMore(true);
        }
        // Called after every check, so each load-more attempt is marked complete.
        refreshList.onCompleted();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhand_house_homepage;
    }

    void retryLoad() {
        // Hides the empty view while the to-do list reloads; loadTodoList then shows the list
        // itself.
        emptyView.setVisibility(View.INVISIBLE);
        loadTodoList();
    }

    /**
     * 进入所有任务列表
     */
    void onTaskAllClick(View view) {
        StatisHelper.onEventPa("ESF_CLICK_QBRWD");
        // Opens the all-task screen when auth passed, or when menus loaded without an auth
        // section. Otherwise getListParamBuilder runs, so with menus not yet loaded the tap only
        // records stats.
        if (homeMenus != null
                && homeMenus.getAuth() != null
                && homeMenus.getAuth().getPass()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/allTaskListViewController")
                         .withString("referer_m", "qbrwd")
                         .navigation();
        } else {
            if (homeMenus != null && homeMenus.getAuth() == null) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/allTaskListViewController")
                             .withString("referer_m", "qbrwd")
                             .navigation();
            } else {
                getListParamBuilder();
            }
        }
    }

    /*展开top*/
    void expandAppBar() {
        // Expands the header with animation; reaching offset 0 then re-enables pull-to-refresh
        // through onOffsetChanged.
        appBarLayout.setExpanded(true, true);
    }


}
