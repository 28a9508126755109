/*
 * Builds a home screen with an auto-rolling banner pager, a three-column grid of menu buttons from
 * the server, a recommendation list and a two-column course grid. onCreate looks up the views and
 * lays out the lists, filling the recommendation and course lists with fixed items built in code.
 * It then starts one request for menu data and one for banner ads. The menu reply drives both the
 * grid and the first banner build. The banner reply refills the shared bannerList and refreshes
 * the pager if it already exists. menuData is shared state: the grid's click handlers, the
 * authentication prompt and the banner adapter all read it, and onResume fetches it again.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.FindChannelBean;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenuBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHomeMenusBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TodoListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.homepage.SecondHandBannerAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHandHouseBanner;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现首页
 */
@Route(path = "/view/findHomePageActivity")
@Instrumented
public class FindHomePageActivity extends BaseHftTitleActivity implements AppBarLayout.OnOffsetChangedListener {

    // 网络异常布局
    private LinearLayout networkErrorLayout;
    /**
     * Column count of the menu grid's GridLayoutManager, so the server's menu items wrap three to
     * a row.
     */
    private int spanCount = 3;
    //循环播放播放时间 单位:毫秒
    private int bannerDuration = 4000;
    // banner 滚动速度时间(毫秒)
    private int bannerScrollSpeed = 1500;
    private int tabIndex = 0;
    private int scrollPosition = 0;
    // banner数据源，默认给一个空的
    private List<HomePageBannerBean.AdsBean> bannerList = new ArrayList<>();
    private ArrayList<TodoListBean> todoList = new ArrayList<>();
    /**
     * Null until a menu reply with a body arrives; later replies, including the onResume one,
     * replace it whole rather than merging.
     */
    private EsfHomeMenusBean menuData; // 菜单 banner的数据源
    private AppBarLayout appBarLayout;  // AppBarLayout
    private SecondHandHouseBanner banner; // SecondHandHouseBanner
    private RecyclerView tabRecyclerView;
    private RecyclerView recommendRecyclerView;
    private RecyclerView courseRecyclerView;
    /**
     * Null until setupBanner first runs; the banner reply checks this to decide whether it may
     * refresh the pager itself or must leave the first build to the menu request.
     */
    private SecondHandBannerAdapter bannerAdapter; // banner适配器
    /**
     * Created only by the first menu reply holding at least one item; onResume fetches menus again
     * only once it exists.
     */
    private CommonAdapter menuAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The tracing start and end calls bracket the whole of onCreate, so the end call runs
        // after the views are set up and the requests are started.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // findViews must run first, because bindNetworkRetry, initWindow and loadData all use the
        // view fields it fills and would get null otherwise.
        findViews();
        bindNetworkRetry(networkErrorLayout);
        initWindow();
        loadData();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Rolling restarts on every resume at the 4000 ms interval; the offset listener added next
        // is removed in onPause, so there is one registration per visible period.
        banner.startRoll(bannerDuration);
        appBarLayout.addOnOffsetChangedListener(this);
        if (menuAdapter != null) {
            // 再次请求菜单数据以更新
            app.getHaofangtuoApi().getMenus(new HttpCallback<EsfHomeMenusBean>() {
                @Override
                public void onSuccess(int code, String msg, EsfHomeMenusBean esfHomeMenusBean, HttpResult httpResult) {
                    if (esfHomeMenusBean != null) {
                        menuData = esfHomeMenusBean;
                    }
                }

                @Override
                public void onFinal() {

                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {

                }
            });
        }

        ActivityInfo.endResumeTrace(getClass().getName());

    }

