/*
 * Backs a list view of stage users for an appointment. Each row shows a user's name and a blue
 * check icon that is visible only when that entry's check flag is 1. Rows are recycled through a
 * holder kept in the view's tag. The adapter reads the list it was given directly, so edits to
 * that list appear once notifyDataSetChanged is called.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AppointmentDetail;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.HashSet;
import java.util.List;

public class AcceptorSelectionAdapter2 extends BaseAdapter {
    private Context context;
    List<AppointmentDetail.DataBean.StageListBean> stageList;
    private Boolean checked=false;//item是否选中
    private int selectedPosition = -1;
    private HashSet<Integer> selectedSet = new HashSet<>();
    /**
     * Keeps the caller's list itself rather than a copy, so getCount and getView follow later
     * edits to it.
     */
    public AcceptorSelectionAdapter2(Activity context, List<AppointmentDetail.DataBean.StageListBean> acceptorList) {
        this.context = context;
        this.stageList = acceptorList;
    }

    @Override
    public int getCount() {
        return stageList.size();
    }

    @Override
    public Object getItem(int i) {
        return stageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AcceptorViewHolder viewHolder = null;
        // Only a new row is inflated and has its two child views looked up; a recycled row reuses
        // the holder saved in its tag.
        if(convertView == null) {
            viewHolder = new AcceptorViewHolder();
            convertView = View.inflate(context, R.layout.item_acceptor_selection, null);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
            viewHolder.iconView = (IconFontTextView) convertView.findViewById(R.id.clickicon);
            viewHolder.iconView.setTag(stageList.get(i).getStageUserId());

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AcceptorViewHolder) convertView.getTag();
        }
        // 判断是否选中
        if (stageList.get(i).getCheckFlag() == 1)
        {
            checked = true;
        }
        else
        {
            checked = false;
        }

        // 给列表项赋值
        viewHolder.contentText.setText(stageList.get(i).getStageUserName());
        viewHolder.iconView.setTextColor(Color.parseColor("#6281C2"));
        viewHolder.iconView.setText(R.string.ic_correct);
        // INVISIBLE rather than GONE keeps the icon's space in the row, so the row's layout stays
        // the same whether or not the entry is checked.
        if(checked){
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class AcceptorViewHolder {
        private TextView contentText;
        private IconFontTextView iconView;
    }
}
