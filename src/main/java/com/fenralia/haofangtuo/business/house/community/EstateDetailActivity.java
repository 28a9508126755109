/*
 * Shows one community's detail page. onCreate looks up the views and attaches the click listeners,
 * then setupPage sizes the album, requests the detail by loupanId and sets up the share platforms.
 * When the detail arrives it is stored in community, and bindCommunity fills in price, listing
 * counts, addresses, recent deals, intro rows, an optional price-trend web page and a map
 * snapshot. If the detail has images, a second request fetches the categorized image lists, and
 * showAlbum puts a pager fragment into the album frame. The map, analysis, intro and share actions
 * all read the shared community field and do nothing until it is set.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.community.CommunityBean;
import com.fenralia.haofangtuo.api.house.KeyValueBean;
import com.fenralia.haofangtuo.api.pub.bank.EstateImageCategoryBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.palibrary.contentshare.ShareDetailBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.DensityUtil;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 小区页面
 */
@Route(path = "/view/estateDetail", name = "小区详情")
@Instrumented
public class EstateDetailActivity extends BaseHftTitleActivity {

    /* ************************** protected View声明区 *****************************/

    // 图片个数
    protected TextView imageCountText;

    /**
     * Intro entries from the last bound community; bindCommunity turns at most the first six of
     * them into rows.
     */
    private ArrayList<KeyValueBean> estateList;

    // 均价
    TextView averagePriceValue;
    TextView averagePriceUnit;
    // 环比上月
    TextView increaseLastMonth;
    // 二手房，租房房源数
    TextView secondHandNum;
    TextView rentalHouseNum;
    // 成交套数
    TextView bargainCount;

    // 小区简介Table
    LinearLayout introduceContainer;
    private RelativeLayout introduceBlock;
    // 最近成交
    RelativeLayout bargainBlock;

    // 地图快照
    ImageView mapSnapshot;
    // 地址
    TextView addressText;
    TextView addressSecondText;
    private TextView locMoreText;

    // 二手房
    LinearLayout secondHandLinear;
    // 租房
    LinearLayout rentalHouseLinear;
    // 成交分析(最近成交模块箭头)
    LinearLayout analysisArrow;

    WebView webContent;
    TextView communityArrow, albumBackTv, communityShareTv, communityIntroduceArr, albumPageLabelTv;
    // WebView进度条
    ProgressBar webProgress;
    // 均价趋势
    LinearLayout priceTrendBlock;

    /* ************************** protected 声明区 *****************************/

    protected FragmentManager fragmentManager;
    /**
     * Assigned in setupPage; loadMapSnapshot builds its snapshot URL through it, so it must be set
     * before any community is bound.
     */
    protected LocationHelper mapManager;

    /* ************************** private 声明区 *****************************/

    private CommunityBean community;
    /**
     * Share panel set up once in setupPage with six platforms and reused on every tap of the share
     * button.
     */
    private ShareViewIcons shareIcons;
    /**
     * Created lazily on the first platform selection and kept for later shares from this page.
     */
    private ShareAddPointDialogManager sharePointManager;

    /* ************************* 参数声明区 *******************************/

    // 小区ID
    @Autowired(name = "id")
    int loupanId = -1;
    // 有相册的小区ID
    private int communityId = 0;

