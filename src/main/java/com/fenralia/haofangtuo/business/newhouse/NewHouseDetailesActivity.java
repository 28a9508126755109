/*
 * Shows the detail page for one new-house listing identified by loupanId. initPage binds the title
 * bar, content containers and bottom bar, then loadData clears every section and fires four
 * independent requests (images, details, house types, recommendations), whose callbacks fill their
 * own containers in whatever order they return. The details response drives most of the page:
 * bindDetails stores detailsInfo, sets the collect and shop state and adds the project, map,
 * traffic and agent sections, and later clicks read detailsInfo. Scrolling fades the title bar in
 * over the banner, and scrollAlpha keeps the collect icon's color in step with that fade.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.utils.MeasureUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CollectBean;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanLabelBean;
import com.fenralia.haofangtuo.api.newhouse.ContractBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.api.entity.pub.HousePicItemBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.xf.detail.HousePurchaseGoldBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailsInfo;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailsType;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseRecommendInfo;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.adapter.NewHousePicAdapter;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.HftShareDetailBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.widget.FlowLayout;
import com.fenralia.haofangtuo.widget.MyScrollView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.LogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼盘详情
 */
@Route(path = "/view/hftNewHouseDetail")
@Instrumented
public class NewHouseDetailesActivity extends BaseHftNoTitleActivity implements View.OnClickListener {

    //标题头
    private LinearLayout titleLayout;
    /**
     * Spacer whose height is set to statusBarHeight in initTitleBar, but only on Android M and
     * later; on older versions it keeps its layout height.
     */
    private View statusView;
    private IconFontTextView backIcon;//返回
    private TextView titleText;//标题
    private IconFontTextView rightIcon;//右侧分享
    /**
     * Its color depends on both collectState and scrollAlpha, so updateCollectIcon repaints it on
     * load, on collect results and on every scroll.
     */
    private IconFontTextView collectIcon;

    //数据
    MyScrollView scrollView;
    /**
     * Receives the views built by NewHouseDetailViews; it is cleared in loadData and again in
     * bindDetailViews before each bind.
     */
    private LinearLayout contentLayout;
    private LinearLayout typeLayout;
    /**
     * Package-private section container; addMapSection declares a local of the same name, so it
     * reaches this field through this.mapLayout.
     */
    LinearLayout mapLayout;
    private LinearLayout circumLayout;
    private LinearLayout recommendLayout;
    private LinearLayout starLayout;
    private LinearLayout projectLayout;

    /**
     * Its measured height and window position are the inputs to the title-bar fade in
     * updateTitleAlpha.
     */
    private RelativeLayout bannerLayout;
    /**
     * showImages replaces its content with a ViewPagerFragment; initContentViews sets its height
     * before any images arrive.
     */
    private FrameLayout imagesLayout;
    private ImageView defaultImage;
    /**
     * Shows the "current/total" page label that showImages starts at "1/count" and updates on
     * every page change.
     */
    private TextView imageCountText;

    //底部布局
    private LinearLayout posterLayout;//海报
    private LinearLayout storeLayout;//加入店铺
    private IconFontTextView storeIcon;
    private TextView storeNameText;
    private TextView phoneText;//打电话
    private TextView reportText;//报备
    private TextView topTipsText;//顶部提示

    //视图
    private NewHouseDetailViews detailViews;
    /**
     * Created on the first showGoldPopup call and reused afterwards.
     */
    private PurchaseGoldPopup goldPopup;//报价金
    /**
     * Created on the first showContacts call and reused afterwards, so it keeps the adapter and
     * house_id params from that first call.
     */
    private OwnerPhonePopupWindow ownerPopup;//联系人

    //业务数据
    private NewHouseDetailsInfo detailsInfo;
    private NewHouseDetailsType houseType;
    private NewHouseRecommendInfo recommendInfo;
    /**
     * Flat list of every picture URL across all picture groups; it is null until loadImages
     * succeeds, and shareHouse uses its first entry as the share icon.
     */
    private ArrayList<String> imageUrls;
    /**
     * Used in both share callbacks to request points for the chosen platform.
     */
    private ShareAddPointDialogManager shareManager;

    //城市Id
    @Autowired(name = "cityID")
    int cityId = -1;
    /**
     * When this is empty, openReport falls back to the city name in userInfo.
     */
    @Autowired(name = "cityName")
    String cityName = null;
    //楼盘Id
    @Autowired(name = "loupanID")
    int loupanId;
    //来源
    @Autowired(name = "h5ShareUrl")
    String h5ShareUrl;
    /**
     * These extras are recorded as page parameters in onResume and sent again with the
     * contact-call event in reportContactCall.
     */
    @Autowired(name = "shop_id")
    String shopId;
    @Autowired(name = "refUrl")
    String refUrl;
    @Autowired(name = "hfcmpn")
    String hfCmpn;
    @Autowired(name = "hfsrc")
    String hfSrc;
    /**
     * Passed as "source" to both report pages; injection sets it to null when the extra is absent.
     */
    @Autowired(name = "source")
    String source = "";

    /**
     * 0 disables the report button, hides the poster and store buttons, and blocks sharing from
     * the title bar.
     */
    private int preSale;//售卖权限
    /**
     * Sent to the server as-is by addToShop and flipped between 1 and 2 after each success.
     */
    private int shopState;//加入店铺状态 1-未入店铺 2-入了店铺
    private int collectState = 0;//1-已收藏 0-未收藏
    /**
     * Read from the platform dimen in initTitleBar; updateTitleAlpha subtracts it from the banner
     * position on versions before M.
     */
    private int statusBarHeight;//状态栏高度
    /**
     * Last alpha from 0 to 255 computed in updateTitleAlpha; updateCollectIcon compares it with
     * 150 to pick white or dark.
     */
    private int scrollAlpha = 0;//记录滚动对应的标题栏透明度
    /**
     * Set in loadDetails and used as loupan_id in statistics events, while loupanId can be
     * overwritten by a recommendation click.
     */
    private int currentLoupanId;//当前的楼盘id

    /**
     * Welvilio instrumentation calls wrap onCreate. They start the activity trace before
     * super.onCreate and end it after the page is set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initPage();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Supplies the layout whose view ids the init methods look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_new_house_detail;
    }

    /**
     * Views must be bound before loadData, because loadData clears the section containers and the
     * request callbacks write into them and into the title and bottom bar views.
     */
    private void initPage() {
        initTitleBar();
        initContentViews();
        initBottomBar();
        // Uses loupanId from the intent, which is 0 when no "loupanID" extra was given.
        loadData(loupanId);
    }

