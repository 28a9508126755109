/*
 * Caches the name text and remove icon of one chip row for SelectFlagBlockAdapter, which sets the
 * shortened name and the icon's tap handler.
 */
package com.fenralia.haofangtuo.business.order.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class SelectFlagViewHolder extends RecyclerView.ViewHolder{

    public TextView text;
    public IconFontTextView icon;

    public SelectFlagViewHolder(View view){
        super(view);
        text = (TextView) view.findViewById(R.id.select_flag_block);
        icon = (IconFontTextView) view.findViewById(R.id.select_flag_block_icon);
    }
}
