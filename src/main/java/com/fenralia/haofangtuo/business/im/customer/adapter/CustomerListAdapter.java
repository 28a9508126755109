/*
 * Displays robot reply cards in a RecyclerView, one card per ListBean, where each card stacks one
 * inflated row per inner list returned by getContent(). onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. On every bind, bindHolder clears the card's container
 * and rebuilds its rows from scratch. Each row shows up to two HTML-formatted cells from its first
 * two ContentBeans, plus a button strip built from the first ContentBean's buttons. Text is set
 * through setHtmlText, and clicks go through openUrl, which URL-decodes the link before handing it
 * to UrlNavigator.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.ResultListBean;
import com.fenralia.haofangtuo.business.im.customer.HtmlTagHandler;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 机器人统一列表adapter
 */

public class CustomerListAdapter extends RecyclerView.Adapter {

    /**
     * Shared inflater for the row and button layouts built in bindHolder; createHolder calls
     * LayoutInflater.from itself instead.
     */
    private LayoutInflater inflater;
    /**
     * Cards in display order; a null list makes getItemCount report 0. It is replaced by setItems.
     */
    private List<ResultListBean.ListBean> items;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by createHolder.
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CustomerListAdapter(Context context, List<ResultListBean.ListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_list, null);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        final ResultListBean.ListBean bean = items.get(position);
        // A null entry returns before any view is touched, leaving the holder's views as they
        // were.
        if (bean == null) {
            return;
        }
        //按行解析
        final List<List<ResultListBean.ListBean.ContentBean>> content = bean.getContent();
        // Old rows are removed first so a recycled holder is rebuilt cleanly; without this, rows
        // from the previous bean would remain above the new ones.
        holder.containerLayout.removeAllViews();
        // Each inner list becomes one row; for example, content holding three lists yields three
        // rows, added to containerLayout in that order.
        for (int i = 0; i < content.size(); i++) {
            final List<ResultListBean.ListBean.ContentBean> contents = content.get(i);
            View itemView = inflater.inflate(R.layout.item_customer_list_item, null);
            IconFontTextView recommendOneView = (IconFontTextView) itemView.findViewById(R.id.recommend_tv);
            IconFontTextView recommendTwoView = (IconFontTextView) itemView.findViewById(R.id.recommend_tv1);
            // The first cell is read without a size check, so every inner list is expected to hold
            // at least one ContentBean. Each row view is newly inflated, so its listeners never
            // need clearing.
            if (!TextUtils.isEmpty(contents.get(0).getContent())) {
                setHtmlText(contents.get(0).getContent(), recommendOneView);
                recommendOneView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contents.get(0).getContentUrl())) {
                    recommendOneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CustomerListAdapter.class);
                            // contents is final so the anonymous listener captures this row's
                            // list; the URL is read when the click happens.
                            openUrl(contents.get(0).getContentUrl());
                        }
                    });
                }
            } else {
                recommendOneView.setVisibility(View.GONE);
            }
            // The second cell is optional: a one-element list or empty content hides the second
            // view.
            if (contents.size() > 1 && !TextUtils.isEmpty(contents.get(1).getContent())) {
                setHtmlText(contents.get(1).getContent(), recommendTwoView);
                recommendTwoView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contents.get(1).getContentUrl())) {
                    recommendTwoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CustomerListAdapter.class);
                            openUrl(contents.get(1).getContentUrl());
                        }
                    });
                }
            } else {
                recommendTwoView.setVisibility(View.GONE);
            }

            //解析按钮
            LinearLayout buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
            buttonLayout.removeAllViews();
            // Buttons come only from the row's first ContentBean. A null list hides the strip,
            // while an empty list shows it with no buttons in it.
            if (contents.get(0).getButton() != null) {
                buttonLayout.setVisibility(View.VISIBLE);
                final List<ResultListBean.ListBean.ContentBean.ButtonBean> buttons = contents.get(0).getButton();
                for (int j = 0; j < buttons.size(); j++) {
                    // Passing the strip as parent with attachToRoot false gives each button the
                    // strip's layout params; addView attaches it once it is set up.
                    View buttonItemView = inflater.inflate(R.layout.item_customer_list_button, buttonLayout, false);
                    IconFontTextView buttonTextView = (IconFontTextView) buttonItemView.findViewById(R.id.button_tv);
                    View dividerLine = buttonItemView.findViewById(R.id.divier_line);
                    setHtmlText(buttons.get(j).getContent(), buttonTextView);
                    if (!TextUtils.isEmpty(buttons.get(j).getContentUrl())) {
                        // j is copied into a final local so each listener opens the URL of its own
                        // button rather than the loop's last index.
                        final int index = j;
                        buttonTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, CustomerListAdapter.class);
                                openUrl(buttons.get(index).getContentUrl());
                            }
                        });
                    }
                    // Only the last button hides its divider; for example, with three buttons,
                    // dividers show after buttons 0 and 1 only.
                    if (j == buttons.size() - 1) {
                        dividerLine.setVisibility(View.GONE);
                    } else {
                        dividerLine.setVisibility(View.VISIBLE);
                    }
                    buttonLayout.addView(buttonItemView);
                }
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
            holder.containerLayout.addView(itemView);
        }
        // The card divider is hidden on the last card only; with five items, only position 4 hides
        // it.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Swaps the list and redraws everything through notifyDataSetChanged; passing null shows an
     * empty list.
     */
    public void setItems(List<ResultListBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the card's row container and its bottom divider; rows are not cached here and are
     * rebuilt on each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View dividerView;
        private LinearLayout containerLayout;

        public ItemViewHolder(View view) {
            super(view);
            dividerView = view.findViewById(R.id.item_im_divider);
            containerLayout = (LinearLayout) view.findViewById(R.id.item_contaier);

        }

    }

    //辅助方法 begin======================================================================
    private void openUrl(String urlStr) {
        // URLDecoder turns %xx escapes into UTF-8 characters and '+' into spaces, so "a%2Fb+c"
        // becomes "a/b c" before UrlNavigator opens it. If decoding throws the encoding exception,
        // the trace is printed and nothing opens.
        try {
            String url = URLDecoder.decode(urlStr, "utf-8");
            UrlNavigator.openUrl(context, url, -1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void setHtmlText(String s, IconFontTextView iconFontTextView) {
        // Null or empty text leaves the view untouched. Otherwise the string is wrapped in a pair
        // of TEXT tags; TEXT is not a tag Html.fromHtml knows, so it passes those tags to the
        // HtmlTagHandler built from context.
        if (!TextUtils.isEmpty(s)) {
            iconFontTextView.setText(Html.fromHtml("<TEXT></TEXT>" + s + "<TEXT></TEXT>", null, new HtmlTagHandler(context)));
        }
    }
}
