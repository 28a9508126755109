/*
 * Binds a list of IMEsfInfoBean houses to item_im_esf_house rows. The adapter keeps the caller's
 * list reference, reads it by position in onBindViewHolder and treats a null list as empty.
 * setHouses swaps the list and redraws every row.
 */
package com.fenralia.haofangtuo.business.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.pingan.im.imlibrary.bean.IMEsfInfoBean;

import java.util.ArrayList;

/**
 * 聊天中发送的二手房列表（确认框与消息气泡）：每行一套房源，标题、图片、户型面积、楼层与总价。
 */
public class EsfHouseAdapter extends RecyclerView.Adapter<EsfHouseAdapter.EsfHouseViewHolder> {
    private Context context;
    private ArrayList<IMEsfInfoBean> houses;
    private boolean showLastDivider;

    public EsfHouseAdapter(Context context, ArrayList<IMEsfInfoBean> houses) {
        this.context = context;
        this.houses = houses;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show on the next bind
     * without another call.
     */
    public void setHouses(ArrayList<IMEsfInfoBean> houses) {
        this.houses = houses;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows already on screen keep their divider until they are bound again;
     * set it before setHouses or the first layout.
     */
    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    @Override
    public EsfHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EsfHouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_im_esf_house, parent, false));
    }

    @Override
    public void onBindViewHolder(EsfHouseViewHolder holder, int position) {
        IMEsfInfoBean house = houses.get(position);
        holder.titleView.setText(house.getTitle());
        // Joins type and area with one space. The floor line below reads current over total, such
        // as 5/18, and the price puts the unit right after the number.
        holder.typeView.setText(house.getHouseType() + " " + house.getArea());
        holder.floorView.setText(house.getCurrentFloor() + "/" + house.getTotalFloor());
        holder.priceView.setText(house.getTotalPrice() + house.getTotalPriceUnit());
        ImageLoader.loadImage(holder.iconView, house.getImgUrl(), R.drawable.default_img);
        // The last row hides its divider unless showLastDivider is set: with three houses, rows 0
        // and 1 show it and row 2 does not.
        holder.dividerView.setVisibility(showLastDivider || position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return houses == null ? 0 : houses.size();
    }

    public static class EsfHouseViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, typeView, floorView, priceView;
        ImageView iconView;
        View dividerView;

        EsfHouseViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_im_esf_house_title);
            typeView = (TextView) view.findViewById(R.id.item_im_esf_house_type);
            floorView = (TextView) view.findViewById(R.id.item_im_esf_house_floor);
            priceView = (TextView) view.findViewById(R.id.item_im_esf_house_price);
            iconView = (ImageView) view.findViewById(R.id.item_im_esf_house_icon);
            dividerView = view.findViewById(R.id.item_im_esf_house_divider);
        }
    }
}
