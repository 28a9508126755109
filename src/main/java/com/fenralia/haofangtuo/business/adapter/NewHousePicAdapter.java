/*
 * Lists floor plan pictures for a property detail page, one row per valid NewHousePicBean. The
 * constructor drops beans lacking an image key or extension and sizes each picture from the screen
 * width and the column count at a 4:3 ratio. getView binds the picture, name, a colored price with
 * its unit suffix, room and area text, a colored sale status badge and the main push mark. Tapping
 * a row logs an analytics event and, when both ids are positive, routes to the house type detail
 * page with those ids.
 */
package com.fenralia.haofangtuo.business.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.detail.NewHousePicBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * Description: 楼盘详细页中户型和图片列表
 *
 */
@SuppressLint("InflateParams")
public class NewHousePicAdapter extends BaseAdapter {
    private ArrayList<NewHousePicBean> beanList;
    private Context context;
    private int columns = 1;
    private boolean selectable = false;
    /**
     * Must be above zero for a row tap to navigate.
     */
    private int loupanId;
    private int itemWidth;
    private int itemHeight;

    @Override
    public Object getItem(int position) {

        return getBean(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public NewHousePicAdapter(int loupanId, ArrayList<NewHousePicBean> picBeans, Context context,
                              int columns) {
        // Only the filtered list is stored, so positions count valid pictures only.
        this.setBeanList(filterValidPics(picBeans));
        this.loupanId = loupanId;
        this.context = context;

        // With a screen width of 1080 and 2 columns, each picture is 540 px wide and 540 * 3 / 4 =
        // 405 px tall; a column count of 0 throws.
        this.itemWidth = DensityUtil.getScreenWidth(context) / columns;
        itemHeight = itemWidth * 3 / 4;
    }

    /**
     * 过滤无效图片，无效即{imgKey}或者{ext}为空
     */
    private ArrayList<NewHousePicBean> filterValidPics(ArrayList<NewHousePicBean> beanList) {

        // A null or empty list is returned as is; a null list makes getCount report zero.
        if (beanList == null || beanList.size() == 0)
            return beanList;

        ArrayList<NewHousePicBean> validBeans = new ArrayList<>();
        for (NewHousePicBean bean : beanList) {
            // TextUtils.isEmpty treats both null and "" as empty, so a bean is kept only when both
            // fields have text.
            if (!TextUtils.isEmpty(bean.getImgKey()) && !TextUtils.isEmpty(bean.getExt())) {
                validBeans.add(bean);
            }
        }

        return validBeans;
    }

    @Override
    public int getCount() {

        return getBeanList() != null ? getBeanList().size() : 0;
    }

    public NewHousePicBean getBean(int position) {
        // getView never reaches a null bean, since getCount is zero when the list is null.
        if (getBeanList() == null)
            return null;

        return getBeanList().get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (view == null) {
            view =
                LayoutInflater.from(context).inflate(R.layout.item_photo_housetype_layout, null);
            holder = new ViewHolder2();
            holder.picView = (ImageView) view.findViewById(R.id.pic_iv);
            // Layout params are set only when the row is inflated; recycled rows keep the same
            // size.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.picView.setLayoutParams(lp);
            holder.houseTypeView = (TextView) view.findViewById(R.id.housetype_tv);
            holder.priceView = (TextView) view.findViewById(R.id.price_tv);
            holder.spaceView = (TextView) view.findViewById(R.id.space_tv);
            holder.saleStatusView = (TextView) view.findViewById(R.id.sale_status_tv);
            holder.mainPushView = (TextView) view.findViewById(R.id.main_push_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        ImageLoader.displayImage(holder.picView, getBean(position).getUrl(), R.drawable.default_img, itemWidth,
            itemHeight,false);
        holder.houseTypeView.setText(getBean(position).getName());

        // With no price the text view is cleared, so a recycled row does not keep the previous
        // row's price.
        if (!TextUtils.isEmpty(getBean(position).getPrice())) {
            // The price and its unit suffix share one color, and the suffix also gets a fixed text
            // size; a price "350" shows as "350" followed by the suffix in the smaller size.
            SpannableStringBuilder builder1 =
                new SpannableStringBuilder(getBean(position).getPrice());
            builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                R.color.hft_color_secondary)), 0, builder1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableString1 = new SpannableString("万起");
            spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                R.color.hft_color_secondary)), 0, spannableString1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(
                new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(
                    R.dimen.text_15sp)), 0, spannableString1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.append(spannableString1);
            holder.priceView.setText(builder1);
        } else {
            holder.priceView.setText("");
        }

        // Built from two fields, e.g. an area of 89 gives the room info, " · ", then "89㎡".
        holder.spaceView.setText(getBean(position).getRoomInfo() + " · "
            + getBean(position).getArea() + "㎡");

        // Only values 1 and 3 have their own badge; every other value falls through to the grey
        // badge.
        switch (getBean(position).getSaleStatus()) {
            case 1:
                // 待售
                styleStatus(holder.saleStatusView, "待售", "#6B98E9");
                break;
            case 3:
                // 在售
                styleStatus(holder.saleStatusView, "在售", "#77B000");
                break;
            default:
                // 售磬
                styleStatus(holder.saleStatusView, "售罄", "#878787");
                break;
        }

        // Values other than 0 and 1 leave the mark as the recycled row had it.
        switch (getBean(position).getIsMain()) {
            case 0:
                holder.mainPushView.setVisibility(View.GONE);
                break;
            case 1:
                holder.mainPushView.setVisibility(View.VISIBLE);
                break;

        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHousePicAdapter.class);
                // The event is logged on every tap, even when the ids below stop the navigation.
                StatisHelper.onEventPa("XF_CLICK_DETAIL_HXTP");
                // 路由到户型详情页
                if (loupanId > 0 && getBean(position).getId() > 0) {
                    // The route gets the house type id, the property id and a referer_m value as
                    // extras.
                    ARouter.getInstance().build("/view/houseTypeDetail")
                        .withInt("houseTypeId", getBean(position).getId()).withInt("loupanId", loupanId)
                        .withString("referer_m", "hxxq").navigation();
                }
            }
        });

        return view;
    }

    public ArrayList<NewHousePicBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(ArrayList<NewHousePicBean> beanList) {
        this.beanList = beanList;
    }

    class ViewHolder2 {
        ImageView picView;
        TextView houseTypeView;
        TextView priceView;
        TextView spaceView;
        TextView saleStatusView;
        TextView mainPushView;
    }

    /**
     * 设置状态
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void styleStatus(TextView view, String status, String colorStr) {
        // Paints the badge as a filled rectangle; colorStr must be a string Color.parseColor
        // accepts, such as "#77B000".
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(colorStr));

        int cornerSize = DensityUtil.dip2px(context, 0.0F);
        // 只定义右上角和左下角
        drawable.setCornerRadii(new float[] {0, 0, cornerSize, cornerSize, 0, 0, cornerSize,
            cornerSize});

        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.white));
        // View.setBackground needs API 16, which is why the method carries the TargetApi
        // annotation.
        view.setBackground(drawable);

        view.setText(status);
        view.setGravity(Gravity.CENTER);
    }
}
