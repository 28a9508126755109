/*
 * Builds the growth tab screen. It inflates a scrolling page, fetches channel data and banner ads
 * through the app's API, and binds them into a four-column menu grid, a recommended-estates list,
 * a two-column course grid and a rolling banner. onCreateView finds the views, sets non-scrolling
 * layout managers and then starts both requests; their callbacks call bindChannel and
 * refreshBanner, which fill the inner adapters. Banner rolling follows the fragment's pause and
 * hidden state, and a scroll listener decides whether banner page switches are logged. Menu clicks
 * are routed by each item's operate action, and live-score callbacks request points and show a
 * dialog or a toast.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.FindChannelBean;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.bean.AddPointScroeBean;
import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.RoundRectImageView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.scrollview.ObservableScrollView;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHandHouseBanner;
import com.fenralia.haofangtuo.widget.secondhandhousebanner.SecondHouseBannerPagerAdapter;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;
import com.oblalio.LiveManager;
import com.oblalio.LiveScoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长
 */

public class HftFindTabFragment extends BaseHftFragment implements LiveScoreListener {
    private ViewGroup rootView; //根布局
    /**
     * Holds the inherited activity reference from onAttach; every request, dialog and adapter in
     * this class uses it as its context.
     */
    private BaseHftActivity hostActivity; //宿主

    private ObservableScrollView scrollView;
    private TextView titleLabel;
    private SecondHandHouseBanner banner; //广告banner
    private RecyclerView tabRecyclerView; //Tab菜单
    private CommonAdapter tabAdapter; //Tab适配器
    private RecyclerView courseRecyclerView; //相关课程或直播
    private TextView courseTitle; //相关课程或直播标题
    private RelativeLayout courseLayout; //相关课程或直播布局
    private RelativeLayout recommendationLayout; //推荐布局
    private RecyclerView recommendRecyclerView;
    private TextView estatesTitle;
    private TextView estatesMoreText;
    private BannerAdapter bannerAdapter;
    private LinearLayout networkErrorLayout;
    private View emptyView;

    /**
     * Static map from menu title to drawable, filled once by the static block below when the class
     * loads.
     */
    private static Map<String,Integer> tabIcons = new HashMap<>(); // Tab图标

    private final int defaultCount = 15;
    private final int maxCount = 25;
    private final int spanCount = 3;
    /**
     * refreshBanner overwrites this with the first ad's showTime in seconds times 1000 when that
     * value is positive, e.g. 6 becomes 6000 ms.
     */
    private int bannerShowTime = 4000; //默认banner轮播时间4秒
    /**
     * Applied to the banner's pager only when there is more than one ad.
     */
    private int bannerScrollSpeed = 1500; //默认滚动速度

    /**
     * setBannerList replaces this whole list; refreshBanner adds a blank ad when it is empty so
     * the pager always has a page.
     */
    private List<HomePageBannerBean.AdsBean> bannerList = new ArrayList<>(); //banner列表

    static {
        tabIcons.put("房产快报",R.drawable.icon_find_kuaibao);
        tabIcons.put("百科",R.drawable.icon_find_baike);
        tabIcons.put("空中课堂",R.drawable.icon_find_ketang);
        tabIcons.put("直播",R.drawable.icon_find_zhibo);
    }
    /**
     * Kept from the last successful channel load and passed to the banner on every refresh after
     * the first.
     */
    private FindChannelBean.DataBean channelData = null; //栏目数据


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach returns, so hostActivity holds whatever the inherited activity
        // field holds at that point.
        hostActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//         根布局
        rootView = (ViewGroup)inflater.inflate(R.layout.activity_find_homepage,container,false);
        activity.setErrorView(rootView);
        // Views must be found before the layout managers are set and the loads begin, because both
        // use the fields that initViews fills; the two requests run in parallel and bind later in
        // their callbacks.
        initViews();
        setupLayoutManagers(); //设置RecyclerView布局
        loadChannelIndex(); //加载栏目数据
        loadBanner();

