/*
 * Shows a list of new-house listings as cards in a RecyclerView and turns taps on a card into
 * navigation, reporting or sharing. The constructor copies the given listings into the adapter's
 * own list. bindHolder then fills one card per position and attaches three click handlers that
 * capture that listing. The card body opens the listing detail route, the next view converts the
 * listing into a loupan bean plus a city bean and opens one of two report routes, and the share
 * view opens the share panel and logs an event. A single point-dialog manager is created on the
 * first platform choice and reused for later shares.
 */
package com.fenralia.haofangtuo.business.uc.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.haofangtuo.widget.FlowLayout;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;
import java.util.HashMap;

public class NewHouseRecommendAdapter extends RecyclerView
        .Adapter<NewHouseRecommendAdapter.RecommendViewHolder> {


    /**
     * The adapter's own copy of the listings; later changes to the list passed to the constructor
     * do not reach this adapter, and nothing here adds or removes entries after construction.
     */
    private ArrayList<HftNewHouseListBean> houses = new ArrayList<>();
    private BaseHftActivity activity;
    private LayoutInflater inflater;
    /**
     * Stays null until the user picks a share platform for the first time, then is kept and reused
     * by every later share from this adapter.
     */
    private ShareAddPointDialogManager shareDialogManager;

    /**
     * The houses argument must not be null, because ArrayList.addAll throws on a null collection;
     * the inflater is taken from the activity's context.
     */
    public NewHouseRecommendAdapter(BaseHftActivity activity, ArrayList<HftNewHouseListBean> houses) {
        this.activity = activity;
        this.houses.addAll(houses);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Every row inflates the same card layout, so viewType is not used; attachToRoot is false
     * because RecyclerView attaches the view itself.
     */
    public RecommendViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_more_favor_view, parent, false);
        RecommendViewHolder holder = new RecommendViewHolder(view);
        return holder;
    }

    public void bindHolder(RecommendViewHolder holder, int position) {
        // A null entry returns before any text or listener is set.
        final HftNewHouseListBean house = houses.get(position);
        if (house == null) {
            return;
        }
        // Listeners are set again on every bind and capture this position's listing, so a recycled
        // holder always acts on the listing it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewHouseRecommendAdapter.class);
                // The detail page receives only the integer listing ID, under the key loupanID.
                ARouter.getInstance().build("/view/hftNewHouseDetail")
                        .withInt("loupanID", house.getiLoupanID())
                        .navigation();
            }
        });
        holder.nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewHouseRecommendAdapter.class);
                reportLoupan(house);
            }
        });
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewHouseRecommendAdapter.class);
                // The share panel opens first, then the share-click event is logged with the
                // listing ID converted to a string.
                share(house);
                HashMap<String, String> params = new HashMap<>();
                params.put("loupan_id", String.valueOf(house.getiLoupanID()));
                StatisHelper.onEventWithParams("XF_MORE_FAVOR_CLICK_SHARE", params);
            }
        });
        // bindTags clears the flow layout first, so tags from an earlier binding of this holder do
        // not pile up.
        bindTags(holder.tagsLayout, house.getsLouPanLabel());
        // The discount text and its icon are always shown or hidden together.
        if (!TextUtils.isEmpty(house.getDiscountDesc())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagIcon.setVisibility(View.VISIBLE);
            holder.tagView.setText(house.getDiscountDesc());
        } else {
            holder.tagIcon.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(holder.image, house.getsImage(), R.drawable.moren_fang);
        holder.nameView.setText(house.getsCommName());
        holder.addressView.setText(house.getRegion_plate());
        // With no ztExt the icon is hidden and the text cleared, so a recycled card does not keep
        // a previous listing's value.
        if (!TextUtils.isEmpty(house.getZtExt())) {
            holder.moneyIcon.setVisibility(View.VISIBLE);
            holder.signView.setText(house.getZtExt());
        } else {
            holder.moneyIcon.setVisibility(View.GONE);
            holder.signView.setText("");
        }
        holder.descView.setText(house.getCntDescription());
        // The unit text is written only when a price string is present.
        if (!TextUtils.isEmpty(house.getsPrice())) {
            holder.priceView.setText(house.getsPrice());
            holder.priceUnitView.setText(house.getsPriceUnit());
        } else {
            holder.priceView.setText(house.getsPrice());
        }
    }

    /**
     * Builds the share content from the listing and opens the share panel with six platforms.
     * Missing price, unit, region and share URL become empty strings, while sale time and city
     * name are passed as they are; a listing without an image uses the bundled app icon instead of
     * an image URL.
     */
    private void share(final HftNewHouseListBean house) {
        if (house == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        if (!TextUtils.isEmpty(house.getsImage())) {
            shareBean.setShareIconUrl(house.getsImage());
        } else {
            shareBean.setShareIconResId(R.drawable.ic_haofang);
        }
        // The title is a fixed prefix followed directly by the city name and the project name with
        // no separator, so for city "X" and name "Y" it ends in "XY".
        shareBean.setShareTitle("【乐家置业】" + house.getCityName() + house.getsCommName());
        HftShareDetailBean hftShareDetailBean = new HftShareDetailBean();
        hftShareDetailBean.setPrice(TextUtils.isEmpty(house.getsPrice()) ? "" : house.getsPrice());
        hftShareDetailBean.setPriceUnit(TextUtils.isEmpty(house.getsPriceUnit()) ? "" : house
                .getsPriceUnit());
        hftShareDetailBean.setRegion(TextUtils.isEmpty(house.getsRegion()) ? "" : house
                .getsRegion());
        hftShareDetailBean.setSaleTime(house.getOpenTime());
        hftShareDetailBean.setCityName(house.getCityName());
        hftShareDetailBean.setAppName(activity.getString(R.string.app_name));
        hftShareDetailBean.setLoupanName(house.getsCommName());
        hftShareDetailBean.setShareUrl(TextUtils.isEmpty(house.getShareUrl()) ? "" : house
                .getShareUrl());
        shareBean.setHftShareDetailBean(hftShareDetailBean);

        // Stays null unless the listing has share text; only then does closing the panel log an
        // event and open the share-copy route with that text and the listing ID.
        IShare.ShareDismissCallback shareDismissCallback = null;
        if (!TextUtils.isEmpty(house.getsShareDesc())) {
            shareDismissCallback = new IShare.ShareDismissCallback() {
                @Override
                public void onDismiss() {
                    StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");
                    ARouter.getInstance().build("/view/shareCopy")
                            .withString("share_copy_text", house.getsShareDesc())
                            .withInt("share_copy_loupan_id", house.getiLoupanID())
                            .navigation();
                }
            };
        }
        ShareViewIcons shareView = new ShareViewIcons(activity);
        shareView.addPlatform(SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ,
                SnsPlatform.WEIBO, SnsPlatform.COPY, SnsPlatform.SMS);
        // On each platform choice the channel event is logged between page start and page end,
        // statistics are reported, and then point data is requested for the same platform code and
        // the current page ID.
        ShareHelper.share(activity, shareView, shareBean, new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow dialog, View v, SnsPlatform platform) {
                StatisProxy.recordPageStart(activity.getClass().getSimpleName());
                HashMap<String, String> params = new HashMap<>();
                params.put("loupan_id", String.valueOf(house.getiLoupanID()));
                params.put("share_channel", ShareHelper.getPlatformCode(platform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
                StatisProxy.recordPageEnd(activity.getClass().getSimpleName());
                StatisProxy.report();
                if (shareDialogManager == null) {
                    shareDialogManager = new ShareAddPointDialogManager(activity);
                }
                shareDialogManager.getPointData(ShareHelper.getPlatformCode(platform), StatisProxy.getCurrentPageId());
            }
        }, null, IShare.ShareSourceType.TYPE_NEW_HOUSE, shareDismissCallback, null);
    }


    /**
     * Logs the report click, converts the listing, and builds a city bean from the listing's city
     * name and ID; it is only reached with a non-null listing because bindHolder returns early on
     * null. Both routes receive the same three extras: a rule flag of exactly 1 selects the
     * reporting-rules page, and any other value, including 0, opens the report-customer page.
     */
    private void reportLoupan(HftNewHouseListBean house) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loupan_id", String.valueOf(house.getiLoupanID()));
        StatisHelper.onEventWithParams("XF_MORE_FAVOR_CLICK_REPORT", params);
        HftLoupanBean bean = toLoupanBean(house);
        CityBean cityBean = new CityBean();
        cityBean.setsName(house.getCityName());
        cityBean.setiCodeID(house.getCityId());
        if (house.getRule_flag() == 1) {
            ARouter.getInstance().build("/view/reportingRules")
                    .withParcelable("key_loupan", bean)
                    .withParcelable("city", cityBean)
                    .withString("referer_m", "bbkh")
                    .navigation();
        } else {
            ARouter.getInstance().build("/view/reportCustomer")
                    .withParcelable("key_loupan", bean)
                    .withParcelable("city", cityBean)
                    .withString("referer_m", "bbkh").navigation();
        }

    }

    /**
     * Copies listing fields into a loupan bean for the report routes; the project name fills both
     * the name and the layout description, and a null listing gives null.
     */
    private HftLoupanBean toLoupanBean(HftNewHouseListBean house) {
        if (house == null) {
            return null;
        }
        HftLoupanBean loupanBean = new HftLoupanBean();
        loupanBean.setiLoupanID(house.getiLoupanID());
        loupanBean.setsArea(house.getsRegion());
        loupanBean.setsBlock(house.getsBlock());
        loupanBean.setsImgUrl(house.getsImage());
        loupanBean.setsPrice(house.getsPrice());
        loupanBean.setsLayoutDesc(house.getsCommName());
        loupanBean.setsName(house.getsCommName());
        loupanBean.setsAddress(house.getsAddress());
        loupanBean.setsUrl(house.getsLoupanDetailUrl());
        loupanBean.setsShareURL(house.getsShareURL());
        ArrayList<HftNewHouseListTag> infos = house.getsLouPanLabel();
        ArrayList<HftLoupanLabelBean> labels = new ArrayList<>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                HftLoupanLabelBean label = new HftLoupanLabelBean(infos.get(i).getLabelName(),
                        infos.get(i).getLabelColor());
                labels.add(label);
            }
        }
        return loupanBean;
    }


    /**
     * Empties the layout before anything else, so a null tag list leaves it blank; otherwise one
     * tag view is inflated per tag, without a parent, and appended in list order.
     */
    private void bindTags(FlowLayout layout, ArrayList<HftNewHouseListTag> tags) {
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            View view = inflater.inflate(R.layout.item_new_house_tag_view, null);
            TextView lable = (TextView) view.findViewById(R.id.tv_new_house_tag);
            lable.setText(tags.get(i).getLabelName());
            layout.addView(view);
        }
    }

    /**
     * Looks up every card view once when the holder is created, so binding only sets values.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        FlowLayout tagsLayout;
        RoundedImageView image;
        TextView tagView;
        ImageView tagIcon;
        TextView nameView;
        TextView addressView;
        TextView addressDescView;
        TextView priceView;
        TextView priceUnitView;
        TextView descView;
        IconFontTextView moneyIcon;
        TextView signView;
        TextView nextView;
        TextView shareView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id
                    .ll_new_house_recommend_item);
            tagsLayout = (FlowLayout) itemView.findViewById(R.id.fl_new_house_recommend_tags);
            image = (RoundedImageView) itemView.findViewById(R.id.iv_new_house_recommend_img);
            tagView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_tag);
            tagIcon = (ImageView) itemView.findViewById(R.id.iv_new_house_tag);
            nameView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_address);
            addressDescView = (TextView) itemView.findViewById(R.id
                    .tv_new_house_recommend_address_dec);
            priceView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_price);
            priceUnitView = (TextView) itemView.findViewById(R.id
                    .tv_new_house_recommend_price_nuit);
            descView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_dec);
            moneyIcon = (IconFontTextView) itemView.findViewById(R.id.itv_new_house_money_icon);
            signView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_sign);
            nextView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_next);
            shareView = (TextView) itemView.findViewById(R.id.tv_new_house_recommend_share);
        }
    }
}