    /**
     * Set by the first onPageStarted, so later page starts (followed links, redirects) skip the
     * hide-error and make-visible step.
     */
    private boolean webPageStarted = false;
    /**
     * Frame that the album fragment replaces; initAlbumView fixes its height.
     */
    FrameLayout albumFrame;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The start and end trace calls bracket the whole creation, including the view lookups and
        // the detail request made by setupPage.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // 图片个数
        imageCountText = (TextView) findViewById(R.id.house_img_count_tv);
        // 均价
        averagePriceValue = (TextView) findViewById(R.id.community_average_price_value);
        averagePriceUnit = (TextView) findViewById(R.id.community_average_price_unite);
        // 二手房
        secondHandLinear = (LinearLayout) findViewById(R.id.second_hand_house_linear);
        // 成交套数
        bargainBlock = (RelativeLayout) findViewById(R.id.community_lastmounth_bargain_relative);
        // 地图快照
        mapSnapshot = (ImageView) findViewById(R.id.house_baidu_map_snap);
        // 二手房房源数
        secondHandNum = (TextView) findViewById(R.id.second_hand_house_num);
        // 地址
        addressText = (TextView) findViewById(R.id.community_address_tv);
        addressSecondText = (TextView) findViewById(R.id.house_address_second_tv);
        // 最近成交箭头
        analysisArrow = (LinearLayout) findViewById(R.id.analysis_arrow_linear);
        // 租房
        rentalHouseLinear = (LinearLayout) findViewById(R.id.zf_house_linear);
        // 均价环比上月
        increaseLastMonth = (TextView) findViewById(R.id.community_increase_by_lastMonth);
        // 均价趋势
        webContent = (WebView) findViewById(R.id.web_content);
        // 租房房源数
        rentalHouseNum = (TextView) findViewById(R.id.zf_house_num);
        // 均价趋势
        priceTrendBlock = (LinearLayout) findViewById(R.id.house_price_trend_block);
        // 相册
        albumFrame = (FrameLayout) findViewById(R.id.house_album_fl);
        // 最近成交
        bargainCount = (TextView) findViewById(R.id.community_bargain_count);
        // 均价趋势进度条
        webProgress = (ProgressBar) findViewById(R.id.web_progress);
        // 简介
        introduceContainer = (LinearLayout) findViewById(R.id.community_introduce_linear);
        // 地址more
        locMoreText = (TextView) findViewById(R.id.house_loc_more_tv);
        // 简介点击
        introduceBlock = (RelativeLayout) findViewById(R.id.community_introduce_block);

