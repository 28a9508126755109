/*
 * Shows a bottom-anchored popup that lists purchase-gold entries under a title, with a complete
 * button whose click handling comes from the caller. The constructor stores the activity, title
 * and list, then builds the view. The inner adapter reads the popup's goldList field directly, so
 * setData replaces that field and asks the adapter to redraw instead of handing it a new list.
 * Each row shows an entry's name, money, usage time and a two-line text combining its rules and
 * description.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.detail.HousePurchaseGoldBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.cameraview.utils.Utils;

import java.util.ArrayList;

/**
 * Description:选购金属性面板
 */

public class PurchaseGoldPopup extends MaskPopupWindow {


    private View contentView;
    private RecyclerView recyclerView;
    private PurchaseGoldAdapter adapter;
    private LinearLayoutManager layoutManager;
    private BaseHftActivity activity;
    /**
     * Shared with PurchaseGoldAdapter, which reads its size and entries whenever the list lays
     * out. It must be non-null before the list is first drawn.
     */
    private ArrayList<HousePurchaseGoldBean> goldList;
    private String title;

    public PurchaseGoldPopup(BaseHftActivity context, String title, ArrayList<HousePurchaseGoldBean> goldList, View.OnClickListener listener) {
        super(context);
        this.activity = context;
        this.title = title;
        this.goldList = goldList;
        // initView reads title, so the fields must be assigned before this call.
        initView(context, listener);
    }

    private void initView(Context context, View.OnClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_house_purchase_gold_list_layout, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.list_view);
        //点击事件
        contentView.findViewById(R.id.tv_complete_button).setOnClickListener(listener);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        // refreshList relies on recyclerView being found above. On this first call it creates the
        // adapter and layout manager and attaches them.
        refreshList();
        setContentView(contentView);
        // The height is four fifths of the value from Utils.getHeightInPx, using integer division;
        // for example, 1920 gives 1536.
        setHeight(Utils.getHeightInPx(context) * 4 / 5);
        update();
    }

    /**
     * Only the first call creates the adapter and a vertical LinearLayoutManager. Later calls just
     * tell the existing adapter to rebind against the current goldList.
     */
    public void refreshList() {
        if (adapter == null) {
            adapter = new PurchaseGoldAdapter(activity);
            layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void show() {
        // The popup is anchored to the bottom of the window, and the activity's decor view only
        // supplies the window token.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Needs the adapter that initView created. The new list takes effect because the adapter reads
     * this field on every count and bind.
     */
    public void setData(ArrayList<HousePurchaseGoldBean> goldList) {
        this.goldList = goldList;
        adapter.notifyDataSetChanged();
    }


    public class PurchaseGoldViewHolder extends RecyclerView.ViewHolder {

        TextView introView;
        TextView usedDateView;
        TextView nameView;
        TextView priceView;

        public PurchaseGoldViewHolder(View itemView) {
            super(itemView);
            introView = (TextView) itemView.findViewById(R.id.tv_house_purchase_gold_introduce);
            usedDateView = (TextView) itemView.findViewById(R.id.tv_used_date);
            nameView = (TextView) itemView.findViewById(R.id.tv_house_purchase_gold_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_house_purchase_gold_price);
        }
    }



    /**
     * Declared as an inner class so getItemCount and bindItem can read the enclosing popup's
     * goldList. The stored context is used only to inflate rows.
     */
    public class PurchaseGoldAdapter extends RecyclerView.Adapter<PurchaseGoldViewHolder> {


        private Context context;

        public PurchaseGoldAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return goldList.size();
        }


        @Override
        public PurchaseGoldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * Every row uses the same item layout, whatever viewType is.
         */
        public PurchaseGoldViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_house_purchase_gold_list, null);
            return new PurchaseGoldViewHolder(view);
        }


        @Override
        public void onBindViewHolder(PurchaseGoldViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(PurchaseGoldViewHolder holder, final int position) {
            HousePurchaseGoldBean bean = goldList.get(position);
            if (bean != null) {
                holder.nameView.setText(bean.getsRedName());
                holder.priceView.setText(bean.getsRedMoney());
                holder.usedDateView.setText(bean.getUsedTime());
                // Joins rules and description with labels on two lines; for example, rules "A" and
                // description "B" give "规则：A" on one line and "说明：B" on the next.
                holder.introView.setText("规则：" + bean.getsRedRules()
                        + "\n说明：" + bean.getsRedDesc());
            }

        }


    }

}
