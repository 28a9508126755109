/*
 * Shows one overseas property picked by the loupanId extra. onCreate finds the views and sets the
 * click listeners, then init requests the detail. On success bindDetail fills the text fields and
 * mounts the hotline fragment, and loadImages requests the image list and mounts the picture
 * pager. detailBean keeps the last detail response, and share and the hotline fragment both read
 * it, so sharing does nothing until the detail has loaded. Collect taps go to the server and
 * redraw the icon from the returned state, and the description and support blocks expand or
 * collapse with a height animation that uses maxLines as the collapsed size.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CollectBean;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.house.OverSeaHouseDetailesBean;
import com.fenralia.haofangtuo.api.house.OverSeaHouseImagesBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.HftShareDetailBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 海外详情
 *
 * */

@Route(name = "海外详情", path = "/view/overseaHouseDetail")
@Instrumented
public class OverSeaHouseDetailesActivity extends BaseHftNoTitleActivity   {

    /**
     * Set in init before the detail request, so it is ready when showImages swaps in the picture
     * pager.
     */
    protected FragmentManager fragmentManager;
    /**
     * Filled from the "loupanId" int extra and otherwise stays 0; it keys the detail, image and
     * collect requests, every stats event and the album route.
     */
    @Autowired(name = "loupanId")
    int loupanId;
    /**
     * Flipped at the start of each toggle; true means the last animation aimed at the full text
     * height.
     */
    boolean descExpanded;
    boolean supportExpanded;
    /**
     * Built once in init with a fixed platform order and passed to ShareHelper on every share.
     */
    private ShareViewIcons shareIcons;

    IconFontTextView backIcon;
    IconFontTextView shareIcon;
    IconFontTextView collectionIcon;  //收藏

    TextView loanTag;//贷
    TextView benefitTag; //优惠
    TextView imageCountView; // 图片数量
    TextView titleView;

    TextView housePriceView ,otherPriceView;
    TextView areaView;
    TextView propertyView;
    TextView layoutView;
    TextView decorationView;
    TextView propTypeView; //房屋类型
    TextView addressView;//地址
    TextView featureView;//房屋特色
    TextView yueView;
    TextView wanView;

    LinearLayout descriptionLayout;
    IconFontTextView expandIcon;
    TextView descriptionView;

    LinearLayout supportLayout;
    LinearLayout characteristicLayout;
    IconFontTextView supportExpandIcon;
    TextView supportView;

    /**
     * Null until the first successful detail load; share returns early while it is null, and
     * loadHotline hands it to the hotline fragment.
     */
    private OverSeaHouseDetailesBean detailBean;

    /**
     * Copied from the detail in bindDetail just before loadHotline reads it.
     */
    private String hotline;

    /**
     * Created on the first platform choice in the share sheet and reused for later shares.
     */
    private ShareAddPointDialogManager pointDialogManager;

    /**
     * Collapsed line count: the expand icon and the tap target are enabled only when the text has
     * more lines than this, and collapsing animates to lineHeight * maxLines.
     */
    int maxLines = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oversea_house_details;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The start and end trace calls bracket all of onCreate, including the view lookup and the
        // detail request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        propTypeView =  (TextView) findViewById(R.id.prop_typ_tv);
        yueView = (TextView) findViewById(R.id.yue_tv);
        housePriceView = (TextView) findViewById(R.id.house_price_tv);
        supportExpandIcon = (IconFontTextView) findViewById(R.id.expand1_view);
        descriptionLayout = (LinearLayout) findViewById(R.id.description_layout);
        collectionIcon = (IconFontTextView) findViewById(R.id.oversea_house_collection_tv);
        descriptionView = (TextView) findViewById(R.id.description_view);
        benefitTag = (TextView) findViewById(R.id.house_youhui_tag);
        wanView = (TextView) findViewById(R.id.wan_tv);
        backIcon = (IconFontTextView) findViewById(R.id.zf_house_back_tv);
        areaView = (TextView) findViewById(R.id.space_tv);
        supportView = (TextView) findViewById(R.id.description1_view);
        loanTag = (TextView) findViewById(R.id.price_tag);
        expandIcon = (IconFontTextView) findViewById(R.id.expand_view);
        imageCountView = (TextView) findViewById(R.id.zf_house_img_count_tv);
        titleView = (TextView) findViewById(R.id.house_label_tv);
        decorationView = (TextView) findViewById(R.id.decorationtype_tv);
        characteristicLayout = (LinearLayout) findViewById(R.id.characteristic_lly);
        supportLayout = (LinearLayout) findViewById(R.id.description1_layout);
        layoutView = (TextView) findViewById(R.id.housetype_tv);
        propertyView = (TextView) findViewById(R.id.ownership_tv);
        otherPriceView = (TextView) findViewById(R.id.other_price);
        featureView = (TextView) findViewById(R.id.characteristic_tv);
        addressView = (TextView) findViewById(R.id.address_tv);
        shareIcon = (IconFontTextView) findViewById(R.id.house_right_tv);

