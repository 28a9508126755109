/*
 * Builds a new-house detail page by inflating a fixed sequence of section views and appending them
 * to a LinearLayout supplied by the caller. bind stores the detail and house id, then calls each
 * add*Section method in turn; each one reads the stored detail, fills its views, and adds them to
 * the container, and several return early when their data is missing. The class is also the click
 * listener for several rows: onClick records the click, logs an analytics event carrying the house
 * id, then either routes to another screen or fetches purchase-gold data and hands it to the
 * PurchaseGoldListener set through setListener. bind never clears the container, so each further
 * call appends another full set of sections.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleBean;
import com.fenralia.haofangtuo.api.xf.detail.CondoTourActiveBean;
import com.fenralia.haofangtuo.api.xf.detail.HousePurchaseGoldBean;
import com.fenralia.haofangtuo.api.xf.detail.HousePurchaseGoldEntity;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailsInfo;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.RightArrowIcon;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public class NewHouseDetailViews implements View.OnClickListener{

    /**
     * Every section view is added here in bind order, and nothing in this class removes it.
     */
    private LinearLayout container;
    private LayoutInflater inflater;
    /**
     * Set by bind and read by every section builder and by onClick; it stays null until bind runs.
     */
    private NewHouseDetailsInfo detail;
    private Context context;
    /**
     * House id used by the routes and analytics events; openDiscounts, openDynamic and
     * openMoreInfo do nothing when it is zero or negative.
     */
    private int loupanId;
    /**
     * Receives purchase-gold results; while it is null, a successful response is dropped.
     */
    private PurchaseGoldListener listener;


    public NewHouseDetailViews(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Both fields are overwritten even when detail is null, so a later click uses the new house
     * id. No section is built in that case.
     */
    public void bind(NewHouseDetailsInfo detail, int houseId) {
        this.detail = detail;
        this.loupanId = houseId;

        // The section builders dereference detail without checking it, so this guard must stay
        // ahead of them.
        if (detail == null) {
            return;
        }
        addBasicInfoSection();
        addDiscountsSection();
        addActivitySection();
        addSaleDescSection();
        addReportRuleSection();
        addLoupanNewsSection();
        addEvaluationSection();
        addDeveloperSection();
    }

    private void addBasicInfoSection() {
        // Inflated with a null parent, so the layout's root layout_* attributes are ignored and
        // addView applies the container's default layout params.
        View view = inflater.inflate(R.layout.item_new_house_detail, null);
        TextView title = (TextView) view.findViewById(R.id.tv_new_house_detail_name);
        TextView priceTip = (TextView) view.findViewById(R.id.tv_new_house_detail_price_dec);
        TextView price = (TextView) view.findViewById(R.id.tv_new_house_detail_price);
        TextView priceUnit = (TextView) view.findViewById(R.id.tv_new_house_detail_price_unit);
        RelativeLayout addressLL = (RelativeLayout) view.findViewById(R.id.rl_new_house_address);
        TextView address = (TextView) view.findViewById(R.id.tv_new_house_address_text);
        TextView puTime = (TextView) view.findViewById(R.id.tv_new_house_time_open);
        TextView rangVin = (TextView) view.findViewById(R.id.tv_new_house_time_end);
        TagFlowLayout tagLayout = (TagFlowLayout) view.findViewById(R.id.fl_new_house_tags);

        addressLL.setOnClickListener(this);
        // Only a null tag list hides the flow layout; an empty list keeps it visible with no tags.
        if (detail.getTag() == null) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            bindTags(tagLayout, detail.getTag());
        }

        // The unit price wins over the total price, and the placeholder label in the secondary
        // colour shows only when both are zero. For example, price 0 and countPrice 350 give the
        // total-price label, the text "350" and the total-price unit.
        if (detail.getPrice() != 0) {
            priceTip.setText("均价");
            priceTip.setTextColor(context.getResources().getColor(R.color.hft_text_color_primary));
            price.setText(detail.getPrice() + "");

            priceUnit.setText(detail.getPriceUnit());
        } else if (detail.getCountPrice() != 0) {
            priceTip.setText("总价");
            priceTip.setTextColor(context.getResources().getColor(R.color.hft_text_color_primary));
            price.setText(detail.getCountPrice() + "");

            priceUnit.setText(detail.getTpriceUnit());
        } else {
            priceTip.setText("售价待定");
            priceTip.setTextColor(context.getResources().getColor(R.color.hft_color_secondary));
            price.setText("");
            priceUnit.setText("");
        }

        // Joins city, district relation and address as "city-relation<tab>address", skipping empty
        // parts. For example, "A", "R", "B" gives "A-R\tB", while "", "R", "B" gives "R\tB".
        String city = !TextUtils.isEmpty(detail.getCity())? detail.getCity() + "-" : "";
        String relation = !TextUtils.isEmpty(detail.getRelation())? detail.getRelation() + "\t" : "";
        String addressText = !TextUtils.isEmpty(detail.getAddress())? detail.getAddress() : "";
        String text = city + relation + addressText;
        // With all three parts empty the text is "--". With a city but no relation, "A", "", "B"
        // first builds "A-B", and replace then strips every "-" to give "AB".
        if (TextUtils.isEmpty(text)) {
            text = "--";
        } else if(!TextUtils.isEmpty(detail.getCity()) && TextUtils.isEmpty(detail.getRelation())) {
            text = text.replace("-", "");
        }

        address.setText(text);

        title.setText(detail.getName());
        puTime.setText(detail.getOpenTime());
        rangVin.setText(detail.getContractEndTime());

        container.addView(view);
    }


    /**
     * The commission, discount and purchase-gold rows are hidden independently, and the section is
     * added even when all three are hidden.
     */
    private void addDiscountsSection() {
        View view = inflater.inflate(R.layout.item_new_house_discounts, null);

        RelativeLayout brokerageLayout = (RelativeLayout) view.findViewById(R.id.rl_new_house_brokerage);
        RelativeLayout discountsLayout = (RelativeLayout) view.findViewById(R.id.rl_new_house_discounts);
        RelativeLayout moneyLayout = (RelativeLayout) view.findViewById(R.id.rl_new_house_money);
        TextView brokerage = (TextView) view.findViewById(R.id.tv_new_house_brokerage_text);
        TextView discounts = (TextView) view.findViewById(R.id.tv_new_house_discounts_text);
        TextView moneyPrice = (TextView) view.findViewById(R.id.tv_new_house_money_price);
        TextView moneyTime = (TextView) view.findViewById(R.id.tv_new_house_money_time);
        TextView moneyDec = (TextView) view.findViewById(R.id.tv_new_house_money_dec);

        discountsLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);

        if (!TextUtils.isEmpty(detail.getLoupanCommission())) {
            brokerage.setText(detail.getLoupanCommission());
        } else {
            brokerageLayout.setVisibility(View.GONE);
        }

        // The discount row needs both a non-null discount object and a non-empty privilege text;
        // either gap hides it.
        if (detail.getLoupanYouhui() != null) {
            if (!TextUtils.isEmpty(detail.getLoupanYouhui().getPrivilege())) {
                discounts.setText(detail.getLoupanYouhui().getPrivilege());
            } else {
                discountsLayout.setVisibility(View.GONE);
            }
        } else {
            discountsLayout.setVisibility(View.GONE);
        }

        // The gold row shows only when a red-money string is present, and only this row calls
        // setVisibility(VISIBLE) explicitly.
        if (detail.getPurGold() != null && !TextUtils.isEmpty(detail.getPurGold().getsRedMoney())) {
            moneyLayout.setVisibility(View.VISIBLE);
            String money = detail.getPurGold().getsRedMoney();
            String price = "";
            String unit = "";
            if(!TextUtils.isEmpty(money)) {
                // The last character is treated as the unit and the rest as the amount. For
                // example, "500Y" splits into "500" and "Y", and a one-character string gives an
                // empty amount.
                price = money.substring(0, money.length() - 1);
                unit = money.substring(money.length() -1);
            }
            // The name, amount and unit fill the string resource's format arguments, and the
            // result is rendered as HTML.
            moneyPrice.setText(Html.fromHtml(context.getResources().getString(R.string.new_house_money, detail.getPurGold().getsRedName(), price, unit)));
            moneyTime.setText(detail.getPurGold().getUsedTime());
            moneyDec.setText(detail.getPurGold().getCopyRight());
        } else {
            moneyLayout.setVisibility(View.GONE);
        }

        container.addView(view);
    }

    private void addActivitySection() {
        // The section is skipped when the activity info, its list, or its list items are missing.
        if (detail.getActivityInfo()==null||detail.getActivityInfo().getList()==null||detail.getActivityInfo().getList().size()==0) {
            return;
        }

        View view = inflater.inflate(R.layout.item_new_house_look, null);
        TextView seemore= (TextView) view.findViewById(R.id.tv_see_more_condotour_list);
        RightArrowIcon arrow= (RightArrowIcon) view.findViewById(R.id.rai_new_house_state_right);
        setupWatchMoreEntry(seemore,arrow);
        FullListView listView= (FullListView) view.findViewById(R.id.group_list);
        setupGroupList(listView);

        container.addView(view);
    }
    private void setupWatchMoreEntry(TextView seeMore,RightArrowIcon arrow){
        // The see-more entry depends on the server total, not on the list size. A total of 3 shows
        // it even if only two items arrived, and a total of 2 or less hides it and attaches no
        // click handler.
        if (detail.getActivityInfo()!=null&&detail.getActivityInfo().getTotal()>2){
            seeMore.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }else {
            seeMore.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            return;
        }
        seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailViews.class);
                // Logs the house id, then routes to the watch-house list with the same id and a
                // referer tag.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("loupan_id", String.valueOf(loupanId));
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKGD_HDJS", params);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/watchHouseListView")
                        .withInt("loupan_id", loupanId)
                        .withString("referer_m", "hdxx")
                        .navigation();
            }
        });
    }
    /**
     * The adapter is built and attached only while groupAdapter is still null, and it wraps the
     * list from the detail current at that moment.
     */
    private void setupGroupList(FullListView listView){
        if (detail.getActivityInfo()!=null){
            // Captured final so each bound row can compare its position with the list's last
            // index.
            final ArrayList<CondoTourActiveBean> beanList=detail.getActivityInfo().getList();
            if (groupAdapter==null){
                if (groupAdapter==null){
                    groupAdapter =new ListCommonAdapter<CondoTourActiveBean>(context,R.layout.item_lookgroup_list,detail.getActivityInfo().getList()) {
                        @Override
                        protected void convert(ViewHolder holder, CondoTourActiveBean tourActiveBean, int position) {
                            bindItem(holder,tourActiveBean,position);
                        }

                        protected void bindItem(ViewHolder holder,final CondoTourActiveBean bean, final int position){
                            holder.setText(R.id.remainnum, "剩余名额：" + bean.getRemainCount())
                                    .setText(R.id.date, "看房日期：" + bean.getSeehouseDate())
                                    .setText(R.id.title,bean.getName());

                            // The bottom divider is hidden only on the last row. With 3 items,
                            // positions 0 and 1 show it and position 2 hides it. Both branches set
                            // visibility, so each row's state is fixed whatever view it is bound
                            // into.
                            if (position ==beanList.size()-1){
                                holder.setVisible(R.id.bottom_view,false);
                            }else {
                                holder.setVisible(R.id.bottom_view,true);
                            }

                            holder.setOnClickListener(R.id.item_content_lly, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailViews.class);
                                    // Logs the house id and the row's group id before opening the
                                    // row's detail link.
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("loupan_id", String.valueOf(loupanId));
                                    params.put("group_id", String.valueOf(bean.getSeehousegroupId()));
                                    StatisHelper.onEventWithParams("XF_CLICK_DETAIL_KFT_HDXX", params);
                                    UrlNavigator.openUrl(mContext,bean.getDetailLink(),1);
                                }
                            });
                        }

                    };
                    listView.setAdapter(groupAdapter);
                }else {
                    groupAdapter.setDatas(beanList).notifyDataSetChanged();
                }


            }
        }

    }
    /**
     * Held across calls so the group list adapter is created at most once per instance.
     */
    private ListCommonAdapter groupAdapter;

    private void addSaleDescSection() {
        // Skipped entirely when there is no sale description.
        if (TextUtils.isEmpty(detail.getSaleDesc())) {
            return;
        }
        View view = inflater.inflate(R.layout.item_new_house_sell, null);
        TextView saleDesc = (TextView) view.findViewById(R.id.tv_new_house_sell_dec);
        saleDesc.setText(detail.getSaleDesc());

        container.addView(view);
    }

    private void addReportRuleSection() {
        // Always added. The rule list inside it is rebuilt from scratch.
        View view = inflater.inflate(R.layout.item_new_house_report_rule, null);

        TextView tvReport = (TextView) view.findViewById(R.id.tv_new_house_rule_report);
        TextView tvSeeRule = (TextView) view.findViewById(R.id.tv_new_house_rule_see);
        LinearLayout ruleList = (LinearLayout) view.findViewById(R.id.ll_new_house_rule);

        // Both lines use the same format resource, one with the time triple (start, value, end)
        // and one with the day triple, and each is rendered as HTML.
        tvReport.setText(Html.fromHtml(context.getResources().getString(R.string.new_house_rule_report,
                detail.getTqTimeStart(), detail.getTqTime(), detail.getTqTimeEnd())));
        tvSeeRule.setText(Html.fromHtml(context.getResources().getString(R.string.new_house_rule_report,
                detail.getTqDaysStart(), detail.getTqDay(), detail.getTqDaysEnd())));

        // Clearing first means the rows below are the only rule rows in this freshly inflated
        // layout.
        ruleList.removeAllViews();
        ArrayList<ReportRuleBean> list = detail.getReportRule();
        if (list != null && list.size() > 0) {
            // One row per rule: its name as plain text, its value parsed as HTML.
            for (int i = 0; i < list.size(); i++) {
                View info = inflater.inflate(R.layout.item_new_house_rule_view, null);
                TextView name = (TextView) info.findViewById(R.id.tv_new_house_rule_name);
                TextView dec = (TextView) info.findViewById(R.id.tv_new_house_rule_dec);
                name.setText(list.get(i).getName());
                dec.setText(Html.fromHtml(list.get(i).getValue()));
                ruleList.addView(info);
            }
        }

        container.addView(view);
    }

    private void addLoupanNewsSection() {
        if (detail.getLoupanNews() == null) {
            return;
        }
        // Skipped only when title, content and publish date are all empty; any one non-empty field
        // shows the section.
        if (TextUtils.isEmpty(detail.getLoupanNews().getTitle()) &&
                TextUtils.isEmpty(detail.getLoupanNews().getContent()) &&
                TextUtils.isEmpty(detail.getLoupanNews().getPublishDate())) {
            return;
        }
        View view = inflater.inflate(R.layout.item_new_house_state, null);
        RelativeLayout state = (RelativeLayout) view.findViewById(R.id.rl_new_house_state);
        TextView title = (TextView) view.findViewById(R.id.tv_new_house_state_name);
        TextView date = (TextView) view.findViewById(R.id.tv_new_house_state_time);
        TextView dec = (TextView) view.findViewById(R.id.tv_new_house_state_dec);
        state.setOnClickListener(this);

        title.setText(detail.getLoupanNews().getTitle());
        dec.setText(detail.getLoupanNews().getContent());
        date.setText(detail.getLoupanNews().getPublishDate());

        container.addView(view);
    }

    private void addEvaluationSection() {
        if (detail.getEvaluation() == null) {
            return;
        }
        View view = inflater.inflate(R.layout.item_new_house_guide, null);
        RelativeLayout guideBg = (RelativeLayout) view.findViewById(R.id.rl_new_house_guide);
        RelativeLayout guide = (RelativeLayout) view.findViewById(R.id.rl_new_house_guide_item);
        RightArrowIcon arrow = (RightArrowIcon) view.findViewById(R.id.rai_new_house_guide_right);
        TextView more = (TextView) view.findViewById(R.id.tv_new_house_more_text);
        ImageView img = (ImageView) view.findViewById(R.id.iv_new_house_guide_img);
        TextView name = (TextView) view.findViewById(R.id.tv_new_house_guide_name);
        TextView dec = (TextView) view.findViewById(R.id.tv_new_house_guide_dec);
        guide.setOnClickListener(this);
        // Only when isMore is 1 does the background row get a click handler and show its arrow and
        // "more" text. Otherwise tapping the background does nothing, while the inner item is
        // always clickable.
        if (detail.getEvaluation().getIsMore() == 1) {
            guideBg.setOnClickListener(this);
            arrow.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }

        // Shows the default house drawable as a placeholder while loading or when the image URL
        // gives nothing.
        ImageLoader.loadImage(img, detail.getEvaluation().getImg(), R.drawable.moren_fang);

        name.setText(detail.getEvaluation().getTitle());
        dec.setText(detail.getEvaluation().getContent());
        container.addView(view);

    }

    /**
     * Always added, even when the developer name, property type and submit time are empty.
     */
    private void addDeveloperSection() {
        View view = inflater.inflate(R.layout.item_new_house_news, null);
        RelativeLayout rlNews = (RelativeLayout) view.findViewById(R.id.rl_new_house_news);
        TextView title = (TextView) view.findViewById(R.id.tv_new_house_news_name);
        TextView type = (TextView) view.findViewById(R.id.tv_new_house_news_type);
        TextView time = (TextView) view.findViewById(R.id.tv_new_house_news_time);
        rlNews.setOnClickListener(this);

        title.setText(detail.getDevName());
        type.setText(detail.getPropertyType());
        time.setText(detail.getSubmitTime());

        container.addView(view);
    }

    /**
     * Any existing tag views are removed and a new adapter is set. Each string gets its own
     * inflated tag view with no recycling.
     */
    private void bindTags(TagFlowLayout tagLayout, ArrayList<String> list) {
        tagLayout.removeAllViews();
        tagLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getTagView(parent, position, s);
                return view;
            }

            public View getTagView(FlowLayout parent, int position, String s) {
                View view = inflater.inflate(R.layout.item_new_house_tag_view, null);
                TextView text = (TextView) view.findViewById(R.id.tv_new_house_tag);
                text.setText(s);
                return view;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each click is first recorded with this class, and every analytics event below carries
        // the house id.
        CrashTrail.getInstance().onClickEventEnter(v, NewHouseDetailViews.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("loupan_id", String.valueOf(loupanId));
        switch (v.getId()) {
            case R.id.rl_new_house_address:
                // Navigation runs before the event is logged; openMapDetail may do nothing, but
                // the event is still sent.
                openMapDetail();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_ADDRESS", params);
                break;
            case R.id.rl_new_house_discounts:
                openDiscounts();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_YOUHUI", params);
                break;
            case R.id.rl_new_house_state:
                openDynamic();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKGD_LPDT", params);
                break;
            case R.id.rl_new_house_news:
                openMoreInfo();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_CKGD_LPXX", params);
                break;
            case R.id.rl_new_house_guide:
                // Guarded because a click can arrive after bind was called with a null detail.
                if (detail != null && detail.getEvaluation() != null) {
                    UrlNavigator.openUrl(context, detail.getEvaluation().getListUrl(), 1);
                }
                break;
            case R.id.rl_new_house_guide_item:
                if (detail != null && detail.getEvaluation() != null) {
                    UrlNavigator.openUrl(context, detail.getEvaluation().getDetailUrl(), 1);
                }
                break;
            case R.id.rl_new_house_money:
                // Only starts the request; the data arrives later through requestPurchaseGold's
                // callback.
                requestPurchaseGold();
                StatisHelper.onEventWithParams("XF_CLICK_DETAIL_GFJ",params);
                break;
            default:
                break;
        }
    }

    private void requestPurchaseGold() {
        // An asynchronous request keyed by house id. On success the copy text and list go to the
        // listener only if data, its list and the listener are all non-null. On failure the server
        // message is shown as a short toast.
        HaofangtuoApi.getInstance().getHousePurchaseGoldList(loupanId, new HttpCallback<HousePurchaseGoldEntity>() {
            @Override
            public void onSuccess(int status, String message, HousePurchaseGoldEntity data, HttpResult rsp) {
                if ( data!=null && data.getaList() != null && listener!=null) {
                    listener.onGoldData(data.getCopyRight(), data.getaList());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the map route centred on the house, passing its relation, block, name and address as
     * extras. GeoBean receives longitude first, then latitude.
     */
    private void openMapDetail() {
        // The map opens only when the house has a name and map coordinates.
        if (!TextUtils.isEmpty(detail.getName()) && detail.getMapCoordinates() != null) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mapDetail")
                    .withInt("type", 4)
                    .withParcelable("center_item", new MapShowItem(0, detail.getName(), new GeoBean(detail.getMapCoordinates().getLongitude(), detail.getMapCoordinates().getLatitude())))
                    .withString("hft_map_louPanXianQu", detail.getRelation())
                    .withString("hft_map_louPanBanKuai", detail.getBlock())
                    .withString("louPanName", detail.getName())
                    .withString("louPanAddress", detail.getAddress())
                    .withBoolean("is_show_navigation_bar", true)
                    .withString("referer_m", "dz")
                    .navigation();
        }
    }

    /**
     * Routes to the discount screen for this house. The id check skips routing until a positive id
     * has been bound.
     */
    private void openDiscounts() {
        if (loupanId <= 0) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newHouseDetailYouHui")
                .withInt("mHouseId", loupanId)
                .withString("referer_m", "yh")
                .navigation();
    }

    /**
     * Routes to the house news screen, with the same positive-id requirement.
     */
    private void openDynamic() {
        if (loupanId <= 0) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newHouseDynamic")
                .withInt("loupanId", loupanId)
                .withString("referer_m", "lpdt")
                .navigation();
    }

    /**
     * Routes to the house's more-info screen, with the same positive-id requirement.
     */
    private void openMoreInfo() {
        if (loupanId <= 0) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newHouseMoreInfo")
                .withInt("loupanId", loupanId)
                .withString("referer_m", "lpxx")
                .navigation();
    }

    /**
     * Must be set before the gold row is tapped, because results that arrive with no listener are
     * discarded.
     */
    public void setListener(PurchaseGoldListener listener) {
        this.listener = listener;
    }

    /**
     * desc receives the entity's copy-right text and goldBeanList its non-null list.
     */
    public interface PurchaseGoldListener{
        void onGoldData(String desc, ArrayList<HousePurchaseGoldBean> goldBeanList);
    }

}
