/*
 * Holds the views of one row in the add-customer list: name, mobile, reported-houses text and a
 * check box. They are looked up once from the row layout so binding does not repeat findViewById.
 * The public itemView field shadows RecyclerView.ViewHolder's own field of that name, and
 * itemLayout points to the same root view.
 */
package com.fenralia.haofangtuo.business.condoTour.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;

public class AddCustomerViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView mobileText;
    public TextView reportedHousesText;
    public CheckBox checkBox;
    public View itemView;
    public View itemLayout;

    public AddCustomerViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView)itemView.findViewById(R.id.item_add_customer_name);
        mobileText = (TextView)itemView.findViewById(R.id.item_add_customer_mobile);
        reportedHousesText = (TextView)itemView.findViewById(R.id.item_add_customer_report_houses);
        checkBox = (CheckBox)itemView.findViewById(R.id.item_add_customer_checkbox);
        this.itemView = itemView;
        itemLayout = itemView;
    }
}