        // setOnClickListener makes the layout clickable; bindDetail later turns that off when the
        // description fits in maxLines.
        descriptionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeaHouseDetailesActivity.class);
                toggleDescExpand();
            }
        });
        supportLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeaHouseDetailesActivity.class);
                toggleSupportExpand();
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeaHouseDetailesActivity.class);
                finish();
            }
        });
        // Logs the share click with loupan_id even when share() then returns because the detail
        // has not loaded yet.
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeaHouseDetailesActivity.class);
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_SHARE",map);
                share();
            }
        });

        // Logs the click, then lets the server decide the new collect state rather than flipping
        // it locally.
        collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeaHouseDetailesActivity.class);
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_COLLECT",map);
                toggleCollect();
            }
        });

        // Runs after every findViewById because init writes titleView and the request callbacks
        // write the other views.
        init();

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    /**
     * The fixed title is a placeholder until bindDetail replaces it with the property name;
     * fragmentManager is set before the request so showImages can use it.
     */
    private void init() {

        fragmentManager = getSupportFragmentManager();

        titleView.setText("海外详情");
        loadDetail();
        initShareIcons();

    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a positive id, so a launch without the extra
        // records nothing.
        if (loupanId > 0)StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initShareIcons() {
        shareIcons = new ShareViewIcons(this);
        shareIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);// 设置显示顺序，不设置按照默认
    }

    /**
     * Shows the loading indicator, then on success stores the response and runs bindDetail and
     * loadImages in turn; a null response only dismisses the indicator, and a failure shows the
     * server's message.
     */
    public void loadDetail() {
        showDefaultLoading(new String[]{"secondHouse_detail"});
        app.getHaofangtuoApi().getOverSeaHouseDetail(loupanId, new HttpCallback<OverSeaHouseDetailesBean>() {
            @Override
            public void onSuccess(int statusCode, String desc, OverSeaHouseDetailesBean response, HttpResult src) {
                dismissLoading();
                if (response != null) {
                    detailBean = response;
                    bindDetail(detailBean);
                    loadImages(detailBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String desc, PaHttpException e) {
                dismissLoading();
                showToast(desc);
            }
        });
    }

    /**
     * Every text field with an empty value shows the placeholder "暂无" instead of a blank.
     */
    private void bindDetail(OverSeaHouseDetailesBean response) {
        titleView.setText(response.getLoupanName());

        //绑定优惠类型
        if (!TextUtils.isEmpty(response.getBenefit())) {
            benefitTag.setVisibility(View.VISIBLE);
        } else {
            benefitTag.setVisibility(View.GONE);
        }
        // With an RMB price, the price view shows it and the other-price view shows the raw price
        // in brackets, so a raw price "500,000" reads "(500,000)"; with none, yueView shows "待定"
        // and the price, wan and other-price views are hidden.
        if(!TextUtils.isEmpty(response.getRmbPrice())){
            housePriceView.setText(response.getRmbPrice());
            otherPriceView.setText("(" + response.getPrice() + ")");
        }else{
            yueView.setText("待定");
            housePriceView.setVisibility(View.GONE);
            wanView.setVisibility(View.GONE);
            otherPriceView.setVisibility(View.GONE);
        }
        // The loan tag shows the server text as is and is hidden when that text is empty.
        if(!TextUtils.isEmpty(response.getLoan())){
            loanTag.setText(response.getLoan());
        }else{
            loanTag.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(response.getArea())) {
            areaView.setText("暂无");
        } else {
            areaView.setText(response.getArea());
        }

        if (TextUtils.isEmpty(response.getProperty())) {
            propertyView.setText("暂无");
        } else {
            propertyView.setText(response.getProperty());
        }
        if (TextUtils.isEmpty(response.getLayout())) {
            layoutView.setText("暂无");
        } else {
            layoutView.setText(response.getLayout());
        }
        if (TextUtils.isEmpty(response.getDecoration())) {
            decorationView.setText("暂无");
        } else {
            decorationView.setText(response.getDecoration());
        }
        if (TextUtils.isEmpty(response.getPropType())) {
            propTypeView.setText("暂无");
        } else {
            propTypeView.setText(response.getPropType());
        }
        // The placeholder appears only when country, city and address are all empty; otherwise the
        // three are joined with no separator.
        if (TextUtils.isEmpty(response.getCountry())&&TextUtils.isEmpty(response.getCity())&&TextUtils.isEmpty(response.getAddress())) {
            addressView.setText("暂无");
        } else {
            addressView.setText(response.getCountry()+response.getCity()+response.getAddress());
        }

        // The whole feature row is hidden when there is no feature text, not just its value.
        if (TextUtils.isEmpty(response.getFeature())) {
            characteristicLayout.setVisibility(View.GONE);
        } else {
            characteristicLayout.setVisibility(View.VISIBLE);
            featureView.setText(response.getFeature());
        }
        descriptionView.setText(response.getDesc());
        supportView.setText(response.getSupport());
        // hotline must be set before loadHotline, which passes both it and detailBean to the
        // fragment.
        hotline = response.getHotline();
        loadHotline();

        //根据实际展示的行数决定是否显示展开按钮
        descriptionView.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount needs the new text to be laid out, so this check runs through post;
                // with maxLines 3, a 5-line description shows the icon and enables taps, while a
                // 3-line one hides the icon and disables taps.
                expandIcon.setVisibility(descriptionView.getLineCount() > maxLines ? View.VISIBLE : View.GONE);
                descriptionLayout.setClickable(descriptionView.getLineCount() > maxLines);
            }
        });
        supportView.post(new Runnable() {
            @Override
            public void run() {
                // Same check for the support text, run through post for the same reason.
                supportExpandIcon.setVisibility(supportView.getLineCount() > maxLines ? View.VISIBLE : View.GONE);
                supportLayout.setClickable(supportView.getLineCount() > maxLines);
            }
        });
        // A collect state of 1 draws the filled icon; any other value draws the outline icon.
        if (response.getIsCollect() == 1) {
            collectionIcon.setText(R.string.ic_house_collect);
        } else {
            collectionIcon.setText(R.string.ic_collect);
        }

    }

    /**
     * First gathers the detail's picture URLs, returning without a request when pics or its list
     * is null; these URLs feed the pager, while the image-list response feeds the album screen.
     */
    void loadImages(OverSeaHouseDetailesBean response) {
        final ArrayList<String> imageUrls = new ArrayList<>();
        if(response.getPics()==null||response.getPics().getList()==null){return;}
        int len = response.getPics().getList().size();
        for (int i = 0; i < len; i++) {
            imageUrls.add(response.getPics().getList().get(i).getImgUrl());
        }
        app.getHaofangtuoApi().getImgList(loupanId ,new HttpCallback<OverSeaHouseImagesBean>() {
            @Override
            public void onSuccess(int statusCode, String desc, OverSeaHouseImagesBean response, HttpResult src) {
                dismissLoading();
                // tip 0 hides the auth label on the pager; type, id and showsavebutton are only
                // passed on to the album route.
                showImages(response, imageUrls, loupanId, 3, 0, 2);
            }

            @Override
            public void onFailure(int statusCode, String desc, PaHttpException e) {
                dismissLoading();
                showToast("标题图片下载: " + desc);
            }
        });
    }

    /**
     * Returns early when the activity is finishing, when the response is null, or when it has no
     * images. commitAllowingStateLoss keeps a late callback from throwing after the state has been
     * saved.
     */
    protected void showImages(final OverSeaHouseImagesBean m, final ArrayList<String> imageUrls, final int id, final int type, final int tip, final int showsavebutton) {
        if (isFinishing()) {
            return;
        }
        if (m == null || m.getTotalNum() == 0 || m.getList() == null || m.getList().size() == 0) {
            return;
        }

        // These URLs come from the image-list response and go to the album screen, along with the
        // tapped position.
        final ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0, len = m.getList().size(); i < len; i++) {
            urls.add(m.getList().get(i).getImgUrl());
        }
        imageCountView.setVisibility(View.VISIBLE);
        // The count label uses the server's totalNum, which can differ from the number of URLs in
        // the list.
        imageCountView.setText(getString(R.string.image_count_template, m.getTotalNum()));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setImageUrls(imageUrls);
        fragment.setAutoPlay(false);
        fragment.setAuthText("");
        fragment.setShowAuth(tip == 1);
        fragment.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String imageUrl) {
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_FCTP",map);
                // Opens the album at the tapped pager position with the full image-list URLs and
                // the total count.
                ARouter.getInstance().build("/view/singleAlbum")
                        .withInt("type", type)
                        .withInt("id", id)
                        .withInt("image_total_num", m.getTotalNum())
                        .withStringArrayList("image_urls", urls)
                        .withInt("current_image_position", position)
                        .withInt("showsavebutton", showsavebutton)
                        .withString("referer_m", "tp")
                        .navigation();
            }
        });
        // Both this listener and the page-change listener below log the same switch event.
        fragment.setOnPageSelectedListener(new ViewPagerFragment.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_SWITCH",map);
            }
        });
        fragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, OverSeaHouseDetailesActivity.class);
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                StatisHelper.onEventWithParams("QBYY_CLICK_FCXQ_SWITCH",map);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // replace, not add, so a second load swaps the pager instead of stacking a new one on top.
        transaction.replace(R.id.zf_house_album_fl, fragment);
        transaction.commitAllowingStateLoss();
    }

    //拨打电话
    private void loadHotline() {
        // Replaces the hotline container each time the detail binds, so it always shows the latest
        // detail and number.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HotLineFragment hotLineFragment = new HotLineFragment();
        hotLineFragment.setHouseDetail(detailBean);
        hotLineFragment.setPhoneNumber(hotline);
        transaction.replace(R.id.house_hotline_fl, hotLineFragment);
        transaction.commitAllowingStateLoss();
    }

    void toggleCollect() {
        showDefaultLoading();
        // Sends loupanId with a fixed type 4; the icon changes only when a non-null response
        // arrives, and a failure leaves it as it was.
        HaofangtuoApi.getInstance().collectSave(loupanId, 4, new HttpCallback<CollectBean>() {
            @Override
            public void onSuccess(int statusCode, String desc, CollectBean response, HttpResult src) {
                dismissLoading();
                if (response != null) {
                    updateCollectState(response.getIsCollect());
                }
            }

            @Override
            public void onFailure(int statusCode, String desc, PaHttpException e) {
                dismissLoading();
                showToast(desc);
            }
        });
    }

    /**
     * State 1 means collected; any other value means not collected. A CustomerEvent of type 1 is
     * then posted on the default EventBus for any subscribers.
     */
    private void updateCollectState(int collectState) {
        if (1 == collectState) {
            collectionIcon.setText(R.string.ic_house_collect);
            showToast("收藏成功");
        } else {
            collectionIcon.setText(R.string.ic_collect);
            showToast("已取消收藏");
        }
        CustomerEvent customerEvent = new CustomerEvent();
        customerEvent.setType(1);
        EventBus.getDefault().post(customerEvent);
    }

    void share() {
        // Without a loaded detail there is nothing to share, so the tap does nothing.
        if (detailBean == null) return;
        ShareBean shareBean = new ShareBean();
        if(detailBean.getPics()!=null&&detailBean.getPics().getList()!=null&&detailBean.getPics().getList().size()>0){

            // The first picture becomes the share icon; with no pictures the icon URL is never
            // set.
            shareBean.setShareIconUrl(detailBean.getPics().getList().get(0).getImgUrl());
        }
        // The title is a fixed prefix followed by country, city and property name, joined with no
        // separators.
        shareBean.setShareTitle("【平安好房】"+detailBean.getCountry()+detailBean.getCity()+detailBean.getLoupanName());
        HftShareDetailBean hftShareDetailBean = new HftShareDetailBean();
        hftShareDetailBean.setCountryName(detailBean.getCountry());
        hftShareDetailBean.setCityName(detailBean.getCity());
        hftShareDetailBean.setLoupanName(detailBean.getLoupanName());
        hftShareDetailBean.setArea(detailBean.getArea());
        hftShareDetailBean.setDecoration(detailBean.getDecoration());
        hftShareDetailBean.setProperty(detailBean.getProperty());
        hftShareDetailBean.setTotalPrice(detailBean.getRmbPrice());
        hftShareDetailBean.setShareUrl(detailBean.getShareUrl());
        shareBean.setHftShareDetailBean(hftShareDetailBean);
        ShareHelper.share(this, shareIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View popShare, SnsPlatform platform) {
                // The channel event is wrapped in its own page start and end pair and reported at
                // once, before the point dialog is requested.
                StatisProxy.recordPageStart(OverSeaHouseDetailesActivity.class.getSimpleName());// 恢复该页面统计状态
                HashMap<String ,String> map = new HashMap<>();
                map.put("loupan_id",String.valueOf(loupanId));
                map.put("share_channel", ShareHelper.getPlatformCode(platform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL",map);
                StatisProxy.recordPageEnd(OverSeaHouseDetailesActivity.class.getSimpleName());
                StatisProxy.report();
                if (pointDialogManager == null) {
                    pointDialogManager = new ShareAddPointDialogManager(OverSeaHouseDetailesActivity.this);
                }
                // Asks for the share-point data using the chosen platform's code and the current
                // stats page id.
                pointDialogManager.getPointData(ShareHelper.getPlatformCode(platform), StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_OVERSEA);
    }


    /**
     * Flips the flag, then animates the description height from its current value toward the
     * target. Example: lineHeight 40, 6 lines, current height 120 gives delta 240 - 120 = 120 on
     * expand; collapsing from 240 gives delta 40 * 3 - 240 = -120.
     */
    void toggleDescExpand() {

        descExpanded = !descExpanded;
        // Clears a running height animation so a tap partway through starts from the height
        // already reached, which each frame sets with setHeight.
        descriptionView.clearAnimation();
        final int startHeight = descriptionView.getHeight();
        final int delta;
        if (descExpanded) {
            // 全部显示
            delta = descriptionView.getLineHeight() * descriptionView.getLineCount() - startHeight;
            // setFillAfter keeps the arrow turned 180 degrees after the animation ends; collapsing
            // turns it back from 180 to 0.
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(350);
            animation.setFillAfter(true);
            expandIcon.startAnimation(animation);
        } else {
            // 显示部分
            delta = descriptionView.getLineHeight() * maxLines - startHeight;
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(350);
            animation.setFillAfter(true);
            expandIcon.startAnimation(animation);
        }
        // Each frame sets the height to startHeight + delta * interpolatedTime, which runs from 0
        // to 1 over 350 ms, so the view ends exactly at startHeight + delta.
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                descriptionView.setHeight((int) (startHeight + delta * interpolatedTime));
            }
        };
        a.setDuration(350);
        descriptionView.startAnimation(a);
    }

    /**
     * Same expand and collapse logic as the description, using the support text, its own flag and
     * its own arrow icon.
     */
    void toggleSupportExpand() {

        supportExpanded = !supportExpanded;
        supportView.clearAnimation();
        final int startHeight = supportView.getHeight();
        final int delta;
        if (supportExpanded) {
            // 全部显示
            delta = supportView.getLineHeight() * supportView.getLineCount() - startHeight;
            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(350);
            animation.setFillAfter(true);
            supportExpandIcon.startAnimation(animation);
        } else {
            // 显示部分
            delta = supportView.getLineHeight() * maxLines - startHeight;
            RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(350);
            animation.setFillAfter(true);
            supportExpandIcon.startAnimation(animation);
        }
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height is recomputed from the fixed start value on each frame, so rounding
                // errors do not build up.
                supportView.setHeight((int) (startHeight + delta * interpolatedTime));
            }
        };
        a.setDuration(350);
        supportView.startAnimation(a);
    }

}
