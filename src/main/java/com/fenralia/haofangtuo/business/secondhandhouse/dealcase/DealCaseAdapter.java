/*
 * Shows deal cases in a RecyclerView. Each row gets the community and address, create time, case
 * number, buyer, seller, an optional risk tip and an optional progress line, plus two rows of
 * outlined badges built at bind time. onCreateViewHolder and onBindViewHolder only delegate to
 * createItemViewHolder and bindItem. renderStatus and renderTags clear their layout and rebuild
 * one TextView per entry through addStatusView and addTagView, which share applyRoundedCorners for
 * the badge outline. Row clicks go to clickListener with the row's position.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class DealCaseAdapter extends RecyclerView.Adapter {
    private OnItemClickListener clickListener;
    /**
     * The caller's list, shared and not copied; it may be null, and getItemCount then reports zero
     * rows.
     */
    private ArrayList<DealCaseListBean> dealCaseList;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a DealCaseViewHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((DealCaseViewHolder) viewHolder, position);
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DealCaseAdapter(Context context, ArrayList<DealCaseListBean> dealcases) {
        this.context = context;
        dealCaseList = dealcases;
    }

    /**
     * The listener is read on each click rather than at bind time, so setting or replacing it
     * later still applies to rows already on screen.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) { this.clickListener = clickListener; }

    public DealCaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_deal_case_list, parent, false);
        return new DealCaseViewHolder(view);
    }

    public void bindItem(final DealCaseViewHolder holder, final int position) {
        final DealCaseListBean dealCase = dealCaseList.get(position);
        // A null element leaves the holder as it was, including the text and badges from whatever
        // row it showed before.
        if (dealCase != null) {
            holder.addressText.setText(dealCase.getCommunityName() + "·" + dealCase.getHouseAddress());
            holder.createTimeText.setText(dealCase.getCreateTime());
            holder.caseNoText.setText(dealCase.getOrderNo());
            holder.buyerNameText.setText("买家: " + dealCase.getBuyerName());
            holder.sellerNameText.setText("卖家: " + dealCase.getSellerName());
            // Visibility is set in both branches because holders are recycled, so a row without a
            // risk tip must hide a tip left over from an earlier row.
            if (!TextUtils.isEmpty(dealCase.getRiskContent())) {
                holder.boomLayout.setVisibility(View.VISIBLE);
                holder.safeTipsText.setVisibility(View.VISIBLE);
                holder.safeTipsText.setText("风险提示: " + dealCase.getRiskContent());
            } else {
                holder.safeTipsText.setVisibility(View.GONE);
            }
            // The progress line is hidden only when both its text and its time are empty. If
            // either one is present, both views are shown, and the empty one shows blank text.
            if (TextUtils.isEmpty(dealCase.getTraceInfo()) && TextUtils.isEmpty(dealCase.getTraceTime())) {
                holder.processLayout.setVisibility(View.GONE);
            } else {
                holder.boomLayout.setVisibility(View.VISIBLE);
                holder.processLayout.setVisibility(View.VISIBLE);
                holder.processText.setText(dealCase.getTraceInfo());
                holder.processTimeText.setText(dealCase.getTraceTime());
            }
            // The code above only ever makes boomLayout visible, so this check hides it when the
            // row has no risk tip and no progress. For example, an empty risk, trace info "x" and
            // an empty trace time keep it visible.
            if (TextUtils.isEmpty(dealCase.getRiskContent()) && TextUtils.isEmpty(dealCase.getTraceInfo()) && TextUtils.isEmpty(dealCase.getTraceTime())) {
                holder.boomLayout.setVisibility(View.GONE);
            }
            // Status badges go into tagLayout and tags go into maxTagLayout.
            renderStatus(dealCase, holder.tagLayout);
            renderTags(dealCase, holder.maxTagLayout);
            // A new listener is set on every bind and captures this bind's position, so a recycled
            // row reports its current position.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, DealCaseAdapter.class);
                    if (null != clickListener)
                        clickListener.onItemClick(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return null != dealCaseList ? dealCaseList.size() : 0;
    }

    private void renderTags(DealCaseListBean dealCase, LinearLayout tagLayout) {
        // The layout is cleared first because a recycled row still holds the badges from its
        // previous binding.
        tagLayout.removeAllViews();
        if (dealCase.getTagList() != null && dealCase.getTagList().size() > 0) {
            // The loop walks the list from the end, so badges appear in reverse order: tags [A, B,
            // C] are added as C, B, A from left to right.
            for (int i = dealCase.getTagList().size(); i > 0; i--) {
                TextView tv = new TextView(context);
                tv.setSingleLine();
                tv.setMaxEms(2);
                addTagView(tv, dealCase.getTagList().get(i - 1).getDesc(), dealCase.getTagList().get(i - 1).getColor(), tagLayout);
            }
        }
    }

    private void renderStatus(DealCaseListBean dealCase, LinearLayout statusLayout) {
        // Works the same way as renderTags, but for the open-status entries, using each entry's
        // stage abbreviation as the text.
        statusLayout.removeAllViews();
        if (dealCase.getOpenStatusArr() != null && dealCase.getOpenStatusArr().size() > 0) {
            for (int i = dealCase.getOpenStatusArr().size(); i > 0; i--) {
                TextView tv = new TextView(context);
                tv.setSingleLine();
                tv.setMaxEms(5);
                addStatusView(tv, dealCase.getOpenStatusArr().get(i - 1).getStageAbbr(), dealCase.getOpenStatusArr().get(i - 1).getColor(), statusLayout);
            }
        }
    }

    /**
     * Marked for API 16 because View.setBackground exists from that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addTagView(TextView tv, String text, String color, LinearLayout tagLayout) {
        // An empty description adds nothing, and the TextView made by the caller is dropped.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so each
        // tag's color must be in a form it accepts, such as #RRGGBB.
        drawable.setStroke(DensityUtil.dip2px(context, 1f), Color.parseColor(color)); // 边框粗细及颜色
        drawable.setColor(context.getResources().getColor(R.color.white)); // 边框内部颜色

        // 设置拐角弧度
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        applyRoundedCorners(drawable, 15, 0, 15, 0);

        LinearLayout.LayoutParams param = null;
        // The width depends on text length: up to 3 characters gets 42 dp, and 4 or more gets 56
        // dp. The height is 16 dp in both cases. Empty text has already returned, so the two
        // conditions cover every length that reaches here and param is set.
        if (text.length() <= 3) {
            param = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 42), DensityUtil.dip2px(context, 16));
        } else if (text.length() >= 4) {
            param = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 56), DensityUtil.dip2px(context, 16));
        }

        tv.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 1));
        tv.setTextColor(context.getResources().getColor(R.color.orange_fcb95c));
        // 设置Margin
        if (context.getResources().getDisplayMetrics().density < 3) {
            param.setMargins(1, 1, 15, 1);
        } else {
            param.setMargins(1, 1, 25, 1);
        }
        tv.setLayoutParams(param);
        tv.setBackground(drawable);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setEms(1);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagLayout.addView(tv);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addStatusView(TextView tv, String text, String color, LinearLayout tagLayout) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE); // 设置矩形
        drawable.setStroke(DensityUtil.dip2px(context, 1), Color.parseColor(color)); // 边框粗细及颜色
        drawable.setColor(Color.WHITE); // 边框内部颜色

        // 设置拐角弧度
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        applyRoundedCorners(drawable, 5, 0, 5, 0);

        // Status badges have a fixed 14 by 14 dp box whatever the text length; longer text is cut
        // on a single line with an ellipsis at the end.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 14));
        tv.setTextColor(Color.parseColor(color));
        // 设置Margin
        if (context.getResources().getDisplayMetrics().density < 3) {
            param.setMargins(2, 2, 15, 2);
        } else {
            param.setMargins(2, 2, 25, 2);
        }
        tv.setLayoutParams(param);
        tv.setBackground(drawable);
        tv.setText(text);
        tv.setEms(1);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tagLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagLayout.addView(tv);
    }

    /**
     * Builds the eight-value array that setCornerRadii expects, one x and one y radius per corner,
     * in pixels. Android reads the pairs as top-left, top-right, bottom-right, bottom-left, so the
     * third argument sets the bottom-right corner. The calls with 15, 0, 15, 0 round the top-left
     * and bottom-right corners by 15 px.
     */
    private void applyRoundedCorners(GradientDrawable drawable, float topLeftRadius, float topRightRadius,
                                     float bottomLeftRadius, float bottomRightRadius) {
        float[] cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius,
                topRightRadius, bottomLeftRadius, bottomLeftRadius,
                bottomRightRadius, bottomRightRadius};
        drawable.setCornerRadii(cornerRadii);
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets text,
     * visibility and badges.
     */
    public class DealCaseViewHolder extends RecyclerView.ViewHolder {
        TextView caseNoText;
        TextView addressText;
        TextView buyerNameText;
        TextView sellerNameText;
        TextView createTimeText;
        LinearLayout tagLayout;
        LinearLayout maxTagLayout;
        LinearLayout processLayout;
        TextView processText;
        TextView processTimeText;
        TextView safeTipsText;
        LinearLayout rootLayout;
        RelativeLayout boomLayout;

        public DealCaseViewHolder(View itemView) {
            super(itemView);
            caseNoText = (TextView) itemView.findViewById(R.id.item_dealcase_dealcase_no);
            addressText = (TextView) itemView.findViewById(R.id.item_dealcase_address);
            buyerNameText = (TextView) itemView.findViewById(R.id.item_dealcase_buyname);
            sellerNameText = (TextView) itemView.findViewById(R.id.item_dealcase_main_seller_name);
            createTimeText = (TextView) itemView.findViewById(R.id.item_dealcase_creat_time);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.label_dealcase_LabelView);
            maxTagLayout = (LinearLayout) itemView.findViewById(R.id.label_dealcase_max_LabelView);
            processLayout = (LinearLayout) itemView.findViewById(R.id.item_dealcase_process_layout);
            processText = (TextView) itemView.findViewById(R.id.item_dealcase_process);
            processTimeText = (TextView) itemView.findViewById(R.id.item_dealcase_process_time);
            safeTipsText = (TextView) itemView.findViewById(R.id.item_dealcase_safe_tips);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.item_layout_deal_case_root);
            boomLayout = (RelativeLayout) itemView.findViewById(R.id.item_dealcase_boom_layout);

        }
    }
}
