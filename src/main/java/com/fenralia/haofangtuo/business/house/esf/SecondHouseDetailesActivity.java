/*
 * Shows the detail page of one second-hand house listing. onCreate binds the views and click
 * handlers, then loadDetail fetches a SecondHouseDetailBean, by shelves id when shelvesId is
 * positive and by house id otherwise. bindHouseDetail fills each section from that bean: status,
 * price, survey photos, entrust, equity, follow-ups, description and tags. The bean stays in
 * detailBean, where the share, map, description and collect handlers read it later. Collecting
 * goes through toggleCollect to addCollect or cancelCollect, whose callbacks keep the collected
 * flag and the bottom-bar icon in step. The detail reloads on either of two EventBus actions or
 * when a launched screen returns with request code 100 or 110.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.api.entity.pub.HousePicItemBean;
import com.fenralia.haofangtuo.api.secondary.SecondHouseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.SurveyImages;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.TagBean;
import com.fenralia.haofangtuo.business.house.esf.picture.HousePicAdapter;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.uc.model.request.FavoriteRequest;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.FlowLayout;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.RightArrowIcon;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全城二手房详情页
 */
@Route(path = "/view/esfDetailController",name = "全城二手房详情页")
@Instrumented
public class SecondHouseDetailesActivity extends BaseHftTitleActivity {

    /**
     * Filled from the "_id" extra. After a successful load it is overwritten with the house id
     * from the server, so later navigation and analytics use that value.
     */
    @Autowired(name = "_id")
    int houseId;
    /**
     * A positive value puts the page in shelves mode (see isShelvesMode). That mode changes the
     * number label, the detail endpoint, and the id and type sent when collecting.
     */
    @Autowired(name = "shelves_id")
    int shelvesId;
    @Autowired(name = "identifyType")
    int identifyType;
    @Autowired(name = "draftId")
    int draftId;
    @Autowired(name = "h5ShareUrl")
    String h5ShareUrl;
    /**
     * Optional; analytics calls add it as a parameter only when it is non-empty.
     */
    @Autowired(name = "shop_id")
    String shopId;

    TextView houseNumberTitleTv;
    TextView houseNumberTv;
    TextView onlineTimeTv;
    TextView houseTitleTv;
    TextView recommendedCollectionTv;
    IconFontTextView recommendIconTv;
    IconFontTextView collectIconTv;
    TextView collectTv;
    LabelView tagLabelView;
    TextView followUpMoreTv;
    TextView followUpAddBt;
    IconFontTextView followUpAddIcon;
    TextView houseAddressTv;
    private ShareViewIcons shareViewIcons;
    /**
     * Null until the first load succeeds; each later successful load replaces it, and the click
     * handlers read whichever bean is current.
     */
    private SecondHouseDetailBean detailBean;
    TextView houseInfoTv;
    TextView housePriceTv;
    TextView unitPriceTv;
    LinearLayout propertyInfoLl;
    LinearLayout entrustInfoLl;
    LinearLayout followUpLl;
    private TextView statusTv;
    /**
     * Mirrors the server's collect state. toggleCollect reads it to choose between adding and
     * cancelling, and the collect callbacks and setCollected write it.
     */
    private boolean collected;
    private boolean recommended;
    LinearLayout collectLly;
    LinearLayout recommendLly;
    private TextView shareTv;
    TextView propertyNumTv;
    LinearLayout propertyNumLl;
    TextView propertyAddrTv;
    LinearLayout propertyAddrLl;
    TextView propertyMoreBt;
    /**
     * Starts collapsed; the property more button's listener flips it on every tap.
     */
    private boolean propertyMoreExpanded = false;
    HListView surveyImageList;
    /**
     * Rebuilt by collectSurveyPics on each bind. It holds one flat list of thumbnails plus, in
     * surveyBigPics, one titled group per picture category; both lists are handed to
     * HousePicAdapter.
     */
    private ArrayList<String> surveySmallPics;
    private ArrayList<HousePicItemBean> surveyBigPics;
    TextView visitDescribeBt;
    TextView entrustTimeTv;
    TextView entrustBookTv;
    TextView entrustValidityTv;
    TextView entrustAddressTv;
    TextView entrustAddressTitleTv;
    TextView propertyTimeTv;
    TextView propertyPicTv;
    TextView propertyDateTv;
    TextView peopleNumTv;
    TextView boughtTimeTv;
    TextView boughtPriceTv;
    TextView boughtRealPriceTv;
    TextView roomStateTv;
    TextView buildTypeTv;
    TextView buildAreaTv;
    TextView isUniqueTv;
    TextView isCreditTv;
    TextView creditBankTv;
    TextView creditMoneyTv;
    TextView isMortgageTv;
    TextView isCarTv;
    TextView isCarAreaTv;
    TextView followUp1Tv;
    TextView followUp1TitleTv;
    TextView followUp2Tv;
    TextView followUp2TitleTv;
    TextView followUp3Tv;
    TextView followUp3TitleTv;
    private FlowLayout tagsFlowLayout;
    /**
     * Set from the bean only when equity info is present; onRightClick ignores taps while it is
     * null or empty.
     */
    private String reportUrl;
    private TextView noSurveyInfoTv;
    private TextView noEntrustInfoTv;
    private TextView noPropertyInfoTv;
    private RightArrowIcon describeArrowIcon;
    private TextView noHouseDescribeTv;
    TextView followUpNoInfoTv;
    RelativeLayout houseDescribeMoreRl;
    RelativeLayout visitDescribeRl;
    RelativeLayout houseSurroundMoreRl;
    LinearLayout bottomerLl;
    /**
     * Created on the first platform selection in the share dialog and reused for later selections.
     */
    private ShareAddPointDialogManager shareAddPointDialogManager;
    LinearLayout propertyMoreLl;

