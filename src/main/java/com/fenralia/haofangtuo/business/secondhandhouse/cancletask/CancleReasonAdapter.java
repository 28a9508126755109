/*
 * Feeds a ListView with cancel reasons, showing each reason's name with a check icon that marks
 * the selected row. Rows are recycled through a ViewHolder kept in the view tag. The shared
 * showCheckIcon flag is recomputed on every getView call before it is applied. While selectable is
 * true, only row 0 shows the icon, which matches the default selection of the first reason. After
 * setSelectable(false), a recycled row shows the icon only if its CheckableLinearLayout reports
 * checked.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.cancletask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.CheckableLinearLayout;
import com.fenralia.util.DensityUtil;

import java.util.List;

public class CancleReasonAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed in by the caller, used without copying. Replacing it on the caller's side
     * does not reach this adapter, so a new adapter is needed.
     */
    List<HouseInfoConfig> items;
    /**
     * Scratch state for the row currently being bound, not a per-row setting. Every getView call
     * overwrites it.
     */
    private Boolean showCheckIcon = false;
    private Boolean selectable = true;
    /**
     * Minimum label height in dp. It is converted to pixels once per inflated row.
     */
    private int minHeight;

    public CancleReasonAdapter(Activity context, List<HouseInfoConfig> items, int minHeight) {
        this.context = context;
        this.items = items;
        this.minHeight = minHeight;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow items if the list is reordered.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_cancletask_list, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            holder.label.setMinHeight(DensityUtil.dip2px(context,minHeight));//按dp设置最小高度
            holder.iconView = (IconFontTextView) convertView.findViewById(R.id.clickicon);
            holder.checkableLayout = (CheckableLinearLayout) convertView.findViewById(R.id.mCheckableLinearLayout);
            convertView.setTag(holder);
            // For a newly inflated row, the icon shows only at row 0 while selectable. Once
            // selectable is false, fresh rows start with no icon.
            if (position == 0 && selectable) {
                showCheckIcon = true;
            }else {
                showCheckIcon = false;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
            // While selectable is still true, a recycled row shows the icon only at row 0, as an
            // inflated row does.
            if (!selectable) {
                showCheckIcon = holder.checkableLayout.isChecked();
            } else {
                showCheckIcon = position == 0;
            }

        }
        holder.label.setText(items.get(position).getName());
        // The color and glyph are reapplied on every bind. Only visibility depends on the
        // selection.
        holder.iconView.setTextColor(Color.parseColor("#6281C2"));
        holder.iconView.setText(R.string.ic_correct);
        if (showCheckIcon) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or
            // not a row is checked.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The activity calls this with false on the first item tap, so the forced row-0 mark gives way
     * to the layout's checked state.
     */
    public void setSelectable(boolean b) {
        selectable = b;
    }

    public class ViewHolder {
        private TextView label;
        private IconFontTextView iconView;
        private CheckableLinearLayout checkableLayout;

    }

}
