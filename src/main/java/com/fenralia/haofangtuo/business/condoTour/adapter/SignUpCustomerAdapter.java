/*
 * A ListView adapter over the selected customers. For each one the user can change a number
 * between 1 and 5 with minus and plus controls, or delete the customer by long press. Every change
 * clears any earlier entry with the same customer ID from removedCustomers and then adds the
 * current entry. Entries with a nonzero id become type 2 and those without become type 1; deleted
 * customers with an id become type 3. The activity is told of each change through
 * changeTotalNumber with the delta and onCustomerChanged, and a deletion also calls refreshList.
 */
package com.fenralia.haofangtuo.business.condoTour.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourCustomerInfo;
import com.fenralia.haofangtuo.business.condoTour.viewholder.SignUpCustomerViewHolder;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.SignUpCustomerListActivity;
import com.fenralia.haofangtuo.common.permission.ViewAnimationHelper;

import java.util.ArrayList;

public class SignUpCustomerAdapter extends BaseAdapter {

    private ArrayList<CondoTourCustomerInfo> customers;
    private SignUpCustomerListActivity activity;
    /**
     * A caller-owned list holding, per customer ID, the latest changed or deleted entry; the click
     * handlers and the delete dialog fill it.
     */
    private ArrayList<CondoTourCustomerInfo> removedCustomers;

    public SignUpCustomerAdapter(SignUpCustomerListActivity activity, ArrayList<CondoTourCustomerInfo> selectedCustomers, ArrayList<CondoTourCustomerInfo> removedCustomers) {
        this.activity = activity;
        this.customers = selectedCustomers;
        this.removedCustomers = removedCustomers;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final SignUpCustomerViewHolder holder;

        final CondoTourCustomerInfo customer = customers.get(position);

        // A stored 0 is written back as 1, so each row counts at least one.
        if(customer.getNumber() == 0) {
            customer.setNumber(1);
        }

        // Standard view recycling: the holder is created once per inflated view and kept as the
        // view's tag.
        if(view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_signup_customer_list, parent, false);
            holder = new SignUpCustomerViewHolder();
            holder.firstText = (TextView) view.findViewById(R.id.item_signup_customer_list_customername);
            holder.secondText = (TextView) view.findViewById(R.id.item_signup_customer_list_total_number);
            holder.thirdText = (TextView) view.findViewById(R.id.item_signup_customer_list_mobile);
            holder.fourthText = (TextView) view.findViewById(R.id.item_signup_customer_list_track_loupan);
            holder.fifthText = (TextView) view.findViewById(R.id.item_signup_customer_list_minus);
            holder.sixthText = (TextView) view.findViewById(R.id.item_signup_customer_list_plus);

            view.setTag(holder);
        } else {
            holder = (SignUpCustomerViewHolder) view.getTag();
        }

