/*
 * Lists handling-address options in a RecyclerView, one row per entry showing its value. The
 * adapter itself is the click listener of every row: bindItem stores the row's position in the
 * item view's tag, and onClick reads it back to call onAddressClick.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HandleAddressTypeListBean;

import java.util.List;

@Instrumented
public class HandleAddressAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener clickListener = null;
    private Context context;
    private List<HandleAddressTypeListBean.HandleAddressBean> addressList;

    public interface OnItemClickListener {
        void onAddressClick(View view, int position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((AddressViewHolder) viewHolder, position);
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HandleAddressAdapter(Context context, List<HandleAddressTypeListBean.HandleAddressBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }


    public AddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handler_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        // One listener object serves all rows, so the position has to travel with the view rather
        // than be captured here.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindItem(AddressViewHolder holder, int position) {
        holder.nameText.setText(addressList.get(position).getValue());
        // The tag is rewritten on every bind, so a recycled view carries its current position;
        // onClick casts this tag to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HandleAddressAdapter.class);
        // With no listener set, a click is handed to CrashTrail and otherwise ignored.
        if (null != clickListener) {
            clickListener.onAddressClick(v, (Integer)v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * This only swaps the reference and does not tell RecyclerView, so the caller must call a
     * notify method for the rows to change.
     */
    public void setAddressList(List<HandleAddressTypeListBean.HandleAddressBean> addressList) {
        this.addressList = addressList;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.address_type_name);
        }
    }
}
