/*
 * Binds a list of rent-entrust house records to recycler rows. Each row shows an image, name,
 * address, description, status, an optional level tag, and an action button that appears only for
 * records with a non-zero reject status. The adapter keeps the caller's list by reference, so
 * whoever changes that list must call notifyDataSetChanged afterwards. Tapping the button asks the
 * hosting CustomerRentHouseActivity to load that record's reject reason, which then runs through a
 * fragment, the presenter and the model.
 */
package com.fenralia.haofangtuo.business.recommend.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseInfo;
import com.fenralia.haofangtuo.business.recommend.holder.RentingHouseViewHolder;
import com.fenralia.haofangtuo.business.recommend.presenter.RentingHouseListPresenter;
import com.fenralia.haofangtuo.business.recommend.view.CustomerRentHouseActivity;
import com.fenralia.haofangtuo.common.permission.ViewAnimationHelper;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

/**
 * Describe：租房委托房源列表adapter
 */
public class RentingHouseListAdapter extends RecyclerView.Adapter {
    private BaseHftTitleActivity activity;
    private RentingHouseListPresenter presenter;
    /**
     * This is the same list object the fragment clears and appends to; it is not copied here, so
     * getItemCount always reflects the list's current size.
     */
    private ArrayList<CustomerRentHouseInfo> houseList;

    public RentingHouseListAdapter(BaseHftTitleActivity activity, ArrayList<CustomerRentHouseInfo> list, RentingHouseListPresenter presenter) {
        houseList = list;
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RentingHouseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return houseList.size();
    }

    public RentingHouseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the parent's layout params are not applied to
        // the row's root view.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_customer_renting_hosue_list, null);
        return new RentingHouseViewHolder(v);
    }

    public void bindHolder(final RentingHouseViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled row keeps whatever it showed last.
        final CustomerRentHouseInfo info = houseList.get(position);
        if (info != null) {
            // Only 0 hides the button and its divider; any other value, negatives included, shows
            // both.
            if(info.getRejectStatus() == 0) {
                holder.actionButton.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
            // A null or empty URL loads only the placeholder; otherwise the URL is loaded with the
            // same placeholder as a fallback.
            if (TextUtils.isEmpty(info.getImageUrl())) {
                ImageLoader.loadImage(holder.imageView, com.fenralia.haofangtuo.R.drawable.default_img);
            } else {
                ImageLoader.loadImage(holder.imageView, info.getImageUrl(), com.fenralia.haofangtuo.R.drawable.default_img);
            }

            holder.loupanNameView.setText(info.getLoupanName());
            holder.locationView.setText(info.getAddress());
            holder.descView.setText(info.getDesc());
            holder.statusView.setText(info.getStatusName());

            // Only levels 2 and 3 show the tag, each with its own fixed label; level 1 or 4, for
            // example, hides the tag.
            int levelTag = info.getLevel();
            if (levelTag == 2 || levelTag == 3) {
                holder.tagView.setVisibility(View.VISIBLE);
                if (levelTag == 2) {
                    holder.tagView.setText("优选");
                } else if (levelTag == 3) {
                    holder.tagView.setText("实勘");
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so that a recycled row captures the current
            // record's id; the cast below requires the activity passed to the constructor to be a
            // CustomerRentHouseActivity.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentingHouseListAdapter.class);
                    ViewAnimationHelper.pulse(holder.actionButton);
                    ((CustomerRentHouseActivity) activity).loadRejectReason(info.getId());
                }
            });
        }
    }
}