    /**
     * The layout comes from getLayoutId. All views are looked up after super.onCreate,
     * so the base class must have set the content view by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start here and the end at the bottom bracket the whole creation, so the span
        // includes the view lookups and the dispatch of the detail request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can trigger reloads for the
        // life of the activity.
        EventBus.getDefault().register(this);
        statusTv = (TextView) findViewById(R.id.status_tv);
        houseNumberTitleTv = (TextView) findViewById(R.id.house_number_title_tv);
        noPropertyInfoTv = (TextView) findViewById(R.id.tv_no_property_info);
        propertyTimeTv = (TextView) findViewById(R.id.property_information_time_tv);
        isMortgageTv = (TextView) findViewById(R.id.property_information_is_morgage_tv);
        unitPriceTv = (TextView) findViewById(R.id.each_price_tv);
        propertyAddrLl = (LinearLayout) findViewById(R.id.property_information_addr_ll);
        visitDescribeRl = (RelativeLayout) findViewById(R.id.visit_house_describe_rl);
        peopleNumTv = (TextView) findViewById(R.id.property_information_people_num_tv);
        buildAreaTv = (TextView) findViewById(R.id.property_information_build_area_tv);
        followUp2TitleTv = (TextView) findViewById(R.id.follow_up_information_2_title);
        propertyDateTv = (TextView) findViewById(R.id.property_date_tv);
        followUpAddBt = (TextView) findViewById(R.id.follow_up_information_add_bt);
        noEntrustInfoTv = (TextView) findViewById(R.id.tv_no_entrust_info);
        noSurveyInfoTv = (TextView) findViewById(R.id.tv_no_survey_info);
        entrustAddressTv = (TextView) findViewById(R.id.Entrust_information_address_tv);
        followUpMoreTv = (TextView) findViewById(R.id.follow_up_information_more_tv);
        recommendedCollectionTv = (TextView) findViewById(R.id.recommended_collection_tv);
        collectTv = (TextView) findViewById(R.id.collect_tv);
        recommendIconTv = (IconFontTextView) findViewById(R.id.recommend_icon_tv);
        houseTitleTv = (TextView) findViewById(R.id.house_title_tv);
        followUp3Tv = (TextView) findViewById(R.id.follow_up_information_3_tv);
        propertyInfoLl = (LinearLayout) findViewById(R.id.property_information_ll);
        buildTypeTv = (TextView) findViewById(R.id.property_information_build_type_tv);
        houseSurroundMoreRl = (RelativeLayout) findViewById(R.id.house_surround_more_rl);
        isCarAreaTv = (TextView) findViewById(R.id.property_information_is_car_area_tv);
        entrustValidityTv = (TextView) findViewById(R.id.Entrust_information_validity_tv);
        houseNumberTv = (TextView) findViewById(R.id.house_number_tv);
        houseInfoTv = (TextView) findViewById(R.id.house_info_tv);
        bottomerLl = (LinearLayout) findViewById(R.id.bottomer);
        visitDescribeBt = (TextView) findViewById(R.id.visit_house_describe_bt);
        entrustBookTv = (TextView) findViewById(R.id.Entrust_information_book_tv);
        followUpNoInfoTv = (TextView) findViewById(R.id.follow_up_information_no_info);
        propertyAddrTv = (TextView) findViewById(R.id.property_information_addr_tv);
        entrustTimeTv = (TextView) findViewById(R.id.Entrust_information_time_tv);
        propertyMoreBt = (TextView) findViewById(R.id.property_information_more_bt);
        propertyMoreLl = (LinearLayout) findViewById(R.id.property_information_more_ll);
        propertyPicTv = (TextView) findViewById(R.id.property_information_pic_tv);
        followUpLl = (LinearLayout) findViewById(R.id.follow_up_information_ll);
        followUp3TitleTv = (TextView) findViewById(R.id.follow_up_information_3_title);
        collectIconTv = (IconFontTextView) findViewById(R.id.collect_icon_tv);
        houseAddressTv = (TextView) findViewById(R.id.house_address_tv);
        propertyNumTv = (TextView) findViewById(R.id.property_information_num_tv);
        roomStateTv = (TextView) findViewById(R.id.property_information_room_state_tv);
        followUp1TitleTv = (TextView) findViewById(R.id.follow_up_information_1_title);
        surveyImageList = (HListView) findViewById(R.id.survey_img_list_hlistview);
        isUniqueTv = (TextView) findViewById(R.id.property_information_is_unique_tv);
        shareTv = (TextView) findViewById(R.id.share_tv);
        propertyNumLl = (LinearLayout) findViewById(R.id.property_information_num_ll);
        entrustAddressTitleTv = (TextView) findViewById(R.id.Entrust_information_address_title);
        boughtPriceTv = (TextView) findViewById(R.id.property_information_bought_price_tv);
        recommendLly = (LinearLayout) findViewById(R.id.recommend_lly);
        entrustInfoLl = (LinearLayout) findViewById(R.id.Entrust_information_ll);
        followUpAddIcon = (IconFontTextView) findViewById(R.id.follow_up_information_add_icon);
        collectLly = (LinearLayout) findViewById(R.id.collect_lly);
        isCarTv = (TextView) findViewById(R.id.property_information_is_car_tv);
        tagLabelView = (LabelView) findViewById(R.id.label_LabelView);
        boughtRealPriceTv = (TextView) findViewById(R.id.property_information_bought_real_price_tv);
        followUp2Tv = (TextView) findViewById(R.id.follow_up_information_2_tv);
        creditMoneyTv = (TextView) findViewById(R.id.property_information_credit_money_tv);
        creditBankTv = (TextView) findViewById(R.id.property_information_credit_bank_tv);
        houseDescribeMoreRl = (RelativeLayout) findViewById(R.id.house_describe_more_rl);
        describeArrowIcon = (RightArrowIcon) findViewById(R.id.describe_rai);
        noHouseDescribeTv = (TextView) findViewById(R.id.tv_no_house_describe_info);
        housePriceTv = (TextView) findViewById(R.id.house_price_tv);
        onlineTimeTv = (TextView) findViewById(R.id.time_tv);
        followUp1Tv = (TextView) findViewById(R.id.follow_up_information_1_tv);
        isCreditTv = (TextView) findViewById(R.id.property_information_is_credit_tv);
        boughtTimeTv = (TextView) findViewById(R.id.property_information_bought_time_tv);
        // Each click handler first reports the click to the crash trail, then delegates; the share
        // button opens the share dialog and logs the click.
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                recordShareClick();
            }
        });
        // The collect tap reaches the server only once detailBean has loaded; see onCollectClick.
        collectLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                onCollectClick();
            }
        });
        tagsFlowLayout = (FlowLayout)findViewById(R.id.esf_tags);
        followUpMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                openFollowUpRecord();
            }
        });
        followUpAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                openAddFollowUp();
            }
        });
        houseSurroundMoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                openMap();
            }
        });
        houseDescribeMoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                openDescribe();
            }
        });
        // Shelves mode is already known from the injected extras, so the number label is chosen
        // before any data arrives.
        houseNumberTitleTv.setText(isShelvesMode() ? "货架编号" : "房源编号");
        // The title bar's right text serves as the report-customer action handled by onRightClick.
        rightTv.setText("报备客户");
        rightTv.setTextSize(14);
        initShareIcons();
        // The request is sent last, after every view is looked up, because the success callback
        // binds straight into them.
        loadDetail();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    //右侧文本点击处理
    @Override
    protected void onRightClick() {
        // Before the detail loads, or when the bean carried no equity info, reportUrl is empty and
        // the tap does nothing, not even the analytics event.
        if (!TextUtils.isEmpty(reportUrl)) {
            StatisHelper.onEventPa("ESF_CLICK_FYXQ_BB");
            UrlNavigator.openUrl(this, reportUrl, -1, "", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        //Basic Page Info
        if (!TextUtils.isEmpty(shopId)) {
            StatisHelper.recordPageParameter("shop_id", shopId);
        }
        StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));
        StatisHelper.recordPageParameter("shelves_id", String.valueOf(shelvesId));
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Prepares the six share platforms: WeChat, WeChat Moments, QQ,
     * Weibo, SMS and copy.
     */
    private void initShareIcons() {
        shareViewIcons = new ShareViewIcons(this);
        shareViewIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);
    }

    /**
     * Runs from onCreate, from onEvent, and from onActivityResult for codes 100 and 110. Each
     * successful run replaces detailBean and rebinds every section.
     */
    private void loadDetail() {
        // The loading indicator shown here is dismissed in both the success and the failure
        // callback.
        showDefaultLoading("secondHouse_detail");
        HttpCallback<SecondHouseDetailBean> callback = new HttpCallback<SecondHouseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, SecondHouseDetailBean secondHouseDetailBean, HttpResult httpResult) {
                bindDetail(code, msg, secondHouseDetailBean, httpResult);
            }

            // Stores the bean first, then copies the collect and recommend states from the bottom
            // bar, and binds the views only when the bean is non-null.
            public void bindDetail(int code, String msg, SecondHouseDetailBean secondHouseDetailBean, HttpResult httpResult) {
                detailBean = secondHouseDetailBean;
                // Without a bottom bar the previous collected value is kept, for example false on
                // the first load.
                if (detailBean != null && detailBean.getBottom_bar() != null) {
                    collected = detailBean.getBottom_bar().getCollectStatus() == 1;
                    recommended = detailBean.getBottom_bar().getRecommendStatus() == 1;
                }
                if (detailBean != null) {
                    bindHouseDetail();
                }
                // Dismissed after binding, even when the bean is null, so the indicator does not
                // stay up on an empty response.
                dismissLoading();
                if (secondHouseDetailBean != null) {
                    // From here on the server's house id replaces the one from the extra. In
                    // shelves mode this is how houseId gets a value for navigation and analytics.
                    houseId = secondHouseDetailBean.getHouse_id();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // A failed load leaves detailBean and the views as they were after any earlier
                // load.
                showAlert(msg);
            }
        };
        // For example, shelvesId 12 requests the shelves detail for 12, while shelvesId 0 requests
        // the house detail for houseId.
        if (isShelvesMode()) {
            app.getHaofangtuoApi().getSecondHouseShelvesDetailEntity(shelvesId, callback);
        } else {
            app.getHaofangtuoApi().getSecondHouseDetailEntity(houseId, callback);
        }
    }

    private void bindTags(ArrayList<TagBean> arrayList, LabelView tagLabelView) {
        // A null or empty tag list hides the label view, and this method never makes it visible
        // again on a later load.
        if (arrayList == null || arrayList.size() == 0) {
            tagLabelView.setVisibility(View.GONE);
            return;
        }
        tagLabelView.setLabelTagList(1000, arrayList);
    }

    /**
     * Expects detailBean to be non-null, which the load callback checks. Each section shows
     * content or a placeholder based on its flags, and some sections whose object is null leave
     * their views untouched.
     */
    private void bindHouseDetail() {
        //状态
        if (detailBean.getShelves_status() > 0) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(detailBean.getShelves_status_txt());
            // Statuses 1 and 2 use the accent color, 3 the primary color, and any other positive
            // value the disabled text color.
            statusTv.setTextColor(
                    detailBean.getShelves_status() == 1 ? getResources().getColor(R.color.hft_color_accent) :
                            detailBean.getShelves_status() == 2 ? getResources().getColor(R.color.hft_color_accent) :
                                    detailBean.getShelves_status() == 3 ? getResources().getColor(R.color.hft_color_primary) :
                                            getResources().getColor(R.color.hft_text_color_disable));
            // Only status 2 enables sharing; for example, status 3 keeps the share button visible
            // but disabled and greyed.
            if (detailBean.getShelves_status() == 2) {
                shareTv.setEnabled(true);
                shareTv.setBackgroundColor(getResources().getColor(R.color.hft_color_primary));
            } else {
                shareTv.setEnabled(false);
                shareTv.setBackgroundColor(getResources().getColor(R.color.hft_text_color_disable));
            }
        } else {
            statusTv.setVisibility(View.GONE);
            shareTv.setVisibility(View.GONE);
        }
        //房源编号
        houseNumberTv.setText(detailBean.getHouse_number());
        //上架时间
        onlineTimeTv.setText(detailBean.getOnline_time());
        //小区名称
        houseTitleTv.setText(detailBean.getVillage_name());
        //小区地址
        houseAddressTv.setText(detailBean.getHouse_address());
        //建面 户型 楼层
        StringBuilder houseInfoSb = new StringBuilder();
        // Joins area, layout, floor and total floors. For example, "89㎡", "3室", "5" and 18 give
        // "89㎡·3室·5/18".
        if (!TextUtils.isEmpty(detailBean.getHousing_area()))
            houseInfoSb.append(detailBean.getHousing_area());
        if (!TextUtils.isEmpty(detailBean.getLayout()))
            houseInfoSb.append("·").append(detailBean.getLayout());
        // A floor of "0" is treated like a missing floor and skipped.
        if (!TextUtils.isEmpty(detailBean.getCurrent_floor()) && !"0".equals(detailBean.getCurrent_floor()))
            houseInfoSb.append("·").append(detailBean.getCurrent_floor());
        // The total floor is appended after a slash only when positive, even if the current floor
        // was skipped, for example "89㎡·3室/18".
        if (detailBean.getTotal_floor() > 0)
            houseInfoSb.append("/").append(detailBean.getTotal_floor());
        houseInfoTv.setText(houseInfoSb);
        //收藏数
        StringBuilder recommendSb = new StringBuilder();
        // Any count of zero or more is shown, so 0 gives "0人收藏"; a negative count leaves the text
        // empty.
        if (detailBean.getCollect_count() >= 0)
            recommendSb.append(detailBean.getCollect_count()).append("人收藏");
        recommendedCollectionTv.setText(recommendSb);
        //标签
        bindTags(detailBean.getTags(), tagLabelView);
        //价格
        housePriceTv.setText(detailBean.getTotal_price() + detailBean.getTotal_price_unit());
        unitPriceTv.setText(detailBean.getUnit_price() + detailBean.getUnit_price_unit());
        //实勘
        if (detailBean.getSurvey_info() != null) {
            // A hasInfo of 1 shows the photo strip and the visit description; any other value
            // shows the no-survey placeholder instead.
            if (detailBean.getSurvey_info().getHasInfo() == 1) {
                surveyImageList.setVisibility(View.VISIBLE);
                visitDescribeRl.setVisibility(View.VISIBLE);
                noSurveyInfoTv.setVisibility(View.GONE);
                // This must run before the adapter is built, because it creates the two lists the
                // adapter receives.
                collectSurveyPics(detailBean.getSurvey_info().getSurveyImages());
                surveyImageList.setAdapter(new HousePicAdapter(surveySmallPics, surveyBigPics, this, 3));
                visitDescribeBt.setText(detailBean.getSurvey_info().getSurveyDesc());
            } else {
                surveyImageList.setVisibility(View.GONE);
                visitDescribeRl.setVisibility(View.GONE);
                noSurveyInfoTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With no survey object only the placeholder is hidden; the photo strip and
            // description keep their layout visibility.
            noSurveyInfoTv.setVisibility(View.GONE);
        }

        //委托
        if (detailBean.getTrust_info() != null) {
            if (detailBean.getTrust_info().getHasInfo() == 1) {
                entrustInfoLl.setVisibility(View.VISIBLE);
                noEntrustInfoTv.setVisibility(View.GONE);
                // The entrust address row appears only when the logged-in user's area id equals
                // the listing's area id.
                if (userInfo.getiAreaID() == detailBean.getArea_id()) {
                    entrustAddressTv.setVisibility(View.VISIBLE);
                    entrustAddressTitleTv.setVisibility(View.VISIBLE);
                    entrustAddressTv.setText(detailBean.getTrust_info().getTrustAddress());
                } else {
                    entrustAddressTv.setVisibility(View.GONE);
                    entrustAddressTitleTv.setVisibility(View.GONE);
                }
                entrustTimeTv.setText(detailBean.getTrust_info().getTrustStartTime());
                entrustValidityTv.setText(detailBean.getTrust_info().getTrustValidityTime());
                // A flag of 1 shows "有" (yes); any other value shows "无" (no).
                entrustBookTv.setText(detailBean.getTrust_info().getHasTrustProxy() == 1 ? "有" : "无");
            } else {
                entrustInfoLl.setVisibility(View.GONE);
                noEntrustInfoTv.setVisibility(View.VISIBLE);
            }
        }


        //权证
        if (detailBean.getEquity_info() != null) {
            // With hasInfo 1 the nested equity detail object is read directly, so the server must
            // send it whenever hasInfo is 1.
            if (detailBean.getEquity_info().getHasInfo() == 1) {
                noPropertyInfoTv.setVisibility(View.GONE);
                propertyInfoLl.setVisibility(View.VISIBLE);
                propertyTimeTv.setText(detailBean.getEquity_info().getEquityTime());
                propertyPicTv.setText(detailBean.getEquity_info().getHasEquityPic() == 1 ? "有" : "无");
                // The number and address rows are hidden one by one when their text is null or
                // empty.
                if (TextUtils.isEmpty(detailBean.getEquity_info().getEquityNo())) {
                    propertyNumLl.setVisibility(View.GONE);
                } else {
                    propertyNumLl.setVisibility(View.VISIBLE);
                    propertyNumTv.setText(detailBean.getEquity_info().getEquityNo());
                }
                if (TextUtils.isEmpty(detailBean.getEquity_info().getEquityAddr())) {
                    propertyAddrLl.setVisibility(View.GONE);
                } else {
                    propertyAddrLl.setVisibility(View.VISIBLE);
                    propertyAddrTv.setText(detailBean.getEquity_info().getEquityAddr());
                }
                propertyDateTv.setText(detailBean.getEquity_info().getEquityDate());
                // The equity count is an int, so it is converted to a String; setText with a bare
                // int would treat it as a resource id.
                peopleNumTv.setText(String.valueOf(detailBean.getEquity_info().getEquityInfoDetail().getEquityCount()));
                boughtTimeTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getBoughtTime());
                boughtPriceTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getBoughtPrice());
                boughtRealPriceTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getBoughtRealPrice());
                roomStateTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getRoomState());
                buildTypeTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getBuildType());
                buildAreaTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getBuildArea());
                isUniqueTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getIsUnique());
                isCreditTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getIsCredit());
                creditBankTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getCreditBank());
                creditMoneyTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getCreditMoney());
                isMortgageTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getIsMorgage());
                isCarTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getIsCar());
                isCarAreaTv.setText(detailBean.getEquity_info().getEquityInfoDetail().getIsCarArea());
                // A new listener is set on each load. Expanding shows the extra property rows and
                // hides the button; the flag flips on every tap.
                propertyMoreBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SecondHouseDetailesActivity.class);
                        if (propertyMoreExpanded) {
                            propertyMoreLl.setVisibility(View.GONE);
                            propertyMoreBt.setText("查看更多");
                        } else {
                            propertyMoreLl.setVisibility(View.VISIBLE);
                            propertyMoreBt.setVisibility(View.GONE);
                        }
                        propertyMoreExpanded = !propertyMoreExpanded;
                    }
                });
            } else {
                noPropertyInfoTv.setVisibility(View.VISIBLE);
                propertyInfoLl.setVisibility(View.GONE);
            }

            // Refreshed only when equity info exists, so a later load without it keeps the
            // previous report URL.
            reportUrl = detailBean.getReportUrl();
        }

        //底bar
        if (detailBean.getBottom_bar() != null) {
            // Bottom types 1 and 2 both draw the collect icon from the server's collect status;
            // any other type leaves the icon as laid out.
            switch (detailBean.getBottom_bar().getBottomType()) {
                case 1:
                    updateCollectView(1, detailBean.getBottom_bar().getCollectStatus());
                    break;
                case 2:
                    updateCollectView(1, detailBean.getBottom_bar().getCollectStatus());
                    break;
                default:
                    break;
            }
        }
        //跟进
        ArrayList<SecondHouseDetailBean.FollowUpInfo> followUpInfoArrayList = detailBean.getFollow_up();
        // Three fixed slots take the first three entries in list order; the "more" link appears
        // only for four or more entries.
        if (followUpInfoArrayList != null && followUpInfoArrayList.size() > 0) {
            followUpNoInfoTv.setVisibility(View.GONE);
            followUpLl.setVisibility(View.VISIBLE);
            if (followUpInfoArrayList.size() > 3) {
                followUpMoreTv.setVisibility(View.VISIBLE);
            } else {
                followUpMoreTv.setVisibility(View.GONE);
            }

            // Slots fill only as far as the list reaches. With 2 entries, slots 1 and 2 are set
            // and slot 3 keeps its previous text.
            if (followUpInfoArrayList.size() >= 3) {
                followUp3TitleTv.setText(followUpInfoArrayList.get(2).getCreate_time());
                followUp3Tv.setText(followUpInfoArrayList.get(2).getRemark());
            }
            if (followUpInfoArrayList.size() >= 2) {
                followUp2TitleTv.setText(followUpInfoArrayList.get(1).getCreate_time());
                followUp2Tv.setText(followUpInfoArrayList.get(1).getRemark());
            }
            if (followUpInfoArrayList.size() >= 1) {
                followUp1TitleTv.setText(followUpInfoArrayList.get(0).getCreate_time());
                followUp1Tv.setText(followUpInfoArrayList.get(0).getRemark());
            }
        } else {
            followUpNoInfoTv.setVisibility(View.VISIBLE);
            followUpLl.setVisibility(View.GONE);
            followUpMoreTv.setVisibility(View.GONE);
        }

        //房源描述
        if (detailBean.getDesc_info() != null) {
            // The arrow stays when a description exists or may be edited; otherwise the arrow
            // hides and the no-description placeholder shows.
            if (detailBean.getDesc_info().getHasInfo() == 1 || detailBean.getDesc_info().getCanUpdate() == 1) {
                noHouseDescribeTv.setVisibility(View.GONE);
            } else {
                describeArrowIcon.setVisibility(View.GONE);
                noHouseDescribeTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With no description object only the arrow is hidden; the placeholder keeps its
            // layout visibility.
            describeArrowIcon.setVisibility(View.GONE);
        }

        //添加房源标签
        if (detailBean.getTagsNames() != null && detailBean.getTagsNames().size() > 0) {
            tagsFlowLayout.setVisibility(View.VISIBLE);
            showTags(detailBean.getTagsNames());
        } else {
            tagsFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示标签
     */
    private void showTags(List<String> tagNames) {
        // Old tag views are removed first, so a reload does not add duplicates.
        tagsFlowLayout.removeAllViews();
        for (int index = 0; index < tagNames.size(); index++) {
            //根据布局文件生成View对象
            View view = LayoutInflater.from(this).inflate(R.layout.item_new_house_tag_view, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_new_house_tag);
            tv.setText(tagNames.get(index));
            tagsFlowLayout.addView(view);
        }
    }

    /**
     * Creates fresh lists on each call, so a reload never appends to the old pictures. Small
     * pictures from the room, layout and detail groups go into one flat list in that order; each
     * group with a non-empty big list adds one titled entry.
     */
    private void collectSurveyPics(SurveyImages surveyImages) {
        surveySmallPics = new ArrayList<>();
        surveyBigPics = new ArrayList<>();
        if (surveyImages.getRoomPic() != null) {
            // A present group's small list is passed straight to addAll, so it must be non-null.
            surveySmallPics.addAll(surveyImages.getRoomPic().getSmall());
            if (surveyImages.getRoomPic().getBig() != null && !surveyImages.getRoomPic().getBig().isEmpty()) {
                HousePicItemBean housePicItemBean = new HousePicItemBean();
                // For example, room and detail groups with big images but a layout group without
                // any give two entries, titled 室内图 and 详情图.
                housePicItemBean.setTitle("室内图");
                housePicItemBean.setList(surveyImages.getRoomPic().getBig());
                surveyBigPics.add(housePicItemBean);
            }
        }
        if (surveyImages.getLayoutPic() != null) {
            surveySmallPics.addAll(surveyImages.getLayoutPic().getSmall());
            if (surveyImages.getLayoutPic().getBig() != null && !surveyImages.getLayoutPic().getBig().isEmpty()) {
                HousePicItemBean housePicItemBean = new HousePicItemBean();
                housePicItemBean.setTitle("户型图");
                housePicItemBean.setList(surveyImages.getLayoutPic().getBig());
                surveyBigPics.add(housePicItemBean);
            }
        }
        if (surveyImages.getXqPic() != null) {
            surveySmallPics.addAll(surveyImages.getXqPic().getSmall());
            if (surveyImages.getXqPic().getBig() != null && !surveyImages.getXqPic().getBig().isEmpty()) {
                HousePicItemBean housePicItemBean = new HousePicItemBean();
                housePicItemBean.setTitle("详情图");
                housePicItemBean.setList(surveyImages.getXqPic().getBig());
                surveyBigPics.add(housePicItemBean);
            }
        }
    }

    /**
     * Only a collectStatus of 1 counts as collected (red filled glyph, "已收藏"); 0 or any other
     * value draws the grey outline glyph and "收藏".
     */
    private void updateCollectView(int bottomBarType, int collectStatus) {
        collectIconTv.setVisibility(View.VISIBLE);
        collectIconTv.setTextColor(collectStatus == 1 ? getResources().getColor(R.color.main_red_f96854)
                : getResources().getColor(R.color.text_light_grey_878787));
        collectIconTv.setText(collectStatus == 1 ? R.string.ic_person_center_collect_new_2
                : R.string.ic_person_center_collect_new);
        collectTv.setText(collectStatus == 1 ? "已收藏" : "收藏");
    }

    private void showShareDialog() {
        // No dialog is shown before the detail has loaded.
        if (detailBean == null)
            return;
        ShareBean shareBean = new ShareBean();
        // Without share info the ShareBean keeps its defaults, and the dialog still opens.
        if (detailBean.getShare_info() != null) {
            shareBean.setShareTitle(detailBean.getShare_info().getTitle());
            shareBean.setShareContent(detailBean.getShare_info().getDesc());
            shareBean.setShareWebUrl(detailBean.getShare_info().getShare_url());
            // An empty image URL falls back to the bundled app icon.
            if (TextUtils.isEmpty(detailBean.getShare_info().getImg_url())) {
                shareBean.setShareIconResId(R.drawable.ic_haofang);
            } else {
                shareBean.setShareIconUrl(detailBean.getShare_info().getImg_url());
            }
        }
        // The dialog gets its own ShareViewIcons, built with the same six platforms as
        // initShareIcons.
        ShareViewIcons shareViewIcons = new ShareViewIcons(this);
        shareViewIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);
        ShareHelper.share(this, shareViewIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View rootView, SnsPlatform platform) {
                // Each platform choice first logs the channel, then asks the point dialog manager
                // about points for that platform's code and the current page id.
                recordShareChannel(platform);
                // 判断，获取积分
                if (null == shareAddPointDialogManager) {
                    shareAddPointDialogManager = new ShareAddPointDialogManager(SecondHouseDetailesActivity.this);
                }
                shareAddPointDialogManager.getPointData(
                        ShareHelper.getPlatformCode(platform),
                        StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_OTHER);
    }

    /**
     * Maps the chosen platform to a short channel name; a platform outside the six cases leaves
     * the name empty.
     */
    private void recordShareChannel(SnsPlatform platform) {
        String shareName = "";
        switch (platform) {
            case WEIXIN:
                shareName = "wxhy";
                break;
            case WEIXIN_CIRCLE:
                shareName = "wxpyq";
                break;
            case QQ:
                shareName = "qqkj";
                break;
            case WEIBO:
                shareName = "sinawb";
                break;
            case SMS:
                shareName = "sms";
                break;
            case COPY:
                shareName = "copy";
                break;
            default:
                break;
        }
        // The channel event is logged between a page start and a page end under this class's
        // simple name, then StatisProxy.report is called.
        StatisProxy.recordPageStart(SecondHouseDetailesActivity.class.getSimpleName());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("share_channel", shareName);
        StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
        StatisProxy.recordPageEnd(SecondHouseDetailesActivity.class.getSimpleName());
        StatisProxy.report();
    }

    private void openDescribe() {
        // Opens the description viewer when a description exists. Otherwise, if editing is
        // allowed, it shows the server's toast text while a job is under audit, or opens the
        // editor. With neither, the tap does nothing.
        if (detailBean.getDesc_info() != null) {
            if (detailBean.getDesc_info().getHasInfo() == 1) {
                houseDescribeMoreRl.setVisibility(View.VISIBLE);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/secondHandHouseDetailDescribe")
                        .withInt("house_id", houseId)
                        .withInt("job_id", detailBean.getDesc_info().getJobId())
                        .withInt("can_update", detailBean.getDesc_info().getCanUpdate())
                        .navigation();
            } else if (detailBean.getDesc_info().getCanUpdate() == 1) {
                if (detailBean.getDesc_info().getJobAudit() == 1) {
                    showAlert(detailBean.getDesc_info().getToastInfo());
                } else {
                    // The editor starts with edit type 2 and request code 9523; onActivityResult
                    // reloads only for 100 and 110.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/oldHouseAddDescriptionVC")
                            .withInt("_jobID", detailBean.getDesc_info().getJobId())
                            .withInt("_editType", 2)
                            .navigation(this, 9523);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventActionBean eventBean) {
        // Either of the two refresh actions reloads the whole detail.
        if ("esf_homepagetdlist_refresh" == eventBean.getAction() || "esf_homepagetdlist_equitymissonlist_refresh" == eventBean.getAction()) {
            loadDetail();
        }
    }

    private void openMap() {
        // Every click-analytics call here uses the same parameters: shop_id only when non-empty,
        // while house_id and shelves_id are always sent, as "0" when unset.
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        params.put("house_id", String.valueOf(houseId));
        params.put("shelves_id", String.valueOf(shelvesId));
        StatisHelper.onEventWithParams("ESF_CLICK_FYXQ_ZBXX", params);

        // The map centers on the village, with longitude passed before latitude to GeoBean.
        // Region, block, village name and village address go along as extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mapDetail")
                .withInt("type", 4)
                .withParcelable("center_item", new MapShowItem(0, detailBean.getVillage_name(), new GeoBean(detailBean.getLongitude(), detailBean.getLatitude())))
                .withString("hft_map_louPanXianQu", detailBean.getRegion())
                .withString("hft_map_louPanBanKuai", detailBean.getBlock())
                .withString("louPanName", detailBean.getVillage_name())
                .withString("louPanAddress", detailBean.getVillage_address())
                .withBoolean("is_show_navigation_bar", true)
                .withString("referer_m", "zbxx")
                .navigation();
    }

    private void openAddFollowUp() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        params.put("house_id", String.valueOf(houseId));
        params.put("shelves_id", String.valueOf(shelvesId));
        StatisHelper.onEventWithParams("ESF_CLICK_FYXQ_TJGJJL", params);

        // Started with request code 110, so returning from this screen reloads the detail through
        // onActivityResult.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/choosefollowresult")
                .withInt("house_id", houseId).withString("referer_m", "tjjl")
                .navigation(this, 110);
    }

    private void openFollowUpRecord() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        params.put("house_id", String.valueOf(houseId));
        params.put("shelves_id", String.valueOf(shelvesId));
        StatisHelper.onEventWithParams("ESF_CLICK_FYXQ_CKGD", params);

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/followrecord")
                .withInt("house_id", houseId)
                .withString("referer_m", "gjjl")
                .navigation();
    }

    /**
     * Logs the collect click and sets result 1 for the caller. It then toggles with the shelves id
     * and type 5 in shelves mode, or the house id and type 1 otherwise.
     */
    void onCollectClick() {
        showDefaultLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        params.put("house_id", String.valueOf(houseId));
        params.put("shelves_id", String.valueOf(shelvesId));
        StatisHelper.onEventWithParams("ESF_CLICK_FYXQ_COLLECT", params);
        setResult(1);
        dismissLoading();
        if (detailBean != null) {
            toggleCollect(isShelvesMode() ? shelvesId : houseId, isShelvesMode() ? 5 : 1);
        }
    }

    private boolean isShelvesMode() {
        // Any positive shelves id selects shelves mode; 0, the default when the extra is absent,
        // means house mode.
        return shelvesId > 0;
    }

    /**
     * 记录分享点击
     */
    private void recordShareClick() {
        // The dialog is opened before the click event is logged.
        showShareDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        params.put("house_id", String.valueOf(houseId));
        params.put("shelves_id", String.valueOf(shelvesId));
        StatisHelper.onEventWithParams("ESF_CLICK_FYXQ_SHARE", params);
    }

    /**
     * A logged-out user is sent to login and no request is made. Otherwise the current collected
     * flag picks cancel or add, with the logged-in user's id as the agent id.
     */
    public void toggleCollect(int id, int type) {
        if (!isLoggedIn()) {
            startDefaultLogin();
            return;
        }
        HftUserInfo sellerInfo = userInfo;
        if (collected)
            cancelCollect(id, type, sellerInfo.getiUserID());
        else
            addCollect(id, type, sellerInfo.getiUserID());
    }

    /**
     * The houseId parameter shadows the field and carries whichever id toggleCollect passed,
     * shelves or house.
     */
    public void cancelCollect(final int houseId, int type, int agentId) {
        showDefaultLoading();
        HttpCallback<BaseData> callback = new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData baseData, HttpResult httpResult) {
                handleSuccess(code, msg, baseData, httpResult);
            }

            public void handleSuccess(int code, String msg, BaseData baseData, HttpResult httpResult) {
                dismissLoading();
                // The flag is set directly and then again through setCollected, which also redraws
                // the icon.
                collected = false;
                showAlert(getString(R.string.toast_cancel_collect_success));
                setCollected(false);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(getString(R.string.toast_cancel_collect_failure) + msg);
                // On failure the state is set back to collected, the state the request tried to
                // undo.
                setCollected(true);
            }
        };
        // Passes 2 as the fifth argument, where addCollect passes 1; the callback above updates
        // the flag and icon.
        FavoriteRequest.addFavorite(agentId, houseId, app, type, 2, callback);
    }

    public void addCollect(int houseId, int type, int agentId) {
        showDefaultLoading();
        HttpCallback<BaseData> callback = new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData baseData, HttpResult httpResult) {
                handleSuccess(code, msg, baseData, httpResult);
            }

            public void handleSuccess(int code, String msg, BaseData baseData, HttpResult httpResult) {
                dismissLoading();
                collected = true;
                showAlert(getString(R.string.toast_collect_success));
                setCollected(true);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(getString(R.string.toast_collect_failure) + msg);
                // On failure the state is set back to not collected.
                setCollected(false);
            }
        };
        FavoriteRequest.addFavorite(agentId, houseId, app, type, 1, callback);
    }

    /**
     * Keeps the flag and the icon in step: true is drawn as status 1 and false as status 0.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
        updateCollectView(1, collected ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 100 and 110 reload the detail whatever resultCode is; any other request code is
        // ignored.
        if (requestCode == 100) {
            loadDetail();
        } else if (requestCode == 110) {
            loadDetail();
        }
    }

    @Override
    protected String getTitleText() {
        return "房源详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_house_details;
    }
}