    @Override
    protected String getTitleText() {
        return "成长";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_homepage;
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires the menu and banner requests together, with no order between them. If the menu reply
     * ends first, setupBanner finds bannerList empty, adds one blank ad and builds the adapter
     * with size 1; the banner reply then clears that list, adds say 3 ads and refreshes with size
     * 3. If the banner reply ends first, it only fills the list, and the menu's onFinal builds the
     * adapter with all the ads.
     */
    private void loadData() {
        showDefaultLoading();
        app.getHaofangtuoApi().getMenus(new HttpCallback<EsfHomeMenusBean>() {
            @Override
            public void onSuccess(int code, String msg, EsfHomeMenusBean esfHomeMenusBean, HttpResult httpResult) {
                if (esfHomeMenusBean != null) {
                    menuData = esfHomeMenusBean;
                    // A menu with no items leaves menuAdapter null, which also keeps onResume from
                    // fetching menus again.
                    if (menuData.getMenu().size() > 0) {
                        bindMenuGrid();   //  数据绑定显示菜单gridview
                    }
                }
            }

            @Override
            public void onFinal() {
                // The loading indicator is closed and the banner first built here, so banner
                // creation waits for the menu request and hands its adapter the menuData known at
                // that point.
                dismissLoading();
                setupBanner();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a fixed network message; any other code shows the server's message.
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }
        });
        app.getHaofangtuoApi().getBannerData(3, "hft_channel_adv", new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onSuccess(int code, String msg, HomePageBannerBean homePageBannerBean, HttpResult httpResult) {
                // A missing or empty list keeps whatever bannerList already holds, including the
                // blank entry setupBanner may have added.
                if (homePageBannerBean != null && homePageBannerBean.getList().size() > 0) {
                    bannerList.clear();
                    // The server's entries are copied into the existing list object, so an adapter
                    // already built from it sees them.
                    bannerList.addAll(homePageBannerBean.getList());
                    // With no adapter yet, building the pager is left to the menu request's
                    // onFinal, so the pager is not created from two places.
                    if (bannerAdapter != null) {
                        setupBanner();
                    }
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
    }

    /**
     * Acts only when menu data exists and its auth does not pass; otherwise nothing is shown. An
     * is_single of 0 gives a two-button dialog whose action opens auth's jump page; any other
     * value gives a confirm that shows just the message.
     */
    public void getListParamBuilder() {
        // 未通过认证时给出提示
        if (menuData != null && !menuData.getAuth().getPass()) {
            if (menuData.getAuth().getIs_single() == 0) {//弹窗提示
                showDialogCancelableDefault("提示", menuData.getAuth().getMsg(), menuData.getAuth().getAction_title(), "取消",
                        new View.OnClickListener() {//确定
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, FindHomePageActivity.class);
                                UrlNavigator.openUrl(FindHomePageActivity.this,
                                        menuData.getAuth().getJump_page(), 1);
                            }
                        }, new View.OnClickListener() {//取消
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, FindHomePageActivity.class);
                                hideConfirmDialog();
                            }
                        });
            } else {
                showConfirm("", menuData.getAuth().getMsg(), null);
            }
        }
    }


