/*
 * Feeds a ViewPager a single page holding one NewHouseBaobeiFrgment and tracks which instance is
 * actually attached. The constructor builds a fresh fragment, but instantiateItem swaps in
 * whatever instance the FragmentManager hands back, so getBaobeiFragment returns the live page.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager that always holds exactly one page: the NewHouseBaobeiFrgment created in the constructor,
 * or the one the FragmentManager restored in its place.
 */
public class BaobeiPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NewHouseBaobeiFrgment baobeiFragment;
    public BaobeiPagerAdapter(FragmentManager fm) {
        super(fm);
        baobeiFragment = new NewHouseBaobeiFrgment();
        fragments.add(baobeiFragment);
    }

    public NewHouseBaobeiFrgment getBaobeiFragment() {
        return baobeiFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already registered under this page's tag and
        // calls getItem only when none exists, so the result can differ from the constructor's
        // instance.
        Object item = super.instantiateItem(container, position);
        if (item instanceof NewHouseBaobeiFrgment) {
            // Updating both the field and the list entry keeps getBaobeiFragment and getItem
            // pointing at the fragment on screen instead of the unattached one.
            baobeiFragment = (NewHouseBaobeiFrgment) item;
            fragments.set(position, baobeiFragment);
        }
        return item;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