        if(customer != null) {

            // Type 3 rows get no text or listeners in this pass.
            if(customer.getType() != 3) {
                holder.firstText.setText(customer.getName());
                holder.thirdText.setText(customer.getMobile());

                int count = customer.getNumber();
                holder.secondText.setText(String.valueOf(count));

                updateStepButtons(count, holder);

                holder.fourthText.setText(customer.getTrackLoupan());

                // In list mode 3 the minus and plus controls are hidden.
                if(activity.getListMode() == 3) {
                    holder.fifthText.setVisibility(View.GONE);
                    holder.sixthText.setVisibility(View.GONE);
                } else {
                    holder.fifthText.setVisibility(View.VISIBLE);
                    holder.sixthText.setVisibility(View.VISIBLE);
                }
                final SignUpCustomerViewHolder holderCopy = holder;
                holder.fifthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SignUpCustomerAdapter.class);
                        // The lower limit is checked against the displayed count text: "2" allows
                        // a step down to 1, while "1" does nothing.
                        if(Integer.parseInt(holderCopy.secondText.getText().toString()) > 1){
                            ViewAnimationHelper.pulse(holderCopy.fifthText);
                            // Clearing the old entry before the add below keeps one entry per
                            // customer ID in removedCustomers.
                            removeRemovedCustomer(customers.get(position).getCustomerID());
                            if(customers.get(position).getId() != 0) {
                                customers.get(position).setType(2);
                            } else {
                                customers.get(position).setType(1);
                            }
                            customers.get(position).setNumber(customers.get(position).getNumber() - 1);
                            holderCopy.secondText.setText(String.valueOf(customers.get(position).getNumber()));
                            removedCustomers.add(customers.get(position));
                            updateStepButtons(customers.get(position).getNumber(), holderCopy);
                            // The activity total moves by exactly one per tap.
                            activity.changeTotalNumber(-1);
                            activity.onCustomerChanged();
                        }
                    }
                });

                holder.sixthText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SignUpCustomerAdapter.class);
                        // At a displayed "5" the tap is ignored, which keeps the upper limit at 5.
                        if(Integer.parseInt(holderCopy.secondText.getText().toString()) < 5){
                            ViewAnimationHelper.pulse(holderCopy.sixthText);
                            removeRemovedCustomer(customers.get(position).getCustomerID());
                            if(customers.get(position).getId() != 0) {
                                customers.get(position).setType(2);
                            } else {
                                customers.get(position).setType(1);
                            }
                            customers.get(position).setNumber(customers.get(position).getNumber()+1);
                            holderCopy.secondText.setText(String.valueOf(customers.get(position).getNumber()));
                            removedCustomers.add(customers.get(position));
                            updateStepButtons(customers.get(position).getNumber(), holderCopy);
                            activity.changeTotalNumber(1);
                            activity.onCustomerChanged();
                        }
                    }
                });
            }
        }

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(position);
                return false;   //返回false事件会继续传递
            }
        });

        return view;
    }

    /**
     * Maps a count to button states: at 1 or below only plus is enabled, at 5 only minus, and from
     * 2 to 4 both. Counts above 5 leave the states as they were.
     */
    public void updateStepButtons(int count, SignUpCustomerViewHolder holder) {
        if (count <= 1) {
            setButtonEnabled(holder.fifthText, false);
            setButtonEnabled(holder.sixthText, true);
        } else if (count == 5) {
            setButtonEnabled(holder.fifthText, true);
            setButtonEnabled(holder.sixthText, false);
        } else if (count > 1 && count <= 5) {
            setButtonEnabled(holder.fifthText, true);
            setButtonEnabled(holder.sixthText, true);
        }
    }

    public void setButtonEnabled(View button, boolean flag) {
        // A disabled button stops taking clicks and turns grey; an enabled one takes clicks and
        // turns orange.
        button.setClickable(flag);
        if (flag) {
            button.setBackgroundColor(activity.getResources().getColor(R.color.default_orange_color));
        } else {
            button.setBackgroundColor(activity.getResources().getColor(R.color.gray_transparent));
        }
    }

    /**
     * Removes at most the first entry with this ID. Collecting it into temp first avoids changing
     * the list during the loop.
     */
    public void removeRemovedCustomer(int customerId) {
        ArrayList<CondoTourCustomerInfo> temp = new ArrayList<>();
        for(CondoTourCustomerInfo customer: removedCustomers) {
            if(customer.getCustomerID() == customerId) {
                temp.add(customer);
                break;
            }
        }
        removedCustomers.removeAll(temp);
    }

    public void showDeleteDialog(final int position) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("确认删除该客户么？");
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CondoTourCustomerInfo customer = customers.get(position);

                removeRemovedCustomer(customer.getCustomerID());

                // customers with an id are kept and marked as deleted (type 3)
                if(customers.get(position).getId() != 0) {
                    customers.get(position).setType(3);
                    removedCustomers.add(customers.get(position));
                }

                // Removed by index after the bookkeeping above; customers without an id just leave
                // the list.
                customers.remove(position);
                // The total drops by the customer's whole number, e.g. -3 for a number of 3, read
                // from the reference captured before removal.
                activity.changeTotalNumber(-customer.getNumber());
                activity.onCustomerChanged();
                activity.refreshList();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        android.app.AlertDialog confirmDialog = builder.create();

        confirmDialog.show();
    }
}
