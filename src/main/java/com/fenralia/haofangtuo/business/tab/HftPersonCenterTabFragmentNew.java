/*
 * Builds and refreshes the personal-centre tab from one index response: loadIndexData fetches a
 * DataBean and bindUserData spreads it over the header, visibility switches, commission counters,
 * honor, privilege, hall-of-fame, score, lottery, business and suggestion sections. Most clickable
 * entries share one gate: when an item's ExtendParamBean has an OperateAction with pass == 1 its
 * URL is opened, otherwise handleExtendParam shows a prompt dialog. The stored userData and
 * ztManage fields are read later by click listeners, so the bind order matters. onResume and
 * onHiddenChanged trigger reloads, and a message-count request plus the IM unread count drive the
 * launcher badge. Static maps turn server codes into drawables and status labels.
 */
package com.fenralia.haofangtuo.business.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.MeasureUtil;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.api.user.ExtendParamBean;
import com.fenralia.haofangtuo.api.user.HftCommissionRelation;
import com.fenralia.haofangtuo.api.user.HftUserInfoNew;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.user.HallOfFameAdapter;
import com.fenralia.haofangtuo.business.user.RightsAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseActivity;
import com.fenralia.haofangtuo.common.base.Refreshable;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.shortcutbadger.util.BadgeHelper;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.util.ListViewUtil;
import com.fenralia.haofangtuo.widget.MsgNumTipView;
import com.fenralia.haofangtuo.widget.MyScrollView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for the personal-centre tab; its view fields are looked up once in onCreateView and
 * then filled or shown each time index data arrives.
 */
public class HftPersonCenterTabFragmentNew extends BaseHftFragment {

    /**
     * Kept public and argument-free because the platform recreates fragments through this
     * constructor.
     */
    public HftPersonCenterTabFragmentNew() {
    }

    private BaseHftActivity activity;  // Hft BaseActivity
    private FrameLayout contentFrame; // 未认证模块容器
    private LinearLayout problemsLayout; // 需解决的问题布局
    private IconFontTextView problemsIcon; // 问号标示
    private LinearLayout authLayout;// 未认证布局
    private TextView authText;// 认证提示文字
    private LinearLayout commissionRelationLayout; // 2-3个的容器布局
    private RelativeLayout commissionSingleLayout; // 1个的容器布局
    private LinearLayout honorLayout; // 荣誉布局
    private LinearLayout scoreLayout; // 积分排名
    private LinearLayout servicePhoneLayout; // 客服电话布局
    private LinearLayout recomendLayout; // 推荐布局
    private LinearLayout settingLayout; // 设置布局
    private LinearLayout ztLayout; // 专属综拓布局
    private RoundedImageView avatarView;// 头像
    private TextView nameText;// 姓名
    private TextView cityCompanyText;// 城市,公司
    private TextView storeGroupText;// 门店名,组名
    private RelativeLayout gradeLayout;// 等级标识布局
    private TextView gradeText;// 等级标识文字
    private TextView growthValueText; // 成长值文字
    private TextView integralValueText;// 积分值文字
    private ImageView starImage;// 星级图标
    private TextView commissionText; // 单个推荐关系文字
    private IconFontTextView commissionIcon;//单个推荐关系图标
    private HallOfFameAdapter hallOfFameAdapter;
    private RightsAdapter rightsAdapter;
    private ListView hallOfFameListView; // 名人堂列表
    private ListView rightsListView; // 我的特权列表
    private View userInfoExpandView;
    private RecyclerView businessRecyclerView; //我的业务列表

    private LinearLayout growthIntegralLayout; // 成长值积分布局
    private LinearLayout growthLayout; // 成长值布局
    private LinearLayout integralLayout; // 积分布局

    private TextView authStatusText;// 认证状态文字
    private LinearLayout suggestLayout;// 建议模块
    private LayoutInflater inflater;// layoutinflater
    private MyScrollView scrollView; // 主要的滚动布局容器
    private LinearLayout lotteryLayout;// 抽奖模块
    private View equityHeaderView;// 我的特权头部
    private View hallOfFameHeaderView; // 名人堂头部

    private OwnerPhonePopupWindow ownerDialog; // 显示联系人的弹出框

    private LinearLayout titleBarLayout;//标题栏
    private float density; // 像素密度
    /**
     * Multiplied by density in initLayout, so after the first call it holds pixels; for example
     * 190 dp at density 3.0 becomes 570.
     */
    private int titleBarThresholdPx = 190;// 初始为dp值, 初始化时换算为px

