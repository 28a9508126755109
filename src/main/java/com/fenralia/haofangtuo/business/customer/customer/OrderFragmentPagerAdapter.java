/*
 * Pages through a caller-supplied list of OrderFragment instances and lets the caller replace the
 * whole list. setOrderFragments removes the old fragments from the FragmentManager and runs that
 * transaction at once, then installs the new list. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and re-create every page, and a list swap takes effect
 * once the caller follows it with that call.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    private List<OrderFragment> orderFragments;

    public OrderFragmentPagerAdapter(FragmentManager fm, List<OrderFragment> orderFragments) {
        super(fm);
        this.fragmentManager = fm;
        this.orderFragments = orderFragments;
    }

    public void setOrderFragments(List<OrderFragment> orderFragments) {
        if (this.orderFragments != null) {
            // FragmentPagerAdapter looks fragments up by a position-based tag. Without this
            // removal, the pager would reattach the old fragment at each position instead of
            // asking getItem for the new one.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (OrderFragment oldFragment : this.orderFragments) {
                if (oldFragment != null) {
                    transaction.remove(oldFragment);
                }
            }
            transaction.commit();
            // Running pending transactions here finishes the removal before the new list is
            // installed and the pager re-instantiates pages.
            fragmentManager.executePendingTransactions();
        }
        this.orderFragments = orderFragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public OrderFragment getOrderFragment(int position) {
        if (orderFragments != null && orderFragments.size() > position) {
            return orderFragments.get(position);
        } else {
            return null;
        }
    }

    public List<OrderFragment> getOrderFragments() {
        return orderFragments;
    }

    @Override
    public Fragment getItem(int position) {
        OrderFragment orderFragment = null;
        // A position at or past the list size yields null instead of an index exception, as does a
        // null slot.
        if (orderFragments.size() > position) {
            orderFragment = orderFragments.get(position);
            if (orderFragment != null){
                return orderFragment;
            }
        }
        return orderFragment;
    }

    @Override
    public int getCount() {
        return orderFragments.size();
    }
}
