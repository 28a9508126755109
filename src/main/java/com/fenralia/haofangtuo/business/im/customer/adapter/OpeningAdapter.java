/*
 * Shows the robot's opening shortcuts in a RecyclerView, each a name with an icon-font glyph,
 * built from CustomerMoreTypeBean entries. createHolder inflates item_robot_openning, and
 * bindHolder fills its text and glyph. bindHolder then wires a click that passes the action name
 * to an OnOpeningClickListener. The listener must be registered before rows are bound. setItems
 * does not notify the RecyclerView, so callers trigger a refresh after calling it.
 */
package com.fenralia.haofangtuo.business.im.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.robotcustomer.CustomerMoreTypeBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.List;

public class OpeningAdapter extends RecyclerView.Adapter {

    public class OpeningViewHolder extends RecyclerView.ViewHolder {

        IconFontTextView iconView;

        TextView textView;

        public OpeningViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.openning_tv);
            iconView = (IconFontTextView) view.findViewById(R.id.openning_icon);
        }
    }

    /**
     * Package-visible list of entries; a null list reports zero items in getItemCount.
     */
    List<CustomerMoreTypeBean> items;
    private Context context;
    private OnOpeningClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by createHolder.
        bindHolder((OpeningViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnOpeningClickListener(OnOpeningClickListener listener) {
        this.listener = listener;
    }

    public OpeningAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CustomerMoreTypeBean> items) {
        this.items = items;
    }

    @NonNull
    public OpeningViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // parent supplies the layout params, while attaching is left to the RecyclerView
        // (attachToRoot false).
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_robot_openning, parent, false);
        OpeningViewHolder holder = new OpeningViewHolder(itemView);
        return holder;
    }

    public void bindHolder(@NonNull OpeningViewHolder holder, int position) {
        final CustomerMoreTypeBean bean = items.get(position);
        // A null entry returns early, leaving the holder as it was last bound.
        if (bean == null) {
            return;
        }
        // Null or empty names are shown as "", so recycled rows drop their old text.
        holder.textView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        if (!TextUtils.isEmpty(bean.getIcon())) {
            try {
                // The icon is parsed as a hexadecimal code; for example, "e6f1" gives 59121. A
                // non-hex string is caught and printed, and the glyph keeps whatever text it had.
                holder.iconView.setTextByIconFontId(Integer.parseInt(bean.getIcon(), 16));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The click handler is attached only if a listener was already set when binding and the
        // action name is non-empty. A listener set after binding has no effect on rows already
        // bound; otherwise any handler left from an earlier binding is cleared.
        if (listener != null && !TextUtils.isEmpty(bean.getActionName())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, OpeningAdapter.class);
                    listener.onOpeningClick(bean.getActionName());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Package-private, so only code in this package can implement the callback passed to
     * setOnOpeningClickListener; it receives only the action name.
     */
    interface OnOpeningClickListener {
        void onOpeningClick(String actionName);
    }
}