    /**
     * Sets up the title bar fully transparent so the banner shows through until the user scrolls.
     */
    private void initTitleBar() {
        applyStatusBarStyle();
        shareManager = new ShareAddPointDialogManager(this);

        titleLayout = (LinearLayout) findViewById(R.id.ll_new_house_title);
        // mutate() gives this background its own drawable state, so changing its alpha here and in
        // updateTitleAlpha does not change other views that use the same resource.
        titleLayout.getBackground().mutate().setAlpha(0);
        statusView = findViewById(R.id.v_new_house_status);
        backIcon = (IconFontTextView) findViewById(R.id.tv_title_back);
        backIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title_name);
        // Uses the same 0x20 grey that updateTitleAlpha later fades in, starting at alpha 0.
        titleText.setTextColor(Color.argb(0, 0x20, 0x20, 0x20));

        rightIcon = (IconFontTextView) findViewById(R.id.tv_title_right);
        rightIcon.setOnClickListener(this);

        collectIcon = (IconFontTextView) findViewById(R.id.tv_title_collect);
        collectIcon.setOnClickListener(this);

        topTipsText = (TextView) findViewById(R.id.tv_top_tips);

        //状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier looks up the system's own status_bar_height dimension by name, because it
        // is not a public resource constant.
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // The spacer is sized to the status bar only on M and later, which is why updateTitleAlpha
        // handles the two version ranges differently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusView.setLayoutParams(params);
        }
    }

    private void initContentViews() {
        scrollView = (MyScrollView) findViewById(R.id.sv_new_house_scroll);
        contentLayout = (LinearLayout) findViewById(R.id.ll_new_house_content);
        typeLayout = (LinearLayout) findViewById(R.id.ll_new_house_type);
        mapLayout = (LinearLayout) findViewById(R.id.ll_new_house_circum_map);
        projectLayout = (LinearLayout) findViewById(R.id.ll_new_house_project);
        circumLayout = (LinearLayout) findViewById(R.id.ll_new_house_circum);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_new_house_recommend);
        starLayout = (LinearLayout) findViewById(R.id.ll_new_house_star);

        bannerLayout = (RelativeLayout) findViewById(R.id.rl_new_house_banner);
        imagesLayout = (FrameLayout) findViewById(R.id.fl_new_house_imgs);
        defaultImage = (ImageView) findViewById(R.id.iv_new_house_dafaul_img);
        imageCountText = (TextView) findViewById(R.id.tv_new_house_img_num);
        // The image frame height comes from SearchHistoryCache.computeImageHeight and is fixed
        // before the pager fragment is added.
        imagesLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SearchHistoryCache.computeImageHeight(this, 3)));

        // Every scroll event recomputes the title fade; updateTitleAlpha reads the banner's window
        // position rather than the l and t offsets.
        scrollView.setOnScrollistener(new MyScrollView.OnScrollistener() {
            @Override
            public void onScroll(int l, int t) {
                //滚动监听
                updateTitleAlpha(l, t);
            }
        });
    }

    /**
     * All four bottom controls use this activity as their click listener, and onClick tells them
     * apart by view id.
     */
    private void initBottomBar() {
        posterLayout = (LinearLayout) findViewById(R.id.ll_new_house_bottom_poster);
        posterLayout.setOnClickListener(this);
        storeLayout = (LinearLayout) findViewById(R.id.ll_new_house_bottom_stor);
        storeLayout.setOnClickListener(this);
        storeIcon = (IconFontTextView) findViewById(R.id.tv_new_house_bottom_stor_icon);
        storeNameText = (TextView) findViewById(R.id.tv_new_house_bottom_stor_name);
        phoneText = (TextView) findViewById(R.id.tv_new_house_bottom_phone);
        phoneText.setOnClickListener(this);
        reportText = (TextView) findViewById(R.id.tv_new_house_bottom_report);
        reportText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // shop_id, loupan_id and url are recorded only when present, while hfcmpn and hfsrc are
        // recorded on every resume, even when null.
        if (!TextUtils.isEmpty(shopId)) {
            StatisHelper.recordPageParameter("shop_id", shopId);
        }
        if (loupanId > 0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        }
        if (!TextUtils.isEmpty(refUrl)) {
            StatisHelper.recordPageParameter("url", refUrl);
        }
        StatisHelper.recordPageParameter("hfcmpn", hfCmpn);
        StatisHelper.recordPageParameter("hfsrc", hfSrc);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Clears all seven section containers first, so a reload from onActivityResult does not add
     * sections twice; the four requests below run independently and may finish in any order.
     */
    private void loadData(int id) {
        contentLayout.removeAllViews();
        typeLayout.removeAllViews();
        projectLayout.removeAllViews();
        mapLayout.removeAllViews();
        circumLayout.removeAllViews();
        recommendLayout.removeAllViews();
        starLayout.removeAllViews();
        loadImages(id);
        loadDetails(id);
        loadTypes(id);
        loadRecommend(id);
    }

    /**
     * Collects the URLs of all picture groups into imageUrls; on failure nothing changes and the
     * default image stays visible.
     */
    private void loadImages(int id){
        app.getHaofangtuoApi().getNewHouseImg(id, new HttpCallback<ArrayList<HousePicItemBean>>() {
            @Override
            public void onSuccess(int statusCode, String easyMsg, ArrayList<HousePicItemBean> data, HttpResult<ArrayList<HousePicItemBean>> httpResult) {
                // A fresh list replaces the previous one on each response, so shareHouse and the
                // album click see only the latest set.
                imageUrls = new ArrayList<>();
                if (imageUrls != null && imageUrls.size() > 0) {
                    imageUrls.clear();
                }
                if (data != null) {
                    for (HousePicItemBean housePicItemBean : data) {
                        imageUrls.addAll(housePicItemBean.getList());
                    }

                    // The count is the total across all groups, so groups of 3 and 2 URLs give
                    // count 5 and the label "1/5".
                    showImages(imageUrls.size(), imageUrls);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {
            }
        });
    }

    /**
     * The loading indicator shown here is dismissed in both callbacks; currentLoupanId is set
     * before the request, so statistics use this id even if the request fails.
     */
    private void loadDetails(int id) {
        showDefaultLoading();
        currentLoupanId = id;
        app.getHaofangtuoApi().getNewHouseDetails(id, new HttpCallback<NewHouseDetailsInfo>() {
            @Override
            public void onSuccess(int statusCode, String easyMsg, NewHouseDetailsInfo data, HttpResult httpResult) {
                dismissLoading();
                if (null != data) {
                    detailsInfo = data;
                    // Maps the server flag to the local shop state: houseAdded 1 gives 2 (already
                    // in shop), and any other value gives 1.
                    shopState = data.getHouseAdded() == 1 ? 2 : 1;
                    bindDetails();
                }
            }

            @Override
            public void onFailure(int code, String errMsg, PaHttpException e) {
                dismissLoading();
                showToast(errMsg);
                // Code -1 means the listing is offline: the title shows the offline text and the
                // page closes.
                if (code == -1) {
                    // 楼盘下线
                    titleText.setText(getString(R.string.house_resoure_offline));
                    finish();
                }
            }
        });
    }

    /**
     * Failures are ignored, so the house type section simply stays empty.
     */
    private void loadTypes(int id) {
        app.getHaofangtuoApi().getNewHouseType(id,
                new HttpCallback<NewHouseDetailsType>() {
            @Override
            public void onSuccess(int statusCode, String easyMsg, NewHouseDetailsType data, HttpResult httpResult) {
                if (data != null) {
                    houseType = data;
                    addHouseTypes(houseType);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {

            }
        });

    }

    /**
     * Failures are ignored, so the recommendation section simply stays empty.
     */
    private void loadRecommend(int id) {
        app.getHaofangtuoApi().getListDetailPage(id,
                new HttpCallback<NewHouseRecommendInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String easyMsg, NewHouseRecommendInfo data, HttpResult httpResult) {
                        if (data != null) {
                            recommendInfo = data;
                            addRecommendList(recommendInfo);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg, PaHttpException e) {

                    }
                });
    }

    /**
     * Runs only after a non-null details response and sets everything that depends on detailsInfo:
     * collect state, shop buttons, detail sections and pre-sale state.
     */
    private void bindDetails() {
        collectState = detailsInfo.getIsCollect();//是否收藏
        updateCollectIcon(detailsInfo.getIsCollect());

        // The poster and store buttons appear only when the listing has a shop id above 0 and the
        // add-to-shop permission flag equals 1.
        if (detailsInfo.getShopId() > 0 && 1 == detailsInfo.getHasAddVshopPermission()) {
            posterLayout.setVisibility(View.VISIBLE);
            storeLayout.setVisibility(View.VISIBLE);
            if (detailsInfo != null && detailsInfo.getHouseAdded() == 1) {
                storeIcon.setTextColor(getResources().getColor(R.color.hft_color_primary));
                storeIcon.setText(R.string.ic_store_collection_1);
                storeNameText.setText("已加入店铺");
            } else {
                storeIcon.setTextColor(getResources().getColor(R.color.hft_text_color_hint));
                storeIcon.setText(R.string.ic_store_collection_2);
                storeNameText.setText("加入店铺");
            }
        } else {
            posterLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
        }

        // updatePreSaleState must run after the shop branch above, so that preSale 0 hides the
        // poster and store buttons even when that branch showed them.
        bindDetailViews();
        preSale = detailsInfo.getPreSale();
        updatePreSaleState();
    }

    /**
     * When preSale is 0 the report button is disabled and greyed, the poster and store buttons are
     * hidden, and the top tip is shown; the other branch does not show the poster and store
     * buttons again.
     */
    private void updatePreSaleState(){
        if (0 == preSale) {
            reportText.setEnabled(false);
            reportText.setBackgroundColor(getResources().getColor(R.color.hft_text_color_disable));
            posterLayout.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            topTipsText.setVisibility(View.VISIBLE);
        } else {
            reportText.setEnabled(true);
            reportText.setBackgroundColor(getResources().getColor(R.color.text_robot_introduce_button));
            topTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * detailViews is built once and reused across reloads, and contentLayout is cleared first so
     * the next bind starts from an empty container.
     */
    private void bindDetailViews() {
        contentLayout.removeAllViews();
        if (detailViews == null) {
            detailViews = new NewHouseDetailViews(this, contentLayout);
        }

        // Binds with loupanId from the intent; the listener is attached again after every bind and
        // forwards the purchase-gold data to showGoldPopup.
        detailViews.bind(detailsInfo, loupanId);
        detailViews.setListener(new NewHouseDetailViews.PurchaseGoldListener() {
            @Override
            public void onGoldData(String guiZeUrl, ArrayList<HousePurchaseGoldBean> goldBeanArrayList) {
                showGoldPopup(guiZeUrl, goldBeanArrayList);
            }
        });

        addProjectSection();
        addMapSection();
        addTrafficSection();
        addAgentSection();
    }

    /**
     * Shows the description text from detailsInfo in a fresh view, replacing any earlier project
     * view.
     */
    private void addProjectSection(){
        if (null == detailsInfo) {
            return;
        }
        projectLayout.removeAllViews();
        View projectView = LayoutInflater.from(this).inflate(R.layout.item_new_house_project, null);
        TextView decText = (TextView) projectView.findViewById(R.id.tv_new_house_project_dec);
        decText.setText(detailsInfo.getDes());
        projectLayout.addView(projectView);
    }

    private void showImages(final int count, final ArrayList<String> imageUrls) {
        // Guards against a response that arrives after the page has started finishing.
        if (isFinishing() || imageUrls == null) {
            return;
        }
        defaultImage.setVisibility(View.GONE);
        // The label starts at page 1; onPageSelected below keeps it current.
        imageCountText.setText("1/" + count);
        //图片翻页
        ViewPagerFragment fgView = new ViewPagerFragment();
        fgView.setImageUrls(imageUrls);
        fgView.setAutoPlay(false);
        fgView.setShowAuth(false);
        fgView.setScaleType(ImageView.ScaleType.FIT_XY);
        fgView.setHideIndicator(true);
        // Opening a picture sends the full URL list, its size, the tapped position and URL to the
        // album page, all tagged with currentLoupanId.
        fgView.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int currentPosition, String url) {
                HashMap<String, String> param = new HashMap<>();
                param.put("loupan_id", String.valueOf(currentLoupanId));
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_PICTURE", param);

                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/tabSingleAlbum")
                        .withInt("type", 2)
                        .withInt("id", currentLoupanId)
                        .withInt("image_total_num", imageUrls.size())
                        .withStringArrayList("image_urls", imageUrls)
                        .withInt("current_image_position", currentPosition)
                        .withString("current_img_url", url)
                        .withInt("current_select_item", 1)
                        .withString("referer_m", "tp")
                        .navigation();
            }
        });
        fgView.setOnPageSelectedListener(new ViewPagerFragment.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Shifts the position by count / 2 * 1000 and wraps it into 1..count. With count
                // 5: position 2503 gives 3, shown as "4/5"; position 2498 gives -2, so item 2 and
                // "4/5"; position 2495 gives -5, so item 0 and "1/5".
                int targetPostion = (int) (position - (double) count / (double) 2 * 1000.0);
                if (targetPostion >= 0) {
                    imageCountText.setText(((targetPostion % count) + 1) + "/" + count);
                } else {
                    int item = Math.abs(targetPostion) % count;
                    if (item == 0) {
                        imageCountText.setText("1/" + count);
                    } else {
                        imageCountText.setText((count - item +1) + "/" + count);
                    }
                }
            }
        });

        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction fgTransaction = fgManager.beginTransaction();
        fgTransaction.replace(R.id.fl_new_house_imgs, fgView);
        // commitAllowingStateLoss lets the commit go through even when the response arrives after
        // the activity state was saved, where commit() would throw IllegalStateException.
        fgTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds the house type section only for a non-empty list; its "more" header calls
     * openHouseTypes with the same data.
     */
    private void addHouseTypes(final NewHouseDetailsType detailsType) {
        if (detailsType == null) {
            return;
        }

        if (detailsType.getList() != null && detailsType.getList().size() > 0) {
            typeLayout.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.item_new_house_type, null);
            RelativeLayout moreLayout = (RelativeLayout) view.findViewById(R.id.rl_new_house_type_more);
            HListView listView = (HListView) view.findViewById(R.id.hlv_new_house_type_list);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                    openHouseTypes(detailsType);
                }
            });
            listView.setAdapter(new NewHousePicAdapter(loupanId, detailsType.getList(), this, 3));
            typeLayout.addView(view);
        }
    }

    /**
     * The statistics event is sent before the loupanId check, so it is recorded even when the
     * method then returns without opening anything.
     */
    public void openHouseTypes(final NewHouseDetailsType detailsType){
        final HashMap<String, String> param = new HashMap<>();
        param.put("loupan_id", String.valueOf(currentLoupanId));
        StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKGD_HXJS", param);

        if (loupanId <= 0) {
            return;
        }
        // An empty type list shows a toast instead of opening the type list page for
        // key_loupan_id.
        if (detailsType.getList() == null || detailsType.getList().isEmpty()) {
            showToast(getString(R.string.have_no_housetype));
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/houseTypeList")
                    .withInt("key_loupan_id", loupanId)
                    .withString("referer_m", "hx")
                    .navigation();
        }
    }

    /**
     * loadData has already cleared recommendLayout, so an empty or missing list leaves the section
     * absent.
     */
    private void addRecommendList(final NewHouseRecommendInfo recommendInfo) {
        if (recommendInfo.getList() == null || recommendInfo.getList().size() == 0) {
            return;
        }
        recommendLayout.removeAllViews();
        View recommendView = LayoutInflater.from(this).inflate(R.layout.item_new_house_recommend, null);
        LinearLayout listLayout = (LinearLayout) recommendView.findViewById(R.id.ll_new_house_recommend_item);
        listLayout.removeAllViews();
        // Adds one row per recommended house, in list order.
        for (int i = 0; i < recommendInfo.getList().size(); i++) {
            View view = createRecommendView(recommendInfo.getList().get(i));
            listLayout.addView(view);
        }
        recommendLayout.addView(recommendView);
    }

    /**
     * Builds one recommended-house row; its share and report actions work on that house, and
     * tapping the row opens that house's detail page.
     */
    private View createRecommendView(final HftNewHouseListBean house) {
        if (null == house) {
            return null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_new_house_recommend_view, null);
        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.ll_new_house_recommend_item);
        FlowLayout tagFLayout = (FlowLayout) view.findViewById(R.id.fl_new_house_recommend_tags);

        RoundedImageView headImg = (RoundedImageView) view.findViewById(R.id.iv_new_house_recommend_img);
        TextView tagText = (TextView) view.findViewById(R.id.tv_new_house_recommend_tag);
        ImageView tagImg = (ImageView) view.findViewById(R.id.iv_new_house_tag);
        TextView nameText = (TextView) view.findViewById(R.id.tv_new_house_recommend_name);
        TextView addressText = (TextView) view.findViewById(R.id.tv_new_house_recommend_address);
        TextView addressDecText = (TextView) view.findViewById(R.id.tv_new_house_recommend_address_dec);
        TextView priceText = (TextView) view.findViewById(R.id.tv_new_house_recommend_price);
        TextView priceUnitText = (TextView) view.findViewById(R.id.tv_new_house_recommend_price_nuit);
        TextView decText = (TextView) view.findViewById(R.id.tv_new_house_recommend_dec);
        IconFontTextView moneyIcon = (IconFontTextView) view.findViewById(R.id.itv_new_house_money_icon);
        TextView moneyText = (TextView) view.findViewById(R.id.tv_new_house_recommend_sign);
        TextView notiText = (TextView) view.findViewById(R.id.tv_new_house_recommend_next);
        TextView shareText = (TextView) view.findViewById(R.id.tv_new_house_recommend_share);

        //推荐楼盘的条目点击跳转新页面
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                // Overwrites loupanId before opening the tapped house's detail page, then finish()
                // closes this page, so Back does not return here.
                loupanId = house.getiLoupanID();
                HashMap<String, String> param = new HashMap<>();
                param.put("loupan_id", String.valueOf(loupanId));
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_XFTJ", param);

                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/hftNewHouseDetail")
                        .withInt("loupanID", loupanId)
                        .navigation();
                finish();
            }
        });

        // Only houses with preSale 1 get a description plus share and report actions; for others
        // both actions are hidden and a fixed no-permit text is shown.
        if(1==house.getPreSale()) {
            decText.setText(house.getCntDescription());
            shareText.setVisibility(View.VISIBLE);
            shareText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                    shareRecommend(house);
                }
            });
            notiText.setVisibility(View.VISIBLE);
            notiText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                    openReportRules();
                }
            });
        } else {
            decText.setText(getString(R.string.new_house_list_no_pre_sale_permit));
            shareText.setVisibility(View.GONE);
            notiText.setVisibility(View.GONE);
        }

        // Refills the tag flow layout from the house's label list.
        fillTags(tagFLayout, house.getsLouPanLabel());

        // The discount text and its tag image are shown or hidden together.
        if (!TextUtils.isEmpty(house.getDiscountDesc())) {
            tagText.setVisibility(View.VISIBLE);
            tagImg.setVisibility(View.VISIBLE);
            tagText.setText(house.getDiscountDesc());
        } else {
            tagImg.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
        }

        ImageLoader.loadWithPlaceholder(headImg, house.getsImage(), R.drawable.moren_fang);
        nameText.setText(house.getsCommName());
        addressText.setText(house.getRegion_plate());
        // The money icon and its text are also shown or hidden together, depending on ZtExt.
        if (!TextUtils.isEmpty(house.getZtExt())) {
            moneyIcon.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText(house.getZtExt());
        } else {
            moneyIcon.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
        }
        // The price unit is set only when there is a price; in both branches priceText is set to
        // the price value.
        if(!TextUtils.isEmpty(house.getsPrice())) {
            priceText.setText(house.getsPrice());
            priceUnitText.setText(house.getsPriceUnit());
        } else {
            priceText.setText(house.getsPrice());
        }
        return view;
    }

    /**
     * Reached from a recommended row's report action; the listing bean and city come from this
     * page's detailsInfo. Unlike openReport, it does not start for a result, so returning does not
     * reload the page.
     */
    private void openReportRules(){
        if (null == detailsInfo) {
            return;
        }
        HftLoupanBean loupanBean = buildLoupanBean(detailsInfo);
        CityBean cityBean = new CityBean();
        cityBean.setsName(detailsInfo.getCity());
        cityBean.setiCodeID(detailsInfo.getCityId());

        // ruleFlag 1 opens the reporting-rules page first; any other value goes straight to the
        // report-customer page.
        if (detailsInfo.getRuleFlag() == 1) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/reportingRules")
                    .withParcelable("key_loupan", loupanBean)
                    .withParcelable("city", cityBean)
                    .withString("source", source)
                    .withString("referer_m", "bbkh")
                    .navigation();
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/reportCustomer")
                    .withParcelable("key_loupan", loupanBean)
                    .withParcelable("city", cityBean)
                    .withString("source", source)
                    .withString("referer_m", "bbkh")
                    .navigation();
        }
    }

    /**
     * Always clears the layout first, so a null list leaves it empty instead of showing old tags.
     */
    private void fillTags(FlowLayout flowLayout, final ArrayList<HftNewHouseListTag> tagList){
        flowLayout.removeAllViews();
        if(null==tagList) {
            return;
        }

        for (int j = 0; j < tagList.size(); j++) {
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_new_house_tag_view, null);
            TextView tagText = (TextView) tagView.findViewById(R.id.tv_new_house_tag);
            tagText.setText(tagList.get(j).getLabelName());
            flowLayout.addView(tagView);
        }
    }

    private void addMapSection() {
        if (detailsInfo == null) {
            return;
        }
        mapLayout.removeAllViews();
        View mapView = LayoutInflater.from(this).inflate(R.layout.item_new_house_circum, null);
        RelativeLayout moreLayout = (RelativeLayout) mapView.findViewById(R.id.rl_new_house_map_more);
        // This local shadows the mapLayout field, which is why the section is added through
        // this.mapLayout below.
        FrameLayout mapLayout = (FrameLayout) mapView.findViewById(R.id.fl_new_house_map);
        LinearLayout mapDecLayout = (LinearLayout) mapView.findViewById(R.id.ll_new_house_map_dec);
        ImageView img = (ImageView) mapView.findViewById(R.id.iv_new_house_map_img);
        TextView text = (TextView) mapView.findViewById(R.id.tv_new_house_map_text);

        loadMapImage(mapLayout, img);

        // All three map targets route to onClick; the map image and the description share one
        // statistics event, while "more" has its own.
        moreLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        mapDecLayout.setOnClickListener(this);
        text.setText(detailsInfo.getAddress());
        this.mapLayout.addView(mapView);
    }

    /**
     * Returns early when there are no coordinates, so img stays empty.
     */
    private void loadMapImage(FrameLayout frameLayout, final ImageView img){
        if (detailsInfo.getMapCoordinates() == null) {
            return;
        }
        // Coordinates go into GeoBean as (longitude, latitude), the same order openMap uses.
        final GeoBean geo = new GeoBean(
                detailsInfo.getMapCoordinates().getLongitude(),
                detailsInfo.getMapCoordinates().getLatitude());
        // The requested static map size is 343 by 198 dp, converted to pixels for this screen.
        final int width = MeasureUtil.dp2px(this, 343);
        final int height = MeasureUtil.dp2px(this, 198);
        // 静态地图地址在子线程生成，主线程加载图片
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) {
                String mapUrl = LocationHelper.getInstance(getApplicationContext()).buildStaticMapUrl(width, height, geo, 18);
                e.onNext(mapUrl);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        //加载图片
                        ImageLoader.loadImage(img, url, true);
                    }
                });
    }

    /**
     * Empty traffic or support text is replaced with a fixed placeholder string, so neither line
     * is left blank.
     */
    private void addTrafficSection() {
        if (detailsInfo == null) {
            return;
        }
        circumLayout.removeAllViews();
        View trafficView = LayoutInflater.from(this).inflate(R.layout.item_new_house_else_view, null);
        TextView trafficDecText = (TextView) trafficView.findViewById(R.id.tv_new_house_traffic_dec);
        TextView supportDecText = (TextView) trafficView.findViewById(R.id.tv_new_house_support_dec);
        if (!TextUtils.isEmpty(detailsInfo.getTraffice())) {
            trafficDecText.setText(detailsInfo.getTraffice());
        } else {
            trafficDecText.setText("暂无");
        }
        if(!TextUtils.isEmpty(detailsInfo.getSupport())) {
            supportDecText.setText(detailsInfo.getSupport());
        } else {
            supportDecText.setText("暂无");
        }

        circumLayout.addView(trafficView);
    }

    private void addAgentSection() {
        if (detailsInfo == null) {
            return;
        }
        // With no agent-star data the whole section is skipped; the user and order parts below are
        // each optional.
        if (detailsInfo.getLoupanAgentStar() == null) {
            return;
        }
        starLayout.removeAllViews();
        View starView = LayoutInflater.from(this).inflate(R.layout.item_new_house_star, null);
        RoundedImageView headImg = (RoundedImageView) starView.findViewById(R.id.iv_new_house_star_img);
        TextView nameText = (TextView) starView.findViewById(R.id.tv_new_house_star_name);
        TextView clubText = (TextView) starView.findViewById(R.id.tv_new_house_star_club);
        TextView dealText = (TextView) starView.findViewById(R.id.tv_new_house_star_deal);
        if (detailsInfo.getLoupanAgentStar().getUserInfo() != null) {
            if (detailsInfo.getLoupanAgentStar().getUserInfo().getAvatarImg() != null) {
                ImageLoader.loadWithPlaceholder(headImg, detailsInfo.getLoupanAgentStar().getUserInfo().getAvatarImg().getUrl(), R.drawable.hft_head);
            }
            nameText.setText(detailsInfo.getLoupanAgentStar().getUserInfo().getName());
            clubText.setText(detailsInfo.getLoupanAgentStar().getUserInfo().getStore());
        }
        if (detailsInfo.getLoupanAgentStar().getOrderInfo() != null) {
            // Shows the signed-deal count between fixed words; for a signTotal of 12 the text is
            // "成交 12 套".
            dealText.setText("成交 " + detailsInfo.getLoupanAgentStar().getOrderInfo().getSignTotal() + " 套");
        }

        starLayout.addView(starView);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Every branch tags its event with currentLoupanId, which is the id of the last details
        // request.
        final HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(currentLoupanId));
        //处理点击事件
        switch (v.getId()) {
            case R.id.tv_title_back://返回

                finish();
                break;
            case R.id.tv_title_right:
                // Returning here skips the share statistics event as well as sharing itself.
                if (0 == preSale) {
                    showToast(getResources().getString(R.string.no_pre_sale_permit_no_share));
                    return;
                }
                shareHouse();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_SHARE", params);
                break;
            case R.id.tv_title_collect:
                // 收藏或取消收藏
                collectHouse();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_COLLECT", params);
                break;
            case R.id.rl_new_house_map_more:
                openMap();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKGD_WZZB", params);
                break;
            case R.id.ll_new_house_map_dec:
            case R.id.fl_new_house_map:
                openMap();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_WZZB", params);
                break;
            case R.id.tv_new_house_bottom_report:
                openReport();

                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_BBKH", params);
                break;
            case R.id.tv_new_house_bottom_phone:
                // The contacts come from detailsInfo, so this does nothing until the details
                // request has succeeded.
                if (null != detailsInfo) {
                    showContacts(detailsInfo.getContact());
                }
                break;
            case R.id.ll_new_house_bottom_poster:
                if (null != detailsInfo) {
                    UrlNavigator.openUrl(this, detailsInfo.getShopUrl(), 1);
                }
                // This event is recorded even when detailsInfo is still null and no page is
                // opened.
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_ZZHB", params);
                break;
            case R.id.ll_new_house_bottom_stor:
                addToShop();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_JRDP", params);
                break;
            default:
                break;
        }
    }

    /**
     * The new state comes from the server response (isCollect), not from flipping collectState
     * locally; on failure the state and icon stay as they were.
     */
    private void collectHouse(){
        showDefaultLoading();
        app.getHaofangtuoApi().collectSave(loupanId, 3, new HttpCallback<CollectBean>() {
            @Override
            public void onSuccess(int statusCode, String easyMsg, CollectBean data, HttpResult httpResult) {
                dismissLoading();
                if (null != data) {
                    onCollectResult(data.getIsCollect());
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                dismissLoading();
                showToast(errMsg);
            }
        });
    }

    private void onCollectResult(int isCollect){
        if (1 == isCollect) {
            collectState = 1;
            showToast("收藏成功");
        } else {
            collectState = 0;
            LogUtil.debug("detail", "====changeValue====== " + scrollAlpha);
            showToast("已取消收藏");
        }
        updateCollectIcon(collectState);
        // Posts a CustomerEvent of type 1 on the default EventBus after every collect or uncollect
        // result.
        CustomerEvent event = new CustomerEvent();
        event.setType(1);
        EventBus.getDefault().post(event);
    }

    private void shareHouse(){
        if (null == detailsInfo) {
            return;
        }

        ShareBean shareBean = new ShareBean();
        // Uses the first gallery image as the share icon when images have loaded, otherwise the
        // bundled app icon.
        if (null != imageUrls && imageUrls.size() > 0) {
            shareBean.setShareIconUrl(imageUrls.get(0));
        } else {
            shareBean.setShareIconResId(R.drawable.ic_haofang);
        }
        shareBean.setShareTitle("【示例房产】" + detailsInfo.getCity() + detailsInfo.getName());
        HftShareDetailBean hftShareDetailBean = new HftShareDetailBean();
        // A price of 0 is sent as an empty string, and any other price as its decimal text, for
        // example 25000 becomes "25000".
        hftShareDetailBean.setPrice(detailsInfo.getPrice() == 0 ? "" : detailsInfo.getPrice() + "");
        hftShareDetailBean.setPriceUnit(TextUtils.isEmpty(detailsInfo.getPriceUnit()) ? "" : detailsInfo.getPriceUnit() + "");
        hftShareDetailBean.setRegion(TextUtils.isEmpty(detailsInfo.getRelation()) ? "" : detailsInfo.getRelation());
        hftShareDetailBean.setLayout("");
        hftShareDetailBean.setCityName(detailsInfo.getCity());
        hftShareDetailBean.setSaleTime(detailsInfo.getOpenTime());
        hftShareDetailBean.setAppName(getString(R.string.app_name));
        hftShareDetailBean.setLoupanName(detailsInfo.getName());
        // A share URL passed in by the intent takes priority over the one in detailsInfo.
        hftShareDetailBean.setShareUrl(TextUtils.isEmpty(h5ShareUrl) ? detailsInfo.getShareUrl() : h5ShareUrl);
        shareBean.setHftShareDetailBean(hftShareDetailBean);

        // The dismiss callback exists only when there is share text; it then opens the share-copy
        // page with that text after the share panel closes.
        IShare.ShareDismissCallback shareDismissCallback = TextUtils.isEmpty(detailsInfo.getShareDesc()) ? null : new IShare.ShareDismissCallback() {
            @Override
            public void onDismiss() {
                StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/shareCopy")
                        .withString("share_copy_text", detailsInfo.getShareDesc())
                        .withInt("share_copy_loupan_id", currentLoupanId)
                        .navigation();
            }
        };

        ShareViewIcons shareIcons = new ShareViewIcons(this);
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ, SnsPlatform.WEIBO,
                SnsPlatform.COPY, SnsPlatform.SMS);
        // On each platform choice, statistics are recorded as a page start, channel event, page
        // end and report, and then points are requested for that platform and the current page id.
        ShareHelper.share(this, shareIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View anchor, SnsPlatform snsPlatform) {
                StatisProxy.recordPageStart(NewHouseDetailesActivity.class.getSimpleName());
                HashMap<String, String> param = new HashMap<>();
                param.put("loupan_id", String.valueOf(currentLoupanId));
                param.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", param);
                StatisProxy.recordPageEnd(NewHouseDetailesActivity.class.getSimpleName());
                StatisProxy.report();
                shareManager.getPointData(ShareHelper.getPlatformCode(snsPlatform),
                        StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, shareDismissCallback, null);
    }

    /**
     * Same share flow as shareHouse, but every field, including the loupan id in events and on the
     * copy page, comes from the recommended house.
     */
    private void shareRecommend(final HftNewHouseListBean house){
        if (null == house) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        if (!TextUtils.isEmpty(house.getsImage())) {
            shareBean.setShareIconUrl(house.getsImage());
        } else {
            shareBean.setShareIconResId(R.drawable.ic_haofang);
        }
        shareBean.setShareTitle("【示例房产】" + house.getCityName() + house.getsCommName());
        HftShareDetailBean hftShareDetailBean = new HftShareDetailBean();
        hftShareDetailBean.setPrice(TextUtils.isEmpty(house.getsPrice()) ? "" : house.getsPrice());
        hftShareDetailBean.setPriceUnit(TextUtils.isEmpty(house.getsPriceUnit()) ? "" : house.getsPriceUnit());
        hftShareDetailBean.setRegion(TextUtils.isEmpty(house.getsRegion()) ? "" : house.getsRegion());
        hftShareDetailBean.setSaleTime(house.getOpenTime());
        hftShareDetailBean.setCityName(house.getCityName());
        hftShareDetailBean.setAppName(getString(R.string.app_name));
        hftShareDetailBean.setLoupanName(house.getsCommName());
        hftShareDetailBean.setShareUrl(TextUtils.isEmpty(house.getShareUrl()) ? "" : house.getShareUrl());
        shareBean.setHftShareDetailBean(hftShareDetailBean);

        IShare.ShareDismissCallback shareDismissCallback = TextUtils.isEmpty(house.getsShareDesc()) ? null : new IShare.ShareDismissCallback() {
            @Override
            public void onDismiss() {
                StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/shareCopy")
                        .withString("share_copy_text", house.getsShareDesc())
                        .withInt("share_copy_loupan_id", house.getiLoupanID())
                        .navigation();
            }
        };

        ShareViewIcons shareIcons = new ShareViewIcons(this);
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ, SnsPlatform.WEIBO,
                SnsPlatform.COPY, SnsPlatform.SMS);
        ShareHelper.share(this, shareIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View anchor, SnsPlatform snsPlatform) {
                StatisProxy.recordPageStart(NewHouseDetailesActivity.class.getSimpleName());
                HashMap<String, String> param = new HashMap<>();
                param.put("loupan_id", String.valueOf(house.getiLoupanID()));
                param.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", param);
                StatisProxy.recordPageEnd(NewHouseDetailesActivity.class.getSimpleName());
                StatisProxy.report();
                shareManager.getPointData(ShareHelper.getPlatformCode(snsPlatform),
                        StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, shareDismissCallback, null);
    }

    private void addToShop(){
        if (detailsInfo == null) {
            return;
        }

        showDefaultLoading();
        // Sends the current shopState; on success the UI switches to the opposite state and
        // shopState is flipped.
        app.getHaofangtuoApi().addXfToShop(loupanId,
                detailsInfo.getShopId(),
                shopState,
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int statusCode, String easyMsg, BaseModel data, HttpResult httpResult) {
                        dismissLoading();
                        // State 2 (in shop) means this call removed the listing, so the button
                        // returns to "add"; state 1 means it was just added.
                        if (shopState == 2) {
                            storeIcon.setTextColor(getResources().getColor(R.color.hft_text_color_hint));
                            storeIcon.setText(R.string.ic_store_collection_2);
                            storeNameText.setText(R.string.add_shop);
                            showAlertById(R.string.cancel_add_shop);
                        } else if (shopState == 1) {
                            storeIcon.setTextColor(getResources().getColor(R.color.hft_color_primary));
                            storeIcon.setText(R.string.ic_store_collection_1);
                            storeNameText.setText(R.string.always_add_shop);
                            showAlertById(R.string.always_add_shop);
                        }
                        // Flips between the two states: 1 % 2 + 1 = 2 and 2 % 2 + 1 = 1.
                        shopState = shopState % 2 + 1;
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                        dismissLoading();
                        showToast(errMsg);
                    }
                });
    }

    private void showContacts(final ArrayList<ContractBean> contractBeans) {
        // A null or empty contact list only shows a toast; no popup is created.
        if (contractBeans == null || contractBeans.size() <= 0) {
            showToast("该楼盘还没有联系人");
            return;
        }
        CommonAdapter<ContractBean> popListAdapter
                = new CommonAdapter<ContractBean>(this, R.layout.item_newhousedetai_calllist, 0, contractBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, final ContractBean item, int position) {
                bindContact(viewHolder, item, position);
            }

            //绑定联系人视图
            protected void bindContact(ViewHolder viewHolder, final ContractBean item, int position) {
                // Each row shows name, mobile and description; both call_tv and rl_call_tv record
                // the call event and then dial the same number.
                viewHolder.setText(R.id.contactperson_name, item.getName())
                        .setText(R.id.contactperson_phone, item.getMobile())
                        .setText(R.id.contactperson_post, item.getDesc())
                        .setOnClickListener(R.id.call_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                                reportContactCall(item);
                                HashMap<String, String> param = new HashMap<>();
                                param.put("phone_num", item.getMobile());
                                callPhoneWithExtras(item.getMobile(), param);
                            }
                        })
                        .setOnClickListener(R.id.rl_call_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                                reportContactCall(item);
                                HashMap<String, String> param = new HashMap<>();
                                param.put("phone_num", item.getMobile());
                                callPhoneWithExtras(item.getMobile(), param);
                            }
                        });
            }
        };

        // The popup is built only once, with the adapter and house_id params from the first call;
        // later calls reuse it.
        if (ownerPopup == null) {
            HashMap<String,String> params = new HashMap<>();
            params.put("house_id", String.valueOf(loupanId));
            ownerPopup = new OwnerPhonePopupWindow(this, popListAdapter, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                    ownerPopup.dismiss();
                }
            }, params);
        } else {
            popListAdapter.notifyDataSetChanged();
        }

        // Shown only when it is not already visible, so repeated taps do not show it twice.
        if (!ownerPopup.isShowing()) {
            ownerPopup.show3();
        }
    }

    /**
     * Sends the dialed number with the page's tracking values; shopId, refUrl, hfCmpn and hfSrc
     * may be null when their extras were absent.
     */
    private void reportContactCall(final ContractBean item){
        HashMap<String, String> param = new HashMap<>();
        param.put("phone_num", item.getMobile());
        param.put("loupan_id", String.valueOf(currentLoupanId));
        param.put("shop_id", shopId);
        param.put("url", refUrl);
        param.put("hfcmpn", hfCmpn);
        param.put("hfsrc", hfSrc);
        StatisHelper.onEventWithParams("XF_CLICK_DETAIL_DHZX", param);
    }

    private void openMap(){
        // Opens the map only when the listing has both a name and coordinates; otherwise the tap
        // does nothing.
        if (!TextUtils.isEmpty(detailsInfo.getName()) && detailsInfo.getMapCoordinates() != null) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/mapDetail")
                    .withInt("type", 4)
                    .withParcelable("center_item",
                            new MapShowItem(0, detailsInfo.getName(),
                                    new GeoBean(detailsInfo.getMapCoordinates().getLongitude(),
                                            detailsInfo.getMapCoordinates().getLatitude())))
                    .withString("hft_map_louPanXianQu", detailsInfo.getRelation())
                    .withString("hft_map_louPanBanKuai", detailsInfo.getBlock())
                    .withString("louPanName", detailsInfo.getName())
                    .withString("louPanAddress", detailsInfo.getAddress())
                    .withBoolean("is_show_navigation_bar", true)
                    .withString("referer_m", "wzjzb")
                    .navigation();
        }
    }

    /**
     * The rules page is started for a result with request code 6, which onActivityResult turns
     * into a full reload; the report-customer page is opened without a result.
     */
    public void openReport() {
        HftLoupanBean loupanBean = buildLoupanBean(detailsInfo);
        CityBean cityBean = new CityBean();
        // Without a "cityID" extra, cityId stays -1 and the logged-in user's city is used; the
        // same fallback applies to an empty cityName.
        cityBean.setiCodeID(cityId < 0 ? userInfo.getiCityID() : cityId);
        cityBean.setsName(TextUtils.isEmpty(cityName) ? userInfo.getsCityName() : cityName);
        if (null != detailsInfo && detailsInfo.getRuleFlag() == 1) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/reportingRules")
                    .withInt("loupan_id", loupanId)
                    .withParcelable("key_loupan", loupanBean)
                    .withParcelable("city", cityBean)
                    .withString("hft_page_reference", refUrl)
                    .withString("source", source)
                    .withString("referer_m", "bbkh")
                    .navigation(this, 6);
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/reportCustomer")
                    .withParcelable("key_loupan", loupanBean)
                    .withParcelable("city", cityBean)
                    .withString("hft_page_reference", refUrl)
                    .withString("source", source)
                    .withString("referer_m", "bbkh")
                    .navigation();
        }
    }

    /**
     * Returns null when there are no details; otherwise the id comes from the loupanId field, and
     * the price is concatenated into text, so a price of 0 becomes "0".
     */
    private HftLoupanBean buildLoupanBean(NewHouseDetailsInfo info) {
        if (null == info) {
            return null;
        }
        HftLoupanBean loupanBean = new HftLoupanBean();
        loupanBean.setiLoupanID(loupanId);
        loupanBean.setsArea(info.getRelation());
        // Area and block are both filled from getRelation.
        loupanBean.setsBlock(info.getRelation());
        loupanBean.setsPrice(info.getPrice() + "");
        loupanBean.setsLayoutDesc(info.getDecoration());
        loupanBean.setsName(info.getName());
        loupanBean.setsAddress(info.getAddress());
        loupanBean.setsUrl(info.getShareUrl());
        loupanBean.setsShareURL(info.getShareUrl());

        ArrayList<String> tags = info.getTag();
        ArrayList<HftLoupanLabelBean> tagBeans = new ArrayList<>();
        if (null != tags) {
            for (int i = 0; i < tags.size(); i++) {
                HftLoupanLabelBean tagBean = new HftLoupanLabelBean(tags.get(i), "#ffffff");
                tagBeans.add(tagBean);
            }
        }
        return loupanBean;
    }

    /**
     * Turns the banner's on-screen position into a title-bar alpha: fully clear while the banner
     * is below the bar, fading in as it scrolls up, and fully opaque once it is past the fade
     * range.
     */
    private void updateTitleAlpha(int l, int t){
        //title背景高度
        int titleHeight = titleLayout.getMeasuredHeight();
        //banner的高度
        int bannerHeight = bannerLayout.getMeasuredHeight();
        int[] contentLocations = new int[2];
        // Reads the banner's window position; index 1 is its top y, which moves up and below 0 as
        // the content scrolls.
        bannerLayout.getLocationInWindow(contentLocations);
        int y;
        // Before M the status spacer is not resized, so the status bar height is subtracted to
        // measure y from the same origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            y = contentLocations[1];
        } else {
            y = contentLocations[1] - statusBarHeight;
        }
        if (y >= 0) {
            titleLayout.getBackground().mutate().setAlpha(0);
        }
        if (y < titleHeight) {
            // With bannerHeight 600 and titleHeight 150, range is 450: at y = -225 alpha is 225 /
            // 450 * 255 = 127, and at y = -300 it is 170.
            int range = bannerHeight - titleHeight;
            if (y >= -range) {
                int alpha = (int) ((Math.abs(y) * 1.0 / (range * 1.0)) * 255);
                scrollAlpha = alpha;
                titleText.setTextColor(Color.argb(alpha, 0x20, 0x20, 0x20));
                titleLayout.getBackground().mutate().setAlpha(alpha);
                // Below 150 the back and share icons stay white over the banner; from 150 on they
                // switch to the primary text color, the same threshold updateCollectIcon uses.
                if (alpha < 150) {
                    backIcon.setTextColor(getResources().getColor(android.R.color.white));
                    rightIcon.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    backIcon.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
                    rightIcon.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
                }
            }
        }
        // Past the fade range the bar is forced fully opaque, because the loop above stops
        // updating once y goes below -range.
        if (y < -(bannerHeight - titleHeight)) {
            backIcon.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
            rightIcon.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
            titleText.setTextColor(Color.argb(255, 0x20, 0x20, 0x20));
            titleLayout.getBackground().mutate().setAlpha(255);
        }
        // The collect icon is repainted on every scroll so its uncollected color follows
        // scrollAlpha.
        updateCollectIcon(collectState);
    }

    /**
     * A collected listing always gets the primary color and filled icon; an uncollected one is
     * white or dark based on scrollAlpha, matching the back and share icons.
     */
    private void updateCollectIcon(int state){
        if (state == 1) {
            collectIcon.setTextColor(getResources().getColor(R.color.hft_color_primary));
            collectIcon.setText(R.string.ic_person_center_collect_new_2);
        } else {
            if (scrollAlpha < 150) {
                collectIcon.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                collectIcon.setTextColor(getResources().getColor(R.color.hft_text_color_primary));
            }
            collectIcon.setText(R.string.ic_person_center_collect_new);
        }
    }

    /**
     * The rules URL is passed only when the popup is first created; later calls update only the
     * gold list.
     */
    public void showGoldPopup(String guiZeUrl, ArrayList<HousePurchaseGoldBean> goldBeanArrayList) {
        if (goldPopup == null) {
            goldPopup = new PurchaseGoldPopup(this, guiZeUrl, goldBeanArrayList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailesActivity.class);
                    goldPopup.dismiss();
                }
            });
        } else {
            goldPopup.setData(goldBeanArrayList);
        }
        if (!goldPopup.isShowing()) {
            goldPopup.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 6 comes from openReport; the page reloads for any result code.
            case 6:
                loadData(loupanId);
                break;
        }
    }
}
