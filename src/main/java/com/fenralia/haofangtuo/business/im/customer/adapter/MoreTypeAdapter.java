/*
 * Lists extra action entries in a RecyclerView, each with a name, an icon-font glyph and an
 * optional color. bindHolder fills a MoreTypeViewHolder from a CustomerMoreTypeBean. It then
 * attaches a click handler that forwards the bean's type and action name to the registered
 * OnMoreTypeClickListener. Items and listener are set after construction. setItems does not notify
 * the RecyclerView, so callers refresh it themselves.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.widget.TextViewBorder;

import java.util.List;

public class MoreTypeAdapter extends RecyclerView.Adapter {

    private List<CustomerMoreTypeBean> items;
    private Context context;
    /**
     * Read when a row is clicked, not when it is bound, so a listener set later still receives
     * clicks on rows already shown; while it is null, clicks are dropped.
     */
    private OnMoreTypeClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by createHolder.
        bindHolder((MoreTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<CustomerMoreTypeBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnMoreTypeClickListener listener) {
        this.listener = listener;
    }


    public interface OnMoreTypeClickListener {
         void onItemClick(int type, String actionName);
    }

    public MoreTypeAdapter(Context context) {
        this.context = context;
    }

    public MoreTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_more_type, null, false);
        MoreTypeViewHolder holder = new MoreTypeViewHolder(itemView);
        return holder;
    }

    public void bindHolder(MoreTypeViewHolder holder, int position) {
        final CustomerMoreTypeBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // Null or empty names become "", so a recycled row shows no earlier title.
        holder.titleView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            try {
                // The icon string is parsed as hexadecimal; for example, "e60a" gives 58890
                // (0xE60A). A non-hex icon or a bad color string throws into the catch below. The
                // glyph is set first, so a bad color leaves the glyph shown in its default color.
                holder.iconView.setTextByIconFontId(Integer.parseInt(bean.getIcon(), 16));
                if (!TextUtils.isEmpty(bean.getColor())) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; the same
                    // color drives both the border and the glyph.
                    holder.iconView.setBorderColor(Color.parseColor(bean.getColor()));
                    holder.iconView.setTextColor(Color.parseColor(bean.getColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MoreTypeAdapter.class);
                if (listener != null) {
                    listener.onItemClick(bean.getType(), bean.getActionName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class MoreTypeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextViewBorder iconView;

        public MoreTypeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_title);
            iconView = (TextViewBorder) view.findViewById(R.id.item_icon);
        }
    }
}
