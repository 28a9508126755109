/*
 * Shows the chosen intention houses as short name chips, each with a remove icon. Tapping the icon
 * deletes the item from the shared list and asks the activity to rebuild its lists. Constructing
 * the adapter registers the activity with the default EventBus and hands that bus to the activity.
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
import com.fenralia.haofangtuo.business.order.AddIntentionHouseListActivity;
import com.fenralia.haofangtuo.business.order.holder.SelectFlagViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectFlagBlockAdapter extends RecyclerView.Adapter<SelectFlagViewHolder> {

    private AddIntentionHouseListActivity activity;
    private ArrayList<IntentionHouseBean> houses = new ArrayList<>();
    private EventBus eventBus;
    private HftLoupanBean loupan;
    public SelectFlagBlockAdapter(AddIntentionHouseListActivity activity, ArrayList<IntentionHouseBean>houses,HftLoupanBean loupan) {
        this.activity = activity;
        this.houses = houses;
        this.loupan = loupan;

        eventBus = EventBus.getDefault();
        // greenrobot EventBus throws if the activity is already registered, so a second adapter
        // for the same activity needs an unregister in between.
        eventBus.register(activity);
        activity.setEventBus(eventBus);
    }

    @Override
    public SelectFlagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_select_flag_block, viewGroup, false);
        return new SelectFlagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectFlagViewHolder holder, final int position) {
        holder.text.setText(shortenName(houses.get(position).getComm_name()));
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SelectFlagBlockAdapter.class);
                IntentionHouseBean item = houses.get(position);
                // The list is the activity's own, so this removal changes its data directly. The
                // adapter sends no notify call and relies on refreshLists to redraw.
                houses.remove(position);
                activity.refreshLists();
            }
        });

        //id为传入楼盘的项不可点击
        if(loupan != null && loupan.getiLoupanID()==houses.get(position).getLoupan_id()){
            // Placed after setOnClickListener, which marks the view clickable again, so the lock
            // holds for the matching row while recycled holders start each bind clickable.
            holder.icon.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    /**
     * Keeps at most four chars and appends an ellipsis: "ABCDEFG" becomes "ABCD...", "ABCD" stays
     * as is, and null passes through.
     */
    public String shortenName(String name) {
        if (name == null) {
            return null;
        }
        if (name.length() > 4) {
            return name.substring(0, 4) + "...";
        } else {
            return name;
        }
    }


}
