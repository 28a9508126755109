/*
 * Backs a single-choice list of acceptors. Each row shows the acceptor's name and mobile joined by
 * "/", plus a check icon. getView shows the icon by comparing each row's take-user id with the id
 * at selectedPosition, using the shared selected flag as scratch state for the row being built.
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
import com.fenralia.haofangtuo.api.secondhandhouse.AcceptorListBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.List;

public class AcceptorSelectionAdapter extends BaseAdapter {
    List<AcceptorListBean.DataBean.ListBean> acceptors;
    private Context context;
    /**
     * Scratch flag, reset on every getView call and read only at its end to choose the icon
     * visibility.
     */
    private Boolean selected = false;

    public AcceptorSelectionAdapter(Activity context, List<AcceptorListBean.DataBean.ListBean> acceptors) {
        this.context = context;
        this.acceptors = acceptors;
    }

    @Override
    public int getCount() {
        return acceptors.size();
    }

    @Override
    public Object getItem(int position) {
        return acceptors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * -1 means nothing is chosen yet; any value of 0 or above is used as an index into acceptors.
     */
    private int selectedPosition = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
        View view;

        //判断convertView(缓存视图)是否为空，条件true
        if (convertView == null) {
            //创建新的ViewHolder
            holder2 = new ViewHolder2();
            //将XML转化成View，赋值给view
            view = View.inflate(context, R.layout.item_acceptor_selection, null);
            //从视图中获取控件，映射到ViewHolder中封装好的id上
            holder2.contentView = (TextView) view.findViewById(R.id.content);
            holder2.iconView = (IconFontTextView) view.findViewById(R.id.clickicon);

            // The tag holds the id of the acceptor at the position this row was first inflated
            // for; a recycled row keeps that first tag.
            holder2.iconView.setTag(acceptors.get(position).getTakeUserId());

            //设置标记
            view.setTag(holder2);
            // A freshly inflated row always starts with the icon hidden, whatever selectedPosition
            // holds.
            selected = false;
        } else {
            //利用Tag获取已有的ViewHolder
            holder2 = (ViewHolder2) convertView.getTag();
            view = convertView;
            if (selectedPosition == -1) {
                selected = false;
            } else if (selectedPosition >= 0) {
                // Selection matches by id, not index: if position 2 is chosen and rows 2 and 5
                // carry the same take-user id, both recycled rows show the icon.
                selected = acceptors.get(selectedPosition).getTakeUserId() == acceptors.
                        get(position).getTakeUserId();
            }
        }

        //获取数据
        holder2.contentView.setText(PhoneMaskUtil.join("/", acceptors.get(position).getTakeUserName(),
                acceptors.get(position).getTakeUserMobile()));

        holder2.iconView.setTextColor(Color.parseColor("#6281C2"));
        holder2.iconView.setText(R.string.ic_correct);

        //设置显示隐藏
        if (selected) {
            holder2.iconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across
            // checked and unchecked rows.
            holder2.iconView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Only stores the index; rows change only when the list next calls getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    //定义ViewHolder类
    public class ViewHolder2 {
        //定义控件
        private TextView contentView;
        private IconFontTextView iconView;
    }
}