    /**
     * Used both as dialog title and as the prefix of the hotline entry, joined to the number
     * through labelSeparator, as in "label: number".
     */
    private final String serviceHotlineLabel = "客服电话";
    private final String managerLabel = "综拓专员";
    private final String labelSeparator = ": ";
    /**
     * IM unread sessions read in onResume; added to serverMsgCount in updateAppBadge.
     */
    private int imUnreadCount;
    /**
     * Total from the message-count request; keeps its previous value when a response comes back
     * null.
     */
    private int serverMsgCount;
    /**
     * Shared by milestone keys of the form type_level and crown keys of championType followed by
     * regionType; filled by the static block below.
     */
    private static HashMap<String, Integer> honorIconMap = new HashMap<>();
    /**
     * Keyed by star then grade as one string, for example star 2 and grade 3 give "23".
     */
    private static HashMap<String, Integer> starIconMap = new HashMap<>();
    /**
     * Maps user_approve_status codes to the label shown in authStatusText.
     */
    private static HashMap<Integer, String> approveStatusTexts = new HashMap<>();
    private boolean isAlphaEnabled = true;
    /**
     * Saved by bindUserData so the ztLayout click can open the manager dialog later.
     */
    private HftUserInfoNew.DataBean.ZtManage ztManage;
    /**
     * Avatar URL without its query string from the last load; lets bindUserInfo skip reloading and
     * re-pushing the same image.
     */
    private String lastAvatarPath = "";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached before onCreate runs, which relies on it to show the loading view; the host must
        // be a BaseHftActivity or this cast throws.
        activity = (BaseHftActivity) getActivity();
    }

    /**
     * Default number for the hotline entry and for the manager dialog when the user has no
     * dedicated manager.
     */
    private String servicePhone = AppConstants.hotline;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = layoutInflater.inflate(R.layout.fragment_personcenter_tab_new_new, container, false);
        scrollView = (MyScrollView) view.findViewById(R.id.person_center_scrollview);
        suggestLayout = (LinearLayout) view.findViewById(R.id.layout_suggest);
        problemsIcon = (IconFontTextView) view.findViewById(R.id.my_personal_problems);

        avatarView = (RoundedImageView) view.findViewById(R.id.hft_upload_avatar_image_view);
        nameText = (TextView) view.findViewById(R.id.tv_user_info_name);
        cityCompanyText = (TextView) view.findViewById(R.id.tv_user_info_city_company);
        storeGroupText = (TextView) view.findViewById(R.id.tv_user_info_store_group);
        gradeText = (TextView) view.findViewById(R.id.tv_user_info_grade);
        starImage = (ImageView) view.findViewById(R.id.iv_user_info_star);
        growthValueText = (TextView) view.findViewById(R.id.tv_user_info_growth_value);
        integralValueText = (TextView) view.findViewById(R.id.tv_user_info_integral_value);
        authText = (TextView) view.findViewById(R.id.tv_my_authentication);
        authLayout = (LinearLayout) view.findViewById(R.id.ll_my_authentication);
        commissionSingleLayout = (RelativeLayout) view.findViewById(R.id.llayout_commisson_relation_single);
        // Tapping the unverified prompt opens the same personal-info route as the expanded user
        // header, tagged with the "grxx" referer.
        authLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click first reports the view to the crash-trail hook, then does its own
                // work.
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/personInfo").withString("referer_m", "grxx").navigation();
            }
        });
        growthIntegralLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_growth_and_integral);
        commissionRelationLayout = (LinearLayout) view.findViewById(R.id.llayout_commisson_relation);
        integralLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_integral);
        contentFrame = (FrameLayout) view.findViewById(R.id.fl_layout);
        problemsLayout = (LinearLayout) view.findViewById(R.id.ll_problems);
        // Reads userData at click time, not at bind time, so it reflects the latest index
        // response; before any load it sees the empty DataBean and goes to handleExtendParam with
        // a null param, which does nothing.
        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_JF");
                // Opens the score page only when the score param grants pass == 1; any other case,
                // including a missing param, goes to handleExtendParam.
                if (userData.getScoreExtendParam() != null && userData.getScoreExtendParam().getOperateAction() != null && userData.getScoreExtendParam().getOperateAction().getPass() == 1) {
                    UrlNavigator.openUrl(activity, userData.getScoreUrl(), -1, "grxx");
                } else {
                    handleExtendParam(userData.getScoreExtendParam());
                }
            }
        });
        growthLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_growth);
        growthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_CZZ");
                // Same gate as the integral entry but with the growth param and growth URL.
                if (userData.getGrownExtendParam() != null && userData.getGrownExtendParam().getOperateAction() != null && userData.getGrownExtendParam().getOperateAction().getPass() == 1) {
                    UrlNavigator.openUrl(activity, userData.getGrownUrl(), -1, "grxx");
                } else {
                    handleExtendParam(userData.getGrownExtendParam());
                }

            }
        });
        servicePhoneLayout = (LinearLayout) view.findViewById(R.id.service_customer_phone_layout);
        servicePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_LXKF");
                // Builds a one-entry list so the shared contact popup can show the hotline with
                // its label and number.
                ArrayList<OwnerBean> ownerBeanList = new ArrayList<>();
                OwnerBean bean = new OwnerBean();
                bean.setMobile(servicePhone);
                bean.setName(serviceHotlineLabel + labelSeparator + servicePhone);
                ownerBeanList.add(bean);
                // Passes an empty middle text and no analytics map.
                showOwnerDialog(ownerBeanList, serviceHotlineLabel, "", null);
            }
        });
        recomendLayout = (LinearLayout) view.findViewById(R.id.recomend_layout);
        recomendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_TJHFT");
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/recomendHftAty")
                        .withString("referer_m", "grxx")
                        .navigation();
            }
        });
        settingLayout = (LinearLayout) view.findViewById(R.id.hft_user_info_setting_layout);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_STTING");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/settingPage").withString("referer_m", "grxx").navigation();
            }
        });

        // Its visibility is switched on only by bindStarGrade for certain user types; the click
        // delegates to showZtManage with the saved ztManage.
        ztLayout = (LinearLayout) view.findViewById(R.id.zhuanshu_zt_layout);
        ztLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                showZtManage(ztManage);
            }
        });


        authStatusText = (TextView) view.findViewById(R.id.tv_user_info_authentication_status);
        authStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/userAuthViewController")
                        .withString("referer_m", "grxx")
                        .navigation();
            }
        });
        gradeLayout = (RelativeLayout) view.findViewById(R.id.rl_user_info_grade);
        gradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_HYDJ");
                // Opens the star-level URL when the condition holds, otherwise hands the star
                // param to handleExtendParam.
                if(userData.getStarExtendParam() != null && userData.getGrownExtendParam()!= null  && userData.getGrownExtendParam().getOperateAction() != null && userData.getGrownExtendParam().getOperateAction().getPass() == 1){
                    UrlNavigator.openUrl(activity, userData.getStarUrl(), -1, "grxx"); //星级等级
                }else{
                    handleExtendParam(userData.getStarExtendParam());
                }
            }
        });
        titleBarLayout = (LinearLayout) view.findViewById(R.id.my_title_bar);
        // Its position on screen also drives the title-bar alpha in updateTitleAlpha.
        userInfoExpandView = view.findViewById(R.id.expand_main_userinfo_layout);
        userInfoExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_GRXXQK");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/personInfo").withString("referer_m", "grxx").navigation();
            }
        });
        rightsListView = (ListView) view.findViewById(R.id.lv_my_home_rights);
        hallOfFameListView = (ListView) view.findViewById(R.id.lv_my_home_hall_of_fame);
        scoreLayout = (LinearLayout) view.findViewById(R.id.llayout_score);
        lotteryLayout = (LinearLayout) view.findViewById(R.id.llayout_choujiang);
        businessRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_business_item);
        honorLayout = (LinearLayout) view.findViewById(R.id.llayout_honor);
        commissionText = (TextView) view.findViewById(R.id.tv_my_yongjing_single);
        commissionIcon = (IconFontTextView) view.findViewById(R.id.icf_my_yongjing_single);
        // Runs after every view lookup because initLayout binds the scroll listener and edits
        // titleBarLayout and problemsLayout.
        initLayout();
        return view;
    }

    public void initLayout() {
        // Inflater used by every bind method that builds section views.
        inflater = LayoutInflater.from(activity);
        if (activity == null) {
            activity = (BaseHftActivity) getActivity();
        }

        // Uses scrollView and titleBarLayout, both found earlier in onCreateView.
        bindScrollListener();
        // 初始化标题栏参数
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the real display metrics to get density, which updateTitleAlpha uses to turn the
        // 147 dp user area into pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        titleBarThresholdPx *= density;

        // On M and above a coloured status-bar view is inserted as the title bar's first child,
        // and the problems layout is pushed down by the status-bar height so the two do not
        // overlap.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View view = StatusBarUtil.createStatusBarView(activity, ContextCompat.getColor(activity, R.color.hft_title_bar_color));
            titleBarLayout.addView(view, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) problemsLayout.getLayoutParams();
            // The layout params object is edited in place; no new params are set.
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(activity);
        }

    }

    /**
     * Order matters: ztManage and userData are stored first because listeners made here and in
     * onCreateView read them at click time.
     */
    private void bindUserData(HftUserInfoNew.DataBean data) {
        ztManage = data.getZtManage();
        this.userData = data;
        // Also installs the problems-icon listener and may show ztLayout.
        bindStarGrade(data); // 绑定星级，成长值，积分
        bindUserInfo(data.getUserInfo()); // 绑定个人信息
        //控制模块显示隐藏
        setSectionVisibility(data.getIsQuestion(), data.getIsStar(), data.getIsGrowth(), data.getIsIntegral());
        // Sections that depend on a signed-in profile are skipped when userInfo is null; business
        // and suggestions below are still bound.
        if (data.getUserInfo() != null) {// 空userinfo就不要来了
            // First draws the counters from the index response, then a separate request refreshes
            // the counts and redraws through the same method.
            bindCommissionRelation(data.getCommission_relation()); // 绑定业务数量
            if (data.getCommission_relation() != null && data.getCommission_relation().getList() != null && data.getCommission_relation().getIsShow() != 0) {
                loadCommissionRelation(); // 单独获取业务数量
            }
            bindHonor(data.getHonor()); // 绑定荣誉模块
            bindEquityList(data.getEquityList()); // 绑定我的特权（权益）
            bindHallOfFame(data.getHfFamePerson()); // 绑定名人堂
            bindScores(data.getScoreList()); // 绑定积分排名
            bindLottery(data.getActivity()); // 绑定抽奖
            // Hides the whole frame when neither the growth row nor the verification prompt is
            // VISIBLE; INVISIBLE counts as not visible here.
            if (growthIntegralLayout.getVisibility() != View.VISIBLE && authLayout.getVisibility() != View.VISIBLE) {
                contentFrame.setVisibility(View.GONE);
            }
        }
        bindBusiness(data.getMyBussiness());// 绑定我的业务
        bindSuggest(data.getMySuggest());// 绑定我的建议

        // These three entries are shown after any index response, whatever the data says.
        settingLayout.setVisibility(View.VISIBLE);
        recomendLayout.setVisibility(View.VISIBLE);
        servicePhoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定名人堂
     *
     * @param hfFamePerson
     */
    private void bindHallOfFame(final HftUserInfoNew.DataBean.HfFamePerson hfFamePerson) {

        // is_show 0 or a missing bean leaves the list in its current state.
        if (hfFamePerson == null || hfFamePerson.getIs_show() == 0) {
            return;
        }
        hallOfFameListView.setVisibility(View.VISIBLE);
        // Keeps the list from taking focus inside the outer scroll view.
        hallOfFameListView.setFocusable(false);
        if (hallOfFameHeaderView != null) {
            // The old header is removed before a new one is added, so repeated refreshes keep
            // exactly one header.
            hallOfFameListView.removeHeaderView(hallOfFameHeaderView);
        }
        hallOfFameHeaderView = inflater.inflate(R.layout.item_hall_of_fame_header, null);
        TextView title = (TextView) hallOfFameHeaderView.findViewById(R.id.tv_hall_of_fame_header_name);
        TextView more = (TextView) hallOfFameHeaderView.findViewById(R.id.tv_hall_of_fame_header_more);
        title.setText(hfFamePerson.getTitle());
        more.setText(hfFamePerson.getMore());
        hallOfFameHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("click_key", hfFamePerson.getButton_code());
                StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                if (hfFamePerson.getExtend_param() != null && hfFamePerson.getExtend_param().getOperateAction() != null && hfFamePerson.getExtend_param().getOperateAction().getPass() == 1) {
                    UrlNavigator.openUrl(activity, hfFamePerson.getJump_page(), -1, hfFamePerson.getModule_en_name());
                } else {
                    handleExtendParam(hfFamePerson.getExtend_param());
                }
            }
        });
        // On the first bind the header is added before setAdapter below, which list views on older
        // platform versions require.
        hallOfFameListView.addHeaderView(hallOfFameHeaderView);
        // A null list becomes empty so the adapter receives a non-null list.
        if (hfFamePerson.getList() == null) {
            hfFamePerson.setList(new ArrayList<>());
        }
        // The adapter is created once and reused; later binds only swap its data.
        if (hallOfFameAdapter == null) {
            hallOfFameAdapter = new HallOfFameAdapter(activity);
            hallOfFameListView.setAdapter(hallOfFameAdapter);
        }
        hallOfFameAdapter.setPersons(hfFamePerson.getList());
        // Runs after setPersons so it sees the new rows.
        ListViewUtil.setListViewHeightBasedOnChildren(hallOfFameListView);
    }

    /**
     * 控制问题、星级、成长值、积分模块是否显示
     *
     * @param isQuestion
     * @param isStar
     * @param isGrowth
     * @param isIntegral
     */
    private void setSectionVisibility(int isQuestion, int isStar, int isGrowth, int isIntegral) {
        if (isQuestion == 1) {
            problemsIcon.setVisibility(View.VISIBLE);
        } else {
            problemsIcon.setVisibility(View.GONE);
        }
        if (isStar == 1) {
            gradeLayout.setVisibility(View.VISIBLE);
        } else {
            gradeLayout.setVisibility(View.GONE);
        }
        // A hidden growth cell is INVISIBLE, not GONE, so the integral cell keeps its place; for
        // example isGrowth 0 and isIntegral 1 leaves a blank slot on the left.
        if (isGrowth == 1) {
            growthIntegralLayout.setVisibility(View.VISIBLE);
            growthLayout.setVisibility(View.VISIBLE);
        } else {
            growthLayout.setVisibility(View.INVISIBLE);
        }
        if (isIntegral == 1) {
            growthIntegralLayout.setVisibility(View.VISIBLE);
            integralLayout.setVisibility(View.VISIBLE);
        } else {
            integralLayout.setVisibility(View.INVISIBLE);
        }
        // 成长值和积分都不显示时隐藏整行
        if (isGrowth != 1 && isIntegral != 1) {
            growthIntegralLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 给scrollerview滑动绑定监听事件
     */
    private void bindScrollListener() {
        // Every scroll event from MyScrollView is forwarded with the new and old vertical offsets.
        scrollView.setOnScrollistener(new MyScrollView.OnScrollistener() {

            @Override
            public void onScroll(int scrollY, int oldScrollY) {
                updateTitleAlpha(scrollY, oldScrollY);
            }
        });
    }

    /**
     * 滑动时改变标题栏的透明度
     * @param scrollY
     * @param oldScrollY
     */
    private void updateTitleAlpha(int scrollY, int oldScrollY) {
        // Uses the height set in layout params, not the measured height.
        int titleBarHeight = titleBarLayout.getLayoutParams().height;//标题栏高度
        int expandHeight = (int)density * 147;//用户信息区高度
        int[] location = new int[2];
        // Gets the expanded user area's top in window coordinates; it moves up and turns negative
        // as the page scrolls.
        userInfoExpandView.getLocationInWindow(location);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // Below M no status-bar view sits in the title bar, so the status-bar height is taken
            // off to measure from under it.
            location[1] = location[1] - StatusBarUtil.getStatusBarHeight(activity);
        }
        int yDelta = location[1];
        // While the user area is still below the title bar the bar stays fully transparent.
        if (yDelta >= titleBarHeight) {
            titleBarLayout.setAlpha(0.0f);
        }
        if(yDelta < titleBarHeight && yDelta >= -expandHeight) {
            // Opacity grows with distance travelled over the range from title-bar bottom to
            // user-area end; for example titleBarHeight 150, expandHeight 441 and yDelta -200 give
            // 200 / 591 = 0.338, plus 0.2 = 0.538.
            double alphaDelta = (double)Math.abs(yDelta) / (titleBarHeight + expandHeight);
            alphaDelta += 0.2;
            // Values above 1.0 leave the current alpha unchanged.
            if(alphaDelta > 1.0){
                return ;
            }
            // The alpha is applied only when the offset really changed, in either direction; equal
            // old and new offsets change nothing.
            if (oldScrollY > scrollY) {
                titleBarLayout.setAlpha((float)Math.abs(alphaDelta));
            }else if (oldScrollY < scrollY) {
                titleBarLayout.setAlpha((float)Math.abs(alphaDelta));
            }
        }
        // Once the user area has scrolled fully past, the bar is opaque.
        if (yDelta < -expandHeight){
            titleBarLayout.setAlpha(1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on activity having been set in onAttach; the loading view is dismissed in
        // loadIndexData's onFinal.
        activity.showDefaultLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so the tab reflects changes made on other screens.
        loadIndexData(); // 获取首页数据
        loadUserInfo(); // 获取个人信息
        // Read before loadMsgTotal so updateAppBadge can add it to the server count when that
        // request returns.
        imUnreadCount = IMUtil.getUnReadSessionCount();

        loadMsgTotal();
    }

    void loadMsgTotal() {
        // On failure nothing is updated, so the badge keeps its last state.
        app.getHaofangtuoApi().getMsgTotal(new HttpCallback<GetMsgTotalBean>() {
            @Override
            public void onFailure(int errno, String strMsg, PaHttpException e) {
            }

            @Override
            public void onSuccess(int errno, String strMsg, GetMsgTotalBean response, HttpResult result) {
                serverMsgCount = response == null ? serverMsgCount : response.getTotal();
                updateAppBadge();
            }
        });
    }

    void updateAppBadge() {
        // A positive sum sets both counts on the launcher badge; for example 2 IM sessions and 0
        // server messages still set it, while 0 and 0 clear it.
        if(imUnreadCount + serverMsgCount > 0){
            BadgeHelper.setUnreadCounts(app, imUnreadCount, serverMsgCount);
        }else{
            BadgeHelper.clearUnread(app);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only refreshes profile and index data when the tab becomes visible again; the message
        // badge is left to onResume.
        if(!hidden){
            refreshData();
        }
    }

    private void bindUserInfo(HftUserInfoNew.DataBean.UserInfoBean userInfo) {// 用户信息模块
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            // The query string is stripped only when "?" is past position 0; for example
            // "a.jpg?v=2" is compared as "a.jpg", while the full URL is still what gets loaded.
            int index = userInfo.getAvatar().indexOf("?");
            if(index > 0){
                String replaceAvatar = userInfo.getAvatar().substring(0, index);
                // Skips reloading and re-syncing the IM avatar when the base path has not changed.
                if (!replaceAvatar.equals(lastAvatarPath)) {
                    ImageLoader.loadImage(avatarView, userInfo.getAvatar(), R.drawable.hft_head);
                    lastAvatarPath = replaceAvatar;
                    IMUtil.updateIMAvatar(lastAvatarPath);
                }
            }else{
                if (!userInfo.getAvatar().equals(lastAvatarPath)) {
                    ImageLoader.loadImage(avatarView, userInfo.getAvatar(), R.drawable.hft_head);
                    lastAvatarPath = userInfo.getAvatar();
                    IMUtil.updateIMAvatar(lastAvatarPath);
                }
            }
        }
        nameText.setText(userInfo.getName()); // 姓名
        // Both parts are joined as they are, so a null part appears as the text "null".
        cityCompanyText.setText(userInfo.getCity() + "-" + userInfo.getCompany()); //城市，公司
        storeGroupText.setText(userInfo.getStore() + "-" + userInfo.getGroup()); // 门店组名
        // Status 0 shows the label without setting text, so the layout's own text stays.
        if (userInfo.getUser_approve_status() == 0) {
            authStatusText.setVisibility(View.VISIBLE);
        } else if (10 != userInfo.getUser_approve_status()) {
            authStatusText.setVisibility(View.VISIBLE);
            // Any other status except 10 uses the static map; a code with no entry gives null,
            // which a TextView shows as empty.
            authStatusText.setText(approveStatusTexts.get(
                    userData.getUserInfo().getUser_approve_status()));
        } else {
            authStatusText.setVisibility(View.GONE);
        }
        // Approve status 2 shows the verification prompt and forces the content frame visible; any
        // other value hides only the prompt.
        if (2 == userInfo.getApprove_status()) {//显示认证模块
            contentFrame.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.VISIBLE);
            authText.setText(userInfo.getOther_approve_status_prompt());
        } else {
            authLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 咨询，报备，成交
     */
    private void bindCommissionRelation(HftUserInfoNew.DataBean.CommissionRelationBean commissionRelation) {
        // Nothing changes when the bean, its list or the show flag is missing, so an earlier
        // rendering stays on screen.
        if (commissionRelation == null || commissionRelation.getList() == null || commissionRelation.getIsShow() == 0) {
            return;
        }
        // Exactly one item uses the fixed single layout; zero or two and more items go to the
        // dynamic row below.
        if (commissionRelation.getList().size() == 1) {//1个
            commissionSingleLayout.setVisibility(View.VISIBLE);
            commissionRelationLayout.setVisibility(View.GONE);
            // The icon code is a hexadecimal string; for example "e6a1" parses to 59041. A string
            // that is not hex throws here, as nothing catches it.
            commissionIcon.setTextByIconFontId(Integer.valueOf(commissionRelation.getList().get(0).getButton_icon(), 16));
            // Color.parseColor expects forms like "#RRGGBB" and throws on anything it cannot read.
            commissionIcon.setTextColor(Color.parseColor(commissionRelation.getList().get(0).getButton_color()));
            // A positive count is appended in brackets, for example a title with count 3 reads
            // "title(3)"; zero or less shows only the title.
            if (commissionRelation.getList().get(0).getCount() > 0) {
                commissionText.setText(commissionRelation.getList().get(0).getTitle() + "(" + commissionRelation.getList().get(0).getCount() + ")");
            } else {
                commissionText.setText(commissionRelation.getList().get(0).getTitle());
            }

            // The listener captures this bean, so later binds replace it with a fresh one on the
            // same layout.
            commissionSingleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                    if (commissionRelation != null && commissionRelation.getList() != null && commissionRelation.getList().get(0) != null && commissionRelation.getList().get(0).getExtend_param() != null && commissionRelation.getList().get(0).getExtend_param().getOperateAction() != null && commissionRelation.getList().get(0).getExtend_param().getOperateAction().getPass() == 1) {
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        stringStringHashMap.put("click_key", commissionRelation.getList().get(0).getButton_code());
                        StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                        UrlNavigator.openUrl(activity, commissionRelation.getList().get(0).getJump_page(), -1, commissionRelation.getList().get(0).getModule_en_name());
                    } else {
                        handleExtendParam(commissionRelation.getList().get(0).getExtend_param());
                    }

                }
            });

        } else {//N个
            commissionSingleLayout.setVisibility(View.GONE);
            commissionRelationLayout.setVisibility(View.VISIBLE);
            // Cleared first because this method runs again when loadCommissionRelation returns.
            commissionRelationLayout.removeAllViews();
            for (int i = 0; i < commissionRelation.getList().size(); i++) {
                View commissionView = inflater.inflate(R.layout.item_commission_relation, null);
                LinearLayout commissionLayout = (LinearLayout) commissionView.findViewById(R.id.ll_commission);
                IconFontTextView commissionIcon = (IconFontTextView) commissionView.findViewById(R.id.icf_commission);
                TextView commissionText = (TextView) commissionView.findViewById(R.id.tv_commission_name);
                // Same title and count format as the single layout.
                int number = commissionRelation.getList().get(i).getCount();
                if (number > 0) {
                    commissionText.setText(commissionRelation.getList().get(i).getTitle() + "(" + number + ")");
                } else {
                    commissionText.setText(commissionRelation.getList().get(i).getTitle());
                }
                commissionIcon.setTextByIconFontId(Integer.valueOf(commissionRelation.getList().get(i).getButton_icon(), 16));
                commissionIcon.setTextColor(Color.parseColor(commissionRelation.getList().get(i).getButton_color()));

                // Copied into a final local so each listener opens its own item.
                final int finalI = i;
                commissionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                        if (commissionRelation != null && commissionRelation.getList() != null && commissionRelation.getList().get(finalI) != null && commissionRelation.getList().get(finalI).getExtend_param() != null && commissionRelation.getList().get(finalI).getExtend_param().getOperateAction() != null && commissionRelation.getList().get(finalI).getExtend_param().getOperateAction().getPass() == 1) {
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("click_key", commissionRelation.getList().get(finalI).getButton_code());
                            StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                            UrlNavigator.openUrl(activity, commissionRelation.getList().get(finalI).getJump_page(), -1, commissionRelation.getList().get(finalI).getModule_en_name());
                        } else {
                            handleExtendParam(commissionRelation.getList().get(finalI).getExtend_param());
                        }
                    }
                });

                // Width 0 with weight 1 splits the row evenly; for example three items each take a
                // third.
                LinearLayout.LayoutParams commissionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                commissionParams.gravity = Gravity.CENTER_VERTICAL;
                commissionRelationLayout.addView(commissionView, commissionParams);

                // A separator goes between items only, so n items add n - 1 lines; three items
                // give five children.
                if (i < commissionRelation.getList().size() - 1) {
                    View verticalLine = inflater.inflate(R.layout.item_commission_relation_vertical_line, null);
                    LinearLayout.LayoutParams verticalLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    verticalLineParams.gravity = Gravity.CENTER_VERTICAL;
                    commissionRelationLayout.addView(verticalLine, verticalLineParams);
                }
            }
        }
    }

    /**
     * Starts as an empty DataBean so click listeners have an object to read before the first index
     * response.
     */
    private HftUserInfoNew.DataBean userData = new HftUserInfoNew.DataBean();

    /**
     * Unlike onResume, this does not reload message counts or the badge.
     */
    public void refreshData() {
        loadUserInfo(); // 获取个人信息
        loadIndexData(); // 获取首页数据
    }

    /**
     * Saves the returned profile through UserManager only; nothing on screen is rebound from this
     * response.
     */
    void loadUserInfo() {
        app.getHaofangtuoApi()
                .getUserInfo(activity.userInfo.getiUserID(), activity.userInfo.getsToken(), new HttpCallback<HftUserInfo>() {
                    @Override
                    public void onFailure(int errno, String strMsg, PaHttpException e) {
                    }

                    @Override
                    public void onFinal() {

                    }

                    @Override
                    public void onSuccess(int errno, String strMsg, HftUserInfo response, HttpResult result) {
                        if (response != null) {
                            UserManager.getInstance().saveUserInfo(app, response);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindHonor(final HftUserInfoNew.DataBean.HonorBean honor) { // 荣誉模块
        // A missing bean or isShow 0 returns without touching the layout.
        if (honor == null || honor.getIsShow() == 0) {
            return;
        }
        honorLayout.setVisibility(View.VISIBLE);
        // The section holds a single freshly inflated view, so old content is removed first.
        honorLayout.removeAllViews();

        View honorView = inflater.inflate(R.layout.item_honor, null);
        LinearLayout honorItems = (LinearLayout) honorView.findViewById(R.id.llayout_my_honor_item_11);
        LinearLayout honorTitleLayout = (LinearLayout) honorView.findViewById(R.id.llayout_my_honor_title);
        TextView honorTitle = (TextView) honorView.findViewById(R.id.tv_my_honor_title);

        honorTitle.setText(honor.getTitle());

        honorTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                if (honor != null && honor.getExtendParam() != null && honor.getExtendParam().getOperateAction() != null && honor.getExtendParam().getOperateAction().getPass() == 1) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("click_key", honor.getButtonCode());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                    UrlNavigator.openUrl(activity, honor.getJumpPage(), -1, honor.getModuleEnName());
                } else {
                    handleExtendParam(honor.getExtendParam());
                }
            }
        });


        // Type 1 renders crowns and type 2 milestones; any other type adds the view with its item
        // row left as inflated.
        if (honor.getType() == 1) {
            if (honor.getCrownList() != null && honor.getCrownList().size() > 0) {
                // An empty or missing list hides just the item row; the title stays clickable.
                bindHonorItems(honor, honorItems);
            } else {
                honorItems.setVisibility(View.GONE);
            }
        } else if (honor.getType() == 2) {
            if (honor.getMilestoneList() != null && honor.getMilestoneList().size() > 0) {
                bindHonorItems(honor, honorItems);
            } else {
                honorItems.setVisibility(View.GONE);
            }
        }

        honorLayout.addView(honorView);
    }

    private void bindHonorItems(HftUserInfoNew.DataBean.HonorBean honor, LinearLayout honorItems) {

        // Clears old items, then adds one view per entry of the list that matches the honor type.
        honorItems.removeAllViews();
        if (honor.getType() == 1) {
            for (int i = 0; i < honor.getCrownList().size(); i++) {
                View honorItem = inflater.inflate(R.layout.item_my_honor, null);
                ImageView honorIcon = (ImageView) honorItem.findViewById(R.id.iv_my_honor_icon);
                TextView honorItemText = (TextView) honorItem.findViewById(R.id.tv_my_honor_text);
                TextView honorItemTop = (TextView) honorItem.findViewById(R.id.tv_my_honor_top);
                honorItemTop.setVisibility(View.VISIBLE);
                // Key is championType followed by regionType, for example 2 and 1 give "21"; a key
                // with no entry falls back to the monthly crown drawable.
                int iconSrId = honorIconMap.get("" + honor.getCrownList().get(i).getChampionType() + honor.getCrownList().get(i).getRegionType()) == null ? R.drawable.single_crown_month_mechanism : honorIconMap.get("" + honor.getCrownList().get(i).getChampionType() + honor.getCrownList().get(i).getRegionType());
                // The level becomes the rank label, for example 5 shows "Top5".
                honorItemTop.setText(getTopLabel(honor.getCrownList().get(i).getLevel()));
                honorIcon.setBackground(activity.getResources().getDrawable(iconSrId));
                honorItemText.setText(honor.getCrownList().get(i).getDesc());
                LinearLayout.LayoutParams itemParams;
                // Up to three items get a fixed 94 dp width; four or more share the row by equal
                // weight, for example four items take a quarter each.
                if (honor.getCrownList().size() <= 3) {
                    int honorItemTopWidth = MeasureUtil.dp2px(activity, 94);
                    itemParams = new LinearLayout.LayoutParams(honorItemTopWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                }
                itemParams.gravity = Gravity.CENTER_VERTICAL;
                honorItem.setLayoutParams(itemParams);
                honorItems.addView(honorItem);
            }
        } else if (honor.getType() == 2) {
            for (int i = 0; i < honor.getMilestoneList().size(); i++) {
                View honorItem = inflater.inflate(R.layout.item_my_honor, null);
                ImageView honorIcon = (ImageView) honorItem.findViewById(R.id.iv_my_honor_icon);
                TextView honorItemText = (TextView) honorItem.findViewById(R.id.tv_my_honor_text);
                // Key is type, an underscore and level, for example type "报备" with level 1 gives
                // "报备_1"; a missing key falls back to the no-medal activation-rate drawable.
                int iconSrId = honorIconMap.get(honor.getMilestoneList().get(i).getType() + "_" + honor.getMilestoneList().get(i).getLevel()) == null ? R.drawable.milepost_activation_rate_no : honorIconMap.get(honor.getMilestoneList().get(i).getType() + "_" + honor.getMilestoneList().get(i).getLevel());
                honorIcon.setBackground(activity.getResources().getDrawable(iconSrId));
                // The milestone's type string is shown as its caption.
                honorItemText.setText(honor.getMilestoneList().get(i).getType());
                //动态设置width
                LinearLayout.LayoutParams itemParams;
                if (honor.getMilestoneList().size() <= 3) {
                    int honorItemTopWidth = MeasureUtil.dp2px(activity, 94);
                    itemParams = new LinearLayout.LayoutParams(honorItemTopWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                }
                itemParams.gravity = Gravity.CENTER_VERTICAL;

                honorItem.setLayoutParams(itemParams);
                honorItems.addView(honorItem);
            }
        }
    }

    /**
     * Called only from bindScores on a freshly inflated RecyclerView, so the decoration is added
     * once per list.
     */
    private void bindScoreList(HftUserInfoNew.DataBean.ScoreListBean scoreListBean, RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 36 px gap after each item; see SpaceItemDecoration for the fixed top and first-left
        // offsets.
        recyclerView.addItemDecoration(new SpaceItemDecoration(36));
        recyclerView.setHasFixedSize(true);

        // A new adapter each time, holding the list from the bean.
        ScoresAdapter scoresAdapter = new ScoresAdapter(scoreListBean.getList());

        recyclerView.setFocusable(false);
        recyclerView.setAdapter(scoresAdapter);

    }

    /**
     * Called only from bindLottery on a newly inflated RecyclerView, with the same horizontal
     * setup as the score list.
     */
    private void bindActivityList(HftUserInfoNew.DataBean.MyActivity myActivity, RecyclerView recyclerView) {
        recyclerView.removeAllViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(36));
        recyclerView.setHasFixedSize(true);

        // Cards are coloured by position in LuckDrawAdapter.
        LuckDrawAdapter luckDrawAdapter = new LuckDrawAdapter(myActivity.getList());

        recyclerView.setFocusable(false);
        recyclerView.setAdapter(luckDrawAdapter);

    }
    /**
     * Also wires the problems icon, whose click uses the data passed here rather than the userData
     * field.
     */
    private void bindStarGrade(final HftUserInfoNew.DataBean data) {

        problemsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                StatisHelper.onEventPa("MEMBER_CLICK_JLBXZS");
                // Opens the question URL when pass == 1, otherwise runs the shared prompt
                // handling.
                if (data.getQuestionExtendParam() != null && data.getQuestionExtendParam().getOperateAction() != null && data.getQuestionExtendParam().getOperateAction().getPass() == 1) {
                    UrlNavigator.openUrl(activity, data.getQuestionUrl(), -1, "grxx");
                } else {
                    handleExtendParam(data.getQuestionExtendParam());
                }
            }
        });

        growthValueText.setText(String.valueOf(data.getGrowth()));
        integralValueText.setText(String.valueOf(data.getIntegral()));
        gradeText.setText(data.getStarLevelDesc());

        // Looks up star followed by grade, for example star 1 and grade 4 give "14"; unknown pairs
        // fall back to the plain star drawable.
        starImage.setBackgroundResource(starIconMap.get("" + data.getStar() + data.getGrade()) == null ? R.drawable.club_star_normal : starIconMap.get("" + data.getStar() + data.getGrade()));
        // The manager entry appears only when ztManage and userInfo exist and user_type is 2, 8 or
        // 9; nothing here hides it again.
        if (data.getZtManage() != null && data.getUserInfo() != null && (data.getUserInfo().getUser_type() == 2 || data.getUserInfo().getUser_type() == 9 || data.getUserInfo().getUser_type() == 8)) {
            ztLayout.setVisibility(View.VISIBLE);
        }

    }

    private void loadCommissionRelation() {
        // Failures are ignored, so the counters keep what the index response showed.
        app.getHaofangtuoApi().getCommissionRelationCount(new HttpCallback<HftCommissionRelation.DataBean>() {
            @Override
            public void onFailure(int errno, String strMsg, PaHttpException e) {

            }

            @Override
            public void onFinal() {

            }

            @Override
            public void onSuccess(int errno, String strMsg, HftCommissionRelation.DataBean response, HttpResult result) {
                // Copies only isShow and list into a new bean and redraws through
                // bindCommissionRelation, which replaces the row contents.
                if (0 == errno && null != response && response.getCommissionRelation() != null) {
                    HftUserInfoNew.DataBean.CommissionRelationBean commissionRelationBean =  new HftUserInfoNew.DataBean.CommissionRelationBean();
                    commissionRelationBean.setIsShow(response.getCommissionRelation().getIsShow());
                    commissionRelationBean.setList(response.getCommissionRelation().getList());

                    bindCommissionRelation(commissionRelationBean);
                }

            }
        });

    }

    public void loadIndexData() { // 个人中心 - 首页
        // The main data request for the tab; its success path drives nearly every bind method.
        app.getHaofangtuoApi().getIndex(new HttpCallback<HftUserInfoNew.DataBean>() {

            @Override
            public void onFailure(int errno, String strMsg, PaHttpException e) {
                ((BaseActivity) getActivity()).showAlert(strMsg);
            }

            @Override
            public void onFinal() {
                // Dismisses the loading view shown in onCreate, whatever the request's outcome.
                activity.dismissLoading();
            }

            @Override
            public void onSuccess(int errno, String strMsg, HftUserInfoNew.DataBean response, HttpResult result) {
                // Binds only when errno is 0 and a body is present; otherwise the previous state
                // remains.
                if (0 == errno && null != response) {
                    bindUserData(response);
                }

            }
        });
    }

    public void bindBusiness(HftUserInfoNew.DataBean.MyBusinessBean myBussiness) { // 我的业务
        // An empty or missing list returns early and keeps whatever the list showed before.
        if (myBussiness == null || myBussiness.getList() == null || myBussiness.getList().size() == 0) {
            return;
        }
        businessRecyclerView.removeAllViews();
        businessRecyclerView.setFocusable(false);
        // Vertical scrolling is turned off so the list moves with the outer scroll view instead of
        // scrolling by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        businessRecyclerView.setLayoutManager(layoutManager);
        businessRecyclerView.setHasFixedSize(true);
        // A new adapter for each response, holding that response's list.
        MyBusinessAdapter myBusinessAdapter = new MyBusinessAdapter(myBussiness.getList());
        businessRecyclerView.setAdapter(myBusinessAdapter);

    }

    private void bindSuggest(final HftUserInfoNew.DataBean.MySuggestBean mySuggest) {
        // Unlike the other sections, an empty result here actively hides the block.
        if (mySuggest == null || mySuggest.getList() == null || mySuggest.getList().size() == 0) {
            suggestLayout.setVisibility(View.GONE);
            return;
        }
        suggestLayout.removeAllViews();
        suggestLayout.setVisibility(View.VISIBLE);

        for (final HftUserInfoNew.DataBean.MySuggestBean.SuggestBean suggest : mySuggest.getList()) {
            View suggestView = inflater.inflate(R.layout.item_my_suggest, null);
            TextView suggestName = (TextView) suggestView.findViewById(R.id.my_suggest_name);
            LinearLayout suggestItemLayout = (LinearLayout) suggestView.findViewById(R.id.my_suggest_ll);
            TextView suggestMore = (TextView) suggestView.findViewById(R.id.my_suggest_more);
            // Null or empty titles and "more" texts are shown as empty strings.
            suggestName.setText(TextUtils.isEmpty(suggest.getTitle()) ? "" : suggest.getTitle());
            suggestMore.setText(TextUtils.isEmpty(suggest.getMore()) ? "" : suggest.getMore());
            suggestItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    // Every tap is logged with the item's button code before any gate is checked.
                    stringStringHashMap.put("click_key", suggest.getButton_code());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                    // With no param or no operate action the tap does nothing beyond logging.
                    if (suggest.getExtend_param() != null && suggest.getExtend_param().getOperateAction() != null) {
                        if (suggest.getExtend_param().getOperateAction().getPass() == 1) {
                            UrlNavigator.openUrl(activity, suggest.getJump_page(), -1, suggest.getModule_en_name());
                        } else {
                            handleExtendParam(suggest.getExtend_param());
                        }
                    }
                }
            });
            suggestLayout.addView(suggestView);
        }
    }
    /**
     * Only shown when the bean exists and is_show is not 0.
     */
    private void bindLottery(final HftUserInfoNew.DataBean.MyActivity myActivity) { // 抽奖
        if (myActivity == null || myActivity.getIs_show() == 0) {
            return;
        }
        lotteryLayout.removeAllViews();
        lotteryLayout.setVisibility(View.VISIBLE);

        View luckdrawView = inflater.inflate(R.layout.item_luckdraw, null);
        LinearLayout luckdrawLayout = (LinearLayout) luckdrawView.findViewById(R.id.ll_luckdraw);
        TextView luckdrawTitle = (TextView) luckdrawView.findViewById(R.id.tv_luckdraw_title);
        // An empty title leaves the layout's own title text.
        if (!TextUtils.isEmpty(myActivity.getTitle())) {
            luckdrawTitle.setText(myActivity.getTitle());
        }
        RecyclerView luckdrawItemRecycler = (RecyclerView) luckdrawView.findViewById(R.id.recyclerview_luckdraw_item);
        // The inner card list is bound and shown only when there is at least one entry.
        if (myActivity.getList() != null && myActivity.getList().size() > 0) {
            luckdrawLayout.setVisibility(View.VISIBLE);
            bindActivityList(myActivity, luckdrawItemRecycler);
        }
        lotteryLayout.addView(luckdrawView);

    }

    /**
     * Mirrors bindLottery: one inflated section with a header click and a horizontal item list.
     */
    private void bindScores(final HftUserInfoNew.DataBean.ScoreListBean scores) {// 积分列表
        if (scores == null || scores.getIs_show() == 0) {
            return;
        }
        // Old section content is removed so refreshes do not stack copies.
        scoreLayout.removeAllViews();
        scoreLayout.setVisibility(View.VISIBLE);

        View scoresView = inflater.inflate(R.layout.item_scores, null);

        LinearLayout myScoresLayout = (LinearLayout) scoresView.findViewById(R.id.ll_my_scores);
        LinearLayout scoresLayout = (LinearLayout) scoresView.findViewById(R.id.ll_scores);
        TextView scoresTitle = (TextView) scoresView.findViewById(R.id.tv_scores_title);
        TextView scoresMore = (TextView) scoresView.findViewById(R.id.tv_scores_more);

        scoresTitle.setText(scores.getTitle());
        scoresMore.setText(scores.getMore());
        myScoresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                // Logs the channel click and opens the score page when pass == 1; otherwise goes
                // to the prompt handler without logging.
                if (scores != null && scores.getExtend_param() != null && scores.getExtend_param().getOperateAction() != null && scores.getExtend_param().getOperateAction().getPass() == 1) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("click_key", scores.getButton_code());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                    UrlNavigator.openUrl(activity, scores.getJump_page(), -1, scores.getModule_en_name());
                } else {
                    handleExtendParam(scores.getExtend_param());
                }
            }
        });

        RecyclerView scoresItemRecycler = (RecyclerView) scoresView.findViewById(R.id.recyclerview_scores_item);

        // The item row is made visible only when the list has entries.
        if (scores.getList() != null && scores.getList().size() > 0) {
            scoresLayout.setVisibility(View.VISIBLE);
            bindScoreList(scores, scoresItemRecycler);
        }
        scoreLayout.addView(scoresView);

    }

    /*
    *特权
     */
    private void bindEquityList(final HftUserInfoNew.DataBean.EquityListBean equityList) {
        // Same header-and-adapter pattern as bindHallOfFame, applied to the privilege list.
        if (equityList == null || equityList.getIs_show() == 0) {
            return;
        }
        rightsListView.setVisibility(View.VISIBLE);
        rightsListView.setFocusable(false);
        if (equityHeaderView != null) {
            // Removes the previous header so one stays in place after repeated binds.
            rightsListView.removeHeaderView(equityHeaderView);
        }
        equityHeaderView = inflater.inflate(R.layout.item_level_private_header, null);
        TextView title = (TextView) equityHeaderView.findViewById(R.id.tv_level_header_name);
        TextView mall = (TextView) equityHeaderView.findViewById(R.id.tv_level_header_mall);
        title.setText(equityList.getTitle());
        mall.setText(equityList.getMore());
        equityHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                if (equityList != null && equityList.getExtend_param() != null && equityList.getExtend_param().getOperateAction() != null && equityList.getExtend_param().getOperateAction().getPass() == 1) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("click_key", equityList.getButton_code());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                    UrlNavigator.openUrl(activity, equityList.getJump_page(), -1, equityList.getModule_en_name());
                } else {
                    handleExtendParam(equityList.getExtend_param());
                }
            }
        });
        // Added before setAdapter on the first bind, as the hall-of-fame list also does.
        rightsListView.addHeaderView(equityHeaderView);
        // A null list becomes empty so the adapter receives a non-null list.
        if (equityList.getList() == null) {
            equityList.setList(new ArrayList<>());
        }
        // The adapter is built once; later binds only call setRights.
        if (rightsAdapter == null) {
            rightsAdapter = new RightsAdapter(activity);
            rightsListView.setAdapter(rightsAdapter);
        }
        rightsAdapter.setRights(equityList.getList());
        ListViewUtil.setListViewHeightBasedOnChildren(rightsListView);
    }

    /**
     * Shows the contact popup for the dedicated manager; returns without showing anything when
     * ztManage is null or its tel is null or empty. With isManage 0 the entry is labelled with the
     * hotline and the dialog shows the hotline title and ztManage's prompt; otherwise it shows the
     * manager's name and number, with the name as the dialog title.
     */
    void showZtManage(HftUserInfoNew.DataBean.ZtManage ztManage) {

        if (ztManage == null) {
            return;
        }

        String phoneNumber = ztManage.getTel() == null ? "" : ztManage.getTel();
        if (phoneNumber.equals("")) {
            return;
        }
        ArrayList<OwnerBean> ownerBeanList = new ArrayList<>();
        OwnerBean bean = new OwnerBean();
        bean.setMobile(phoneNumber);
        if (ztManage.getIsManage() == 0) {
            bean.setName(serviceHotlineLabel + labelSeparator + servicePhone);
        } else {
            bean.setName(managerLabel + labelSeparator + ztManage.getName() + "  " + ztManage.getTel());
        }
        ownerBeanList.add(bean);
        if (ztManage.getIsManage() == 0) {
            showOwnerDialog(ownerBeanList, serviceHotlineLabel, ztManage.getPrompt(), null);
        } else {
            showOwnerDialog(ownerBeanList, ztManage.getName(), "", null);
        }

    }

    /**
     * Builds a new popup on every call and keeps it in ownerDialog so its own listeners can
     * dismiss it.
     */
    private void showOwnerDialog(ArrayList<OwnerBean> beans, String title, String middleText, HashMap<String, String> analyticsData) {
        ownerDialog = new OwnerPhonePopupWindow<>(activity, beans,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                        ownerDialog.dismiss();
                        v.getId();
                    }
                }, title, middleText, analyticsData);
        // Turns on the name line, which carries the label text built by the callers.
        ownerDialog.setShowName(true);
        ownerDialog
                .setListener(new OwnerPhonePopupWindow.OnPhoneSelectListener() {

                    @Override
                    public void onPhoneSelected(String phoneNum, Refreshable holder) {
                        // A picked number may come with a Refreshable holder, which is told to
                        // refresh.
                        if (holder != null) {
                            holder.refresh();
                        }
                    }

                    @Override
                    public void onPhoneSelected(String phoneNum) {
                        ownerDialog.dismiss();
                    }
                });
        // Shows the popup only when it is not already showing.
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }

    /**
     * Formats a rank as "Top" followed by the number, for example 3 gives "Top3".
     */
    private String getTopLabel(int score) {
        String topScore = "Top" + score;
        return topScore;
    }

    static {
        // Static initialisers run once per class load; clearing first leaves only the entries
        // below.
        if (honorIconMap != null && honorIconMap.size() > 0) {
            honorIconMap.clear();
        }
        // 里程碑图标, key为 类型_等级(1:金;2:银;3:铜;0:无)
        honorIconMap.put("成交_0", R.drawable.milepost_deal_no);
        honorIconMap.put("成交_1", R.drawable.milepost_deal_gold);
        honorIconMap.put("成交_2", R.drawable.milepost_deal_silver);
        honorIconMap.put("成交_3", R.drawable.milepost_deal_copper);

        honorIconMap.put("报备_0", R.drawable.milepost_report_no);
        honorIconMap.put("报备_1", R.drawable.milepost_report_gold);
        honorIconMap.put("报备_2", R.drawable.milepost_report_silver);
        honorIconMap.put("报备_3", R.drawable.milepost_report_copper);

        honorIconMap.put("带看_0", R.drawable.milepost_see_no);
        honorIconMap.put("带看_1", R.drawable.milepost_see_gold);
        honorIconMap.put("带看_2", R.drawable.milepost_see_silver);
        honorIconMap.put("带看_3", R.drawable.milepost_see_copper);

        honorIconMap.put("激活率_0", R.drawable.milepost_activation_rate_no);
        honorIconMap.put("激活率_1", R.drawable.milepost_activation_rate_gold);
        honorIconMap.put("激活率_2", R.drawable.milepost_activation_rate_silver);
        honorIconMap.put("激活率_3", R.drawable.milepost_activation_rate_copper);

        honorIconMap.put("新增成员_0", R.drawable.milepost_new_member_no);
        honorIconMap.put("新增成员_1", R.drawable.milepost_new_member_gold);
        honorIconMap.put("新增成员_2", R.drawable.milepost_new_member_silver);
        honorIconMap.put("新增成员_3", R.drawable.milepost_new_member_copper);

        honorIconMap.put("E化_0", R.drawable.milepost_year_institution_no);
        honorIconMap.put("E化_1", R.drawable.milepost_year_institution_gold);
        honorIconMap.put("E化_2", R.drawable.milepost_year_institution_silver);
        honorIconMap.put("E化_3", R.drawable.milepost_year_institution_copper);

        // 皇冠图标, key为 冠军类型 + 地区类型
        honorIconMap.put("11", R.drawable.single_crown_e_mechanism_1);
        honorIconMap.put("12", R.drawable.single_crown_e_mechanism_2);

        honorIconMap.put("21", R.drawable.single_crown_report_1);
        honorIconMap.put("22", R.drawable.single_crown_report_2);

        honorIconMap.put("31", R.drawable.single_crown_see_1);
        honorIconMap.put("32", R.drawable.single_crown_see_2);

        honorIconMap.put("41", R.drawable.single_crown_deal_1);
        honorIconMap.put("42", R.drawable.single_crown_deal_2);

        honorIconMap.put("51", R.drawable.single_crown_deal_1);
        honorIconMap.put("52", R.drawable.single_crown_deal_2);

        honorIconMap.put("61", R.drawable.single_crown_e_mechanism_1);
        honorIconMap.put("62", R.drawable.single_crown_e_mechanism_2);

        honorIconMap.put("71", R.drawable.single_crown_e_mechanism_1);
        honorIconMap.put("72", R.drawable.single_crown_e_mechanism_2);
    }

    static {

        // Same clear-then-fill pattern as the honor map.
        if (starIconMap != null && starIconMap.size() > 0) {
            starIconMap.clear();
        }

        // "00" maps to the same drawable that bindStarGrade uses for unknown keys.
        starIconMap.put("00", R.drawable.club_star_normal);
        starIconMap.put("11", R.drawable.club_one_star_low_0);
        starIconMap.put("12", R.drawable.club_one_star_middle_0);
        starIconMap.put("13", R.drawable.club_one_star_high_0);
        starIconMap.put("14", R.drawable.club_one_star_senior_0);
        starIconMap.put("21", R.drawable.club_tow_star_low_0);
        starIconMap.put("22", R.drawable.club_tow_star_middle_0);
        starIconMap.put("23", R.drawable.club_tow_star_high_0);
        starIconMap.put("24", R.drawable.club_tow_star_senior_0);
        starIconMap.put("31", R.drawable.club_three_star_low_0);
        starIconMap.put("32", R.drawable.club_three_star_middle_0);
        starIconMap.put("33", R.drawable.club_three_star_high_0);
        starIconMap.put("34", R.drawable.club_three_star_senior_0);

    }

    static {
        // Codes 0, 1, 2 and 10 have labels; bindUserInfo hides the status when the code is 10.
        if (approveStatusTexts != null && approveStatusTexts.size() > 0) {
            approveStatusTexts.clear();
        }
        approveStatusTexts.put(0, "未认证");
        approveStatusTexts.put(1, "认证中");
        approveStatusTexts.put(2, "认证失败");
        approveStatusTexts.put(10, "认证成功");
    }

    /**
     * Adds fixed pixel offsets around horizontal list items: a right gap of the given size, a top
     * gap of 66 px, and a 48 px left gap for the first item only.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;
            outRect.top = 66;
            // Only adapter position 0 gets the left inset, so the row starts indented and the
            // other items are spaced by the right gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 48;
            }
        }
    }

    /**
     * Adapter for the horizontal score cards; it holds the list passed in and reads from it on
     * each bind.
     */
    public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ScoreViewHolder> {

        public List<HftUserInfoNew.DataBean.ScoreListBean.ScoresBean> scoreList;

        public ScoresAdapter(List<HftUserInfoNew.DataBean.ScoreListBean.ScoresBean> scoreBeans) {
            this.scoreList = scoreBeans;
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_scores, parent, false);
            ScoreViewHolder holder = new ScoreViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ScoreViewHolder holder, final int position) {
            holder.titleText.setText(scoreList.get(position).getTitle());
            // The score is passed straight to setText, so the bean's score must be text; an int
            // would be read as a resource id.
            holder.scoreText.setText(scoreList.get(position).getScore());
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                    // Score cards open their page directly, with no extend-param gate.
                    UrlNavigator.openUrl(activity, scoreList.get(position).getJump_page(), -1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list; bindScores passes one only when it is non-empty.
            return scoreList.size();
        }

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView scoreText;
            public LinearLayout clickLayout;

            public ScoreViewHolder(View v) {
                super(v);
                titleText = (TextView) v.findViewById(R.id.tv_my_score_title);
                scoreText = (TextView) v.findViewById(R.id.tv_my_score_text);
                clickLayout = (LinearLayout) v.findViewById(R.id.llayout_my_honor_item);
            }
        }
    }

    /**
     * Adapter for the vertical business list; each row shows a title and an optional count badge.
     */
    public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyBusinessViewHolder> {

        public List<HftUserInfoNew.DataBean.MyBusinessBean.BusninessBean> businessList;

        public MyBusinessAdapter(List<HftUserInfoNew.DataBean.MyBusinessBean.BusninessBean> businessBeans) {
            this.businessList = businessBeans;
        }

        @Override
        public MyBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_business, parent, false);
            MyBusinessViewHolder holder = new MyBusinessViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyBusinessViewHolder holder, final int position) {

            // 如果business为空就别来了
            if (businessList == null) {
                return;
            }
            holder.titleText.setText(businessList.get(position).getTitle());

            // Counts are strings: an empty string skips the badge, otherwise the number is parsed
            // and a positive value shows it, for example "3" shows a badge reading 3.
            if (!"".equals(businessList.get(position).getCount()) && Integer.valueOf(businessList.get(position).getCount()) > 0) {
                holder.msgBadge.setVisibility(View.VISIBLE);
                holder.msgBadge.setText(businessList.get(position).getCount());
            }
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);
                    // The channel click is logged only when pass == 1; other cases go straight to
                    // handleExtendParam.
                    if (businessList != null && businessList.get(position) != null && businessList.get(position).getExtend_param() != null && businessList.get(position).getExtend_param().getOperateAction() != null && businessList.get(position).getExtend_param().getOperateAction().getPass() == 1) {
                        if (businessList != null && businessList.get(position) != null) {
                            HashMap<String, String> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("click_key", businessList.get(position).getButton_code());
                            StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                            UrlNavigator.openUrl(activity, businessList.get(position).getJump_page(), -1, businessList.get(position).getModule_en_name());
                        }

                    } else {
                        handleExtendParam(businessList.get(position).getExtend_param());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return businessList.size();
        }

        public class MyBusinessViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            LinearLayout clickLayout;
            MsgNumTipView msgBadge;

            public MyBusinessViewHolder(View v) {
                super(v);
                titleText = (TextView) v.findViewById(R.id.my_bussiness_name);
                clickLayout = (LinearLayout) v.findViewById(R.id.my_bussiness_ll);
                msgBadge = (MsgNumTipView) v.findViewById(R.id.my_bussiness_msg_num);
            }
        }
    }

    /**
     * Adapter for the horizontal lottery cards; colours cycle by position and icon parsing errors
     * are caught per card.
     */
    public class LuckDrawAdapter extends RecyclerView.Adapter<LuckDrawAdapter.LuckDrawViewHolder> {

        public List<HftUserInfoNew.DataBean.MyActivity.ActivityBean> activityList;

        public LuckDrawAdapter(List<HftUserInfoNew.DataBean.MyActivity.ActivityBean> activityBeans) {
            this.activityList = activityBeans;
        }

        @Override
        public LuckDrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_luckdraw, parent, false);
            LuckDrawViewHolder holder = new LuckDrawViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(LuckDrawViewHolder holder, final int position) {
            // Colours rotate every three cards: remainder 0 blue, 1 orange, 2 green; for example
            // position 4 gives 1, so orange.
            int squareP = position % 3;

            if (squareP == 1) {
                holder.clickLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangegradient));
            } else if (squareP == 2) {
                holder.clickLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.greengradient));
            } else {
                holder.clickLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluegradient));
            }
            holder.titleText.setText(activityList.get(position).getTitle());
            holder.descText.setText(activityList.get(position).getDesc());

            try {
                // The icon code is parsed as hexadecimal; a bad value is printed and the icon
                // stays as inflated.
                holder.iconText.setTextByIconFontId(Integer.parseInt(activityList.get(position).getButton_icon(), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (activityList != null && activityList.get(position) != null && activityList.get(position).getButton_color() != null) {
                    // Whitespace around the colour string is trimmed before parsing; parse errors
                    // are caught so one bad colour does not stop binding.
                    holder.iconText.setTextColor(Color.parseColor(activityList.get(position).getButton_color().trim()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftPersonCenterTabFragmentNew.class);

                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    // Logs the click before the gate, as the suggestion items also do.
                    stringStringHashMap.put("click_key", activityList.get(position).getButton_code());
                    StatisHelper.onEventWithParams("MEMBER_CLICK_HOME_CHANNEL", stringStringHashMap);
                    if (activityList.get(position).getExtend_param() != null && activityList.get(position).getExtend_param().getOperateAction() != null && activityList.get(position).getExtend_param().getOperateAction().getPass() == 1) {
                        UrlNavigator.openUrl(activity, activityList.get(position).getJump_page(), -1, activityList.get(position).getModule_en_name());
                    } else {
                        handleExtendParam(activityList.get(position).getExtend_param());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return activityList.size();
        }

        public class LuckDrawViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView descText;
            public LinearLayout clickLayout;
            public IconFontTextView iconText;

            public LuckDrawViewHolder(View v) {
                super(v);
                titleText = (TextView) v.findViewById(R.id.tv_my_luckdraw_title);
                descText = (TextView) v.findViewById(R.id.tv_my_luckdraw_text);
                clickLayout = (LinearLayout) v.findViewById(R.id.llayout_my_luckdraw_item);
                iconText = (IconFontTextView) v.findViewById(R.id.icf_my_luckdraw);
            }
        }
    }

    /**
     * Shared fallback for gated clicks: a null param or missing operate action does nothing. pass
     * 0 with isSingle 0 shows a two-button dialog whose confirm opens the action's jump page and
     * whose cancel hides it; pass 0 with any other isSingle shows a single confirm with the
     * message. Other pass values do nothing here.
     */
    public void handleExtendParam(final ExtendParamBean extendParam) {
        if (extendParam == null || extendParam.getOperateAction() == null) {
        } else {
            if (extendParam.getOperateAction().getPass() == 0) {
                if (extendParam.getOperateAction().getIsSingle() == 0) {
                    activity.showDialogCancelableDefault("提示", extendParam.getOperateAction().getMsg(), extendParam.getOperateAction().getActionTitle(), "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, HftPersonCenterTabFragmentNew.class);
                                    // Opens with 1 as the third argument, where the gated click
                                    // paths pass -1.
                                    UrlNavigator.openUrl(activity, extendParam.getOperateAction().getJumpPage(), 1);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, HftPersonCenterTabFragmentNew.class);
                                    activity.hideConfirmDialog();
                                }
                            }
                    );
                } else {
                    // An empty title and a null listener, so the dialog carries only the message.
                    activity.showConfirm("", extendParam.getOperateAction().getMsg(), null);
                }
            }
        }

    }
}
