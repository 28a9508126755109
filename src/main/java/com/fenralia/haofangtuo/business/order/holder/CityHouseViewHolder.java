/*
 * Caches the four views of one house row so that IntentionHouseAdapter can bind name, city,
 * district and icon without repeated lookups.
 */
package com.fenralia.haofangtuo.business.order.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class CityHouseViewHolder extends RecyclerView.ViewHolder{

    public TextView text;
    /**
     * An icon-font view. Its text is a glyph from a string resource, or a plain label for reported
     * houses.
     */
    public IconFontTextView icon;

    public TextView cityName;
    public TextView areaName;
    public CityHouseViewHolder(View view){
        super(view);
        text = (TextView) view.findViewById(R.id.item_city_new_house_text);
        icon = (IconFontTextView) view.findViewById(R.id.item_city_new_house_icon);
        cityName = (TextView) view.findViewById(R.id.item_city_name);
        areaName = (TextView) view.findViewById(R.id.item_city_area);
    }
}
