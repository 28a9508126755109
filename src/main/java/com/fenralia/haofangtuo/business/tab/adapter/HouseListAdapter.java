/*
 * Shows a list of new-house listings, with an optional extra footer row after the last house.
 * getView inflates or reuses each row and keeps its view holder both in the view's tag and in the
 * currentHolder field. loadImage reads that field, so it must only run from getView after the
 * holder for the same position is set. Each house row shows its image, discount, name, region,
 * price, tags and, for pre-sale houses, share and report buttons. Sharing builds a ShareBean and
 * opens the share panel. Reporting builds an HftLoupanBean and a CityBean and routes to one of two
 * pages.
 */
package com.fenralia.haofangtuo.business.tab.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanLabelBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.share.HftShareDetailBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.widget.FlowLayout;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseListAdapter extends BaseAdapter {
    /**
     * Used as the inflater context, the source of string resources and the host of the share panel
     * and point dialog.
     */
    private BaseHftActivity activity;
    /**
     * Starts empty so getCount works before setHouses is called. setHouses keeps the given list
     * reference, not a copy.
     */
    private List<HftNewHouseListBean> houses = new ArrayList<HftNewHouseListBean>();
    private ShareAddPointDialogManager pointDialogManager;
    /**
     * When true, one more row than there are houses is reported, and that last row is the no-data
     * footer.
     */
    private boolean showFooter = false;
    /**
     * Holder of the row that getView bound most recently. It is shared state that loadImage
     * depends on.
     */
    private HouseListViewHolder currentHolder = null;
    /**
     * Item after the most recently bound position, used only to prefetch its image. It is only
     * replaced when a following item exists.
     */
    private HftNewHouseListBean nextHouse = null;

    public HouseListAdapter(BaseHftActivity activity) {
        this.activity = activity;
    }

    public void setHouses(List<HftNewHouseListBean> houses){
        this.houses = houses;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getCount() {
        // For example, 10 houses with the footer on gives 11 rows, with positions 0 to 9 for
        // houses and 10 for the footer.
        return showFooter? houses.size()+1:houses.size();
    }

    @Override
    public Object getItem(int position) {
        // The footer position equals houses.size(), so it returns null rather than throwing.
        if (position < houses.size()) {
            return houses.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the footer and type 1 is a house row. ListView recycles views per type, so a
        // footer view is never passed back in for a house row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer on and 10 houses, getCount is 11, and only position 10 satisfies 10 + 1
        // == 11.
        if (showFooter && (position+1) == getCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Loads the image into currentHolder, not into a holder looked up by position. It therefore
     * relies on getView having just set that field for this position. It then asks ImageLoader to
     * preload the following item's image.
     */
    public void loadImage(int position) {
        HftNewHouseListBean house = houses.get(position);
        ImageLoader.displayImage(currentHolder.houseImage, house.getsImage(), R.drawable.default_img);
        // prefetch the next item's image
        if(nextHouse != null && !TextUtils.isEmpty(nextHouse.getsImage())){
            ImageLoader.preloadImage(nextHouse.getsImage());
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The footer has no holder and no data binding. A recycled footer view is returned as it
        // is.
        if (getItemViewType(position) == 0) {
            if (null == convertView){
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_footer_nodata_view, parent, false);
            }

        } else {
            if (null == convertView){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_newhouse_list, parent, false);
                // The holder is stored in the tag so that a recycled view skips the findViewById
                // calls.
                currentHolder = new HouseListViewHolder(convertView);
                convertView.setTag(currentHolder);
            } else {
                currentHolder = (HouseListViewHolder) convertView.getTag();
            }
            // Only house rows reach this point, so position is below houses.size() even when the
            // footer is on.
            final HftNewHouseListBean house  = houses.get(position);
            // On the last house, for example position 9 of 10, nextHouse keeps the value set by an
            // earlier bind.
            if(position < houses.size() -1){
                nextHouse = houses.get(position+1);
            }
            // If the house is null, the recycled views keep their old content, and the root click
            // listener below does nothing when tapped.
            if(house != null){
                if(TextUtils.isEmpty(house.getsImage())) {
                    currentHolder.houseImage.setImageResource(R.drawable.default_img);
                } else {
                    loadImage(position);
                }
                if (!TextUtils.isEmpty(house.getDiscountDesc())) {
                    currentHolder.preferentLayout.setVisibility(View.VISIBLE);
                    currentHolder.recommendTagView.setText(house.getDiscountDesc());
                } else {
                    currentHolder.preferentLayout.setVisibility(View.GONE);
                }
                currentHolder.titleView.setText(TextUtils.isEmpty(house.getsCommName())?"":house.getsCommName());
                currentHolder.regionView.setText(TextUtils.isEmpty(house.getRegion_plate())?"":house.getRegion_plate());
                currentHolder.priceView.setText(TextUtils.isEmpty(house.getsPrice())?"":house.getsPrice());
                // When the price text equals the no_sail string resource, the unit is hidden.
                // Otherwise the unit shows only if it has text.
                if (activity.getString(R.string.no_sail).equals(house.getsPrice())) {
                    currentHolder.priceUnitView.setVisibility(View.GONE);
                } else {
                    currentHolder.priceUnitView.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(house.getsPriceUnit())){
                        currentHolder.priceUnitView.setText(house.getsPriceUnit());
                    } else {
                        currentHolder.priceUnitView.setVisibility(View.GONE);
                    }
                }

                // The money icon and the recommend sign are shown or hidden together, and both
                // follow whether ZtExt has text.
                if (TextUtils.isEmpty(house.getZtExt())) {
                    currentHolder.moneyIconView.setVisibility(View.GONE);
                    currentHolder.recommendSignView.setVisibility(View.GONE);
                } else {
                    currentHolder.moneyIconView.setVisibility(View.VISIBLE);
                    currentHolder.recommendSignView.setVisibility(View.VISIBLE);
                    currentHolder.recommendSignView.setText(house.getZtExt());
                }

                // Converts 5 dp to pixels for the current screen density.
                currentHolder.tagsLayout.setHorizontalSpacing(DensityUtil.dip2px(activity,5.0F));
                // Rebuilds the tag views on every bind, so a recycled row never keeps another
                // house's tags.
                fillTags(currentHolder.tagsLayout,house.getsLouPanLabel());
                // Only PreSale equal to 1 shows the description and both buttons. Any other value
                // shows the no-permit text and hides both buttons. The listeners are set again on
                // each bind, so they capture the house for this position.
                if (1 == house.getPreSale()) {
                    currentHolder.cntDescriptionView.setText(TextUtils.isEmpty(house.getCntDescription())?"":house.getCntDescription());
                    currentHolder.shareView.setVisibility(View.VISIBLE);
                    currentHolder.shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                            shareHouse(house);
                        }
                    });
                    currentHolder.reportCustomerView.setVisibility(View.VISIBLE);
                    currentHolder.reportCustomerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                            HftLoupanBean bean = buildLoupanBean(house);
                            CityBean city = new CityBean();
                            city.setsName(house.getCityName());
                            city.setiCodeID(house.getCityId());
                            // A rule flag of 1 opens the reporting-rules page. Any other value
                            // opens the report-customer page. Both pages get the same loupan, city
                            // and referer_m extras.
                            if(house.getRule_flag()==1){
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportingRules")
                                        .withParcelable("key_loupan",bean)
                                        .withParcelable("city",city)
                                        .withString("referer_m","bb")
                                        .navigation();
                            }else {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportCustomer")
                                        .withParcelable("key_loupan",bean)
                                        .withParcelable("city",city)
                                        .withString("referer_m","bb")
                                        .navigation();
                            }
                        }
                    });
                } else {
                    currentHolder.cntDescriptionView.setText(activity.getString(R.string.new_house_list_no_pre_sale_permit));
                    currentHolder.shareView.setVisibility(View.GONE);
                    currentHolder.reportCustomerView.setVisibility(View.GONE);
                }
            }


            // Set on every bind, even for a null house, so a recycled view never keeps the
            // previous house's click target. The click is recorded with the loupan id before the
            // detail page opens.
            currentHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                    if (house == null) {
                        return;
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("loupan_id", String.valueOf(house.getiLoupanID()));
                    StatisHelper.onEventWithParams("HOME_CLICK_HZLP_LISTCELL", params);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail")
                            .withString("referer_m","qy")
                            .withInt("loupanID",house.getiLoupanID())
                            .navigation();
                }
            });



        }

        return convertView;
    }
    /**
     * Builds the share payload and opens the share panel. The icon is the house image URL, or the
     * app icon resource when the URL is empty. The title is a fixed prefix followed by city name
     * and community name. Empty price, unit, region and share URL become "" in the detail bean.
     */
    private void shareHouse(final HftNewHouseListBean house) {
        if (house == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        if(!TextUtils.isEmpty(house.getsImage())){
            shareBean.setShareIconUrl(house.getsImage());
        } else {
            shareBean.setShareIconResId(R.drawable.ic_haofang);
        }
        shareBean.setShareTitle("【示例楼市】" + house.getCityName() + house.getsCommName());

        HftShareDetailBean detailBean = new HftShareDetailBean();
        detailBean.setPrice(TextUtils.isEmpty(house.getsPrice())?"":house.getsPrice());
        detailBean.setPriceUnit(TextUtils.isEmpty(house.getsPriceUnit())?"":house.getsPriceUnit());
        detailBean.setRegion(TextUtils.isEmpty(house.getsRegion())?"":house.getsRegion());
        detailBean.setSaleTime(house.getOpenTime());
        detailBean.setCityName(house.getCityName());
        detailBean.setAppName(activity.getString(R.string.app_name));
        detailBean.setLoupanName(house.getsCommName());
        detailBean.setShareUrl(TextUtils.isEmpty(house.getShareUrl())?"":house.getShareUrl());
        shareBean.setHftShareDetailBean(detailBean);

        // Stays null when the house has no share description. Otherwise, dismissing the share
        // panel records an event and opens the share-copy page with that text and the loupan id.
        IShare.ShareDismissCallback callBack = null;
        if (!TextUtils.isEmpty(house.getsShareDesc()))   {
            callBack = new IShare.ShareDismissCallback() {
                @Override
                public void onDismiss() {
                    StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/shareCopy")
                            .withString("share_copy_text",house.getsShareDesc())
                            .withInt("share_copy_loupan_id",house.getiLoupanID())
                            .navigation();
                }
            };

        }
        ShareViewIcons shareViewIcons = new ShareViewIcons(activity);
        // These platforms are added to the share panel in this order.
        shareViewIcons.addPlatform(SnsPlatform.WEIXIN,
                SnsPlatform.WEIXIN_CIRCLE,
                SnsPlatform.QQ,
                SnsPlatform.WEIBO,
                SnsPlatform.COPY,
                SnsPlatform.SMS);

        // When a platform is picked, a page start and page end are recorded around the channel
        // event, and the data is reported. The point dialog manager is created on the first share
        // and reused by later ones. Points are then requested with the platform code and the
        // current page id.
        ShareHelper.share(activity, shareViewIcons, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View anchor, SnsPlatform snsPlatform) {
                StatisProxy.recordPageStart(activity.getClass().getSimpleName());
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("loupan_id", String.valueOf(house.getiLoupanID()));
                String propertyType = ShareHelper.getPlatformCode(snsPlatform);
                params.put("share_channel", propertyType);
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
                StatisProxy.recordPageEnd(activity.getClass().getSimpleName());
                StatisProxy.report();
                if(pointDialogManager == null){
                    pointDialogManager = new ShareAddPointDialogManager(activity);
                }
                pointDialogManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), com.fenralia.haofang.statsdk.statis.StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, callBack, null);
    }

    /**
     * Returns null for null input. Otherwise it copies the listing fields across, with the
     * community name used as both layout description and name.
     */
    private HftLoupanBean buildLoupanBean(HftNewHouseListBean bean){
        if(bean==null){
            return null;
        }
        HftLoupanBean houseBean = new HftLoupanBean();

        houseBean.setiLoupanID(bean.getiLoupanID());
        houseBean.setsArea(bean.getsRegion());
        houseBean.setsBlock(bean.getsBlock());
        houseBean.setsImgUrl(bean.getsImage());
        houseBean.setsPrice(bean.getsPrice());
        houseBean.setsLayoutDesc(bean.getsCommName());
        houseBean.setsName(bean.getsCommName());
        houseBean.setsAddress(bean.getsAddress());
        houseBean.setsUrl(bean.getsLoupanDetailUrl());
        houseBean.setsShareURL(bean.getsShareURL());
        ArrayList<HftNewHouseListTag> temp = bean.getsLouPanLabel();
        ArrayList<HftLoupanLabelBean> loupanLables = new ArrayList<>();
        if(temp != null){
            for(int i = 0; i < temp.size();i++){
                loupanLables.add(new HftLoupanLabelBean(temp.get(i).getLabelName(),temp.get(i).getLabelColor()));
            }
        }
        return houseBean;
    }

    /**
     * Clears the layout before the null check, so a null tag list leaves no tags shown. Each tag
     * is inflated without a parent and then added to the flow layout.
     */
    private void fillTags(FlowLayout layoutView,ArrayList<HftNewHouseListTag> tags){
        layoutView.removeAllViews();
        if(tags == null){
            return;
        }
        for(int i = 0;i < tags.size();i++){
            View container = LayoutInflater.from(activity).inflate(R.layout.item_new_house_tag_view,null);
            TextView tvTag = (TextView) container.findViewById(R.id.tv_new_house_tag);
            tvTag.setText(tags.get(i).getLabelName());
            layoutView.addView(container);
        }
    }

    /**
     * Looks up the row's views once per inflated view, so recycled rows reuse these references.
     */
    public class HouseListViewHolder {
        RelativeLayout root;
        ImageView houseImage;
        TextView titleView;
        TextView regionView;
        TextView priceView;
        TextView priceUnitView;
        FlowLayout tagsLayout;
        TextView dividingLine;
        TextView reportCustomerView;
        TextView shareView;
        TextView cityNameView;
        TextView recommendTagView;
        LinearLayout preferentLayout;
        TextView cntDescriptionView;
        TextView recommendSignView;
        TextView moneyIconView;

        public HouseListViewHolder(View v) {
            root = (RelativeLayout) v.findViewById(R.id.item_contain_rl);
            houseImage = (ImageView) v.findViewById(R.id.item_house_list_iv);
            titleView = (TextView) v.findViewById(R.id.item_newhouse_list_position_tv);
            regionView = (TextView) v.findViewById(R.id.item_newhouse_list_region_tv);
            priceView = (TextView) v.findViewById(R.id.item_newhouse_list_price_tv);
            priceUnitView = (TextView) v.findViewById(R.id.item_newhouse_list_price_unit_tv);
            tagsLayout = (FlowLayout) v.findViewById(R.id.item_newhouse_list_tags_ll);
            dividingLine = (TextView) v.findViewById(R.id.dividing_line2);
            reportCustomerView = (TextView) v.findViewById(R.id.item_newhouse_report_customer);
            shareView = (TextView) v.findViewById(R.id.item_newhouse_report_share);
            cityNameView = (TextView)v.findViewById(R.id.item_newhouse_list_city_name_tv);
            recommendTagView = (TextView)v.findViewById(R.id.tv_new_house_recommend_tag);
            preferentLayout = (LinearLayout)v.findViewById(R.id.preferent_layout);
            cntDescriptionView = (TextView)v.findViewById(R.id.tv_cnt_description);
            recommendSignView = (TextView)v.findViewById(R.id.tv_new_house_recommend_sign);
            moneyIconView = (TextView)v.findViewById(R.id.itv_new_house_money_icon);
        }
    }
}
