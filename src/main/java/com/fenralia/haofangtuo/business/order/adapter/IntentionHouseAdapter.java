/*
 * Binds intention houses to rows showing name, city and district, with a tap icon whose look
 * depends on each house's report status. An unreported house gets a checkbox-style icon. Its
 * checked state comes from matching the row's loupan id against the selected list. Taps go to a
 * listener set through setItemClickListener, along with the view and the row's current adapter
 * position. A reported house is greyed out, labelled, and has no tap handler. The row whose id
 * equals the passed-in loupan keeps its icon but is made non-clickable.
 */
package com.fenralia.haofangtuo.business.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseBean;
import com.fenralia.haofangtuo.business.listener.OnItemViewClickListener;
import com.fenralia.haofangtuo.business.order.AddIntentionHouseListActivity;
import com.fenralia.haofangtuo.business.order.holder.CityHouseViewHolder;

import java.util.ArrayList;

public class IntentionHouseAdapter extends RecyclerView.Adapter<CityHouseViewHolder> {

    private AddIntentionHouseListActivity activity;
    /**
     * The initializers are replaced in the constructor, so both lists are the caller's own
     * objects, and changes the caller makes show here after a notify call.
     */
    private ArrayList<IntentionHouseBean> houses = new ArrayList<>();
    private ArrayList<IntentionHouseBean> selectedHouses = new ArrayList<>();
    private OnItemViewClickListener listener;
    /**
     * May be null, in which case no row is locked.
     */
    private HftLoupanBean loupan;

    public IntentionHouseAdapter(AddIntentionHouseListActivity activity, ArrayList<IntentionHouseBean> houses, ArrayList<IntentionHouseBean> selectedHouses, HftLoupanBean loupan) {
        this.activity = activity;
        this.houses = houses;
        this.selectedHouses = selectedHouses;
        this.loupan = loupan;
    }

    @Override
    public CityHouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_city_new_house, null);
        return new CityHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityHouseViewHolder holder, int position) {
        IntentionHouseBean item = houses.get(position);

        // Selection is matched by loupan id, not by object identity, so a selected entry built
        // elsewhere still checks this row.
        int id = item.getLoupan_id();


        holder.text.setText(item.getComm_name());
        holder.cityName.setText(item.getCity_name());
        holder.areaName.setText("|"+item.getDistrict_name());

        boolean isSelected = false;
        // Linear scan that stops at the first match: with selected ids 12 and 30 and this row's id
        // 30, the flag is set at index 1 and the loop exits.
        for (int i = 0; i < selectedHouses.size(); i++) {
            if (id == selectedHouses.get(i).getLoupan_id()) {
                isSelected = true;
                break;
            }
        }
        //未报备的楼盘可勾选
        if(item.getReport_status()==0){
            holder.text.setTextColor(activity.getResources().getColor(R.color.text_black_222222));
            holder.cityName.setTextColor(activity.getResources().getColor(R.color.text_black_555555));
            holder.areaName.setTextColor(activity.getResources().getColor(R.color.text_black_555555));
            holder.icon.setTextColor(activity.getResources().getColor(R.color.main_blue_6281c2));
            holder.icon.setTextSize(20f);
            holder.icon.setText(isSelected ? R.string.ic_cry : R.string.ic_uncheck);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, IntentionHouseAdapter.class);
                    if (listener != null) {
                        // The position is read at tap time rather than captured at bind, so it
                        // stays right after rows move. RecyclerView may report NO_POSITION (-1)
                        // while a layout is pending.
                        listener.onItemViewClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }else{
            // The reported branch clears the click listener, so a recycled holder does not carry one
            // from an earlier unreported row.
            holder.icon.setOnClickListener(null);
            holder.icon.setText("已报备");
            holder.icon.setTextColor(activity.getResources().getColor(R.color.text_light_grey_878787));
            holder.icon.setTextSize(12f);

            //如果是已报备，显示灰色
            holder.text.setTextColor(activity.getResources().getColor(R.color.background_line_grey_e1e1e1));
            holder.cityName.setTextColor(activity.getResources().getColor(R.color.background_line_grey_e1e1e1));
            holder.areaName.setTextColor(activity.getResources().getColor(R.color.background_line_grey_e1e1e1));
        }


        //id为传入楼盘的项不可点击

        if(loupan != null && loupan.getiLoupanID()==houses.get(position).getLoupan_id()){
            // Must come after setOnClickListener, which makes the view clickable again. Both
            // branches above call it on every bind, so a recycled holder never keeps this lock
            // from an earlier row.
            holder.icon.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    public void setItemClickListener(OnItemViewClickListener listener) {
        // The listener is read when a tap happens, so setting it after rows are bound still takes
        // effect, and taps before then are ignored.
        this.listener = listener;
    }




}
