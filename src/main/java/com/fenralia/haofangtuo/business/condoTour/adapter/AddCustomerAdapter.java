/*
 * A RecyclerView adapter showing customer rows with a checkbox. Each bind and each item count
 * reads either customers or historyCustomers, depending on activity.isSearchingMode(). Selection
 * is shared with the activity through the caller's selectedCustomers and selectedIds lists, which
 * the row click handler changes in place. In search mode, checkedIds also records the IDs ticked
 * while searching. After every toggle the activity gets a count for its confirm button: checkedIds
 * size while searching, selectedCustomers size otherwise.
 */
package com.fenralia.haofangtuo.business.condoTour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourCustomerInfo;
import com.fenralia.haofangtuo.business.condoTour.viewholder.AddCustomerViewHolder;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.AddCustomerActivity;

import java.util.ArrayList;

public class AddCustomerAdapter extends RecyclerView.Adapter<AddCustomerViewHolder> {

    private AddCustomerActivity activity;
    private ArrayList<CondoTourCustomerInfo> customers;
    private ArrayList<CondoTourCustomerInfo> selectedCustomers;
    private ArrayList<CondoTourCustomerInfo> historyCustomers;
    /**
     * Customer IDs kept as strings, so ID 42 matches the entry "42".
     */
    private ArrayList<String> selectedIds;
    /**
     * Owned by the adapter and empty at first. Search-mode rows show as checked only if they were
     * ticked while searching, not because of earlier selections.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();

    public AddCustomerAdapter(AddCustomerActivity activity, ArrayList<CondoTourCustomerInfo> customers, ArrayList<CondoTourCustomerInfo> selectedCustomers,
            ArrayList<CondoTourCustomerInfo> historyCustomers, ArrayList<String> selectedIds) {
        this.activity = activity;
        this.customers = customers;
        this.selectedCustomers = selectedCustomers;
        this.historyCustomers = historyCustomers;
        this.selectedIds = selectedIds;
    }

    @Override
    public AddCustomerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_add_customer, null);
        AddCustomerViewHolder holder = new AddCustomerViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddCustomerViewHolder viewHolder, final int position) {

        // Captured at bind time, so the click listener uses the mode that was active when the row
        // was bound.
        final boolean isSearching = activity.isSearchingMode();

        CondoTourCustomerInfo customerInfo;

        if(isSearching) {
            customerInfo = historyCustomers.get(position);
        } else {
            customerInfo = customers.get(position);
        }

        final CondoTourCustomerInfo customer = customerInfo;

        if(customerInfo != null) {
            viewHolder.nameText.setText(customerInfo.getName());
            viewHolder.mobileText.setText(customerInfo.getMobile());
            viewHolder.reportedHousesText.setText(customerInfo.getTrackLoupan());


            if(isSearching) {
                if(checkedIds.contains(String.valueOf(customerInfo.getCustomerID()))) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            } else {
                if (selectedIds.contains(String.valueOf(customerInfo.getCustomerID()))) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            }


            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AddCustomerAdapter.class);
                    // Clicking anywhere on the row toggles the row's own checkbox by hand and then
                    // reads its new state.
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.item_add_customer_checkbox);

                    checkBox.setChecked(!checkBox.isChecked());

                    final CondoTourCustomerInfo customerItem;

                    // The item is fetched again by its bound position from the list for the
                    // captured mode.
                    if(isSearching) {
                        customerItem = historyCustomers.get(position);
                    } else {
                        customerItem = customers.get(position);
                    }


                    if(checkBox.isChecked()) {
                        //如果是新添加的客户
                        if(!selectedIds.contains(String.valueOf(customerItem.getCustomerID()))) {
                            selectedIds.add(String.valueOf(customerItem.getCustomerID()));

                            //选中的是新客户
                            customerItem.setType(1);
                            selectedCustomers.add(customerItem);
                        }

                        //搜索模式
                        if(isSearching) {
                            if(!checkedIds.contains(String.valueOf(customer.getCustomerID()))) {
                                checkedIds.add(String.valueOf(customer.getCustomerID()));
                            }
                            activity.updateConfirmButton(checkedIds.size());
                        } else {
                            activity.updateConfirmButton(selectedCustomers.size());
                        }

                    } else {
                        // Unchecking removes the ID string and the bound customer object, and
                        // resets the customer's type to 0.
                        selectedIds.remove(String.valueOf(customer.getCustomerID()));
                        customerItem.setType(0);
                        selectedCustomers.remove(customer);

                        //搜索模式
                        if(isSearching) {
                            checkedIds.remove(String.valueOf(customer.getCustomerID()));
                            activity.updateConfirmButton(checkedIds.size());
                        } else {
                            activity.updateConfirmButton(selectedCustomers.size());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is active at the moment of the call.
        return activity.isSearchingMode() ? historyCustomers.size() : customers.size();
    }
}
