/*
 * Two-tab screen that shows a favor fragment and an earn fragment in one container. It switches
 * tabs by hiding every visible fragment and then showing or adding the chosen one. Fragments the
 * FragmentManager already holds after recreation are picked up first so a tab is not added twice,
 * and the earn tab is chosen at start only if a restored earn fragment is visible. Tab clicks
 * record an analytics event whose click_tab parameter names the tab.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.uc.fragment.HftMoreEarnFragment;
import com.fenralia.haofangtuo.business.uc.fragment.HftMoreFavorFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 更多优选 & 更多收益
 */
@Route(name = "更多优选页面", path = "/view/moreEarn")
@Instrumented
public class HftMoreEarnActivity extends BaseHftNoTitleActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private HftMoreFavorFragment favorFragment;
    private HftMoreEarnFragment earnFragment;

    private IconFontTextView backIcon;
    private TextView favorTab, earnTab;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_earn;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recordPageStats();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Binds the back and tab views, restores fragments and selects the starting tab;
     * fragmentManager must be set before restoreFragments runs.
     */
    private void recordPageStats() {
        backIcon = (IconFontTextView) findViewById(R.id.title_back_tv);
        backIcon.setOnClickListener(this);

        favorTab = (TextView) findViewById(R.id.tv_more_favor_btn);
        favorTab.setOnClickListener(this);
        earnTab = (TextView) findViewById(R.id.tv_more_earn_btn);
        earnTab.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        restoreFragments();
        // Example: a fresh start has no fragments, so index 0 opens the favor tab; after
        // recreation with a visible earn fragment, index 1 keeps the earn tab.
        switchTab(earnFragment != null && !earnFragment.isHidden() ? 1 : 0);
    }

    private void restoreFragments() {
        List<Fragment> fragments = fragmentManager.getFragments();
        // A null list leaves both fields null, so switchTab creates new fragments.
        if (fragments == null)
            return;
        for (Fragment f : fragments) {
            if (f instanceof HftMoreFavorFragment) {
                favorFragment = (HftMoreFavorFragment) f;
            } else if (f instanceof HftMoreEarnFragment) {
                earnFragment = (HftMoreEarnFragment) f;
            }
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Both tabs report the same event name and differ only in the click_tab value.
        HashMap<String, String> param = new HashMap<>();

        switch (v.getId()) {
            case R.id.title_back_tv:
                finish();
                break;
            case R.id.tv_more_earn_btn:
                param.put("click_tab", "gdsy");
                StatisHelper.onEventWithParams("WNYX_GDSY_CLICK_TAB", param);
                switchTab(1);
                break;
            case R.id.tv_more_favor_btn:
                param.put("click_tab", "yxlp");
                StatisHelper.onEventWithParams("WNYX_GDSY_CLICK_TAB", param);
                switchTab(0);
                break;
        }
    }

    /**
     * Index 0 is the favor tab and 1 the earn tab; any other value only hides fragments. Both
     * fragments share the fl_more_favor container, so hiding the others keeps just one visible.
     */
    private void switchTab(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideOtherFragments(fragmentTransaction);
        switch (index) {
            case 0:
                setAutoCheck(true);
                if (favorFragment == null) {
                    favorFragment = new HftMoreFavorFragment();
                    fragmentTransaction.add(R.id.fl_more_favor, favorFragment);

                } else {
                    fragmentTransaction.show(favorFragment);
                }
                break;
            case 1:
                setAutoCheck(false);
                if (earnFragment == null) {
                    earnFragment = new HftMoreEarnFragment();
                    fragmentTransaction.add(R.id.fl_more_favor, earnFragment);

                } else {
                    fragmentTransaction.show(earnFragment);
                }
                break;


        }
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved, though the change can then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * true marks favor as selected and gives it the title-bar color, with earn in the primary
     * color; false swaps them.
     */
    private void setAutoCheck(boolean autoCheck) {
        favorTab.setSelected(autoCheck);
        earnTab.setSelected(!autoCheck);

        if (autoCheck) {
            favorTab.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
            earnTab.setTextColor(getResources().getColor(R.color.hft_color_primary));
        } else {
            favorTab.setTextColor(getResources().getColor(R.color.hft_color_primary));
            earnTab.setTextColor(getResources().getColor(R.color.hft_color_title_bar));
        }
    }

    private void hideOtherFragments(FragmentTransaction fragmentTransaction) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty())
            for (Fragment f : fragments) {
                // Null entries and fragments that are already hidden are skipped.
                if (f == null || f.isHidden())
                    continue;
                fragmentTransaction.hide(f);
            }

    }
}
