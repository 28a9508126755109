/*
 * Shows a broker's listings as two tabs, with BrokerSecondaryHouseFragment on the first and
 * BrokerRentHouseFragment on the second, under a title taken from the routed brokerName. onCreate
 * calls initTabs, which binds the views, makes the two indicator views the click targets and shows
 * tab 0. A click on an indicator updates the selected text state and currentTab; showTab then
 * toggles indicator visibility and switchFragment swaps the visible fragment. Fragments are kept
 * in the FragmentManager with their tab index as tag and are hidden rather than removed. Any
 * fragment that implements BrokerIdReceiver is handed brokerId each time it is shown.
 */
package com.fenralia.haofangtuo.business.broker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.util.LogUtil;

@Route(path = "/view/brokerDetail")
@Instrumented
public class HftSecondBrokerDetailActivity extends BaseHftTitleActivity implements View.OnClickListener{

    @Autowired(name = "brokerId")
    int brokerId;

    @Autowired(name = "brokerName")
    String brokerName;

    TextView secondaryTabView;
    TextView rentTabView;
    FrameLayout contentLayout;

    View secondaryTabIndicator;
    View rentTabIndicator;

    private FragmentManager fragmentManager;

    /**
     * Index of the shown tab; it is also the index into fragmentClasses and, as a string, the
     * fragment tag.
     */
    private int currentTab = 0;
    /**
     * Fragment shown last, which the next switch hides; it is null until the first switch of this
     * activity instance, including after recreation.
     */
    private Fragment currentFragment;

    /**
     * Array position is the tab index, so it must stay in step with the v_tab1 and v_tab2 cases in
     * onClick and showTab.
     */
    private Class<?>[] fragmentClasses = {BrokerSecondaryHouseFragment.class, BrokerRentHouseFragment.class};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // The base class sets the content view from getLayoutId, so the findViewById
        // calls only work after this call.
        super.onCreate(savedInstanceState);
        this.initTabs();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // Returns the routed brokerName as it stands, so it is null when the launch Intent had no
        // such extra.
        return HftSecondBrokerDetailActivity.this.brokerName;
    }

    void initViews() {
    }

    private void initTabs() {
        secondaryTabView = (TextView) this.findViewById(R.id.hft_resource_tab_secondary_tv);
        rentTabView = (TextView) this.findViewById(R.id.hft_resource_tab_rent_tv);
        contentLayout = (FrameLayout) this.findViewById(R.id.hft_resource_content_fl);

        secondaryTabIndicator = this.findViewById(R.id.v_tab1);
        // Clicks are taken on the indicator views, whose ids onClick switches on; the tab text
        // views get no listener here.
        secondaryTabIndicator.setOnClickListener(this);
        rentTabIndicator = this.findViewById(R.id.v_tab2);
        rentTabIndicator.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();

        // Only the first tab's text is marked selected, which matches the initial currentTab of 0.
        secondaryTabView.setSelected(true);
        showTab(currentTab);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.v_tab1:
                // The same event name and label are recorded for both tabs, and they are recorded
                // even when the clicked tab is already shown.
                StatisHelper.recordEvent(HftSecondBrokerDetailActivity.this, "Client_clicks", "KH_ESF_customers_clicks");
                // Clicking the tab that is already shown does nothing beyond the analytics event.
                if (currentTab != 0) {
                    secondaryTabView.setSelected(true);
                    rentTabView.setSelected(false);
                    currentTab = 0;
                    showTab(currentTab);
                }
                break;

            case R.id.v_tab2:
                StatisHelper.recordEvent(HftSecondBrokerDetailActivity.this, "Client_clicks", "KH_ESF_customers_clicks");
                if (currentTab != 1) {
                    secondaryTabView.setSelected(false);
                    rentTabView.setSelected(true);
                    currentTab = 1;
                    showTab(currentTab);
                }
                break;

        }
    }

    /**
     * 显示表头Tab，切换Fragment
     * @param index 索引
     */
    private void showTab(int index){
        // The index must be 0 or 1; any other value skips the indicator update and then fails in
        // switchFragment when no fragment has that tag, because fragmentClasses has only two
        // entries.
        switch (index){
            case 0:
                secondaryTabIndicator.setVisibility(View.VISIBLE);
                rentTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:

                secondaryTabIndicator.setVisibility(View.INVISIBLE);
                rentTabIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        switchFragment(index, false);
    }

    /**
     * 切换Fragment
     * @param index 索引
     * @param isInner 未使用
     */
    private void switchFragment(int index, boolean isInner){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Lookup by the tab index as tag means each tab's fragment is created once and then reused
        // through show and hide.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(index));
        if (fragment == null) {
            // The fragment is created by class name with no arguments and added under its index
            // tag.
            fragment = Fragment.instantiate(HftSecondBrokerDetailActivity.this, fragmentClasses[index].getName(), null);
            ft.add(R.id.hft_resource_content_fl, fragment, String.valueOf(index));
        } else {
            ft.show(fragment);
        }
        // brokerId is passed on every switch, to new and reused fragments alike.
        if(fragment instanceof BrokerIdReceiver){
            ((BrokerIdReceiver) fragment).setBrokerId(brokerId);
        }

        // When the previous fragment is known, only that one needs hiding.
        if(currentFragment != null){
            ft.hide(currentFragment);
        } else {
            // With no known previous fragment, as on the first switch or after recreation when the
            // FragmentManager has restored tagged fragments, every other tagged fragment is hidden
            // so only the chosen one is visible.
            for (int i = 0; i < fragmentClasses.length; i++) {
                Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
                if (restored != null && restored != fragment) {
                    ft.hide(restored);
                }
            }
        }
        currentFragment = fragment;

        LogUtil.log("jdoe", "id----->" + index);
        // Commits even after the activity state has been saved, where commit would throw; such a
        // transaction can be lost when the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_resource3;
    }
}
