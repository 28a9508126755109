/*
 * Renders a RecyclerView list of earning entries, each row showing an icon-font glyph, title,
 * bonus amount with unit, and description taken from an HftMoreEarnInfo. The caller supplies the
 * list with setItems and an OperateListener with setListener, and binding reads every field
 * straight from the list by position. A row tap first records a crash-trail click and an analytics
 * event keyed on the title, then reads the entry's extend param. When its operate action has pass
 * equal to 1 the entry's link is opened; otherwise the action bean is handed to the listener.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfExtendParamBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * Package: com.fenralia.haofangtuo.business.uc
 * Description: 更多收益列表Adapter
 */
public class MoreEarnAdapter extends RecyclerView.Adapter<MoreEarnAdapter.MoreEarnViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference and replaced wholesale by setItems; null is treated as an empty list by
     * both getItemCount and onBindViewHolder.
     */
    private ArrayList<HftMoreEarnInfo> items;
    private Context context;
    private OperateListener listener;

    public MoreEarnAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference only; no notify method is called here, so rows already on screen are
     * not rebound by this call.
     */
    public void setItems(ArrayList<HftMoreEarnInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MoreEarnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_more_earn_view, parent, false);
        return new MoreEarnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreEarnViewHolder holder, final int position) {
        // getItemCount already reports 0 in these same cases, so this guard only matters if
        // binding is requested anyway.
        if (items == null || items.size() == 0) {
            return;
        }
        String icon = items.get(position).getBtnIcon();
        if (icon != null && !icon.isEmpty()) {
            // The icon string is parsed as hexadecimal and used as an icon-font code point, so
            // "e61a" becomes 58906; the color below is applied only when an icon is present.
            holder.icon.setTextByIconFontId(Integer.parseInt(icon, 16));
            if (!TextUtils.isEmpty(items.get(position).getBtnColor())) {
                // Color.parseColor throws on a malformed color string; the error is logged and the
                // icon keeps whatever text color the recycled view already had.
                try {
                    holder.icon.setTextColor(Color.parseColor(items.get(position).getBtnColor()));
                } catch (Exception e) {
                    LogUtil.log("HftMoreEarnAdapter :", e.toString());
                }
            }
        }
        holder.name.setText(items.get(position).getBtnTitle());
        String price = items.get(position).getBtnBonus();
        if (!TextUtils.isEmpty(price)) {
            // Drops the final character of the bonus string, so "50X" shows as "50" and a
            // one-character bonus shows empty. When the bonus is empty neither price field is set,
            // so a recycled holder keeps its earlier text.
            holder.price.setText(price.substring(0, price.length() - 1));
            holder.priceUnit.setText("元/" + items.get(position).getBtnBonusUnit());
        }
        holder.desc.setText(items.get(position).getBtnDesc());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MoreEarnAdapter.class);
                trackClickEvent(items.get(position).getBtnTitle());
                EsfExtendParamBean esfExtBean = items.get(position).getExtendParam();
                if (esfExtBean != null) {
                    EsfExtendParamBean.OperateActionBean bean = esfExtBean.getOperateAction();
                    if (bean != null) {
                        // Pass value 1 opens the entry's link, skipped when the link is empty; any
                        // other value goes to the listener, which is called without a null check
                        // and so must be set through setListener first. With no extend param or no
                        // operate action the tap only does the tracking above.
                        if (bean.getPass() == 1) {
                            if (!TextUtils.isEmpty(items.get(position).getBtnLink())) {
                                UrlNavigator.openUrl(context, items.get(position).getBtnLink(), 6, false);
                            }
                        } else {
                            listener.operate(bean);
                        }
                    }

                }
            }
        });
    }

    /**
     * Sends an analytics event only for these three exact titles; any other title falls through
     * with no event.
     */
    private void trackClickEvent(String title) {
        switch (title) {
            case "发布租房":
                StatisHelper.onEventPa("HOME_CLICK_GDSY_FBZF");
                break;
            case "发布二手房":
                StatisHelper.onEventPa("HOME_CLICK_GDSY_FBESF");
                break;
            case "激活房源":
                StatisHelper.onEventPa("HOME_CLICK_GDSY_JHFY");
                break;
        }
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once per inflated layout so onBindViewHolder can set them
     * directly.
     */
    public class MoreEarnViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root;
        private IconFontTextView icon;
        private TextView name;
        private TextView price;
        private TextView priceUnit;
        private TextView desc;


        public MoreEarnViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.ll_more_earn_root);
            icon = (IconFontTextView) itemView.findViewById(R.id.tv_more_earn_icon);
            name = (TextView) itemView.findViewById(R.id.tv_more_earn_name);
            price = (TextView) itemView.findViewById(R.id.tv_more_earn_price);
            priceUnit = (TextView) itemView.findViewById(R.id.tv_more_earn_price_nuit);
            desc = (TextView) itemView.findViewById(R.id.tv_more_earn_dec);
        }
    }

    /**
     * Receives the operate action of a tapped entry whose pass value is not 1, leaving the host
     * screen to decide what happens.
     */
    public interface OperateListener {
        void operate(EsfExtendParamBean.OperateActionBean bean);

    }
}
