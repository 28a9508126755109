/*
 * Shows house cards in a RecyclerView: an image on the left, up to three text lines on the right
 * and an optional commission line below. bindHolder reads one ListBean per position. The left
 * picture goes to iconView, and the first cell of right rows 0, 1 and 2 fills the title, space and
 * price views. The first cell of the first bottom row fills the commission block. Text views are
 * reset with resetView before they are filled, so a recycled holder drops earlier text and click
 * targets. Every link goes through openUrl, which URL-decodes it and opens it through
 * UrlNavigator.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.ResultListPicBean;
import com.fenralia.haofangtuo.business.im.customer.HtmlTagHandler;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class HouseListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Cards in display order; a null list counts as empty in getItemCount. It is replaced by
     * setHouseList.
     */
    private List<ResultListPicBean.ListBean> houseList;

    /**
     * When false, the last card's divider becomes INVISIBLE, which hides it but keeps its space in
     * the layout; when true, every card shows its divider.
     */
    private boolean showLastDivider = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by createHolder.
        bindHolder((HouseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HouseListAdapter(Context context, List<ResultListPicBean.ListBean> houseList) {
        this.context = context;
        this.houseList = houseList;
    }

    public HouseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the RecyclerView's layout params
        // apply and the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_house_list, parent, false);
        HouseViewHolder holder = new HouseViewHolder(itemView);
        return holder;
    }

    public void bindHolder(HouseViewHolder holder, int position) {
        final ResultListPicBean.ListBean bean = houseList.get(position);
        // A null bean returns early, leaving the holder's views from any earlier binding.
        if (bean == null) {
            return;
        }

        // The listener is set when a URL exists and cleared otherwise, so a recycled holder
        // does not keep the click target of an earlier bean.
        if (!TextUtils.isEmpty(bean.getBlockUrl())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                    openUrl(bean.getBlockUrl());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
        // FIT_XY stretches the picture to fill the rounded view, ignoring its aspect ratio.
        holder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A missing picture URL shows the im_house_filming drawable; otherwise the URL is loaded
        // through ImageLoader with im_pic_failure passed along.
        if (TextUtils.isEmpty(bean.getLeftPic())) {
            ImageLoader.displayDrawable(holder.iconView, R.drawable.im_house_filming);
        } else {
            ImageLoader.displayImage(holder.iconView, bean.getLeftPic(), R.drawable.im_pic_failure);
        }
        final List<List<ResultListPicBean.ListBean.RightBean>> right = bean.getRight();
        // All three lines are reset before the rows are read, so a missing row leaves its view
        // empty and unclickable; for example, a right list of two rows leaves priceView blank.
        resetView(holder.titleView);
        resetView(holder.spaceView);
        resetView(holder.priceView);
        // A null right list skips all three lines, which stay cleared.
        if (right != null) {
            if (right.size() > 0) {
                // The inner list's size is checked before get(0), so an empty inner list is
                // skipped.
                if (right.get(0).size() > 0 && right.get(0).get(0) != null) {
                    setHtmlText(right.get(0).get(0).getContent(), holder.titleView);
                    if (!TextUtils.isEmpty(right.get(0).get(0).getContentUrl())) {
                        // The listener captures the final right list, so the URL is read when the
                        // click happens. Setting a listener also makes the view clickable again
                        // after resetView turned that off.
                        holder.titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                                openUrl(right.get(0).get(0).getContentUrl());
                            }
                        });
                    }
                }
            }
            if (right.size() > 1) {
                if (right.get(1).size() > 0 && right.get(1).get(0) != null) {
                    // When a row is missing or its content is empty, setHtmlText leaves the
                    // text in place, which was cleared before the rows are read.
                    setHtmlText(right.get(1).get(0).getContent(), holder.spaceView);
                    if (!TextUtils.isEmpty(right.get(1).get(0).getContentUrl())) {
                        holder.spaceView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                                openUrl(right.get(1).get(0).getContentUrl());
                            }
                        });
                    }
                }
            }
            if (right.size() > 2) {
                if (right.get(2).size() > 0 && right.get(2).get(0) != null) {
                    // Row 2 feeds the price line the same way rows 0 and 1 feed title and space;
                    // only the first cell of each row is read.
                    setHtmlText(right.get(2).get(0).getContent(), holder.priceView);
                    if (!TextUtils.isEmpty(right.get(2).get(0).getContentUrl())) {
                        holder.priceView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                                openUrl(right.get(2).get(0).getContentUrl());
                            }
                        });
                    }
                }
            }
        }
        final List<List<ResultListPicBean.ListBean.BottomBean>> bottom = bean.getBottom();
        // Like the right rows, this checks the inner list's size, and also the content, before
        // reading the first cell. The whole commission block is hidden if any check fails.
        if (bottom != null && bottom.size() > 0 && bottom.get(0).size() > 0
                && !TextUtils.isEmpty(bottom.get(0).get(0).getContent())) {
            // The block is made visible again here because a recycled holder may have hidden it
            // for an earlier bean.
            holder.commissionLayout.setVisibility(View.VISIBLE);
            // The reset happens only in the visible branch; when the block is GONE, its old
            // content is not on screen.
            resetView(holder.bottomIconView);
            setHtmlText(bottom.get(0).get(0).getContent(),
                    holder.bottomIconView);
            if (!TextUtils.isEmpty(bottom.get(0).get(0).getContentUrl())) {
                holder.bottomIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HouseListAdapter.class);
                        openUrl(bottom.get(0).get(0).getContentUrl());
                    }
                });
            }
        } else {
            holder.commissionLayout.setVisibility(View.GONE);
        }
        // Example: with four houses and showLastDivider false, position 3 gets INVISIBLE and
        // positions 0 to 2 get VISIBLE.
        if (!showLastDivider && position == houseList.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return houseList != null ? houseList.size() : 0;
    }

    public void setHouseList(List<ResultListPicBean.ListBean> houseList) {
        // Replaces the list and rebinds every visible card through notifyDataSetChanged.
        this.houseList = houseList;
        notifyDataSetChanged();
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder {

        public IconFontTextView titleView;
        public IconFontTextView spaceView;
        public IconFontTextView priceView;

        public RoundedImageView iconView;

        public RelativeLayout secondaryLayout;

        public View dividerView;

        public RelativeLayout commissionLayout;

        public IconFontTextView bottomIconView;

        /**
         * Looks up each child view once per holder, so bindHolder does not search the view tree on
         * every bind.
         */
        public HouseViewHolder(View view) {
            super(view);
            titleView = (IconFontTextView) view.findViewById(R.id.item_im_pick_house_title);
            spaceView = (IconFontTextView) view.findViewById(R.id.item_im_pick_house_space);
            priceView = (IconFontTextView) view.findViewById(R.id.item_im_pick_hosue_price);
            iconView = (RoundedImageView) view.findViewById(R.id.item_im_pick_house_icon);
            secondaryLayout = (RelativeLayout) view.findViewById(R.id.item_secondary_house_rl);
            dividerView = view.findViewById(R.id.item_im_divider);
            commissionLayout = (RelativeLayout) view.findViewById(R.id.commission_rl);
            bottomIconView = (IconFontTextView) view.findViewById(R.id.bottom_icon);
        }

    }

    //辅助方法 begin======================================================================
    private void setHtmlText(String s, IconFontTextView iconFontTextView) {
        // Null or empty content is ignored, so the view keeps the empty text left by resetView.
        // Content is wrapped in TEXT tags, which Html.fromHtml does not recognise and so passes to
        // HtmlTagHandler.
        if (!TextUtils.isEmpty(s)) {
            iconFontTextView.setText(Html.fromHtml("<TEXT></TEXT>" + s + "<TEXT></TEXT>", null, new HtmlTagHandler(context)));
        }
    }

    private void resetView(IconFontTextView view) {
        // setOnClickListener turns the clickable flag on, and clearing the listener does not turn
        // it off, so setClickable(false) follows; without it, a reset view would still take
        // touches.
        view.setText("");
        view.setOnClickListener(null);
        view.setClickable(false);
    }

    private void openUrl(String urlStr) {
        // Percent escapes are decoded as UTF-8 before navigation, so "x%3D1" becomes "x=1". If the
        // encoding exception is thrown, it is only printed and no page opens.
        try {
            String url = URLDecoder.decode(urlStr, "utf-8");
            UrlNavigator.openUrl(context, url, -1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
