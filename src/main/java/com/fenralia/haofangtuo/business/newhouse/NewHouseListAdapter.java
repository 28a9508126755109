/*
 * Turns a list of new-house listings into RecyclerView rows, and starts the share, report and
 * detail actions from each row. The stock onCreateViewHolder and onBindViewHolder overrides hand
 * off to createItemViewHolder and bindItemView. createItemViewHolder inflates a row and caches its
 * child views in a NewHouseViewHolder. bindItemView copies one listing into those views, rebuilds
 * its tag chips with fillTags, and attaches click handlers. The row and button handlers route
 * through ARouter, or open the share sheet in shareHouse. All rows share the adapter's context,
 * the listing list, the city-name flag and a single share-points dialog manager.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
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

import java.util.ArrayList;
import java.util.HashMap;

public class NewHouseListAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Stored as the caller's own list, not a copy, so changes the caller makes to it show here
     * once the adapter is notified; a null list gives zero rows.
     */
    private ArrayList<HftNewHouseListBean> houses;
    /**
     * Set once in the constructor, so every row in one adapter either shows the city prefix or
     * leaves that view untouched.
     */
    private boolean showCityName;//列表中是否显示城市名字
    /**
     * Created once per adapter and reused by every share action to request points data after a
     * platform is picked.
     */
    private ShareAddPointDialogManager shareDialogManager;

    /**
     * The context must be a BaseHftActivity, because the constructor casts it to build the share
     * dialog manager; any other Context fails here with a ClassCastException.
     */
    public NewHouseListAdapter(Context context, ArrayList<HftNewHouseListBean> dataList, boolean showCityName) {
        this.context = context;
        this.houses = dataList;
        this.showCityName = showCityName;
        this.shareDialogManager = new ShareAddPointDialogManager((BaseHftActivity) context);
    }


    /**
     * Inflates against the parent with attachToRoot false, so the row takes its layout params from
     * the RecyclerView without being added to it; the RecyclerView adds it itself.
     */
    public NewHouseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhouse_list, viewGroup, false);
        return new NewHouseViewHolder(view);
    }

    /**
     * Views are recycled, so every branch below sets both the shown and the hidden state of its
     * views; otherwise a row would keep visibility or text left over from an earlier listing.
     */
    public void bindItemView(NewHouseViewHolder holder, int position) {
        final HftNewHouseListBean house = houses.get(position);
        if(house != null) {

            // An empty image URL shows the default drawable directly; otherwise the loader uses
            // the same drawable as its placeholder.
            if (TextUtils.isEmpty(house.getsImage()))
                holder.houseImage.setImageResource(R.drawable.default_img);
            else
                ImageLoader.loadImage(holder.houseImage, house.getsImage(), R.drawable.default_img);

            if (! TextUtils.isEmpty(house.getDiscountDesc())) {
                holder.preferentLayout.setVisibility(View.VISIBLE);
                holder.recommendTagText.setText(house.getDiscountDesc());
            }else {
                holder.preferentLayout.setVisibility(View.GONE);
            }

            holder.commNameText
                    .setText(TextUtils.isEmpty(house.getsCommName()) ? "" : house.getsCommName());
            holder.regionText
                    .setText(TextUtils.isEmpty(house.getRegion_plate()) ? "" : house
                            .getRegion_plate());
            holder.priceText
                    .setText(TextUtils.isEmpty(house.getsPrice()) ? "" : house.getsPrice());
            // The ternary covers the whole concatenation, so the hyphen is added only when a city
            // name exists: "CityA" shows as "CityA-", and an empty name shows nothing.
            if (showCityName)
                holder.cityNameText
                        .setText(TextUtils.isEmpty(house.getCityName()) ? "" : house.getCityName()
                                + "-");
            // When the price text equals the not-on-sale string, there is no number to qualify, so
            // the unit is hidden. Otherwise the unit shows only when one is supplied.
            if (context.getString(R.string.no_sail).equals(house.getsPrice()))
                holder.priceUnitText.setVisibility(View.GONE);
            else {
                holder.priceUnitText.setVisibility(View.VISIBLE);
                if (! TextUtils.isEmpty(house.getsPriceUnit()))
                    holder.priceUnitText.setText(house.getsPriceUnit());
                else
                    holder.priceUnitText.setVisibility(View.GONE);
            }
            // The extra recommendation text and its money icon always share one visibility, shown
            // together or hidden together.
            if (TextUtils.isEmpty(house.getZtExt())) {
                holder.moneyIconText.setVisibility(View.GONE);
                holder.recommendSignText.setVisibility(View.GONE);
            }else {
                holder.moneyIconText.setVisibility(View.VISIBLE);
                holder.recommendSignText.setVisibility(View.VISIBLE);
                holder.recommendSignText.setText(house.getZtExt());
            }
            // Tags are rebuilt on every bind, because the FlowLayout belongs to a recycled holder.
            fillTags(holder.tagsLayout, house.getsLouPanLabel());

            // Only a pre-sale value of exactly 1 shows the count description and the share and
            // report buttons; any other value shows the no-pre-sale-permit text and hides both
            // buttons.
            if (1 == house.getPreSale())
            {
                holder.cntDescriptionText.setText(TextUtils.isEmpty(house.getCntDescription()) ? "" : house.getCntDescription());
                holder.shareText.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind, so it captures this row's listing rather
                // than the one the holder showed before.
                holder.shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseListAdapter.class);
                        //分享单个楼盘
                        shareHouse(house);
                    }
                });
                holder.reportCustomerText.setVisibility(View.VISIBLE);
                // Reporting builds a project bean and a city bean from the listing, then logs a
                // click event keyed by project id before navigating.
                holder.reportCustomerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseListAdapter.class);
                        HftLoupanBean bean = buildLoupanBean(house);
                        CityBean cityBean = new CityBean();
                        cityBean.setsName(house.getCityName());
                        cityBean.setiCodeID(house.getCityId());

                        HashMap<String, String> statParams = new HashMap<>();
                        statParams.put("loupan_id", String.valueOf(house.getiLoupanID()));
                        StatisHelper.onEventWithParams("XF_CLICK_LIST_LOUPAN_QBB", statParams);

                        // A rule flag of 1 opens the reporting-rules page first; any other value
                        // goes straight to the report-customer page. Both get the same project,
                        // city and referer extras.
                        if (house.getRule_flag() == 1) {
                            ARouter.getInstance().build("/view/reportingRules").withParcelable("key_loupan", bean).withParcelable("city", cityBean).withString("referer_m", "qbb").navigation();
                        } else {
                            ARouter.getInstance().build("/view/reportCustomer").withParcelable("key_loupan", bean).withParcelable("city", cityBean).withString("referer_m", "qbb").navigation();
                        }
                    }
                });
            }
            else {
                holder.cntDescriptionText.setText(context.getString(R.string.new_house_list_no_pre_sale_permit));
                holder.shareText.setVisibility(View.GONE);//未预售时，不展示转发控件
                holder.reportCustomerText.setVisibility(View.GONE);
            }
        }
        // Attached whether or not the listing is null; tapping the row logs the project id and
        // opens the detail page with that id.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseListAdapter.class);
                HashMap<String, String> statParams = new HashMap<>();
                statParams.put("loupan_id", String.valueOf(house.getiLoupanID()));
                StatisHelper.onEventWithParams("XF_CLICK_LIST_LOUPAN", statParams);

                ARouter.getInstance().build("/view/hftNewHouseDetail").withInt("loupanID", house.getiLoupanID()).withString("referer_m","djfylb").navigation();

            }
        });
    }

    /**
     * Returns 0 when no list was given, so the RecyclerView shows nothing instead of failing.
     */
    @Override public int getItemCount() {
        if (houses != null)
            return houses.size();
        return 0;
    }

    /**
     * Clears old chips first, since a recycled layout still holds the previous listing's tags; a
     * null tag list leaves it empty.
     */
    private void fillTags(FlowLayout layout, ArrayList<HftNewHouseListTag> tagsArray) {
        layout.removeAllViews();
        if (tagsArray == null)
            return;
        LayoutInflater inflator = LayoutInflater.from(context);
        for (int i = 0; i < tagsArray.size(); i++) {
            // Inflated without a parent and then added to the FlowLayout, one chip per tag, in
            // list order.
            View view = inflator.inflate(R.layout.item_new_house_tag_view, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_new_house_tag);
            String label = tagsArray.get(i).getLabelName();
            tv.setText(label);
            layout.addView(view);
        }
    }


    /**
     * Holds the child views of one row, looked up once when the row is created so that binding
     * does not search the view tree again.
     */
    public class NewHouseViewHolder extends RecyclerView
             .ViewHolder {
        RelativeLayout containerLayout;
        ImageView houseImage;
        TextView commNameText;
        TextView regionText;
        TextView priceText;
        TextView priceUnitText;
        FlowLayout tagsLayout;
        TextView dividingLine;
        TextView reportCustomerText;
        TextView shareText;
        TextView cityNameText;
        TextView recommendTagText;
        LinearLayout preferentLayout;
        TextView cntDescriptionText;
        TextView recommendSignText;
        TextView moneyIconText;

        public NewHouseViewHolder(View convertView) {
            super(convertView);
            containerLayout = (RelativeLayout) convertView.findViewById(R.id.item_contain_rl);
            houseImage = (ImageView) convertView.findViewById(R.id.item_house_list_iv);
            commNameText = (TextView) convertView.findViewById(R.id.item_newhouse_list_position_tv);
            regionText = (TextView) convertView.findViewById(R.id.item_newhouse_list_region_tv);
            priceText = (TextView) convertView.findViewById(R.id.item_newhouse_list_price_tv);
            priceUnitText = (TextView) convertView.findViewById(R.id.item_newhouse_list_price_unit_tv);
            tagsLayout = (FlowLayout) convertView.findViewById(R.id.item_newhouse_list_tags_ll);
            dividingLine = (TextView) convertView.findViewById(R.id.dividing_line2);
            reportCustomerText = (TextView) convertView.findViewById(R.id.item_newhouse_report_customer);
            shareText = (TextView) convertView.findViewById(R.id.item_newhouse_report_share);
            cityNameText = (TextView) convertView.findViewById(R.id.item_newhouse_list_city_name_tv);
            recommendTagText = (TextView) convertView.findViewById(R.id.tv_new_house_recommend_tag);
            preferentLayout = (LinearLayout) convertView.findViewById(R.id.preferent_layout);
            cntDescriptionText = (TextView) convertView.findViewById(R.id.tv_cnt_description);
            recommendSignText = (TextView) convertView.findViewById(R.id.tv_new_house_recommend_sign);
            moneyIconText = (TextView) convertView.findViewById(R.id.itv_new_house_money_icon);
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns NewHouseViewHolder instances.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((NewHouseViewHolder)holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Builds the share content from the listing and opens the share sheet with six platforms; a
     * null listing does nothing.
     */
    private void shareHouse(final HftNewHouseListBean houseItem) {

        if (houseItem == null) {
            return;
        }
        ShareBean shareContent = new ShareBean();
        // Uses the listing image as the share icon when one exists, otherwise the app icon
        // drawable.
        if (!TextUtils.isEmpty(houseItem.getsImage())) {
            shareContent.setShareIconUrl(houseItem.getsImage());
        } else {
            shareContent.setShareIconResId(R.drawable.ic_haofang);
        }
        String title = "【示例房产】" + houseItem.getCityName() + houseItem.getsCommName();
        shareContent.setShareTitle(title);

        // Empty optional text fields are replaced with "" so the share detail gets empty strings
        // for them instead of nulls.
        HftShareDetailBean detailBean = new HftShareDetailBean();
        detailBean.setPrice(TextUtils.isEmpty(houseItem.getsPrice()) ? "" : houseItem.getsPrice());
        detailBean.setPriceUnit(TextUtils.isEmpty(houseItem.getsPriceUnit()) ? "" : houseItem.getsPriceUnit());
        detailBean.setRegion(TextUtils.isEmpty(houseItem.getsRegion()) ? "" : houseItem.getsRegion());
        detailBean.setSaleTime(houseItem.getOpenTime());
        detailBean.setCityName(houseItem.getCityName());
        detailBean.setAppName(context.getString(R.string.app_name));
        detailBean.setLoupanName(houseItem.getsCommName());
        detailBean.setShareUrl(TextUtils.isEmpty(houseItem.getShareUrl()) ? "" : houseItem.getShareUrl());
        shareContent.setHftShareDetailBean(detailBean);
        // The dismiss callback exists only when the listing has share description text; on dismiss
        // it logs an event and opens the share-copy page with that text and the project id.
        // Without that text, dismiss does nothing extra.
        IShare.ShareDismissCallback cb = null;
        if (!TextUtils.isEmpty(houseItem.getsShareDesc())) {
            cb = new IShare.ShareDismissCallback() {
                @Override
                public void onDismiss() {
                    StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                    ARouter.getInstance().build("/view/shareCopy").withString("share_copy_text",houseItem.getsShareDesc()).withInt("share_copy_loupan_id",houseItem.getiLoupanID()).navigation();
                }
            };
        }
        ShareViewIcons shareViewIcons = new ShareViewIcons(context);
        shareViewIcons.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ, SnsPlatform.WEIBO, SnsPlatform.COPY, SnsPlatform.SMS);
        // Registers a per-platform callback and passes the dismiss callback; the share source is
        // marked as new house.
        ShareHelper.share(context, shareViewIcons, shareContent, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow window, View menuView, SnsPlatform snsPlatform) {
                // The channel event is wrapped in a page start and end for the current context's
                // class name, then reported at once.
                StatisProxy.recordPageStart(context.getClass().getSimpleName());
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("loupan_id",String.valueOf(houseItem.getiLoupanID()));
                hashMap.put("share_channel",ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL",hashMap);
                StatisProxy.recordPageEnd(context.getClass().getSimpleName());
                StatisProxy.report();

                // Uses the platform code and the current page id to request share points data from
                // the shared dialog manager.
                shareDialogManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, cb, null);
    }

    /**
     * Copies the listing's fields into a project bean for the report pages; a null input returns
     * null.
     */
    private HftLoupanBean buildLoupanBean(HftNewHouseListBean houseBean) {
        if (houseBean == null) return null;

        HftLoupanBean loupanBean = new HftLoupanBean();
        loupanBean.setiLoupanID(houseBean.getiLoupanID());
        loupanBean.setsArea(houseBean.getsRegion());
        loupanBean.setsBlock(houseBean.getsBlock());
        loupanBean.setsImgUrl(houseBean.getsImage());
        loupanBean.setsPrice(houseBean.getsPrice());
        // The community name fills both the layout description and the project name.
        loupanBean.setsLayoutDesc(houseBean.getsCommName());
        loupanBean.setsName(houseBean.getsCommName());
        loupanBean.setsAddress(houseBean.getsAddress());
        loupanBean.setsUrl(houseBean.getsLoupanDetailUrl());
        loupanBean.setsShareURL(houseBean.getsShareURL());

        // Each tag's name and color become a label bean in a local list, one label per tag, in
        // order.
        ArrayList<HftNewHouseListTag> dataArr = houseBean.getsLouPanLabel();
        ArrayList<HftLoupanLabelBean> tagsArray = new ArrayList<>();
        if (dataArr != null) {
            for (int i = 0; i < dataArr.size(); i++) {
                tagsArray.add(new HftLoupanLabelBean(dataArr.get(i).getLabelName(), dataArr.get(i).getLabelColor()));
            }
        }
        return loupanBean;
    }
}
