/*
 * Looks up each child view of a rent-house row once per inflated row, so that binding does not
 * repeat findViewById. The fields are public so the adapter can set text, visibility and listeners
 * on them directly.
 */
package com.fenralia.haofangtuo.business.recommend.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

/**
 * Describe：租房委托房源列表 item view holder
 */
public class RentingHouseViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView loupanNameView;
    public TextView tagView;
    public TextView locationView;
    public TextView descView;
    public TextView statusView;
    public TextView actionButton;
    public View divider;

    /**
     * Each lookup needs the row layout to contain that id. A missing id leaves the field null, and
     * the adapter's first use of it throws; the casts also require the button and tag views to be
     * TextViews.
     */
    public RentingHouseViewHolder(View itemView) {
        super(itemView);
        tagView = (TextView) itemView.findViewById(R.id.item_renting_house_list_tag);
        loupanNameView = (TextView) itemView.findViewById(R.id.item_renting_house_list_loupan_name_tv);
        locationView = (TextView) itemView.findViewById(R.id.item_renting_house_list_location_tv);
        descView = (TextView) itemView.findViewById(R.id.item_renting_house_list_desc_tv);
        statusView = (TextView) itemView.findViewById(R.id.item_renting_house_list_status);
        actionButton = (TextView) itemView.findViewById(R.id.item_renting_house_list_btn);
        imageView = (ImageView) itemView.findViewById(R.id.item_renting_house_list_img);
        divider = itemView.findViewById(R.id.item_renting_house_list_third_divider);
    }
}
