/*
 * Binds a list of reason beans to rows that show the reason text and a check icon, for a
 * single-choice reason list. One shared checked flag is recomputed in every getView call before
 * the icon is shown or hidden. While selectFirst is true, only row 0 shows the icon, which matches
 * a caller that preselects the first reason. After setSelectFirst(false), recycled rows read their
 * state from the parent AbsListView's checked items, falling back to the row's
 * CheckableLinearLayout.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBeanListBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.CheckableLinearLayout;

import java.util.List;

public class ReasonAdapter extends BaseAdapter {

    private Context context;
    List<ReasonListBeanListBean> reasons;
    /**
     * Scratch value reused by every getView call; each call overwrites it before use, so one row's
     * state never carries into another.
     */
    private Boolean checked = false;
    /**
     * True until the caller reports a user choice; while true, position 0 counts as checked
     * whatever the list's own state is.
     */
    private Boolean selectFirst = true;

    public ReasonAdapter(Activity context, List<ReasonListBeanListBean> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            view = View.inflate(context, R.layout.item_cancletask_list, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv);
            viewHolder.iconView = (IconFontTextView) view.findViewById(R.id.clickicon);
            viewHolder.checkableView = (CheckableLinearLayout) view.findViewById(R.id.mCheckableLinearLayout);
            view.setTag(viewHolder);
            // A freshly inflated row is checked only at position 0 while the first-item default
            // applies; for example, position 3, or any new row after setSelectFirst(false), starts
            // unchecked.
            if (position == 0 && selectFirst){
                checked = true;
            }else{
                checked = false;
            }
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
            view = convertView;
            // A recycled view takes its check state from the position it is bound to now, not
            // from the row it showed before.
            if (selectFirst){
                checked = position == 0;
            } else {
                checked = parent instanceof AbsListView
                        ? ((AbsListView) parent).isItemChecked(position)
                        : viewHolder.checkableView.isChecked();
            }
        }
        viewHolder.titleView.setText(reasons.get(position).getValue());
        // The glyph and colour never change; only visibility does, and INVISIBLE keeps the icon's
        // space so the row text does not shift between checked and unchecked rows.
        viewHolder.iconView.setTextColor(Color.parseColor("#6281C2"));
        viewHolder.iconView.setText(R.string.ic_correct);
        if (checked == true) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public class ViewHolder2 {
        private TextView titleView;
        private IconFontTextView iconView;
        private CheckableLinearLayout checkableView;
    }

    /**
     * Visible rows keep their old icons until the caller follows this with notifyDataSetChanged.
     */
    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
    }
}
