/*
 * Lists houses the user can pick, allowing at most one to be checked at a time. The selection is
 * kept on the beans themselves through their check flag, in the same list the caller passed to the
 * constructor. Tapping the checkbox toggles that house, unchecks the others, and reports the
 * current pick (or null) to the listener. Tapping the row reports a detail request instead.
 */
package com.fenralia.haofangtuo.business.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.im.bean.IMpickHouseBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

/**
 * Extends the raw adapter type, so binding casts each holder back to PickHouseViewHolder.
 */
public class PickHouseAdapter extends RecyclerView.Adapter {
    private Context context;
    private PickHouseClickListener listener;
    /**
     * The caller's list reference, not a copy. Changing a bean's check flag here is visible to the
     * caller and the other way round.
     */
    private ArrayList<IMpickHouseBean> houses;
    public void setListener(PickHouseClickListener listener) {
        this.listener = listener;
    }

    public PickHouseAdapter(Context context, ArrayList<IMpickHouseBean> houses) {
        this.context = context;
        this.houses = houses;
    }

    public PickHouseViewHolder createHolder(ViewGroup parent, int type) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_im_pickhouse,null);
        PickHouseViewHolder holder = new PickHouseViewHolder(view);
        return holder;
    }

    public void bindHouseItem(final PickHouseViewHolder holder, int position) {
        // When the item is null the views are not filled, but both listeners are still attached.
        final IMpickHouseBean item = houses.get(position);
        if(item!=null)
        {
            holder.titleView.setText(item.getHouseTitle());
            holder.addressView.setText(item.getHouseRegionblock());
            holder.priceView.setText(item.getHousePrice() +item.getHousePriceUnit());
            holder.floorView.setText(item.getHouseFloor());
            holder.spaceView.setText(item.getHouseSpace());
            holder.typeView.setText(item.getHouseType());
            ImageLoader.loadImage(holder.iconView, item.getHouseIcon(), R.drawable.default_img);
            // The checkbox look follows the bean's flag, so a row shows a new state only once it
            // is bound again.
            if(item.isCheck()){
                holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.checked));
            }
            else
            {
                holder.checkBox.setBackground(context.getResources().getDrawable(R.drawable.uncheck));
            }
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PickHouseAdapter.class);
                // toggle the clicked house, uncheck all others
                for(IMpickHouseBean house:houses)
                {
                    // Houses are matched by id. For example, with A checked, tapping B checks B
                    // and unchecks A, and tapping B again leaves nothing checked. If another bean
                    // shares the clicked id, the clicked item is toggled once more for each match
                    // and the duplicate keeps its own flag.
                    if(item.getHouseId().equals(house.getHouseId()))
                    {
                        if(item.isCheck()) {
                            item.setCheck(false);
                        }
                        else {
                            item.setCheck(true);
                        }
                    }
                    else
                    {
                       house.setCheck(false);
                    }
                }
              // Reports the first checked house after the toggle, or null when the tap cleared the
              // only selection.
              listener.onHouseChecked(getCheckedHouse());
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PickHouseAdapter.class);
                // A row tap reports the bound item itself, whatever its check state.
                if(listener!=null)
                  listener.onHouseDetailClick(item);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHouseItem((PickHouseViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if(houses!=null)
        {
            return houses.size();
        }
        return 0;
    }
    /**
     * Holds the row's views, looked up once when the row is created.
     */
    public class PickHouseViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public TextView addressView;
        public TextView typeView;
        public TextView spaceView;
        public TextView floorView;
        public TextView priceView;
        public RoundedImageView iconView;
        public TextView checkBox;
        public RelativeLayout itemLayout;
        public PickHouseViewHolder(View view) {
            super(view);
            titleView=(TextView)view.findViewById(R.id.item_im_pick_house_title);
            addressView=(TextView)view.findViewById(R.id.item_im_pick_house_address);
            typeView=(TextView)view.findViewById(R.id.item_im_pick_house_type);
            spaceView=(TextView)view.findViewById(R.id.item_im_pick_house_space);
            floorView=(TextView)view.findViewById(R.id.item_im_pick_house_frool);
            priceView=(TextView)view.findViewById(R.id.item_im_pick_hosue_price);
            checkBox=(TextView)view.findViewById(R.id.collected_house_checkbox);
            iconView=(RoundedImageView) view.findViewById(R.id.item_im_pick_house_icon);
            itemLayout=(RelativeLayout)view.findViewById(R.id.item_secondary_house_rl);
        }
    }
   public interface PickHouseClickListener
    {
        public void onHouseChecked(IMpickHouseBean house);
        public void onHouseDetailClick(IMpickHouseBean house);
    }
    /**
     * Returns the first bean whose flag is set, or null if none is set or the list is empty.
     */
    public IMpickHouseBean getCheckedHouse()
    {
        for(IMpickHouseBean house:houses)
        {
            if(house.isCheck())
            {
                return house;
            }
        }
        return null;
    }
    /**
     * Resets only the flags. The checkboxes on screen change once their rows are bound again.
     */
    public void clearChecked()
    {
        for(IMpickHouseBean house:houses)
        {
            house.setCheck(false);
        }
    }
}
