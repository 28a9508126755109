/*
 * Pager adapter that builds one EquityMissionFragment per tab for the given mission type, passing
 * itself as the fragment's listener. When a fragment reports task totals, all four titles are
 * rewritten as label plus count and the pager refreshes. setPageTitles must be called before the
 * pager asks for a count or a title, because the array starts null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class EquityTabAdapter extends FragmentPagerAdapter implements EquityMissionFragment.TaskStateListener {
    private String[] pageTitles;
    public String[] tabLabels = {"待提交", "驳回", "审核中", "审核通过"};
    private int missionType;

    public EquityTabAdapter(FragmentManager fm, int missionType) {
        super(fm);
        this.missionType = missionType;
    }

    public void setPageTitles(String[] pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = EquityMissionFragment.newInstance(position, missionType,this);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public void onTaskUpdated(int position, EquityListBean.TaskBean taskBean) {
        // Needs pageTitles to hold at least four entries; the position argument is not used. With
        // a fail total of 3, the second title becomes "驳回(3)".
        pageTitles[0] = tabLabels[0] +"("+ taskBean.getWaitCommitTotal() +")";
        pageTitles[1] = tabLabels[1] +"("+ taskBean.getFailTotal() +")";
        pageTitles[2] = tabLabels[2] +"("+ taskBean.getAuditingTotal() +")";
        pageTitles[3] = tabLabels[3] +"("+ taskBean.getPassTotal() +")";
        notifyDataSetChanged();
    }
}
