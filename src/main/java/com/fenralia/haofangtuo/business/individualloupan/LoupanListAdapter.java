/*
 * Adapts a shared list of property listings to a RecyclerView, drawing every row with one of two
 * layouts chosen once by the list type given to the constructor: type 1 uses the overseas layout,
 * any other value uses the new-house layout. getItemViewType returns that type for every position,
 * so onCreateViewHolder inflates the matching layout and LoupanViewHolder reads the same type to
 * look up only that layout's views. bindItem then fills the row from the bean at that position and
 * sets click listeners that open detail or report pages through ARouter. New-house rows also get
 * tag labels built in code, and their report click converts the bean with toLoupanBean.
 */
package com.fenralia.haofangtuo.business.individualloupan;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanLabelBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListTag;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class LoupanListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Row type for the whole list: 1 selects the overseas layout, any other value the new-house
     * layout.
     */
    private int listType;
    /**
     * Held by reference, not copied, so changes the caller makes show up once the adapter is
     * notified.
     */
    private ArrayList<HftNewHouseListBean> houseList;
    /**
     * Overwritten on each inflation, so it only ever holds the most recently created row.
     */
    private View currentView;// 当前的View
    private String source = "";

    public LoupanListAdapter(Context context, int type, ArrayList<HftNewHouseListBean> houseList, String source) {
        this.context = context;
        this.listType = type;
        this.houseList = houseList;
        this.source = source;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LoupanViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The row layout follows viewType, which is always listType; the holder's constructor looks up
     * its views by listType, so the two always agree.
     */
    public LoupanViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {//新房的布局
            currentView = LayoutInflater.from(context).inflate(R.layout.item_newhouse_list1, parent, false);
        } else {//海外房源的布局
            currentView = LayoutInflater.from(context).inflate(R.layout.item_overseas_house_list1, parent, false);
        }
        return new LoupanViewHolder(currentView);
    }

    @Override
    public int getItemViewType(int position) {
        return listType;
    }

    /**
     * Listeners are set again on each bind because recycled holders would otherwise keep the
     * listener of the bean they showed before; each listener captures the bean for this position.
     */
    public void bindItem(LoupanViewHolder holder, int position) {
         HftNewHouseListBean bean = houseList.get(position);
        // A null entry is skipped and the recycled row keeps whatever it showed before.
        if (bean == null) return;
        if (getItemViewType(position) == 1) {
            // The badge is shown only for a non-zero tag ID; its text is still set below either
            // way.
            if(bean.getTag_id() != 0){
                holder.paAuthText.setVisibility(View.VISIBLE);
            } else {
                holder.paAuthText.setVisibility(View.GONE);
            }
            holder.overseasReportIcon.setTextColor(Color.parseColor("#ff8447"));
            ImageLoader.loadImage(holder.houseImage2, bean.getsImage(), R.drawable.default_img);
            holder.paAuthText.setText(bean.getTag_content());
            holder.titleText.setText(bean.getsCommName());
            holder.areaText.setText(bean.getCountry_name());
            holder.commText.setText(bean.getCityName());
            holder.sellingPointText.setText(bean.getArea());
            holder.houseTypeText2.setText(bean.getProptype());
            holder.propertyRightsText.setText(bean.getProperty());

            // An empty price or "0" hides both the unit and the month suffix and shows the
            // not-for-sale string instead of a number.
            if(TextUtils.isEmpty(bean.getRmb_price_id()) || "0".equals(bean.getRmb_price_id())){//价格为空或为0时隐藏单位
                holder.priceUnitText2.setVisibility(View.GONE);
                holder.monthText.setVisibility(View.GONE);
                holder.priceText2.setText(context.getResources().getString(R.string.no_sail));
            } else {
                holder.priceUnitText2.setVisibility(View.VISIBLE);
                holder.priceUnitText2.setText(bean.getRmb_price_unit());//价格单位
                holder.monthText.setVisibility(View.VISIBLE);
                holder.priceText2.setText(bean.getRmb_price_id());
            }

            // The divider is hidden only on the last row: with 5 items, positions 0 to 3 show it
            // and position 4 hides it.
            if (position < houseList.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);//最后一个隐藏
            }

            holder.reportCustomerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoupanListAdapter.class);
                    // Passes the country, city and listing IDs and names plus the referrer code to
                    // the overseas report page.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overReportCustomerStepOne").withInt("countryid",bean.getCountry_id()).withString("country",bean.getCountry_name()).withInt("cityid",bean.getCityId()).withString("city",bean.getCityName()).
                    withInt("key_loupan_id", bean.getiLoupanID()).withString("key_loupan_name", bean.getsCommName()).withString("referer_m","lplb").navigation();
                }
            });
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     CrashTrail.getInstance().onClickEventEnter(v, LoupanListAdapter.class);
                     com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overseaHouseDetail").withInt("loupanId", bean.getiLoupanID()).navigation();
                }
            });

        }else {
            // An empty image URL sets the placeholder directly instead of starting a load.
            if(TextUtils.isEmpty(bean.getsImage())){
                holder.houseImage.setImageResource(R.drawable.default_img);
            }else{
                ImageLoader.loadImage(holder.houseImage, bean.getsImage(), R.drawable.default_img);
            }
            // Only visibility changes here; the group badge's text comes from the layout.
            if(TextUtils.isEmpty(bean.getGroup())){
                holder.groupText.setVisibility(View.GONE);
            }else{
                holder.groupText.setVisibility(View.VISIBLE);
            }
            // Empty fields show "" for name and price and "--" for region and layout.
            holder.positionText.setText(TextUtils.isEmpty(bean.getsCommName()) ? "" : bean.getsCommName());
            holder.regionText.setText(TextUtils.isEmpty(bean.getRegion_plate()) ? "--" : bean.getRegion_plate());
            holder.priceText.setText(TextUtils.isEmpty(bean.getsPrice()) ? "" : bean.getsPrice());
            holder.houseTypeText.setText(TextUtils.isEmpty(bean.getLayout()) ? "--" : bean.getLayout());
            // When the price is the pending-price text, the unit is hidden so no unit follows it.
            if ("售价待定".equals(bean.getsPrice())) {
                holder.priceUnitText.setVisibility(View.GONE);
            } else {
                holder.priceUnitText.setVisibility(View.VISIBLE);
                holder.priceUnitText.setText(TextUtils.isEmpty(bean.getsPriceUnit()) ? "" : bean.getsPriceUnit());
            }

            // Labels are rebuilt on every bind because the holder may be recycled with another
            // listing's labels.
            addLabels(bean, holder.tagsLayout);

            if (position < houseList.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);//最后一个隐藏
            }

            holder.newHouseReportIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoupanListAdapter.class);
                    // The report pages take a listing bean and a city bean, so both are built from
                    // this row's data on each click.
                    HftLoupanBean loupanBean = toLoupanBean(bean);
                    CityBean cityBean = new CityBean();
                    cityBean.setsName(bean.getCityName());
                    cityBean.setiCodeID(bean.getCityId());
                    // A rule flag of 1 sends the user to the reporting-rules page first; any other
                    // value opens the report form directly.
                    if (bean.getRule_flag() == 1) {//楼盘推荐规则描述项开启
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportingRules")//报备规则
                                .withParcelable("key_loupan", loupanBean)
                                .withParcelable("city", cityBean)
                                .withString("referer_m", "lplb")
                                .navigation();
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportCustomer")//报备
                                .withParcelable("key_loupan", loupanBean).withParcelable("city", cityBean).navigation();
                    }
                }
            });

            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LoupanListAdapter.class);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail").withInt("loupanID", bean.getiLoupanID()).navigation();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindItem is never reached.
        return (houseList == null ? 0 : houseList.size());
    }

    /**
     * Only the fields of the layout picked by listType are assigned; the others stay null, so
     * bindItem must read only the set that matches the same type.
     */
    public class LoupanViewHolder extends RecyclerView.ViewHolder {
        //新房源view
        TextView groupText;
        TextView priceText;
        TextView priceUnitText;
        TextView houseTypeText;
        TextView positionText;
        TextView regionText;
        ImageView houseImage;
        LinearLayout tagsLayout;
        TextView dividingLine;
        LinearLayout reportLayout;
        TextView paAuthText;
        TextView titleText;
        TextView areaText;
        TextView commText;
        IconFontTextView overseasReportIcon;
        ImageView houseImage2;
        TextView sellingPointText;
        TextView houseTypeText2;
        TextView propertyRightsText;
        TextView priceUnitText2;
        TextView monthText;
        TextView priceText2;
        View reportCustomerLayout;
        RelativeLayout infoLayout;
        IconFontTextView reportCustomerIcon;
        View bottomLine;
        RelativeLayout containerLayout;
        IconFontTextView newHouseReportIcon;

        public LoupanViewHolder(View itemView) {
            super(itemView);
            // The overseas and new-house layouts both use the item_house_list_iv ID for the image,
            // filled into houseImage2 or houseImage.
            if (listType == 1) {//海外房源item
                paAuthText = (TextView) itemView.findViewById(R.id.item_house_list_pa_auth_tv);
                titleText = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
                areaText = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
                commText = (TextView) itemView.findViewById(R.id.item_house_list_comm_tv);
                overseasReportIcon = (IconFontTextView) itemView.findViewById(R.id.item_overseas_report_icon_tv);
                houseImage2 = (ImageView) itemView.findViewById(R.id.item_house_list_iv);
                sellingPointText = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
                houseTypeText2 = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
                propertyRightsText = (TextView) itemView.findViewById(R.id.item_hw_chanquan);
                priceUnitText2 = (TextView) itemView.findViewById(R.id.item_house_list_price_unit_tv);
                monthText = (TextView) itemView.findViewById(R.id.item_hw_yue);
                priceText2 = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
                reportCustomerLayout = itemView.findViewById(R.id.item_overseas_house_report_customer_layout);
                infoLayout = (RelativeLayout) itemView.findViewById(R.id.item_overs_house_info_layout);
                reportCustomerIcon = (IconFontTextView) itemView.findViewById(R.id.item_overseas_report_customer);
                bottomLine = itemView.findViewById(R.id.item_overseas_house_bottom_line);

            } else {//新房item
                containerLayout = (RelativeLayout) itemView.findViewById(R.id.item_contain_rl);
                houseImage = (ImageView) itemView.findViewById(R.id.item_house_list_iv);
                positionText = (TextView) itemView.findViewById(R.id.item_newhouse_list_position_tv);
                regionText = (TextView) itemView.findViewById(R.id.item_newhouse_list_region_tv);
                priceText = (TextView) itemView.findViewById(R.id.item_newhouse_list_price_tv);
                priceUnitText = (TextView) itemView.findViewById(R.id.item_newhouse_list_price_unit_tv);
                reportLayout = (LinearLayout) itemView.findViewById(R.id.item_newhouse_list_report_ll);
                tagsLayout = (LinearLayout) itemView.findViewById(R.id.item_newhouse_list_tags_ll);
                groupText = (TextView) itemView.findViewById(R.id.item_newhouse_list_group_tv);
                houseTypeText = (TextView) itemView.findViewById(R.id.item_newhouse_list_housetype_tv);
                dividingLine = (TextView) itemView.findViewById(R.id.dividing_line2);
                newHouseReportIcon = (IconFontTextView) itemView.findViewById(R.id.item_newhouse_report_customer);
                bottomLine = itemView.findViewById(R.id.item_new_house_bottom_line);
            }
        }
    }

    /**
     * 给item动态添加label
     */
    private void addLabels(HftNewHouseListBean bean, LinearLayout tagsLayout) {
        // Clearing first drops labels left from an earlier bind of this recycled row, and leaves
        // the row empty when the listing has no labels.
        tagsLayout.removeAllViews();
        if (bean.getsLouPanLabel() == null || bean.getsLouPanLabel().size() == 0) {
            return;
        }
        int size = bean.getsLouPanLabel().size();
        // Walks from the last label to the first, so labels appear in reverse order: [A, B, C] is
        // shown as C, B, A.
        while (size > 0) {
            addLabelView(new TextView(context), bean.getsLouPanLabel().get(size - 1).getLabelName(), bean.getsLouPanLabel().get(size - 1).getLabelColor(), tagsLayout);
            size--;
        }

    }

    /**
     * TargetApi(16) is there because View.setBackground needs API level 16.
     */
    @TargetApi(16)
    private void addLabelView(TextView tv, String labelName, String labelColor, LinearLayout ll) {
        // Each label gets its own drawable with a 2px orange outline; only the top-left and
        // bottom-right corners are rounded.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(2, context.getResources().getColor(R.color.orange_fcb95c));
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        applyCornerRadii(drawable, 15f, 0, 15f, 0);
        // Every label gets a fixed 65dp by 20dp box whatever its text, and long names end in an
        // ellipsis on one line.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 65.0F), DensityUtil.dip2px(context, 20.0F));
        tv.setPadding(DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 3.0F), DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 3.0F));
        tv.setTextColor(context.getResources().getColor(R.color.orange_fcb95c));
        // The margins are raw pixels, not dp, so they are picked by screen density: below 3 (e.g.
        // 2.0) the right margin is 15px, at 3 or above it is 25px.
        double density = context.getResources().getDisplayMetrics().density;
        if (density < 3) {
            lp.setMargins(2, 2, 15, 2);//高密度屏幕使用更大的右边距
        } else {
            lp.setMargins(2, 2, 25, 2);
        }
        tv.setLayoutParams(lp);
        tv.setBackground(drawable);
        tv.setText(labelName);
        tv.setTextSize(11f);
        tv.setEms(3);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        ll.addView(tv);
    }

    /**
     * The parameters map to corners in the order setCornerRadii expects: radius1 top-left, radius4
     * top-right, radius2 bottom-right, radius3 bottom-left, each written as an x and y pair.
     */
    private void applyCornerRadii(GradientDrawable drawable, float radius1, float radius4, float radius2, float radius3) {
        // Eight floats are needed because each corner takes an x and a y radius; equal pairs give
        // round corners.
        float[] radius = new float[8];
        radius[0] = radius1;
        radius[1] = radius1;
        radius[2] = radius4;
        radius[3] = radius4;
        radius[4] = radius2;
        radius[5] = radius2;
        radius[6] = radius3;
        radius[7] = radius3;
        drawable.setCornerRadii(radius);
    }

    /**
     * A null input gives null, so callers must handle a missing bean.
     */
    private HftLoupanBean toLoupanBean(HftNewHouseListBean newHouseBean) {
        if (newHouseBean == null)
            return null;

        HftLoupanBean loupanBean = new HftLoupanBean();
        // Copies the ID, region, block, image, price, name, address, detail and share URLs from
        // the list item into the bean the report pages expect.
        loupanBean.setiLoupanID(newHouseBean.getiLoupanID());
        loupanBean.setsArea(newHouseBean.getsRegion());
        loupanBean.setsBlock(newHouseBean.getsBlock());
        loupanBean.setsImgUrl(newHouseBean.getsImage());
        loupanBean.setsPrice(newHouseBean.getsPrice());
        loupanBean.setsLayoutDesc(newHouseBean.getsCommName());
        loupanBean.setsName(newHouseBean.getsCommName());
        loupanBean.setsAddress(newHouseBean.getsAddress());
        loupanBean.setsUrl(newHouseBean.getsLoupanDetailUrl());
        loupanBean.setsShareURL(newHouseBean.getsShareURL());

        ArrayList<HftNewHouseListTag> loupanLabel = newHouseBean.getsLouPanLabel();
        ArrayList<HftLoupanLabelBean> label = new ArrayList<>();
        // A null label list gives an empty result list instead of throwing.
        if (loupanLabel != null) {
            for (int i = 0; i < loupanLabel.size(); i++) {
                label.add(new HftLoupanLabelBean(
                        loupanLabel.get(i).getLabelName(),
                        loupanLabel.get(i).getLabelColor()
                ));
            }
        }
        return loupanBean;
    }
}