        return rootView;
    }

    private void loadChannelIndex() {
        // The loading indicator is dismissed in onFinal, so it closes after both success and
        // failure.
        hostActivity.showDefaultLoading();
        app.getHaofangtuoApi().getChannelIndex(new HttpCallback<FindChannelBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, FindChannelBean.DataBean dataBean, HttpResult httpResult) {
                // A success with a non-zero code or a null body changes nothing: neither the
                // content nor the error layout is touched.
                if(code == 0 && dataBean != null) {
                    channelData = dataBean;
                    bindChannel(dataBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Swaps the content for the error layout; tapping that layout calls this method
                // again, so a retry runs the same path.
                networkErrorLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                hostActivity.dismissLoading();
            }
        });
    }

    /**
     * 绑定栏目数据
     */
    private void bindChannel(FindChannelBean.DataBean channelData) {
        //隐藏联网失败界面,显示内容界面
        networkErrorLayout.setVisibility(View.GONE);
        // Reverses the failure state set in loadChannelIndex, so a retry that succeeds restores
        // the content.
        scrollView.setVisibility(View.VISIBLE);

        //绑定数据
        bindMenus(channelData.getMenu());
        // 推荐作业和空中课堂都隐藏时，显示空页面
        if ((channelData.getEstates() == null || channelData.getEstates().getIsShow() == 0) && (channelData.getCourse() == null || channelData.getCourse().getIsShow() == 0)) {
            // Reached only when both sections are missing or have isShow 0. For example, estates
            // with isShow 1 and a null course still take the else branch and show estates alone.
            emptyView.setVisibility(View.VISIBLE);
            TextView msgTip = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView noDataImg = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);

            // Shows a no-permission message with the no-result image in the shared empty view.
            msgTip.setText("该用户无权限查看数据");
            noDataImg.setBackgroundResource(R.drawable.city_no_result);
        } else {
            emptyView.setVisibility(View.GONE);
            // Each binder checks isShow itself and returns early, so a hidden section keeps the
            // visibility its layout gives it.
            bindEstates(channelData.getEstates());
            bindCourse(channelData.getCourse());
        }

    }

    /**
     * 绑定推荐课程或作业
     */
    private void bindCourse(final FindChannelBean.DataBean.CourseBean course) {
        if (course == null || course.getIsShow() == 0) return;
        courseLayout.setVisibility(View.VISIBLE);
        // The whole section opens the course more-url when tapped and logs the course-more event.
        courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                UrlNavigator.openUrl(hostActivity, course.getMoreUrl(), -1);
                StatisHelper.onEventPa("CLUB_CLICK_KC_MORE");
            }
        });
        courseTitle.setText(course.getTitle());
        // A new adapter is built on each bind; setHasFixedSize tells the RecyclerView that item
        // changes don't change its own size.
        courseRecyclerView.setAdapter(new CourseAdapter(course.getList(),hostActivity));
        courseRecyclerView.setHasFixedSize(true);

    }


    /**
     * 绑定推荐楼盘
     */
    private void bindEstates(final FindChannelBean.DataBean.EstatesBean estates) {
        if (estates == null || estates.getIsShow() == 0) return;
        recommendationLayout.setVisibility(View.VISIBLE);
        // Same pattern as bindCourse, but with the estates more-url and its own event name.
        recommendationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                UrlNavigator.openUrl(hostActivity, estates.getMoreUrl(), -1);
                StatisHelper.onEventPa("CLUB_CLICK_KB_MORE");
            }
        });
        estatesTitle.setText(estates.getTitle());
        estatesMoreText.setText(estates.getMoreText());
        recommendRecyclerView.setAdapter(new EstateAdapter(estates.getList(),hostActivity));
        recommendRecyclerView.setHasFixedSize(true);
    }

    /**
     * Opens the live list screen by router path and passes getModuleEnName as referer_m; only the
     * menu item titled 直播 reaches this.
     */
    private void openLiveList(FindChannelBean.DataBean.MenuBean menu) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/liveListViewController")
                .withString("referer_m",menu.getModuleEnName())
                .navigation();
    }

    /**
     * Adapter for the two-column course grid; it reads items straight from the list it is given
     * and opens each item's jump page on tap.
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
        public List<FindChannelBean.DataBean.CourseBean.ListBeanX> courses = null;

        private final int cornerSize = 10;

        private final int paddingSmall = 5;
        private final int textSizeSmall = 3;
        private final int paddingMedium = 5;
        private final int marginSmall = 3;

        private final int itemHeight = 55;
        private final int itemWidth = 22;
        private final int marginTiny = 3;
        public Context context;

        public CourseAdapter(List<FindChannelBean.DataBean.CourseBean.ListBeanX> courses,Context context) {
            this.courses = courses;
            this.context = context;
        }

        @Override
        public CourseViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_find_correlated_curriculum,parent,false);
            return new CourseViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, final int position) {
            holder.titleView.setText(courses.get(position).getTitle());

            // 课程标签
            if (courses.get(position) != null) {
                // The tag view is shown only when the tag is non-empty.
                if(!TextUtils.isEmpty(courses.get(position).getTag())){
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(courses.get(position).getTag());
                }
            }

            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                    // position is the index captured at bind time, so the jump page is looked up
                    // in courses with that index when the click happens.
                    UrlNavigator.openUrl(context,courses.get(position).getJumpPage(),-1);
                }
            });


            // default_img is passed as the fallback drawable for the remote image.
            ImageLoader.loadImage(holder.imageView,courses.get(position).getImgUrl(), R.drawable.default_img);
        }

        @Override
        public int getItemCount() {
            // The list given to the constructor must not be null, because its size is read
            // directly.
            return courses.size();
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;
            public TextView tagView;
            public ImageView imageView;
            public LinearLayout containerLayout;

            public CourseViewHolder(View v) {
                super(v);
                titleView = (TextView) v.findViewById(R.id.find_correlated_curriculum_title_tv);
                tagView = (TextView) v.findViewById(R.id.find_correlated_curriculum_tag_tv);
                imageView = (ImageView) v.findViewById(R.id.find_correlated_curriculum_iv);
                containerLayout = (LinearLayout) v.findViewById(R.id.find_correlated_curriculum_ll);
            }
        }
    }

    private void setBannerList(List<HomePageBannerBean.AdsBean> bannerList) {
        // Replaces the list reference instead of copying into it, then builds or refreshes the
        // banner.
        this.bannerList = bannerList;
        refreshBanner();
    }

    private void loadBanner() {
        // A failure is ignored, so the banner keeps the pages it already has.
        app.getHaofangtuoApi().getBannerData(3, "hft_channel_adv", new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {}

            @Override
            public void onSuccess(int code, String msg, HomePageBannerBean homePageBannerBean, HttpResult httpResult) {
                // A null body or a null list skips refreshBanner, so no placeholder page is added
                // in that case.
                if (homePageBannerBean != null && homePageBannerBean.getList() != null) {
                    setBannerList(homePageBannerBean.getList());
                }
            }
        });
    }


    private void bindMenus(List<FindChannelBean.DataBean.MenuBean> menus) {
        // A null or empty menu list keeps the previous tab adapter and its data.
        if(menus==null || menus.size()==0) return;
        setupTabAdapter(menus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rolling only when the fragment is visible, because hidden fragments still
        // receive onResume.
        if (!isHidden()) {
            banner.startRoll(banner.getDelayTime());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rolling stops on every pause, whatever the hidden state.
        banner.stopRoll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs hides and shows the fragment without pausing it, so rolling is toggled
        // here as well.
        if (!hidden) {
            banner.startRoll(banner.getDelayTime());
        } else {
            banner.stopRoll();
        }
    }
    private void setupTabAdapter(final List<FindChannelBean.DataBean.MenuBean> menuBeanList) {
        // The adapter is created once; later calls swap its data and redraw.
        if (tabAdapter == null) {
            tabAdapter = new CommonAdapter<FindChannelBean.DataBean.MenuBean>(hostActivity,R.layout.item_secondhanfhouse_shouye_tabgridview_a,1,menuBeanList) {
                @Override
                protected void convert(ViewHolder holder, FindChannelBean.DataBean.MenuBean bean, int position) {
                    bindMenuItem(holder, bean, position);
                }
                protected void bindMenuItem(ViewHolder viewHolder, final FindChannelBean.DataBean.MenuBean menu, final int position){
                    // An empty button color falls back to #222222. The icon string is parsed as
                    // hexadecimal into a font glyph code, e.g. "e60a" gives 58890; a value that is
                    // not hexadecimal makes parseInt throw.
                    viewHolder.setTextColor(R.id.item_tab_img, Color.parseColor(TextUtils.isEmpty(menu.getButtonColor())?"#222222":menu.getButtonColor()))
                            .setIconFont(R.id.item_tab_img,Integer.parseInt(menu.getButtonIcon(),16))
                            .setText(R.id.item_tab_tv,menu.getTitle())
                            .setTextColor(R.id.item_tab_tv,getResources().getColor(R.color.text_black_222222))
                            .setOnClickListener(R.id.tab_all, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    // The button code is read from the list passed when the
                                    // adapter was created, at this item's position.
                                    params.put("click_key", menuBeanList.get(position).getButtonCode());
                                    StatisHelper.onEventWithParams("CLUB_CLICK_FCKB", params);
                                    // With pass equal to 1, the item navigates directly: 直播 opens
                                    // the router screen and any other title opens its jump page.
                                    // Every other case, including a missing extend param, goes to
                                    // handleMenuClick.
                                    if(menu.getExtendParam() != null
                                            && menu.getExtendParam().getOperateAction() != null
                                            && menu.getExtendParam().getOperateAction().getPass() == 1) {
                                        //直播
                                        if ("直播".equals(menu.getTitle())) {
                                            openLiveList(menu);
                                        } else {
                                            UrlNavigator.openUrl(mContext, menu.getJumpPage(), 1,menu.getModuleEnName());
                                        }
                                    } else {
                                        handleMenuClick(menu);
                                    }
                                }
                            });
                }
            };
            tabRecyclerView.setAdapter(tabAdapter);

        } else {
            // notifyDataSetChanged rebinds every visible tab after the data swap.
            tabAdapter.setDatas(menuBeanList);
            tabAdapter.notifyDataSetChanged();
        }
    }

    public  void handleMenuClick(final FindChannelBean.DataBean.MenuBean menu) {
        // Acts only when pass is exactly 0; a null menu, a missing action or any other pass value
        // returns without doing anything.
        if(menu == null) return;

        if(menu.getExtendParam() == null
                || menu.getExtendParam().getOperateAction() == null
                || menu.getExtendParam().getOperateAction().getPass() != 0) return;

        // isSingle 0 shows a two-button dialog: confirm opens the action's jump page and cancel
        // closes the dialog. Any other value shows a single confirm with the message and no click
        // action.
        if(menu.getExtendParam().getOperateAction().getIsSingle() == 0) {
            hostActivity.showDialogCancelableDefault("提示",menu.getExtendParam().getOperateAction().getMsg(),
                    menu.getExtendParam().getOperateAction().getActionTitle(), "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                            UrlNavigator.openUrl(hostActivity,
                                    menu.getExtendParam().getOperateAction().getJumpPage(),
                                    1);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                            hostActivity.hideConfirmDialog();
                        }
                    });
        } else { //isSingle = 1
            hostActivity.showConfirm("",menu.getExtendParam().getOperateAction().getMsg(),null);
        }
    }

    /**
     * Adapter for the vertical recommendation list. Each row shows a title, a source, a time, an
     * optional image and a row of clickable tag chips.
     */
    public class EstateAdapter extends RecyclerView.Adapter<EstateAdapter.EstateViewHolder> {
        public List<FindChannelBean.DataBean.EstatesBean.ListBean> estates = null;

        private final int columnCount = 4;
        private final int itemHeight = 55;
        private final int textSize = 16;
        private final int paddingSmall = 5;
        private final int minMargin = 1;
        private final int paddingTiny = 5;
        private final int minGap = 1;
        private final int marginTiny = 3;
        private final int marginMedium = 10;
        private final int marginLarge = 25;
        public Context context;

        public EstateAdapter(List<FindChannelBean.DataBean.EstatesBean.ListBean> estates,Context context) {
            this.estates = estates;
            this.context = context;
        }

        @Override
        public EstateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_find_recommand,parent,false);
            return new EstateViewHolder(v);
        }



        @Override
        public void onBindViewHolder(EstateViewHolder holder, final int position) {
            holder.titleView.setText(estates.get(position).getTitle());

            holder.sourceView.setText(estates.get(position).getSource());

            holder.timeView.setText(estates.get(position).getTime());

            holder.tagContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                    UrlNavigator.openUrl(context,estates.get(position).getJumpPage(),-1);
                }
            });

            // A null or empty image url hides the image view instead of loading anything.
            if(estates.get(position).getImgUrl()!=null && !"".equals(estates.get(position).getImgUrl())){
                ImageLoader.loadImage(holder.imageView,estates.get(position).getImgUrl(), R.drawable.default_img);
            }else{
                holder.imageView.setVisibility(View.GONE);
            }

            // Tags are rebuilt on every bind because addTags clears the layout first.
            addTags(estates.get(position), holder.tagLayout);
        }

        @Override
        public int getItemCount() {
            return estates.size();
        }

        public class EstateViewHolder extends RecyclerView.ViewHolder{
            LinearLayout tagContainer;
            TextView  titleView;
            ImageView imageView;
            TextView  sourceView;
            TextView  timeView;
            LinearLayout tagLayout;

            public EstateViewHolder(View v) {
                super(v);
                tagContainer = (LinearLayout) v.findViewById(R.id.find_recommendation_iv_ll);
                titleView = (TextView) v.findViewById(R.id.tv_find_recommand_title);
                sourceView = (TextView) v.findViewById(R.id.find_recommendation_source_tv);
                timeView = (TextView) v.findViewById(R.id.find_recommendation_time_tv);
                imageView = (ImageView) v.findViewById(R.id.find_recommendation_iv);
                tagLayout = (LinearLayout) v.findViewById(R.id.ll_find_recommand_tag);
            }
        }

        private void addTags(FindChannelBean.DataBean.EstatesBean.ListBean estate,LinearLayout layout) {
            // Clearing first stops a recycled row from keeping the previous item's chips.
            layout.removeAllViews();
            // With no tags, the layout stays empty after the clear.
            if(estate.getTag() == null || estate.getTag().size() == 0) return;
            for (int i = 0; i < estate.getTag().size(); i++) {
                // Each chip is a new TextView that addTagView styles; index is passed along
                // because the first chip gets different margins.
                TextView tv = new TextView(context);
                tv.setSingleLine();
                tv.setMaxEms(4);
                addTagView(tv,
                        estate.getTag().get(i).getName(),
                        estate.getTag().get(i).getUrl(),
                        layout,i);
            }
        }

        @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
        private void addTagView(TextView textView, String tagName, final String tagUrl,LinearLayout layout,int index) {
            // Each chip gets its own outlined rectangle, stroked in the label color, with all
            // corner radii set to zero.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // The stroke width is given as 1/density dips before dip2px converts it, e.g. 1/3 on a
            // density-3 screen.
            gradientDrawable.setStroke(DensityUtil.dip2px(context,1/context.getResources().getDisplayMetrics().density),
                    context.getResources().getColor(R.color.text_label_color));

            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            applyCornerRadii(gradientDrawable, 0, 0, 0, 0);

            // Fixed chip size of 55 by 16 dips, converted to pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,55),DensityUtil.dip2px(context,16));

            textView.setPadding(DensityUtil.dip2px(context,5),DensityUtil.dip2px(context,1),DensityUtil.dip2px(context,5),DensityUtil.dip2px(context,1));

            textView.setTextColor(context.getResources().getColor(R.color.text_label_color));

            float density = context.getResources().getDisplayMetrics().density;
            // These margins are raw pixels. Below density 3, every chip has a 15 px right gap. At
            // density 3 or more, chips after the first get 25 px and the first keeps 15. Only the
            // first chip has no left margin.
            if(density<3){
                //小于三倍密度
                if(index!=0)
                    lp.setMargins(2, 2, 15, 2);
                else
                    lp.setMargins(0, 2, 15, 2);
            }else{
                if(index!=0)
                    lp.setMargins(2, 2, 25, 2);
                else
                    lp.setMargins(0, 2, 15, 2);

            }

            textView.setLayoutParams(lp);
            textView.setBackground(gradientDrawable);
            textView.setText(tagName);
            // setEms(3) comes after the setMaxEms(4) from addTags; with a single line and end
            // ellipsis, longer names are cut off.
            textView.setEms(3);
            textView.setSingleLine();
            textView.setEllipsize( TextUtils.TruncateAt.END);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            // Tapping a chip opens the chip's own url, separate from the row click.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                    UrlNavigator.openUrl(context, tagUrl, -1);
                }
            });
            layout.addView(textView);
        }

        /**
         * GradientDrawable reads the eight values as x and y radius pairs for the top-left,
         * top-right, bottom-right and bottom-left corners; zeros give square corners.
         */
        private void applyCornerRadii(GradientDrawable gd, float radius1, float radius2, float radius3,
                                      float radius4) {
            gd.setCornerRadii(new float[] {radius1, radius1, //
                    radius2, radius2, //
                    radius3, radius3, //
                    radius4, radius4 //
            });
        }
    }

    /**
     * Sets a four-column menu grid, a vertical recommendation list and a two-column course grid,
     * all with vertical scrolling turned off so that the outer scroll view scrolls the page.
     */
    private void setupLayoutManagers() {
        //Tab菜单
        tabRecyclerView.setLayoutManager(new GridLayoutManager(hostActivity,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //推荐列表
        LinearLayoutManager llm = new LinearLayoutManager(hostActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommendRecyclerView.setLayoutManager(llm);

        //关联的课程
        GridLayoutManager glm = new GridLayoutManager(hostActivity,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        courseRecyclerView.setLayoutManager(glm);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Registers this fragment for live-score callbacks, which arrive in onAddScore.
        LiveManager.getInstance().setScoreListener(this);
        titleLabel = (TextView)rootView.findViewById(R.id.title_pagelabel_tv);
        networkErrorLayout = (LinearLayout)rootView.findViewById(R.id.network_err_ly);
        courseLayout = (RelativeLayout)rootView.findViewById(R.id.find_correlated_curriculum_rl);
        recommendationLayout = (RelativeLayout)rootView.findViewById(R.id.find_recommendation_rl);
        banner = (SecondHandHouseBanner)rootView.findViewById(R.id.secondhandhouse_shouye_banner);
        tabRecyclerView = (RecyclerView)rootView.findViewById(R.id.secondhandhouse_tab_rv);

        estatesTitle = (TextView) rootView.findViewById(R.id.tv_secondhouse_task_title);
        courseTitle = (TextView)rootView.findViewById(R.id.tv_secondhouse_correlated_curriculum_title);
        estatesMoreText = (TextView) rootView.findViewById(R.id.tv_secondhouse_task_title_all);

        recommendRecyclerView = (RecyclerView) rootView.findViewById(R.id.find_recommendation_rv);
        courseRecyclerView = (RecyclerView)rootView.findViewById(R.id.correlated_curriculum_rv);
        emptyView = rootView.findViewById(R.id.common_empty_view);

        scrollView = (ObservableScrollView) rootView.findViewById(R.id.sv_find);
        titleLabel.setText("成长");

        // Tapping the error layout retries only the channel load; the banner is not reloaded.
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                loadChannelIndex();
            }
        });

        // Turns the adapter's autoPlay on only while the banner is on screen, so page switches
        // that happen off screen don't log CLUB_CLICK_BANNER_SWITCH.
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (banner != null) {
                    if (PhoneMaskUtil.isViewVisible(getActivity(), banner)) {
                        if (bannerAdapter != null)
                            bannerAdapter.setAutoPlay(true);
                    } else {
                        if (bannerAdapter != null)
                            bannerAdapter.setAutoPlay(false);
                    }
                }
            }

        });

    }

    private void refreshBanner() {
        // An empty list gets one blank ad so the pager has a page to draw.
        if (bannerList.size() == 0) {
            bannerList.add(new HomePageBannerBean.AdsBean());
        }
        // The first call builds the adapter and configures the banner. Later calls only update the
        // size and pass the current list and channelData to the banner.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(hostActivity,bannerList);
            bannerAdapter.setSize(bannerList.size());
            banner.setAdapter(bannerAdapter)
                    .setBannerMode(102,R.color.white,16)
                    .setDot(true);
            // Rolling starts only with more than one ad. For example, a first ad with showTime 5
            // rolls every 5000 ms, while 0 keeps the current bannerShowTime. A single page has
            // swiping turned off.
            if (bannerList.size() > 1) {
                if (bannerList.get(0).getShowTime() > 0) {
                    bannerShowTime = bannerList.get(0).getShowTime() * 1000;
                }
                banner.setViewPagerScrollSpeed(bannerScrollSpeed).startRoll(bannerShowTime);
            } else {
                banner.getmPager().setForbiddenScroll(true);
            }

            // The touch listener stops and restarts rolling through this banner reference, so it
            // is set right after the adapter is attached.
            bannerAdapter.setBanner(banner);
        } else {
            bannerAdapter.setSize(bannerList.size());
            banner.setnotifyDataSetChanged(bannerList, channelData);
        }
    }

    //banner适配器
    public class BannerAdapter extends SecondHouseBannerPagerAdapter {
        /**
         * Press position and time are saved on ACTION_DOWN and compared on ACTION_UP.
         */
        private int downTime = 0;
        private int downX = 0;
        private int downY = 0;
        /**
         * The fragment's scroll listener toggles this; it only decides whether the switch
         * analytics event is sent and does not affect rolling.
         */
        private boolean autoPlay = true;
        private SecondHandHouseBanner banner;


        public BannerAdapter(Context context, List list) {
            super(context, list);
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public View setView(final int position) {
            // While autoPlay is on, creating a page counts as a switch for analytics; if position
            // is outside data, the event is sent with empty params.
            if (autoPlay) {
                HashMap<String, String> params = new HashMap<String, String>();
                if (data != null && position < data.size()) {
                    params.put("autoid", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getAutoid()));
                    params.put("readid", ((HomePageBannerBean.AdsBean) data.get(position)).getReadid());
                    params.put("index", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getIndex()));
                    params.put("jump_url", ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl());
                }
                StatisHelper.onEventWithParams("CLUB_CLICK_BANNER_SWITCH", params);
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_secondhandhouse_banner_roudrectimage, null);
            RoundRectImageView iv = (RoundRectImageView)view.findViewById(R.id.iv_home_banner);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);


            // With an empty list, no image is loaded and the view keeps what its layout shows.
            if (data.size() > 0) {
                ImageLoader.loadImage(iv, ((HomePageBannerBean.AdsBean) data.get(position)).getImgUrl(), R.drawable.first_page_banner_default_bg);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFindTabFragment.class);
                    // Logs the same ad fields as the switch event, then opens the ad's jump url.
                    HashMap<String, String> params = new HashMap<String, String>();
                    if (data != null && position < data.size()) {
                        params.put("autoid", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getAutoid()));
                        params.put("readid", ((HomePageBannerBean.AdsBean) data.get(position)).getReadid());
                        params.put("index", String.valueOf(((HomePageBannerBean.AdsBean) data.get(position)).getIndex()));
                        params.put("jump_url", ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl());
                    }
                    StatisHelper.onEventWithParams("CLUB_CLICK_BANNER", params);
                    if (dataObject == null) {
                        UrlNavigator.openUrl(mContext, ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl(), 1);
                    } else {
                        UrlNavigator.openUrl(mContext, ((HomePageBannerBean.AdsBean) data.get(position)).getJumpUrl(), 1);
                    }
                }
            });

            iv.setOnTouchListener(new View.OnTouchListener() {

                private final int touchSlop = 5; /*手指滑动的最小距离*/
                private final int clickTimeout = 500; /*点击超时时间*/

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With a single ad the listener returns at once, so touch never stops or
                    // restarts rolling.
                    if (data.size() == 1) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();//取得按下时的坐标
                            downY = (int) event.getY();
                            // The millis are cut to int. For short presses, the int difference on
                            // ACTION_UP still equals the elapsed time, because int subtraction
                            // wraps around.
                            downTime = (int) System.currentTimeMillis();
                            // Rolling stops while the finger is down, so the page doesn't move
                            // under it.
                            banner.stopRoll();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            int moveX = (int) event.getX(); //取得松开时的坐标
                            int moveY = (int) event.getY();

                            int dx = Math.abs(moveX - downX);
                            int dy = Math.abs(moveY - downY);
                            int dt = (int) System.currentTimeMillis() - downTime;//按下到松开的时间
                            // Example: down at (100,50) and up at (103,60) after 200 ms gives dx
                            // 3, dy 10 and dx minus dy of -7. That is under 5, and dt is under
                            // 500, so the item listener fires.
                            if (dt < clickTimeout && dx - dy < touchSlop) {   //当点击时间小于clickTimeout,而且手指滑动距离也小于touchSlop,则认为是点击事件,
                                if (banner.getOnItemClickListener() != null) {
                                    // The pager index is taken modulo size to get the data index,
                                    // e.g. current item 7 with 3 ads gives 1.
                                    banner.getOnItemClickListener().onItemClick(banner.getmPager().getCurrentItem() % size);
                                }
                            }
                            // Rolling resumes after every release, tap or swipe, using the
                            // banner's own delay.
                            banner.startRoll(banner.getDelayTime());
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            banner.startRoll(banner.getDelayTime());
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the image's click listener
                    // can still run.
                    return false;
                }
            });

            return view;
        }

        public void setBanner(SecondHandHouseBanner banner) {
            this.banner = banner;
        }
    }

    @Override
    public void onAddScore(final Context context, String topicName, String action) {

        // Requests points for the live topic and action, using the current user's id and token
        // from the activity.
        app.getHaofangtuoApi().getLiveAddScore(activity.userInfo.getiUserID(),activity.userInfo.getsToken(),topicName,action,new HttpCallback<AddPointScroeBean>() {

            @Override
            public void onSuccess(int code, String msg, AddPointScroeBean addPointScroeBean, HttpResult httpResult) {
                if(addPointScroeBean != null) {
                    AddPointBean addPointBean = addPointScroeBean.getClubScore();
                    if(addPointBean != null) {
                        // A server message takes priority and is shown as a toast. Without one,
                        // the dialog appears only when exp or amount is non-zero, so a zero reward
                        // shows nothing.
                        if(TextUtils.isEmpty(addPointBean.getMessage())){
                            if(addPointBean.getExp() != 0 || addPointBean.getAmount() != 0){
                                AddPointDialog addPointDialog = new AddPointDialog(context);
                                addPointDialog.show();
                                addPointDialog.showTitleBonus(addPointBean);
                            }
                        }else{
                            Toast.makeText(context, addPointBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Any failure is shown as a toast with the server's msg.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }
}