        // Every listener reads community directly. Taps that arrive before the detail response has
        // set community are ignored by the open* methods.
        introduceBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EstateDetailActivity.class);
                openEstateCommunity();
            }
        });
        bargainBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EstateDetailActivity.class);
                openPriceAnalysis();
            }
        });
        locMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EstateDetailActivity.class);
                openMapFromLocMore();
            }
        });
        mapSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EstateDetailActivity.class);
                openMapFromSnapshot();
            }
        });
        addressSecondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EstateDetailActivity.class);
                openMapFromAddress();
            }
        });
        // setupPage runs only after every listener is attached and starts the detail request; its
        // reply comes later through the HTTP callback.
        setupPage();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // loupanId stays -1 when no "id" extra was passed, so the page parameter is recorded only
        // for a positive id.
        if(loupanId>0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_estate;
    }

    /**
     * 实例化一些视图,控制器的生成
     */
    void initData() {
    }

    /**
     * fragmentManager and mapManager are assigned before the request is sent, because binding the
     * reply uses them for the album transaction and the map snapshot URL.
     */
    private void setupPage() {
        fragmentManager = getSupportFragmentManager();
        mapManager = LocationHelper.getInstance(getApplicationContext());
        initAlbumView();
        // If userInfo is null, loadCommunityDetail sends nothing, and the page stays unbound with
        // every action inert.
        loadCommunityDetail(loupanId);
        // 分享
        shareIcons = new ShareViewIcons(this);
        // 分享平台
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);
    }

    /**
     * Puts the share text on the title bar's right view and gives the album frame full width and
     * the height returned by SearchHistoryCache.computeImageHeight for this context with argument
     * 1.
     */
    private void initAlbumView() {
        rightTv.setText(R.string.ic_shear);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SearchHistoryCache.computeImageHeight(this, 1));
        // These are RelativeLayout params, so they only take effect while the album frame's parent
        // is a RelativeLayout.
        albumFrame.setLayoutParams(params);
    }

    /**
     * Adds one key/value row to introduceContainer, with both cells at 16sp and the key
     * right-aligned with no padding. Each call appends a new row, and nothing clears the container
     * first.
     */
    private void addKeyValueRow(String key, String value){
        // With a null root the row's XML layout params are dropped, and addView then gives the row
        // the container's default params.
        LinearLayout row = (LinearLayout) LayoutInflater.from(EstateDetailActivity.this).inflate(R.layout.layout_layout_house_detail, null);
        TextView keyTv = (TextView) row.findViewById(R.id.layout_column_key_tv);
        TextView valueTv = (TextView) row.findViewById(R.id.layout_column_value_tv);
        keyTv.setTextSize(16);
        valueTv.setTextSize(16);
        keyTv.setGravity(Gravity.RIGHT);
        keyTv.setPadding(0, 0, 0, 0);
        keyTv.setText(key);
        valueTv.setText(value);
        introduceContainer.addView(row);
    }
    /**
     * 小区详情
     * @param communityId 小区ID
     */
    private void loadCommunityDetail(int communityId) {
        // With no logged-in userInfo, no request is made and no loading indicator is shown.
        if (null != userInfo) {
            // The keyed loading indicator is closed by dismissLoading in onFinal.
            showDefaultLoading("house_detail_data");
            app.getHaofangtuoApi().getCommunityDetail(communityId, getUserID(), userInfo.getsToken(), new HttpCallback<CommunityBean>() {
                @Override
                public void onSuccess(int code, String msg, CommunityBean data, HttpResult response) {
                    onCommunityLoaded(code, msg, data, response);
                }
                // A null body leaves community unset, so the click actions and sharing stay
                // disabled.
                public void onCommunityLoaded(int code, String msg, CommunityBean data, HttpResult response) {
                    if (null != data) {
                        community = data;
                        bindCommunity(community);
                    }
                }
                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    // A failure only shows the server message in a toast; community stays null.
                    showToast(msg);
                }
                @Override
                public void onFinal() {
                    super.onFinal();
                    dismissLoading();
                }
            });
        }

    }

    /**
     * 绑定小区数据
     */
    private void bindCommunity(CommunityBean community) {
        // The reply can arrive after the activity has started finishing, and then binding is
        // skipped.
        if (isFinishing()) {
            return;
        }
        if (null == community) {
            return;
        }
        // The share button becomes visible only here, so sharing is offered only once a community
        // has been bound.
        titlePageLabelTv.setText(community.getXqName());
        rightTv.setVisibility(View.VISIBLE);
        // 均价，无价格时显示"无数据"
        if (community.getPrice() == 0
                || TextUtils.isEmpty(String.valueOf(community.getPrice()))) {
            averagePriceValue.setTextColor(getResources().getColor(R.color.default_text_color));
            averagePriceValue.setTextSize(15);
            averagePriceValue.setText(getResources().getString(R.string.community_no_data));
            averagePriceUnit.setVisibility(View.GONE);
        } else {
            averagePriceValue.setText(String.valueOf(community.getPrice()));
            averagePriceUnit.setText(community.getPriceUnit());
        }
        // 环比上月
        if (!community.getIncreaseLastMonth().equals("")) {
            if(Float.valueOf(community.getIncreaseLastMonth()) < 0){
                increaseLastMonth.setText("↓ " + community.getIncreaseLastMonth() + "%");
            } else {
                increaseLastMonth.setText("↑ " + community.getIncreaseLastMonth() + "%");
            }
        } else {
            increaseLastMonth.setTextColor(getResources().getColor(R.color.default_text_color));
            increaseLastMonth.setText(getResources().getString(R.string.community_no_data));
        }
        // 小区地址
        addressText.setText(Html.fromHtml("地址&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#666666'>"
                + community.getArea() + "-" + community.getBoard() + " " + community.getAddress() + "</font>"));
        // 二手房房源数
        if (community.getEsfAmount() > 0) {
            secondHandNum.setText(Html.fromHtml("<font color='#ff7800'>"
                    + String.valueOf(community.getEsfAmount()) + "</font>"
                    + this.getResources().getString(R.string.bargainunite)));
        } else {
            secondHandNum.setText(getResources()
                    .getString(R.string.community_no_data));
            secondHandLinear.setClickable(false);
        }
        // 租房房源数
        if (community.getZfAmount() > 0) {
            rentalHouseNum.setText(Html.fromHtml("<font color='#ff7800'>"
                    + String.valueOf(community.getZfAmount()) + "</font>"
                    + this.getResources().getString(R.string.bargainunite)));
        } else {
            rentalHouseNum.setText(getResources().getString(R.string.community_no_data));
            rentalHouseLinear.setClickable(false);
        }
        // 地图地址
        addressSecondText.setText(Html.fromHtml("地址&nbsp;<font color='#666666'>"
                + community.getArea() + "-" + community.getBoard() + " "
                + community.getAddress() + "</font>"));
        // 成交数据
        if (community.getLastMonthDealAmount() > 0) {
            bargainCount.setText(String.valueOf(community.getLastMonthDealAmount()));
            bargainBlock.setVisibility(View.VISIBLE);
            // 成交分析
            if (community.getDealAnalyseUrl() != null && !community.getDealAnalyseUrl().equals("")) {
                analysisArrow.setVisibility(View.VISIBLE);
            } else {
                analysisArrow.setVisibility(View.GONE);
            }
        } else {
            bargainBlock.setVisibility(View.GONE);
        }
        // 相册
        if (community.getImgs() != null && community.getImgs().getList() != null) {
            communityId = community.getXqId();
            loadImageList(community.getXqId());
        }
        //小区简介，最多显示6项
        estateList = community.getEstate();
        if(estateList != null) {
            int size=estateList.size();
            if(size>6){size=6;}
            for(int i=0; i<size;i++) {
                addKeyValueRow(estateList.get(i).getKey(), estateList.get(i).getValue());
            }
        }

        // The WebView is set up before loadUrl, so the progress and error clients already handle
        // this first load.
        if(!TextUtils.isEmpty(community.getHousePriceUrl())){
            setupWebView();
            webContent.loadUrl(community.getHousePriceUrl());
            priceTrendBlock.setVisibility(View.VISIBLE);
            // 均价趋势
            int height = (int) (DensityUtil.getScreenWidth(this) * 78 / 72.0);
            // The cast requires priceTrendBlock to sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) priceTrendBlock.getLayoutParams();
            params.height = height;
            priceTrendBlock.setLayoutParams(params);
        }else{
            priceTrendBlock.setVisibility(View.GONE);
        }

        // 百度地图快照
        loadMapSnapshot(community.getGeo());
    }

    /**
     * 显示相册
     */

    protected void showAlbum(ArrayList<String> imgList, ArrayList<String> thumbList, int xqId, final int houseType, int hasImg, final int sum) {
        // Called from the image-list callback. It does nothing while the activity is finishing or
        // when the full-size list is empty.
        if (isFinishing()) {
            return;
        }
        if (imgList.size() == 0) {
            return;
        }
        // The pager shows thumbList, but a tap opens the single-album page with this full-size
        // list and passes the tapped index as the current position within it.
        final ArrayList<String> images = imgList;

        imageCountText.setVisibility(View.VISIBLE);
        // The count label shows the server-side total passed in as sum, which can be larger than
        // the number of URLs in either list.
        imageCountText.setText(getString(R.string.image_count_template, sum));
        // 相册
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setImageUrls(thumbList);
        viewPagerFragment.setAutoPlay(false);
        // The auth flag is on only when hasImg is 1; loadImageList always passes 1, and 3 as
        // houseType.
        viewPagerFragment.setShowAuth(hasImg == 1);
        final int estateId = xqId;
        final int type = houseType;
        viewPagerFragment.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                StatisHelper.recordEvent(EstateDetailActivity.this, "Home_page_clicks", "Home_ESF_album");
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/singleAlbum")
                        .withInt("type", type)
                        .withInt("id", estateId)
                        .withInt("image_total_num", sum)
                        .withStringArrayList("image_urls", images)
                        .withInt("current_image_position", position)
                        .withInt("showsavebutton", 2)
                        .navigation();
            }
        });
        // replace removes any earlier album fragment in the frame. commitAllowingStateLoss lets
        // the commit go through even after state was saved, at the price of that change not being
        // restored.
        ft.replace(R.id.house_album_fl, viewPagerFragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * Fetches the categorized images for a community, joins the layout images and then the scenery
     * images into one list, and passes it to showAlbum with the detail's thumbnail list.
     */
    private void loadImageList(int communityId){
        showDefaultLoading();
        app.getHaofangtuoApi().communityImgList(communityId, new HttpCallback<EstateImageCategoryBean>() {
            @Override
            public void onSuccess(int code, String msg, EstateImageCategoryBean data, HttpResult response) {
               onImageListLoaded(code, msg, data, response);
            }

            public void onImageListLoaded(int code, String msg, EstateImageCategoryBean data, HttpResult response) {
                if (data != null) {
                    // The thumbnails are read from community below, so the reply is dropped if no
                    // detail has been bound.
                    if (null == community) {
                        return;
                    }
                    ArrayList<String> imgList = new ArrayList<>();
                    int layoutCount = data.getLayout().getImgs().size();
                    int sceneryCount = data.getScenery().getImgs().size();
                    // With no images in either category, no album or count label is shown.
                    if (0 == layoutCount && 0 == sceneryCount) {
                        return;
                    }
                    // The shown total adds the two totals parsed from strings, so "12" and "30"
                    // give 42. A non-numeric total throws NumberFormatException here.
                    int sum = Integer.parseInt(data.getLayout().getTotal()) + Integer.parseInt(data.getScenery().getTotal());
                    // 截取拼接
                    for (int i = 0; i < layoutCount; i++) {
                        imgList.add(data.getLayout().getImgs().get(i));
                    }
                    for (int i = 0; i < sceneryCount; i++) {
                        imgList.add(data.getScenery().getImgs().get(i));
                    }
                    // communityId here is the method parameter. The house type 3 and the hasImg
                    // flag 1 are fixed for this page.
                    showAlbum(imgList,community.getImgs().getList(), communityId, 3, 1, sum);
                }
            }
            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }

            // Image-list failures are silent, and the page simply has no album.
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

        });
    }

    /**
     * Share action on the title bar that does nothing until a detail has been loaded. The first
     * thumbnail, when there is one, becomes the share icon. The card carries the name, "area -
     * board", the property type, the price and the community link.
     */
    @Override
    protected void onRightClick() {
        if (null == community) {
            return;
        }
        final ShareBean shareBean = new ShareBean();
        if (community.getImgs() != null && community.getImgs().getList() != null && community.getImgs().getList().size() > 0) {
            shareBean.setShareIconUrl(community.getImgs().getList().get(0));
        }
        ShareDetailBean shareDetail = new ShareDetailBean();
        shareDetail.setName(community.getXqName());
        shareDetail.setRegion(community.getArea() + " - "
                + community.getBoard());
        shareDetail.setRentType(getPropertyType());
        // A zero price is shared as the no-data text with an empty unit, the same way
        // bindCommunity shows it.
        shareDetail.setPrice(community.getPrice() == 0 ? getResources()
                .getString(R.string.community_no_data) : String
                .valueOf(community.getPrice()));
        shareDetail.setUnit(community.getPrice() == 0 ? "" : community
                .getPriceUnit());
        shareDetail.setUrl(community.getLink());

        shareBean.setShareDetailBean(shareDetail);

        ShareHelper.share(this, shareIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow shareMenu, View shareDelegateView, SnsPlatform snsPlatform) {
                StatisProxy.recordPageStart(EstateDetailActivity.class.getSimpleName());
                HashMap<String, String> params = new HashMap<>();
                params.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
                // 分享日志
                StatisProxy.recordPageEnd(EstateDetailActivity.class.getSimpleName());
                StatisProxy.report();
                if (sharePointManager == null) {
                    sharePointManager = new ShareAddPointDialogManager(EstateDetailActivity.this);
                }
                sharePointManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), StatisProxy.getCurrentPageId());
            }
        }, new ShareBase.ShareResultListener() {
            @Override
            public void onResult(int resultCode, String msg) {
            }
        }, IShare.ShareSourceType.TYPE_VILLAGE);
    }

    // 打开地图页(点击地址)
    void openMapFromAddress(){
        if (null == community) {
            return;
        }
        // All three map entry points build the same route: the map page of type 4, centered on
        // this community's id, name and geo, with source tag "xqxq".
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/mapDetail")
                .withInt("type", 4)
                .withParcelable("center_item", new MapShowItem(community.getXqId(), community.getXqName(), community.getGeo()))
                .withString("referer_m", "xqxq")
                .navigation();
    }

    // 打开地图页
    void openMapFromSnapshot(){
        if (null == community) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/mapDetail")
                .withInt("type", 4)
                .withParcelable("center_item", new MapShowItem(community.getXqId(), community.getXqName(), community.getGeo()))
                .withString("referer_m", "xqxq")
                .navigation();
    }

    // 打开地图页
    void openMapFromLocMore(){
        if (null == community) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/mapDetail")
                .withInt("type", 4)
                .withParcelable("center_item", new MapShowItem(community.getXqId(), community.getXqName(), community.getGeo()))
                .withString("referer_m", "xqxq")
                .navigation();
    }

    /**
     * 最近成交跳转成交分析页
     */
    void openPriceAnalysis() {
        if (null == community) {
            return;
        }
        // Navigates only when the analysis URL is non-null and non-empty; otherwise the tap does
        // nothing.
        if (null != community.getDealAnalyseUrl() && !community.getDealAnalyseUrl().equals("")) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/housePriceAnalysisWebView")
                    .withString("url", community.getDealAnalyseUrl())
                    .navigation();
        }
    }

    /**
     * 小区简介页
     */
    void openEstateCommunity(){
        if (null == community) {
            return;
        }
        // Passes the whole bound CommunityBean to the intro page as a Parcelable.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/estateCommunity")
                .withString("referer_m", "xqxq")
                .withParcelable("communitybean", community)
                .navigation();
    }
    /**
     * 地图快照
     */
    protected void loadMapSnapshot(GeoBean geo) {
        // Requests a map image as wide as the screen and half as tall, for example 1080 by 540,
        // around the community's geo, with a fixed last argument of 14.
        int screenWidth = DensityUtil.getScreenWidth(this);
        String snapshotUrl = mapManager.buildStaticMapUrl(screenWidth,screenWidth / 2, geo, 14);
        ImageLoader.display(mapSnapshot, snapshotUrl, null);
    }

    /**
     * 设置webview的设置项
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Built-in zoom is turned on while zoom support is turned off, and applyZoomSettings then
        // hides the on-screen zoom controls.
        webContent.getSettings().setBuiltInZoomControls(true);
        // 不支持缩放
        webContent.getSettings().setSupportZoom(false);
        // 开启javaScript支持
        webContent.getSettings().setJavaScriptEnabled(true);
        // 设置浏览器UA
        webContent.getSettings().setUserAgentString(AppConstants.USER_AGENT + webContent.getSettings().getUserAgentString());
        applyZoomSettings();
        webContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar; any lower value shows the bar and sets it to that
                // value.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE); // 加载完网页进度条消失
                } else {
                    webProgress.setVisibility(View.VISIBLE); // 开始加载网页时显示进度条
                    webProgress.setProgress(newProgress);// 设置进度值
                }

            }
        });

        webContent.setWebViewClient(new EstateWebViewClient());
    }

    /**
     * 用于隐藏webview的放大缩小按钮
     */
    @SuppressLint("NewApi")
    private void applyZoomSettings() {

        // From Honeycomb on, a settings flag hides the zoom controls; older versions go through
        // the reflective fallback instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            webContent.getSettings().setDisplayZoomControls(false);
        }else{
            hideZoomButtons();
        }
    }

    /**
     * 用于隐藏webview的放大缩小按钮
     */
    private void hideZoomButtons(){
        // Any exception while looking up or calling the method is printed and ignored, so the page
        // still loads.
        try {
            // webview类
            Class webViewClass = Class.forName("com.tencent.smtt.sdk.WebView");
            //获取方法
            Method m = webViewClass.getMethod("getZoomButtonsController");
            //调用getZoomButtonsController方法获取ZoomButtonsController对象
            ZoomButtonsController mZoomButtonsController =(ZoomButtonsController) m.invoke(this, new Object[]{null});
            if(mZoomButtonsController!=null){
                //隐藏缩放按钮
                mZoomButtonsController.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title starts empty; bindCommunity later puts the community name on titlePageLabelTv.
     */
    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * 获取物业类型
     * @return 物业类型
     */
    private String getPropertyType(){
        // Returns the value of the entry whose key is 物业类型. It returns "" when there is no
        // community, no list, an empty list or a null first entry, and also when no key matches.
        // With duplicate keys, the last match wins.
        String propertyType = "";
        if(community==null)
            return "";

        if(community.getEstate()==null){
            return "";
        }
        if(community.getEstate().isEmpty() || community.getEstate().get(0)==null){
            return "";
        }

        for(KeyValueBean keyValue:community.getEstate()){
            if(keyValue.getKey().equals("物业类型"))
                propertyType = keyValue.getValue();
        }
        return propertyType;
    }

    /** 网页加载失败时提示网络异常；计时线程也会调用，所以回到主线程提示。 */
    public void showPageError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlert(getString(R.string.internet_net_err));
            }
        });
    }

    /** 错误只以提示出现，开始加载时没有留在页面上的错误视图要收起。 */
    public void hideErrorView() {
    }

    /**
     * One instance is attached in setupWebView, and every timer thread started from its
     * onPageStarted reads its pageLoading flag.
     */
    class EstateWebViewClient extends WebViewClient {
        // 用于判断webview页是否还在加载
        boolean pageLoading = true;
        public EstateWebViewClient() {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // A load error hides both the progress bar and the WebView itself, then shows the
            // network alert.
            webProgress.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            showPageError();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView, which is made visible again because an
            // earlier error may have hidden it. Returning true stops the default handling.
            view.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only the first page start calls hideErrorView and makes the view visible.
            if (!webPageStarted) {
                hideErrorView();
                view.setVisibility(View.VISIBLE);
                webPageStarted = true;
            }
            // 10秒后仍未加载完则显示错误提示
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (pageLoading) {
                        showPageError();
                    }
                }
            }).start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks loading as done, so timers still sleeping will not show the alert.
            pageLoading = false;
        }
    }

}