    /**
     * 数据绑定显示菜单gridview
     */
    private void bindMenuGrid() {
        // Builds the adapter once from the first menu list, and later calls swap the new list into
        // the existing adapter. The else branch is reached only with an adapter already present,
        // because both callers set menuData to a non-null value before calling.
        if (menuAdapter == null && menuData != null) {
            menuAdapter = new CommonAdapter<EsfHomeMenuBean>(this, R.layout.item_secondhanfhouse_shouye_tabgridview_a, 1, menuData.getMenu()) {

                @Override
                protected void convert(ViewHolder holder, EsfHomeMenuBean item, int position) {
                    convertItem(holder, item, position);
                }


                protected void convertItem(ViewHolder holder, final EsfHomeMenuBean menu, final int position) {
                    // Color.parseColor throws IllegalArgumentException on a malformed color. The
                    // icon string is read as hexadecimal, so "e601" becomes code point 58881 for
                    // the icon font, and a non-hex value throws NumberFormatException.
                    holder.setTextColor(R.id.item_tab_img, Color.parseColor(menu.getButton_color()))
                            .setIconFont(R.id.item_tab_img, Integer.parseInt(menu.getButton_icon(), 16))
                            .setText(R.id.item_tab_tv, menu.getTitle())
                            .setOnClickListener(R.id.tab_all, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, FindHomePageActivity.class);
                                    // Checked at tap time against the current menuData, so a
                                    // refetched auth state applies. A passing auth opens the
                                    // item's own jump page; otherwise the shared authentication
                                    // prompt is shown.
                                    if (menuData.getAuth().getPass()) {
                                        UrlNavigator.openUrl(FindHomePageActivity.this,
                                                menu.getJump_page(), 1);
                                    } else {
                                        getListParamBuilder();
                                    }

                                }
                            });

                }
            };
            tabRecyclerView.setAdapter(menuAdapter);
        } else {
            menuAdapter.setDatas(menuData.getMenu());
            menuAdapter.notifyDataSetChanged();
        }
    }

    private void initWindow() {
        // With the window background cleared, only the layout's own backgrounds are drawn. On
        // Lollipop and later the app bar's outline provider is removed, so it casts no elevation
        // shadow.
        getWindow().setBackgroundDrawable(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
        }
        setupRecyclerViews();
    }

    private void setupBanner() {
        // The pager always gets at least one page: with no ads a single blank AdsBean is added,
        // and a later banner reply clears it again.
        if (bannerList.size() == 0) {
            HomePageBannerBean.AdsBean adsBean = new HomePageBannerBean.AdsBean();
            bannerList.add(adsBean);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new SecondHandBannerAdapter(this, bannerList);
            // The size is set before the pager is attached and starts rolling at the configured
            // scroll speed and interval.
            bannerAdapter.setSize(bannerList.size());
            bannerAdapter.setDataObject(menuData);
            banner.setAdapter(bannerAdapter)
                    .setBannerMode(101, R.color.background_dark_blue_28304e, 8)
                    .setViewPagerScrollSpeed(bannerScrollSpeed)
                    .startRoll(bannerDuration);
            bannerAdapter.setBanner(banner);
        } else {
            bannerAdapter.setSize(bannerList.size());
            // Later calls pass the current list and menuData, so a refetched menu also reaches the
            // pager.
            banner.setnotifyDataSetChanged(bannerList, menuData);
        }
    }

    /**
     * All three lists are set up here without waiting for the network. The menu grid gets three
     * columns but no adapter until menu data arrives, while the recommendation and course lists
     * get adapters over items generated in the loops below.
     */
    private void setupRecyclerViews() {
        tabRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        List<FindChannelBean.DataBean.EstatesBean.ListBean> list = new ArrayList<>();

        // Five items whose titles differ only by the loop index 0 to 4, all sharing one image URL.
        for (int i = 0; i < 5; i++) {
            FindChannelBean.DataBean.EstatesBean.ListBean bean = new FindChannelBean.DataBean.EstatesBean.ListBean();
            bean.setTitle("到底该选择“年底买房”还是“年初买房消息”到底该选择" + i);
            bean.setImgUrl("https://img.example/view/900x675.jpg");
            list.add(bean);
        }


        recommendRecyclerView.setAdapter(new RecommendAdapter(list, this));
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // re-measuring itself.
        recommendRecyclerView.setHasFixedSize(true);

        // Two columns, so adapter positions 0 and 1 form the first row that SpaceItemDecoration
        // pads.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        courseRecyclerView.setLayoutManager(layoutManager);


        List<FindChannelBean.DataBean.CourseBean.ListBeanX> list1 = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            FindChannelBean.DataBean.CourseBean.ListBeanX bean = new FindChannelBean.DataBean.CourseBean.ListBeanX();
            bean.setTitle("奔跑吧销售" + i);
            bean.setImgUrl("https://img.example/view/900x675.jpg");
            list1.add(bean);
        }

        // 17 dp is converted to pixels and used as the top offset of the first row only.
        courseRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 17)));
        courseRecyclerView.setAdapter(new CourseAdapter(list1, this));
        courseRecyclerView.setHasFixedSize(true);

    }

    /**
     * Every id is looked up in the layout returned by getLayoutId; an id missing from it yields
     * null, which fails at its first use.
     */
    private void findViews() {
        networkErrorLayout = (LinearLayout) findViewById(R.id.network_err_ly);
        banner = (SecondHandHouseBanner) findViewById(R.id.secondhandhouse_shouye_banner);
        tabRecyclerView = (RecyclerView) findViewById(R.id.secondhandhouse_tab_rv);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.find_recommendation_rv);
        courseRecyclerView = (RecyclerView) findViewById(R.id.correlated_curriculum_rv);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

    }

    /**
     * Binds each course to a title and a cover image taken from its own list, using a fixed item
     * layout.
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
        public List<FindChannelBean.DataBean.CourseBean.ListBeanX> courses = null;

        public Context context;

        public CourseAdapter(List<FindChannelBean.DataBean.CourseBean.ListBeanX> courses, Context context) {

            this.courses = courses;
            this.context = context;
        }

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_correlated_curriculum, parent, false);
            CourseViewHolder holder = new CourseViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {

            holder.titleView.setText(courses.get(position).getTitle());

            ImageLoader.loadImage(holder.coverView, courses.get(position).getImgUrl(), R.drawable.default_img);

        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public ImageView coverView;

            public CourseViewHolder(View itemView) {


                super(itemView);
                titleView = itemView.findViewById(R.id.find_correlated_curriculum_title_tv);
                coverView = itemView.findViewById(R.id.find_correlated_curriculum_iv);


            }
        }
    }


    /**
     * Adds space only above adapter positions 0 and 1, which are the first row of the two-column
     * course grid; every other item and every other edge gets no offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int offset;

        public SpaceItemDecoration(int offset) {
            this.offset = offset;
        }

        //设置item的偏移量
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                outRect.top = offset;
            }
        }
    }

    /**
     * Each row shows a title, an image and a strip of tags; the tags are built fresh on every bind
     * rather than read from the row's item.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

        public List<FindChannelBean.DataBean.EstatesBean.ListBean> items = null;

        public Context context;

        public RecommendAdapter(List<FindChannelBean.DataBean.EstatesBean.ListBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecommendAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_recommand, parent, false);
            RecommendViewHolder holder = new RecommendViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecommendAdapter.RecommendViewHolder holder, int position) {

            holder.titleView.setText(items.get(position).getTitle());

            ImageLoader.loadImage(holder.imageView, items.get(position).getImgUrl(), R.drawable.default_img);


            // Every bind creates the same four tags, added in the order tag1, tag2, tag4, tag3, so
            // each row reads 市场活动, 二手房, 资讯, 二手房二手房.
            HftNewHouseListBean houseListBean = new HftNewHouseListBean();

            HftNewHouseListTag tag1 = new HftNewHouseListTag();
            tag1.setName("市场活动");
            tag1.setLabelName("市场活动");


            HftNewHouseListTag tag2 = new HftNewHouseListTag();
            tag2.setName("二手房");
            tag2.setLabelName("二手房");

            HftNewHouseListTag tag3 = new HftNewHouseListTag();
            tag3.setName("二手房二手房");
            tag3.setLabelName("二手房二手房");

            HftNewHouseListTag tag4 = new HftNewHouseListTag();
            tag4.setName("资讯");
            tag4.setLabelName("资讯");
            ArrayList<HftNewHouseListTag> tagLabel = new ArrayList<>();
            tagLabel.add(tag1);
            tagLabel.add(tag2);
            tagLabel.add(tag4);
            tagLabel.add(tag3);

            houseListBean.setsLouPanLabel(tagLabel);

            // addTagLabels clears the layout first, so a recycled holder does not keep tags from
            // its previous bind.
            addTagLabels(houseListBean, holder.tagLayout);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class RecommendViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView imageView;

            LinearLayout tagLayout;


            public RecommendViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_find_recommand_title);
                imageView = itemView.findViewById(R.id.find_recommendation_iv);
                tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_find_recommand_tag);

            }
        }

        /**
         * Returns with an empty layout when the label list is null or empty. Otherwise it adds one
         * single-line TextView per label and passes the index, so that the first tag gets no left
         * margin.
         */
        private void addTagLabels(HftNewHouseListBean item, LinearLayout tagLayout) {
            tagLayout.removeAllViews();
            if (null == item.getsLouPanLabel() || 0 == item.getsLouPanLabel().size()) {
                return;
            }

            for (int i = 0; i < item.getsLouPanLabel().size(); i++) {
                TextView tagView = new TextView(context);
                tagView.setSingleLine();
                tagView.setMaxEms(4);
                addTagView(tagView, item.getsLouPanLabel().get(i).getLabelName(),
                        item.getsLouPanLabel().get(i).getLabelColor(), tagLayout, i);
            }
        }

        /**
         * 添加TagView
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        private void addTagView(TextView tagView, String text, String color, LinearLayout tagLayout, int index) {
            // The background is a rectangle stroked in text_label_color. The stroke width passed
            // to dip2px is 1 divided by the screen density, for example 1/3 dp on a density-3
            // screen.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setStroke(DensityUtil.dip2px(context, 1f / context.getResources().getDisplayMetrics().density), context.getResources().getColor(R.color.text_label_color));
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // Zero radii on all four corners keep the tag's corners square.
            setCornerRadii(drawable, 0, 0, 0, 0);

            LinearLayout.LayoutParams params;
            // Each tag has a fixed 55 by 22 dp box, with 5 dp padding at the sides and 3 dp at top
            // and bottom.
            params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 55), DensityUtil.dip2px(context, 22));
            tagView.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 3),
                    DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 3));
            tagView.setTextColor(context.getResources().getColor(R.color.text_label_color));
            // 3倍及以上密度时非首个标签的右边距更大
            if (context.getResources().getDisplayMetrics().density < 3) {
                if (0 == index) {
                    params.setMargins(0, 2, 15, 2);
                } else {
                    params.setMargins(2, 2, 15, 2);
                }
            } else {
                if (0 == index) {
                    params.setMargins(0, 2, 15, 2);
                } else {
                    params.setMargins(2, 2, 25, 2);
                }
            }
            tagView.setLayoutParams(params);
            // setBackground needs API 16, which is why the method carries the TargetApi JELLY_BEAN
            // annotation.
            tagView.setBackground(drawable);
            tagView.setText(text);
            tagView.setEms(3);
            tagView.setSingleLine();
            // Together with single-line mode, a label wider than the box is cut with a trailing
            // ellipsis instead of wrapping.
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            // Size 10 is in sp, the unit TextView uses for setTextSize(float).
            tagView.setTextSize(10);
            tagView.setGravity(Gravity.CENTER);
            tagLayout.addView(tagView);

        }

        /**
         * @param drawable    要设置圆角的背景
         * @param topLeft     左上角的圆角半径
         * @param topRight    右上角的圆角半径
         * @param bottomRight 右下角的圆角半径
         * @param bottomLeft  左下角的圆角半径
         */
        private void setCornerRadii(GradientDrawable drawable, float topLeft, float topRight,
                                    float bottomRight, float bottomLeft) {
            // GradientDrawable takes eight values, an x and a y radius per corner, going clockwise
            // from the top-left, so each argument is written twice.
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
    }
}
