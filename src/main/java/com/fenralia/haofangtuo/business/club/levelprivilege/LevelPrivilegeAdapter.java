/*
 * Fills a list of club privilege rows from a caller-owned list of right entries, held by reference
 * rather than copied. Each row's child views are looked up once, kept in a holder stored as the
 * row's tag, and reused whenever the list recycles that row. Every bind then rewrites the cover
 * image, name, optional tag, description, both prices and the click target.
 */
package com.fenralia.haofangtuo.business.club.levelprivilege;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.club.bean.HftLevelPrivilegeBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

/**
 * 特权权益item的adapter
 */
public class LevelPrivilegeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Source of every row; it may be null, in which case getCount reports zero rows.
     */
    private ArrayList<HftLevelPrivilegeBean.LevelPrivateRight.PrivateRightList> privateRights;

    public LevelPrivilegeAdapter(Context context, ArrayList<HftLevelPrivilegeBean.LevelPrivateRight.PrivateRightList> privateRights){
        this.context = context;
        this.privateRights = privateRights;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return privateRights == null ? 0 : privateRights.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PrivilegeViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its child views are cached
        // in a new holder. Otherwise the holder saved in the tag is reused, so findViewById runs
        // once per row view rather than on every bind.
        if(convertView == null){
            holder = new PrivilegeViewHolder();
            convertView = inflater.inflate(R.layout.item_level_private_rights, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_level_item);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_level_item_img);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tv_level_item_tag);
            holder.recommendTag = (TextView) convertView.findViewById(R.id.tv_new_house_recommend_tag);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_level_item_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_level_item_dec);
            holder.orderText = (TextView) convertView.findViewById(R.id.tv_level_item_order);
            holder.noOrderText = (TextView) convertView.findViewById(R.id.tv_level_item_no_order);

            convertView.setTag(holder);
        }else {
            holder = (PrivilegeViewHolder) convertView.getTag();
        }

        ImageLoader.displayImage(holder.imageView, privateRights.get(position).getCoverImg(), R.drawable.default_img);

        holder.nameText.setText(privateRights.get(position).getName());

        String recommendStr = privateRights.get(position).getTag();
        // A null or empty tag hides the whole tag container rather than showing a blank badge.
        if(recommendStr == null || recommendStr.length() <= 0){
            holder.tagLayout.setVisibility(View.GONE);
        }else {
            // 复用的item可能之前被隐藏过
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.recommendTag.setText(recommendStr);
        }

        holder.descText.setText(privateRights.get(position).getDesc());

        holder.orderText.setText(privateRights.get(position).getCurrentPrice() + privateRights.get(position).getCurrentUnit());

        holder.noOrderText.setText(privateRights.get(position).getOriginPrice() + privateRights.get(position).getOriginUnit());
        // The original price is drawn struck through by setting the paint's flags to
        // STRIKE_THRU_TEXT_FLAG alone.
        holder.noOrderText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A new listener is installed on each bind and replaces the one left from the row's
        // previous position. Because it captures this bind's position, a recycled row opens the
        // detail URL of the entry it now shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded against this adapter class before the detail URL is opened
                // with the constructor's context.
                CrashTrail.getInstance().onClickEventEnter(v, LevelPrivilegeAdapter.class);
                UrlNavigator.openUrl(context, privateRights.get(position).getDetailUrl(), 6);
            }
        });

        return convertView;
    }


    /**
     * Holds the child views of one inflated row; it is created only for new rows and read back
     * from the view's tag afterwards.
     */
    class PrivilegeViewHolder{
        RelativeLayout rootLayout;
        ImageView imageView;
        LinearLayout tagLayout;
        TextView recommendTag;
        TextView nameText;
        TextView descText;
        TextView orderText;
        TextView noOrderText;
    }
}
