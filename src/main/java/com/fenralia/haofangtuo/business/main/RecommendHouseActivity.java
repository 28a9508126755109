/*
 * Shows a paged list of recommended new-house projects for one city, filtered by optional layout
 * and price bounds taken from the route extras. onCreate sets up pull-to-refresh and load-more,
 * then starts the first load. loadHouses asks for pages of 20 at recordOffset, and its success
 * callback merges each page into houseLists and sets totalNum. onFinal then redraws through
 * showHouseList, which toggles the empty view, creates or refreshes the adapter and updates the
 * load-more state. A refresh resets recordOffset to 0 so the next page replaces the list, while
 * load-more moves the offset to the current list size. The rows also let the user share a house or
 * report a customer, each through its own route.
 */
package com.fenralia.haofangtuo.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanLabelBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.HftShareDetailBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.widget.FlowLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  推荐楼盘
 */
@Route(path = "/view/recommend_house")
@Instrumented public class RecommendHouseActivity extends BaseHftTitleActivity {

    /**
     * Filled from the city_id extra and always sent as the cityid parameter.
     */
    @Autowired(name = "city_id")
    int cityId;

    /**
     * Zero or below means no layout filter, because loadHouses sends only positive values.
     */
    @Autowired(name = "layout_type")
    int layoutType;

    /**
     * The price bounds follow the same rule: a value of zero or below leaves that bound out of the
     * request.
     */
    @Autowired(name = "min_price")
    int minPrice;

    @Autowired(name = "max_price")
    int maxPrice;

    private SwipeRefreshRecyclerView lpsRecyclerView;
    private CommonAdapter<HftNewHouseListBean> commonAdapter;
    private ShareAddPointDialogManager shareAddPointDialogManager;
    /**
     * The adapter is built on this same list object, so changes here are what it shows once
     * notified.
     */
    private ArrayList<HftNewHouseListBean> houseLists = new ArrayList<>();
    /**
     * Offset for the next request; 0 marks a first page, whose response replaces the list instead
     * of appending to it.
     */
    private int recordOffset = 0;
    /**
     * Count that load-more compares with houseLists.size() to decide whether another page exists.
     */
    private int totalNum = 0;

    @Override protected int getLayoutId() {
        return R.layout.activity_recommend_house;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);

        lpsRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.recommend_house_list);
        // Refresh setup comes first, so the spinner is already showing during the load started
        // next.
        initRefresh();

        loadHouses();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void loadHouses() {
        // Builds one request of page size 20 starting at recordOffset; after two pages the offset
        // is 40.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", String.valueOf(cityId));
        params.put("record_offset", String.valueOf(recordOffset));
        params.put("page_size", String.valueOf(20));
        // Filters are added only when positive, so a zero left by a missing extra means no filter.
        if (layoutType > 0) {
            params.put("layout_type", String.valueOf(layoutType));
        }
        if (maxPrice > 0) {
            params.put("max_total_price", String.valueOf(maxPrice));
        }
        if (minPrice > 0) {
            params.put("min_total_price", String.valueOf(minPrice));
        }

        app.getHaofangtuoApi().getBrandLouPanListMap(params,
                new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {

                    @Override
                    public void onSuccess(int statusCode, String rawData, ListBaseBean<HftNewHouseListBean> response, HttpResult<ListBaseBean<HftNewHouseListBean>> bindResp) {
                        int nTotalNum = 0;
                        // A null response or null list returns here, leaving houseLists and
                        // totalNum as they were.
                        if (response != null && null != response.getList()) {
                            nTotalNum = response.getTotalNum();
                            // A first page replaces the list and later pages append to it.
                            if (houseLists != null && recordOffset == 0) {
                                houseLists.clear();
                            }
                            houseLists.addAll(response.getList());
                        } else {
                            return;
                        }
                        // On a first short page whose reported total disagrees with what arrived,
                        // the item count wins; a total of 15 with 12 items gives 12, which stops
                        // load-more. A total of 50 with 20 items keeps 50.
                        if (recordOffset == 0 && nTotalNum < 20 && response.getList().size() < 20
                                && nTotalNum != response.getList().size()) {
                            totalNum = response.getList().size();
                        } else {
                            totalNum = nTotalNum;
                        }
                    }

                    @Override
                    public void onFailure(int httpCode, String apiRetMsg, PaHttpException e) {
                        // On failure the existing list stays as it was, and only the API message
                        // is shown.
                        showToast(apiRetMsg);
                    }

                    @Override
                    public void onFinal() {
                        // The redraw is done here rather than in onSuccess, so it does not depend
                        // on the early return there.
                        showHouseList();
                    }
                });
    }

    private void initRefresh() {
        lpsRecyclerView.setRefreshable(true);
        lpsRecyclerView.setIsLoadMore(true);
        // The spinner's end offset is 50dp, converted to pixels for this screen.
        lpsRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        // Shows the spinner for the first load started in onCreate.
        lpsRecyclerView.setRefreshing(true);
        lpsRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from offset 0, so the next success clears the list
                // before adding the new page.
                recordOffset = 0;
                loadHouses();
            }

            @Override
            public void onLoadMore() {
                // The next offset is the number already loaded; with 40 loaded and totalNum 45 it
                // requests from 40, and with totalNum 40 it stops and shows the no-more-data
                // toast.
                recordOffset = houseLists.size();
                if (totalNum > recordOffset) {
                    StatisHelper.onEventPa("CUSTOMER_CLICK_RECOMMEND_LIST_REFRESH");
                    loadHouses();
                } else {
                    updateLoadMoreState();
                    showToast("暂无更多数据");
                }
            }
        });
    }

    private void updateLoadMoreState() {
        // Load-more stays enabled only while the total exceeds what is loaded; 45 total with 40
        // loaded keeps it on, and 40 with 40 turns it off.
        if (totalNum <= houseLists.size()) {
            lpsRecyclerView.setIsLoadMore(false);
        } else if (totalNum > houseLists.size()) {
            lpsRecyclerView.setIsLoadMore(true);
        } else if (recordOffset == 0) {
            lpsRecyclerView.setIsLoadMore(true);
        }
        // Reached after every response and after an exhausted load-more, so the list leaves its
        // in-progress state on both paths.
        lpsRecyclerView.onCompleted();
    }

    public void showHouseList() {
        // An empty list shows the empty message, and the adapter is still set up so later pages
        // have it.
        if (houseLists == null || houseLists.size() == 0) {
            lpsRecyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
        } else {
            lpsRecyclerView.showEmptyView(false);
        }
        setupAdapter();
        updateLoadMoreState();
    }

    private void setupAdapter() {
        // The adapter is created on the first display and bound to houseLists; later calls pass
        // back the same list and notify it.
        if (commonAdapter == null) {
            // The share-points manager is created together with the adapter; shareHouse creates it
            // again if it is still null.
            shareAddPointDialogManager = new ShareAddPointDialogManager(RecommendHouseActivity.this);
            commonAdapter = new CommonAdapter<HftNewHouseListBean>(this, R.layout.item_newhouse_list, 0, houseLists) {
                @Override protected void convert(com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder holder, HftNewHouseListBean loupan, int position) {
                    bindHouseItem(holder, loupan, position);
                }

                protected void bindHouseItem(ViewHolder holder, final HftNewHouseListBean house, int i) {
                    // A missing image URL falls back to the default picture, which is also the
                    // placeholder while a URL loads.
                    if (TextUtils.isEmpty(house.getsImage())) {
                        holder.setImageResource(R.id.item_house_list_iv, R.drawable.default_img);
                    } else {
                        ImageLoader.displayImage((ImageView) holder.getView(R.id.item_house_list_iv), house.getsImage(), R.drawable.default_img);
                    }

                    // Each optional view is shown or hidden in both branches, so a recycled row
                    // never keeps the previous house's state.
                    if(!TextUtils.isEmpty(house.getDiscountDesc())){
                        holder.setVisible(R.id.tv_new_house_recommend_tag,true).setText(R.id.tv_new_house_recommend_tag,house.getDiscountDesc());
                        holder.setVisible(R.id.tag_angle,true);
                    }else{
                        holder.setVisible(R.id.tv_new_house_recommend_tag,false);
                        holder.setVisible(R.id.tag_angle,false);
                    }

                    //描述信息，报备，分享
                    if (1 == house.getPreSale()) {
                        holder
                                .setText(R.id.tv_cnt_description,
                                        TextUtils.isEmpty(house.getCntDescription()) ? ""
                                                : house.getCntDescription())
                                .setVisible(R.id.item_newhouse_report_share, true)
                                .setOnClickListener(R.id.item_newhouse_report_share, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, RecommendHouseActivity.class);
                                        shareHouse(house);
                                    }
                                }).setVisible(R.id.item_newhouse_report_customer, true)
                                .setOnClickListener(R.id.item_newhouse_report_customer, new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, RecommendHouseActivity.class);
                                        // The report pages take a bean built from this list item,
                                        // plus a city bean holding the house's city name and code.
                                        HftLoupanBean loupanBean = buildLoupanBean(house);
                                        CityBean newCity = new CityBean();
                                        newCity.setsName(house.getCityName());
                                        newCity.setiCodeID(house.getCityId());
                                        HashMap<String,String> map = new HashMap<String,String>();
                                        map.put("loupan_id",String.valueOf(house.getiLoupanID()));
                                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_RECOMMEND_LIST_REPORT",map);
                                        // A rule flag of 1 opens the reporting-rules page first,
                                        // and any other value opens the report form directly; both
                                        // carry referer bb.
                                        if (house.getRule_flag() == 1) {
                                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportingRules")
                                                    .withParcelable("key_loupan", loupanBean)
                                                    .withParcelable("city", newCity).withString("referer_m", "bb").navigation();
                                        } else {
                                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportCustomer")
                                                    .withParcelable("key_loupan", loupanBean)
                                                    .withParcelable("city", newCity).withString("referer_m","bb").navigation();
                                        }
                                    }
                                });
                    } else {
                        holder.setText(R.id.tv_cnt_description, mContext.getString(R.string.new_house_list_no_pre_sale_permit))
                                .setVisible(R.id.item_newhouse_report_share, false)
                                .setVisible(R.id.item_newhouse_report_customer, false);
                    }

                    //新房楼盘名和地址
                    holder.setText(R.id.item_newhouse_list_position_tv,
                            (TextUtils.isEmpty(house.getsCommName()) ? "" : house.getsCommName()))
                            .setText(R.id.item_newhouse_list_region_tv,
                                    TextUtils.isEmpty(house.getRegion_plate()) ? ""
                                            : house.getRegion_plate())
                            .setText(R.id.item_newhouse_list_price_tv,
                                    TextUtils.isEmpty(house.getsPrice()) ? "" : house.getsPrice());
                    // Tapping the row container logs an event, then opens the detail page with
                    // this house's id and referer lpxq.
                    holder.setOnClickListener(R.id.item_contain_rl, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, RecommendHouseActivity.class);
                            StatisHelper.onEventPa("CUSTOMER_CLICK_RECOMMEND_LIST");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail")
                                    .withString("referer_m", "lpxq").withInt("loupanID", house.getiLoupanID()).navigation();
                        }
                    });
                    //房价售价单位处理
                    if (mContext.getString(R.string.no_sail).equals(house.getsPrice())) {
                        // When the price equals the no-sale string, the unit is hidden; otherwise
                        // the unit is shown with 起 appended, or hidden if the unit is empty.
                        holder.setVisible(R.id.item_newhouse_list_price_unit_tv, false);
                    } else {
                        holder.setVisible(R.id.item_newhouse_list_price_unit_tv, true);
                        if (!TextUtils.isEmpty(house.getsPriceUnit())) {
                            holder.setText(R.id.item_newhouse_list_price_unit_tv,
                                    house.getsPriceUnit() + "起");
                        } else {
                            holder.setVisible(R.id.item_newhouse_list_price_unit_tv, false);
                        }
                    }
                    //推荐标签
                    if (TextUtils.isEmpty(house.getZtExt())) {
                        // The recommendation icon and sign appear together, and only when the
                        // extra text is non-empty.
                        holder.setVisible(R.id.itv_new_house_money_icon, false);
                        holder.setVisible(R.id.tv_new_house_recommend_sign, false);
                    } else {
                        holder.setVisible(R.id.itv_new_house_money_icon, true);
                        holder.setVisible(R.id.tv_new_house_recommend_sign, true);
                        holder.setText(R.id.tv_new_house_recommend_sign, house.getZtExt());
                    }
                    // The labels are rebuilt on every bind, because fillTags clears the reused
                    // layout first.
                    fillTags((FlowLayout) holder.getView(R.id.item_newhouse_list_tags_ll),
                            house.getsLouPanLabel());

                }

            };
            lpsRecyclerView.setAdapter(commonAdapter);
        } else {
            // The same list object is passed back, then every row is redrawn.
            commonAdapter.setDatas(houseLists).notifyDataSetChanged();

        }
    }

    private void shareHouse(final HftNewHouseListBean house) {
        // A null house opens no share panel.
        if (house == null){
            return;
        }
        ShareBean shareBean = new ShareBean();
        // The share icon is the house image if there is one, otherwise the app icon.
        if (!TextUtils.isEmpty(house.getsImage())) {
            shareBean.setShareIconUrl(house.getsImage());
        } else {
            shareBean.setShareIconResId(R.drawable.ic_haofang);
        }
        String title = "【悦居之家】";
        // The title is the fixed bracketed prefix followed by the city and project names.
        shareBean.setShareTitle(title + house.getCityName() + house.getsCommName());

        HftShareDetailBean shareDetailBean = new HftShareDetailBean();
        // TextUtils.isEmpty treats null and "" alike, so a missing price, unit or region becomes
        // an empty string.
        shareDetailBean.setPrice(TextUtils.isEmpty(house.getsPrice()) ? "" : house.getsPrice());
        shareDetailBean.setPriceUnit(TextUtils.isEmpty(house.getsPriceUnit()) ? "" : house.getsPriceUnit());
        shareDetailBean.setRegion(TextUtils.isEmpty(house.getsRegion())? "" : house.getsRegion());
        shareDetailBean.setSaleTime(house.getOpenTime());
        shareDetailBean.setCityName(house.getCityName());
        shareDetailBean.setAppName(getString(R.string.app_name));
        shareDetailBean.setLoupanName(house.getsCommName());

        shareDetailBean.setShareUrl(TextUtils.isEmpty(house.getShareUrl()) ? "" : house.getShareUrl());

        shareBean.setHftShareDetailBean(shareDetailBean);

        // 分享文案描述
        IShare.ShareDismissCallback dismissCallback = null;
        // The dismiss action, which opens the share-copy page with this text and the house id, is
        // attached only when a share description exists.
        if (!TextUtils.isEmpty(house.getsShareDesc())) {
            dismissCallback = new IShare.ShareDismissCallback() {
                @Override public void onDismiss() {
                    StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/shareCopy")
                            .withString("share_copy_text", house.getsShareDesc())
                            .withInt("share_copy_loupan_id", house.getiLoupanID()).navigation();

                }
            };
        }

        // View Icons
        ShareViewIcons icons = new ShareViewIcons(RecommendHouseActivity.this);
        // Six share targets are offered, in this order.
        icons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.COPY, SnsPlatform.SMS);

        ShareHelper.share(RecommendHouseActivity.this, icons, shareBean, new IShare.SharePlatformCallback() {
            @Override public void onPlatformSelected(PopupWindow pw, View v, SnsPlatform mPlatform) {
                // The channel event is wrapped in a page start and end pair, then reported right
                // away.
                StatisProxy.recordPageStart(this.getClass().getSimpleName());
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("loupan_id", String.valueOf(house.getiLoupanID()));
                hashMap.put("share_channel", ShareHelper.getPlatformCode(mPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", hashMap);

                StatisProxy.recordPageEnd(this.getClass().getSimpleName());
                StatisProxy.report();

                // 分享加积分
                if (shareAddPointDialogManager == null) {
                    // Recreated if still null, then asked for points using the chosen platform's
                    // code and the current page id.
                    shareAddPointDialogManager = new ShareAddPointDialogManager(RecommendHouseActivity.this);
                }
                shareAddPointDialogManager
                        .getPointData(ShareHelper.getPlatformCode(mPlatform), StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, dismissCallback,null);
    }

    private void fillTags(FlowLayout linearLayout, ArrayList<HftNewHouseListTag> sLouPanLabel) {
        // The flow layout is reused across bound rows, so old tags are removed before anything
        // else.
        linearLayout.removeAllViews();
        // A null label list leaves the layout empty.
        if (sLouPanLabel == null) {
            return;
        }
        for (int i = 0; i < sLouPanLabel.size(); i++) {
            // One inflated tag view per label, added in list order.
            View view = LayoutInflater.from(this).inflate(R.layout.item_new_house_tag_view, null);
            ((TextView) view.findViewById(R.id.tv_new_house_tag))
                    .setText(sLouPanLabel.get(i).getLabelName());
            linearLayout.addView(view);
        }
    }

    private HftLoupanBean buildLoupanBean(HftNewHouseListBean loupanListBean) {
        // A null list item gives a null bean, which is then passed on as the route's key_loupan
        // extra.
        if (loupanListBean == null) {
            return null;
        } else {
            HftLoupanBean loupanBean = new HftLoupanBean();
            loupanBean.setiLoupanID(loupanListBean.getiLoupanID());
            loupanBean.setsArea(loupanListBean.getsRegion());
            loupanBean.setsBlock(loupanListBean.getsBlock());
            loupanBean.setsImgUrl(loupanListBean.getsImage());
            loupanBean.setsPrice(loupanListBean.getsPrice());
            loupanBean.setsLayoutDesc(loupanListBean.getsCommName());
            loupanBean.setsName(loupanListBean.getsCommName());
            loupanBean.setsAddress(loupanListBean.getsAddress());
            loupanBean.setsUrl(loupanListBean.getsLoupanDetailUrl());
            loupanBean.setsShareURL(loupanListBean.getsShareURL());
            ArrayList<HftNewHouseListTag> loupanLabelBeas = loupanListBean.getsLouPanLabel();
            ArrayList<HftLoupanLabelBean> labelBeas = new ArrayList<>();
            if (loupanLabelBeas != null) {
                for (int index = 0; index < loupanLabelBeas.size(); index++) {
                    HftLoupanLabelBean newLabel = new HftLoupanLabelBean(loupanLabelBeas.get(index).getLabelName(),
                            loupanLabelBeas.get(index).getLabelColor());
                    labelBeas.add(newLabel);
                }
            }
            return loupanBean;
        }
    }

    @Override protected String getTitleText() {
        return "推荐楼盘";
    }
}
