/*
 * Shows commission records in a list. Rows of view type 1 carry outstanding and received account
 * totals; every other row shows one commission entry. getItemViewType hands each bean's own view
 * type to onCreateViewHolder, which picks the layout. onBindViewHolder branches on the same value,
 * so it only touches the views that layout holds. setItems replaces the contents and redraws.
 * Tapping an entry row logs an analytics event and opens the commission detail screen through
 * ARouter with the entry's ids.
 */
package com.fenralia.haofangtuo.business.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.order.bean.NotArrivedCommisionBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.ArrayList;

public class NotArrivedCommisionAdapter extends RecyclerView.Adapter<NotArrivedCommisionAdapter.CommisionViewHolder> {


    private LayoutInflater inflater;
    private ArrayList<NotArrivedCommisionBean> items=new ArrayList<>();
    private Context context;

    public NotArrivedCommisionAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Copies the given elements into the adapter's own list, so later edits to the caller's list
     * are not seen. A null list makes addAll throw.
     */
    public void setItems(ArrayList<NotArrivedCommisionBean> list){
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CommisionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=null;
        if(viewType==1){
             view= inflater.inflate(R.layout.item_commission_title,parent,false);
        }else{
            view=inflater.inflate(R.layout.item_commission_account,parent,false);
        }
        return new CommisionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommisionViewHolder holder, final int position) {
        if(items.get(position).getViewType()==1){
            holder.notArrivedText.setText(items.get(position).getOutAccount());
            holder.arrivedText.setText(items.get(position).getInAccount());
        }else{
            holder.accountPrice.setText(items.get(position).getFinalRewardAmount());
            holder.updateTime.setText(items.get(position).getUpdateTime());
            holder.accountName.setText(items.get(position).getCustName());
            holder.accountState.setText(items.get(position).getStatusName());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot parse.
            holder.accountState.setTextColor(Color.parseColor(items.get(position).getFontColor()));
            // Name and room number are joined with no separator, so "A" and "101" show as "A101".
            holder.accountDesc.setText(items.get(position).getLoupanName()+items.get(position).getRoomNo());
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NotArrivedCommisionAdapter.class);
                    StatisHelper.onEventPa("MEMBER_CLICK_WDYJY_YJLB");
                    // The extras are read from the bean when the tap happens, using the position
                    // captured at bind.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/myCommissionDetail")
                            .withInt("mCommisionId", items.get(position).getBrokerageId())
                            .withInt("houseType", items.get(position).getHouseType())
                            .withString("referer_m", "yjxq")
                            .navigation();
                }
            });

        }

    }



    @Override
    public int getItemCount() {
        // Returns 0 until setItems first fills the list.
        return items==null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * One holder type serves both layouts. An id missing from the inflated layout leaves its field
     * null, which is why binding reads only the fields for the row's view type.
     */
    public class CommisionViewHolder extends RecyclerView.ViewHolder {

        TextView accountPrice,accountPriceUnit,accountState,accountTax,updateTime,accountName,accountDesc,notArrivedText,arrivedText;
        LinearLayout rootLayout;

        public CommisionViewHolder(View itemView) {
            super(itemView);
            rootLayout= (LinearLayout) itemView.findViewById(R.id.ll_commisition_root);
            accountPrice= (TextView) itemView.findViewById(R.id.tv_account_price);
            accountPriceUnit= (TextView) itemView.findViewById(R.id.tv_account_price_unit);
            accountTax= (TextView) itemView.findViewById(R.id.tv_account_tax);
            updateTime= (TextView) itemView.findViewById(R.id.tv_account_update_time);
            accountName= (TextView) itemView.findViewById(R.id.tv_account_name);
            accountState= (TextView) itemView.findViewById(R.id.tv_account_state);
            accountDesc= (TextView) itemView.findViewById(R.id.tv_account_dec);
            notArrivedText=(TextView)itemView.findViewById(R.id.tv_commision_notarrived);
            arrivedText=(TextView)itemView.findViewById(R.id.tv_commision_arrived);
        }
    }
}
