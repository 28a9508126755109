/*
 * Shows one condo tour in a ListView: the header holds the tour's name, times, status, headcounts,
 * meeting point and contacts, each row is one property, and the footer holds a remark and a
 * closing step number. onCreate wires the bottom link and then calls getListParamBuilder, which
 * builds the header and footer, attaches the adapter and calls loadDetail. loadDetail requests the
 * tour by lineId. On success, showDetail fills the header and footer views cached by
 * createHeadView and createFootView, replaces loupanList and notifies the adapter, which reads
 * that shared list on every getCount and getView. Taps on the link, contact phones and map buttons
 * log a StatisHelper event and then navigate or dial.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailBean;
import com.fenralia.haofangtuo.api.condotour.CondoTourDetailLoupanBean;
import com.fenralia.haofangtuo.api.condotour.MeetingContactBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function: 看房团详情
 */
@Route(path = "/view/condoTourDetail", name ="看房团详情")
@Instrumented
public class CondoTourDetailActivity extends BaseHftTitleActivity {

    ListView listView;
    private LoupanAdapter adapter;
    /**
     * Not private, so the ARouter injector can write it. It is the request key in loadDetail, the
     * analytics parameter, and the id passed on to the sign-up list and the phone call.
     */
    @Autowired(name = "line_id")
    int lineId;
    /**
     * Built once, in onCreate; showDetail later writes into the views cached from them.
     */
    private View headView, footView;
    private IconFontTextView watchTimeIcon, statusIcon, endTimeIcon, totalNumberIcon;
    private TextView lineNameText, watchTimeText, statusText, endTimeText,
            totalNumberText, mineTotalNumberText, meetingTimeText, meetingAddressText;
    private LinearLayout contactLayout;
    private TextView mapView;
    /**
     * Bottom link outside the list. showDetail changes its label with the status, but its click
     * always opens the sign-up list.
     */
    TextView linkTextView;
    private TextView footRemarkText,footStepNumberText;
    /**
     * Shared by showDetail, which replaces it, and LoupanAdapter, which reads it. It starts empty,
     * so getCount returns 0 until a response arrives.
     */
    private ArrayList<CondoTourDetailLoupanBean> loupanList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.condo_tour_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_condo_tour_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing agent's start and end calls enclose all of onCreate, so the end call must
        // stay last.
        com.welvilio.agent.android.harvest.ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.activity_condo_tour_detail_listview);
        linkTextView = (TextView) findViewById(R.id.activity_condo_tour_detail_link_txt);
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CrashTrail records the tap first. Then an event carrying the tour id as
                // "check_team_id" is sent, and ARouter opens the sign-up customer list with the
                // line id and referer "bmct".
                CrashTrail.getInstance().onClickEventEnter(v, CondoTourDetailActivity.class);
                HashMap<String, String> map = new HashMap<>();
                map.put("check_team_id", String.valueOf(lineId));
                StatisHelper.onEventWithParams("QBYY_CLICK_ZT_DETAIL_BMCT", map);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/signupCustomerList").withInt("line_id", lineId).withString("referer_m", "bmct").navigation();
            }
        });
        // listView must already be found before this call, because the header, footer and adapter
        // are attached to it here.
        getListParamBuilder();
        com.welvilio.agent.android.harvest.ActivityInfo.endTraceActivity(this.getClass().getName());
    }
    @Override
    protected void onResume() {
        com.welvilio.agent.android.harvest.ActivityInfo.resumeActivity(this.getClass().getName(),this.getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a positive id, so an Intent without the extra
        // (lineId 0) records nothing.
        if (lineId > 0) {
            StatisHelper.recordPageParameter("line_id", String.valueOf(lineId));
        }
        com.welvilio.agent.android.harvest.ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 设置列表的头部、尾部和适配器，然后加载详情
     */
    void loadViews() {
    }

    /**
     * Sends the same event and performs the same navigation as the link's click listener in
     * onCreate.
     */
    void openLink() {
        HashMap<String, String> map = new HashMap<>();
        map.put("check_team_id", String.valueOf(lineId));
        StatisHelper.onEventWithParams("QBYY_CLICK_ZT_DETAIL_BMCT", map);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/signupCustomerList").withInt("line_id", lineId).withString("referer_m", "bmct").navigation();
    }

    public void getListParamBuilder() {
        adapter = new LoupanAdapter();
        headView = createHeadView();
        footView = createFootView();
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        // Runs last, so every view that showDetail writes to exists before the response arrives.
        loadDetail();
    }
    private View createFootView() {
        // Inflated without a parent; the list attaches it through addFooterView.
        View footView = LayoutInflater.from(this).inflate(R.layout.condo_tour_detail_foot_view,null);
        footRemarkText = (TextView) footView.findViewById(R.id.tv_condo_tour_detail_foot_remark);
        footStepNumberText = (TextView) footView.findViewById(R.id.tv_condo_tour_detail_foot_view_step_number);
        return footView;
    }

    private View createHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.condo_tour_detail_head_view, null);
        watchTimeIcon = (IconFontTextView) headView.findViewById(R.id.condo_tour_detail_head_watch_time);
        statusIcon = (IconFontTextView) headView.findViewById(R.id.condo_tour_detail_head_status);
        endTimeIcon = (IconFontTextView) headView.findViewById(R.id.condo_tour_detail_head_end_time);
        totalNumberIcon = (IconFontTextView) headView.findViewById(R.id.condo_tour_detail_head_total_number);

        // All four header icons share the light grey colour and size 16.
        watchTimeIcon.addIcon(getString(R.string.ic_watch_time), getResources().getColor(R.color.pub_light_grey), 16.0F);
        statusIcon.addIcon(getString(R.string.ic_status), getResources().getColor(R.color.pub_light_grey), 16.0F);
        endTimeIcon.addIcon(getString(R.string.ic_end_time), getResources().getColor(R.color.pub_light_grey), 16.0F);
        totalNumberIcon.addIcon(getString(R.string.ic_condo_tour), getResources().getColor(R.color.pub_light_grey), 16.0F);

        lineNameText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_line_name);
        watchTimeText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_watch_time);
        statusText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_status);
        endTimeText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_end_time);
        totalNumberText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_total_number);
        mineTotalNumberText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_mine_total_number);
        meetingTimeText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_view_meeting_time);
        meetingAddressText = (TextView) headView.findViewById(R.id.tv_condo_tour_detail_head_view_meeting_address);
        contactLayout = (LinearLayout) headView.findViewById(R.id.condo_tour_detail_head_view_contact_layout);
        mapView = (TextView) headView.findViewById(R.id.condo_tour_detail_head_view_map);
        return headView;
    }

    /*
    *   show detail of cond tour
    * */
    void loadDetail() {
        // Both callbacks below dismiss this loading indicator before doing anything else.
        showDefaultLoading();
        HaofangtuoApi.getInstance().getCondoTourDetail(lineId, new HttpCallback<CondoTourDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CondoTourDetailBean detailBean, HttpResult result) {
                dismissLoading();
                // A successful response with a null bean only dismisses the loading indicator,
                // leaving the header empty and showing no alert.
                if (detailBean != null) {
                    showDetail(detailBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                dismissLoading();
                // On failure the message passed to the callback is shown as an alert; the views
                // stay empty.
                showAlert(msg);
            }
        });
    }

    void showDetail(CondoTourDetailBean detailBean) {
        if (detailBean != null) {
            lineNameText.setText(detailBean.getLineName());
            watchTimeText.setText(detailBean.getWatchTime());
            endTimeText.setText(detailBean.getDeadline());
            // Status ids other than 1, 2 and 3 leave statusText unchanged.
            switch (detailBean.getStatusId()) {
                case 1:
                    statusText.setText("报名中");
                    break;
                case 2:
                    statusText.setText("截止报名");
                    break;
                case 3:
                    statusText.setText("已结束");
                    break;
            }
            // Only status 1 gets the sign-up label; every other id, unknown ones included, gets
            // the view-sign-ups label.
            if (detailBean.getStatusId() == 1) {
                linkTextView.setText("报名参团");
            } else {
                linkTextView.setText("查看报名");
            }
            totalNumberText.setText(detailBean.getTotalNumber() + "人");
            // The agent's own count is wrapped in a larger orange font. For example, agentNumber 3
            // renders as "我已报:" followed by a large orange 3 and then "人".
            mineTotalNumberText.setText(Html.fromHtml("我已报:<font color='#ff6900'><big>" + detailBean.getAgentNumber() + "</big></font>人"));
            meetingTimeText.setText(detailBean.getMeetingTime());
            meetingAddressText.setText(detailBean.getMeetingAddress());
            ArrayList<MeetingContactBean> contactList = detailBean.getMeetingContact();
            // Each contact gets its own inflated row, appended to contactLayout in list order.
            if (contactList != null && contactList.size() > 0) {
                for (final MeetingContactBean contactBean : contactList) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_condo_tour_detail_contact, null);
                    ((TextView) view.findViewById(R.id.item_condo_tour_detail_contact_name)).setText(contactBean.getName());
                    ((TextView) view.findViewById(R.id.item_condo_tour_detail_contact_phone)).setText(contactBean.getMobile());
                    // contactBean is final per loop pass, so each phone button dials its own
                    // contact's mobile number.
                    view.findViewById(R.id.item_condo_tour_detail_contact_phone_txt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CondoTourDetailActivity.class);
                            StatisHelper.onEventPa("QBYY_CLICK_ZT_DETAIL_PHONE");
                            HashMap<String, String> param = new HashMap<>();
                            param.put("line_id", String.valueOf(lineId));
                            // The tour id travels with the call as a "line_id" extra parameter.
                            callPhoneWithExtras(contactBean.getMobile(), param);
                        }
                    });
                    contactLayout.addView(view);
                }
            }
            // A null list from the response is replaced by an empty one, so the size call below
            // and the adapter's next getCount stay safe.
            loupanList = detailBean.getLoupanList();
            if (loupanList == null) {
                loupanList = new ArrayList<>();
            }
            footRemarkText.setText(detailBean.getRemark());
            // Rows are numbered from 2 (see getView), so the footer takes the next number. For
            // example, 3 properties give rows 2, 3 and 4 and a footer of 5.
            footStepNumberText.setText(String.valueOf(loupanList.size() + 2));
            // With no meeting coordinate the map button is hidden, so it cannot open an empty map.
            if (detailBean.getMeetingCoordinate() == null) {
                mapView.setVisibility(View.GONE);
            } else {
                mapView.setVisibility(View.VISIBLE);
                // The item is final so the click listener can capture the meeting address and
                // coordinate.
                final MapShowItem item = new MapShowItem();
                item.setName(detailBean.getMeetingAddress());
                item.setGeo(detailBean.getMeetingCoordinate());
                mapView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CondoTourDetailActivity.class);
                        StatisHelper.onEventPa("QBYY_CLICK_ZT_DETAIL_JHDD_MAP");
                        // Opens the map page as type 2 with the item as its center. The referer
                        // "ckjhdd" distinguishes this tap from the row map tap, which uses "lpdd".
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mapDetail")
                                .withInt("type", 2)
                                .withString("title", "查看地图")
                                .withParcelable("center_item", item)
                                .withBoolean("is_from_detail_metro", false)
                                .withBoolean("is_show_navigation_bar", false)
                                .withBoolean("hide_right_line_textview", true)
                                .withString("referer_m", "ckjhdd").navigation();
                    }
                });
            }
            // Makes the adapter read the replaced loupanList and redraw the rows.
            adapter.notifyDataSetChanged();
        }
    }

    /*
    *   list view
    * */
    public class LoupanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the field on each call, so after showDetail replaces loupanList the count
            // follows the new list.
            return loupanList.size();
        }

        public CondoTourDetailLoupanBean getLoupan(int pos) {
            return loupanList.get(pos);
        }

        @Override
        public Object getItem(int position) {
            return getLoupan(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id; rows have no other stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled convertView is reused, so every field set below must be set again on
                // each call, or the row shows the previous property's data.
                convertView = LayoutInflater.from(CondoTourDetailActivity.this).inflate(R.layout.item_condo_tour_detail_see_house, parent, false);
            }
            TextView stepNumberText = (TextView) ViewHolderUtil.get(convertView, R.id.tv_condo_tour_detail_head_view_step_number);
            TextView nameText = (TextView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_name);
            ImageView iconImg = (ImageView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_iv);
            TextView regionText = (TextView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_region);
            TextView addressText = (TextView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_address);
            TextView priceText = (TextView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_money_str);
            TextView mapBtn = (TextView) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_map);
            TextView styleText = (TextView) ViewHolderUtil.get(convertView, R.id.tv_condo_tour_detail_see_house_style);
            LinearLayout styleLayout = (LinearLayout) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_feature_layout);
            LinearLayout layout = (LinearLayout) ViewHolderUtil.get(convertView, R.id.item_condo_tour_detail_see_house_layout);

            // getCount is sized from the same list, so position is within its bounds.
            final CondoTourDetailLoupanBean loupan = loupanList.get(position);
            ImageLoader.loadImage(iconImg, loupan.getImage(), R.drawable.default_img);
            // Step numbers start at 2. Position 0 shows "2" and position 4 shows "6".
            stepNumberText.setText(String.valueOf(position + 2));
            nameText.setText(loupan.getName());
            regionText.setText("【" + loupan.getRegion() + "】");
            addressText.setText(loupan.getAddress());
            String price = loupan.getPrice();
            // With no price, the price text is cleared so a recycled row shows none.
            if (TextUtils.isEmpty(price)) {
                priceText.setText("");
            } else {
                // The number part from PriceSplitter is shown large and orange, followed by the
                // unit part in normal text.
                priceText.setText(Html.fromHtml("<font color= '#ff6900'><big>" + PriceSplitter.getNumber(price) + "</big></font>" + PriceSplitter.getUnit(price)));
            }
            String feature = loupan.getFeature();
            if (!TextUtils.isEmpty(feature)) {
                // A comma-separated feature string becomes one chip per item; for example "a,b"
                // gives two chips. A single feature is shown as plain text. An empty feature
                // leaves both views as they were.
                if (feature.contains(",")) {
                    styleLayout.setVisibility(View.VISIBLE);
                    styleText.setVisibility(View.GONE);
                    String[] featureArray = feature.split(",");
                    // The old chips are cleared first, so a recycled row does not keep chips from
                    // an earlier property.
                    styleLayout.removeAllViews();
                    for (String str : featureArray) {
                        View view = LayoutInflater.from(CondoTourDetailActivity.this).inflate(R.layout.condo_tour_detail_see_house_style, parent, false);
                        TextView textView = (TextView) view.findViewById(R.id.tv_condo_tour_detail_see_house_style);
                        textView.setText(str);
                        styleLayout.addView(view);
                    }
                } else {
                    styleLayout.setVisibility(View.GONE);
                    styleText.setVisibility(View.VISIBLE);
                    styleText.setText(feature);
                }
            }
            // Each row's map button appears only when that property has a coordinate, and opens
            // the map centered on the property's address.
            if (loupan.getCoordinate() != null) {
                mapBtn.setVisibility(View.VISIBLE);
                final MapShowItem item = new MapShowItem();
                item.setName(loupan.getAddress());
                item.setGeo(loupan.getCoordinate());
                mapBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CondoTourDetailActivity.class);
                        StatisHelper.onEventPa("QBYY_CLICK_ZT_DETAIL_FY_MAP");
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mapDetail")
                                .withInt("type", 2)
                                .withString("title", "查看地图")
                                .withParcelable("center_item", item)
                                .withBoolean("is_from_detail_metro", false)
                                .withBoolean("is_show_navigation_bar", false)
                                .withBoolean("hide_right_line_textview", true)
                                .withString("referer_m", "lpdd").navigation();
                    }
                });
            } else {
                mapBtn.setVisibility(View.GONE);
            }
            // A tap on the row opens the new-house detail page for the property id with referer
            // "lpxq". Only CrashTrail records this tap; no StatisHelper event is sent.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CondoTourDetailActivity.class);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail").withInt("loupanID", loupan.getId()).withString("referer_m", "lpxq").navigation();
                }
            });
            return convertView;
        }
    }
}
